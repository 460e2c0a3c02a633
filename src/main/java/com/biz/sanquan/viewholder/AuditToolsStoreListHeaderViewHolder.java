/*
 * Header for a store list that switches between three filter panels: an organisation row of four
 * choosers, an area row of three and a time row of two. setPageType alone decides which panel and
 * which tab highlight are visible, and both tab click handlers go through it before telling the
 * listener. The choose listeners report only a position within their row, so callers map positions
 * to their own meaning.
 */
package com.biz.sanquan.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

public class AuditToolsStoreListHeaderViewHolder extends BaseViewHolder {

    public static final int PAGE_TYPE_ORG = 0;
    public static final int PAGE_TYPE_AREA = 1;
    public static final int PAGE_TYPE_TIME = 2;

    /**
     * Package-private so the ButterKnife injector in this package can assign them; they are null
     * until the constructor's inject call.
     */
    TextView tvTabLeft;
    TextView tvTabRight;
    LinearLayout rlTab;
    TextView tvChooseOrg1;
    TextView tvChooseOrg2;
    TextView tvChooseOrg3;
    TextView tvChooseOrg4;
    RelativeLayout rlChooseOrg;
    TextView tvChooseArea1;
    TextView tvChooseArea2;
    TextView tvChooseArea3;
    RelativeLayout rlChooseArea;
    TextView tvChooseTime1;
    TextView tvChooseTime2;
    LinearLayout rlChooseTime;

    /**
     * Last value passed to setPageType; the tab handlers compare against it so that clicking the
     * tab already selected does nothing.
     */
    private int pageType = PAGE_TYPE_ORG;

    public AuditToolsStoreListHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    /**
     * The view is inflated with no parent, so the returned holder's item view is not attached
     * anywhere and the caller must add it, for example as a list header.
     */
    public static AuditToolsStoreListHeaderViewHolder createViewHolder(Context context) {
        View itemView = View.inflate(context, R.layout.holder_audit_tools_store_list_header, null);
        AuditToolsStoreListHeaderViewHolder holder = new AuditToolsStoreListHeaderViewHolder(itemView);
        return holder;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
        // A value other than the three constants is still stored but changes no view. TIME hides
        // the tab row and leaves the tab colours as they were; switching back to ORG or AREA
        // repaints both tabs.
        switch (pageType) {
            case PAGE_TYPE_ORG:
                tvTabLeft.setBackgroundColor(getColors(R.color.colorPrimary));
                tvTabRight.setBackgroundColor(getColors(R.color.white));
                rlTab.setVisibility(View.VISIBLE);
                rlChooseOrg.setVisibility(View.VISIBLE);
                rlChooseArea.setVisibility(View.GONE);
                rlChooseTime.setVisibility(View.GONE);
                break;
            case PAGE_TYPE_AREA:
                tvTabLeft.setBackgroundColor(getColors(R.color.white));
                tvTabRight.setBackgroundColor(getColors(R.color.colorPrimary));
                rlTab.setVisibility(View.VISIBLE);
                rlChooseOrg.setVisibility(View.GONE);
                rlChooseArea.setVisibility(View.VISIBLE);
                rlChooseTime.setVisibility(View.GONE);
                break;
            case PAGE_TYPE_TIME:
                rlTab.setVisibility(View.GONE);
                rlChooseOrg.setVisibility(View.GONE);
                rlChooseArea.setVisibility(View.GONE);
                rlChooseTime.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Only hides the tab row; a later setPageType with ORG or AREA makes it visible again.
     */
    public void invisibleTabView() {
        rlTab.setVisibility(View.GONE);
    }

    /**
     * The listener must not be null, since it is called without a check on click. Example: with
     * pageType AREA, tapping the left tab switches to ORG, repaints, then calls onTableChange(0);
     * tapping it again sends nothing.
     */
    public void setOnTabClickListener(ITabChangeListener listener) {
        tvTabLeft.setOnClickListener(view -> {
            if (pageType != PAGE_TYPE_ORG) {
                setPageType(PAGE_TYPE_ORG);
                listener.onTableChange(pageType);
            }
        });
        tvTabRight.setOnClickListener(view -> {
            if (pageType != PAGE_TYPE_AREA) {
                setPageType(PAGE_TYPE_AREA);
                listener.onTableChange(pageType);
            }
        });
    }


    public interface ITabChangeListener {
        void onTableChange(int pageType);
    }

    public interface IChooseClickListener {
        void onChooseClick(View v, int position);
    }

    /**
     * Positions run 0 to 3 from the first chooser to the fourth; each call replaces the click
     * listeners set by an earlier call.
     */
    public void setOnChooseOrgListener(IChooseClickListener listener) {
        tvChooseOrg1.setOnClickListener(view -> listener.onChooseClick(view, 0));
        tvChooseOrg2.setOnClickListener(view -> listener.onChooseClick(view, 1));
        tvChooseOrg3.setOnClickListener(view -> listener.onChooseClick(view, 2));
        tvChooseOrg4.setOnClickListener(view -> listener.onChooseClick(view, 3));

    }

    public void setOnChooseAreaListener(IChooseClickListener listener) {
        tvChooseArea1.setOnClickListener(view -> listener.onChooseClick(view, 0));
        tvChooseArea2.setOnClickListener(view -> listener.onChooseClick(view, 1));
        tvChooseArea3.setOnClickListener(view -> listener.onChooseClick(view, 2));

    }

    public void setOnChooseTimeListener(IChooseClickListener listener) {
        tvChooseTime1.setOnClickListener(view -> listener.onChooseClick(view, 0));
        tvChooseTime2.setOnClickListener(view -> listener.onChooseClick(view, 1));

    }

    public void setOrgText(String str1, String str2, String str3, String str4) {
        tvChooseOrg1.setText(str1);
        tvChooseOrg2.setText(str2);
        tvChooseOrg3.setText(str3);
        tvChooseOrg4.setText(str4);
    }

    public void setAreaText(String str1, String str2, String str3) {
        tvChooseArea1.setText(str1);
        tvChooseArea2.setText(str2);
        tvChooseArea3.setText(str3);
    }

    public void setAreaHintText(String str1, String str2, String str3) {
        tvChooseArea1.setHint(str1);
        tvChooseArea2.setHint(str2);
        tvChooseArea3.setHint(str3);
    }

    public void setTimeText(String str1, String str2) {
        tvChooseTime1.setText(str1);
        tvChooseTime2.setText(str2);
    }

    public void setTimeHintText(String str1, String str2) {
        tvChooseTime1.setHint(str1);
        tvChooseTime2.setHint(str2);
    }
}
