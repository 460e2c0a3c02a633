/*
 * Lists the notices for the user's position, 15 per page. Pull-to-refresh reloads page 1, and
 * scrolling on asks for the next page. The page field is shared by those two paths and getData.
 * getData replaces the list for page 1 and appends later pages. Tapping a notice opens read, which
 * shows its text and attachments. For an unread notice, read then tells the server, and on success
 * flips the notice's status locally so the unread mark goes.
 */
package com.biz.sanquan.activity.announcement;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.InformationDocInfo;
import com.biz.sanquan.bean.InformationInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.HostUrlUtils;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The notices for my position, unread ones marked; reading one marks it read and lists its
 * attachments, which open in the phone's viewer.
 */
public class AnnouncementActivity extends BaseTitleActivity {

    /** The status of a notice not read yet. */
    public static final String UNREAD = "0";

    /**
     * Built once in initView; read also uses it, to redraw after a notice turns read.
     */
    private BaseRecyclerViewAdapter<InformationInfo> adapter;
    /**
     * The 1-based page the next getData asks for. Load-more raises it before the request, and a
     * failed later page steps it back.
     */
    private int page = 1;

    @Override
    protected void initView() {
        setToolbarTitle(R.string.information);
        setContentView(R.layout.activity_list);
        SuperRecyclerView list = (SuperRecyclerView) findViewById(R.id.list);
        list.addItemDecorationShowLastDivider();
        adapter = new BaseRecyclerViewAdapter<InformationInfo>(this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder(inflater(R.layout.item_line3, parent));
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                InformationInfo info = getItem(position);
                // The unread label shows only for status "0"; any other status leaves the left
                // text empty.
                holder.setTextView(R.id.text_line_1_left, UNREAD.equals(info.status) ? getString(R.string.text_unread) : "");
                holder.setTextView(R.id.text_line_1_right, Utils.getText(info.tbNoticeTitle));
                holder.setTextView(R.id.text_line_2_right, Utils.getText(info.tbNoticeDepart));
                holder.setTextView(R.id.text_line_3_right, Utils.getText(info.tbNoticeDate));
                // The click keeps this row's own info object, so read can change its status in
                // place.
                holder.itemView.setOnClickListener(v -> read(info));
            }
        };
        list.setAdapter(adapter);
        // Resetting to 1 makes getData replace the list rather than append.
        list.setRefreshListener(() -> {
            page = 1;
            getData();
        });
        // Each load-more asks for the next page of 15 rows.
        list.setupMoreListener((overallItemsCount, itemsBeforeMore, maxLastVisiblePosition) -> {
            page++;
            getData();
        }, 15);
        getData();
    }

    private void getData() {
        showProgressView(getString(R.string.loading_data));
        // The same 15 rows as the load-more setup; the position id comes from the logged-in user's
        // info.
        Request.<GsonResponseBean<List<InformationInfo>>>builder()
                .method("tbNoticeController:findTbNoticeList")
                .addBody("posId", getUserInfoEntity().getPosId())
                .addBody("page", page)
                .addBody("rows", 15)
                .toJsonType(new TypeToken<GsonResponseBean<List<InformationInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    dissmissProgressView();
                    if (!bean.isEffective()) {
                        // Example: load-more raised page to 3 and the request failed, so page goes
                        // back to 2 and the next scroll asks for 3 again. A failed page 1 stays 1.
                        if (page > 1) page--;
                        showToast(bean.getMsg());
                    } else if (page == 1) {
                        // Page 1 replaces what was shown.
                        adapter.setList(bean.businessObject);
                    } else {
                        adapter.addList(bean.businessObject);
                    }
                }, throwable -> {
                    dissmissProgressView();
                    if (page > 1) page--;
                    showToast(throwable);
                });
    }

    /**
     * Shows the notice and tells the server it was read.
     */
    private void read(InformationInfo info) {
        // The message body is type and date, then department and area, then people, then a blank
        // line and the content; Utils.getText is used for each field.
        StringBuilder text = new StringBuilder()
                .append(Utils.getText(info.tbNoticeType)).append("  ").append(Utils.getText(info.tbNoticeDate)).append('\n')
                .append(Utils.getText(info.tbNoticeDepart)).append("  ").append(Utils.getText(info.tbNoticeArer)).append('\n')
                .append(Utils.getText(info.tbNoticePeople)).append("\n\n").append(Utils.getText(info.tbNoticeContent));
        List<InformationDocInfo> docs = info.tbDocAnnexEntitys;
        // A null attachment list gives zero names, and so no attachment button.
        String[] names = new String[docs == null ? 0 : docs.size()];
        for (int i = 0; i < names.length; i++) names[i] = docs.get(i).tbDocAnnexName;
        AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle(info.tbNoticeTitle).setMessage(text)
                .setPositiveButton(R.string.btn_confirm, null);
        if (names.length > 0) {
            // The attachment button opens a second list of names. Picking one opens the host URL
            // followed by that attachment's code, in whatever viewer takes it.
            dialog.setNeutralButton(R.string.text_attachment, (d, w) -> new AlertDialog.Builder(this)
                    .setItems(names, (d2, which) -> startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(HostUrlUtils.getHostUrl() + docs.get(which).tbDocAnnexCode)))).show());
        }
        dialog.show();
        // Already-read notices are only shown; no request is sent for them.
        if (!UNREAD.equals(info.status)) return;
        Request.<GsonResponseBean<Object>>builder()
                .method("tbNoticeController:readTbNotice")
                .addBody("id", info.id)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        // Set only after the server accepts, so the redraw drops the unread label
                        // and another tap sends no second request.
                        info.status = "1";
                        adapter.notifyDataSetChanged();
                    }
                }, throwable -> showToast(throwable));
    }
}
