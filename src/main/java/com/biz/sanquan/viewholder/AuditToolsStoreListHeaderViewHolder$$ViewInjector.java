/*
 * Binds each view field of AuditToolsStoreListHeaderViewHolder to its layout id, and clears those
 * fields again. The holder's constructor calls ButterKnife.inject, which reaches inject here with
 * the holder as both target and source view. reset is the reverse step: it drops every reference
 * so the views can be released. The fields are written directly, so in the holder they must stay
 * non-private and in this package.
 */
package com.biz.sanquan.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

/**
 * T may be the holder or a subclass of it, so one injector serves both.
 */
public class AuditToolsStoreListHeaderViewHolder$$ViewInjector<T extends AuditToolsStoreListHeaderViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, and each pair of lines finds a view by
        // id and then casts it to the field's declared type. If an id is missing from the inflated
        // layout, or the view there is not of the field's type, ButterKnife fails with an error
        // quoting the given field description rather than leaving the field null.
        View view;
        view = finder.findRequiredView(source, R.id.tv_tab_left, "field 'tvTabLeft'");
        target.tvTabLeft = finder.castView(view, R.id.tv_tab_left, "field 'tvTabLeft'");
        view = finder.findRequiredView(source, R.id.tv_tab_right, "field 'tvTabRight'");
        target.tvTabRight = finder.castView(view, R.id.tv_tab_right, "field 'tvTabRight'");
        // rl_tab is cast to LinearLayout because that is the declared type of rlTab, so the layout
        // must keep a LinearLayout at this id; rl_choose_time works the same way.
        view = finder.findRequiredView(source, R.id.rl_tab, "field 'rlTab'");
        target.rlTab = finder.castView(view, R.id.rl_tab, "field 'rlTab'");
        view = finder.findRequiredView(source, R.id.tv_choose_org_1, "field 'tvChooseOrg1'");
        target.tvChooseOrg1 = finder.castView(view, R.id.tv_choose_org_1, "field 'tvChooseOrg1'");
        view = finder.findRequiredView(source, R.id.tv_choose_org_2, "field 'tvChooseOrg2'");
        target.tvChooseOrg2 = finder.castView(view, R.id.tv_choose_org_2, "field 'tvChooseOrg2'");
        view = finder.findRequiredView(source, R.id.tv_choose_org_3, "field 'tvChooseOrg3'");
        target.tvChooseOrg3 = finder.castView(view, R.id.tv_choose_org_3, "field 'tvChooseOrg3'");
        view = finder.findRequiredView(source, R.id.tv_choose_org_4, "field 'tvChooseOrg4'");
        target.tvChooseOrg4 = finder.castView(view, R.id.tv_choose_org_4, "field 'tvChooseOrg4'");
        view = finder.findRequiredView(source, R.id.rl_choose_org, "field 'rlChooseOrg'");
        target.rlChooseOrg = finder.castView(view, R.id.rl_choose_org, "field 'rlChooseOrg'");
        view = finder.findRequiredView(source, R.id.tv_choose_area_1, "field 'tvChooseArea1'");
        target.tvChooseArea1 = finder.castView(view, R.id.tv_choose_area_1, "field 'tvChooseArea1'");
        view = finder.findRequiredView(source, R.id.tv_choose_area_2, "field 'tvChooseArea2'");
        target.tvChooseArea2 = finder.castView(view, R.id.tv_choose_area_2, "field 'tvChooseArea2'");
        view = finder.findRequiredView(source, R.id.tv_choose_area_3, "field 'tvChooseArea3'");
        target.tvChooseArea3 = finder.castView(view, R.id.tv_choose_area_3, "field 'tvChooseArea3'");
        view = finder.findRequiredView(source, R.id.rl_choose_area, "field 'rlChooseArea'");
        target.rlChooseArea = finder.castView(view, R.id.rl_choose_area, "field 'rlChooseArea'");
        view = finder.findRequiredView(source, R.id.tv_choose_time_1, "field 'tvChooseTime1'");
        target.tvChooseTime1 = finder.castView(view, R.id.tv_choose_time_1, "field 'tvChooseTime1'");
        view = finder.findRequiredView(source, R.id.tv_choose_time_2, "field 'tvChooseTime2'");
        target.tvChooseTime2 = finder.castView(view, R.id.tv_choose_time_2, "field 'tvChooseTime2'");
        view = finder.findRequiredView(source, R.id.rl_choose_time, "field 'rlChooseTime'");
        target.rlChooseTime = finder.castView(view, R.id.rl_choose_time, "field 'rlChooseTime'");
    }

    /**
     * Nulls all fifteen fields that inject set, so any holder method touching them throws a
     * NullPointerException until inject runs again.
     */
    @Override
    public void reset(T target) {
        target.tvTabLeft = null;
        target.tvTabRight = null;
        target.rlTab = null;
        target.tvChooseOrg1 = null;
        target.tvChooseOrg2 = null;
        target.tvChooseOrg3 = null;
        target.tvChooseOrg4 = null;
        target.rlChooseOrg = null;
        target.tvChooseArea1 = null;
        target.tvChooseArea2 = null;
        target.tvChooseArea3 = null;
        target.rlChooseArea = null;
        target.tvChooseTime1 = null;
        target.tvChooseTime2 = null;
        target.rlChooseTime = null;
    }
}
