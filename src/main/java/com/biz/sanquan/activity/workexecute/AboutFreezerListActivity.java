/*
 * Screen that lists freezers for one customer terminal, filtered by code, model, brand, type and a
 * monthly check status. Submit, pull-to-refresh, the status picker and the first load all set
 * mPage to 1 before calling initData; load-more increments it first. initData requests 15 rows per
 * page. Its response handler uses mPage to drop late replies and rolls mPage back when a later
 * page fails, so mPage, mInfos and checkStatus are shared by every trigger. Tapping a row opens
 * FreezerDetailActivity, after a confirmation dialog when the freezer already has a terminal code.
 */
package com.biz.sanquan.activity.workexecute;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.DictEntity;
import com.biz.sanquan.bean.FreezerInfo;
import com.biz.sanquan.bean.WorkCustomerListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.RxUtil;
import com.biz.sanquan.widget.ListDialog;
import com.biz.sanquan.widget.date.TimeDialogUtil;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class AboutFreezerListActivity extends BaseTitleActivity {
    /**
     * Extra name under which the caller passes the WorkCustomerListInfo that this screen reads in
     * initView.
     */
    public static final String KEY = "AboutFreezerListActivity";

    MaterialEditText mFreezerNumEt;
    MaterialEditText mFreezerModuleEt;
    MaterialEditText mFreezerBrandEt;
    MaterialEditText mFreezerTypeEt;
    TextView textView1;
    Button mSubmitBtn;
    SuperRecyclerView list;

    /**
     * Never null after initView, because a missing extra is replaced by an empty object; its
     * customer code is sent as terminalCode in every request.
     */
    private WorkCustomerListInfo mInfo;

    private FreezerListAdapter adapter;

    /**
     * Rows loaded so far; a page-1 reply replaces it and later pages append to it.
     */
    List<FreezerInfo> mInfos = new ArrayList<>();
    /**
     * One-based page number of the most recent request; initData compares replies against it.
     */
    int mPage = 1;
    /**
     * Stays null until a status is picked, and is sent as-is in the request body.
     */
    private String checkStatus;

    @Override
    protected void initView() {
        mInfo = getIntent().getParcelableExtra(AboutFreezerListActivity.KEY);
        if (mInfo == null) {
            mInfo = new WorkCustomerListInfo();
        }

        setToolbarTitle(getString(R.string.text_with_freezer_to_check_list));
        // Content must be set before ButterKnife.inject, because the injector looks up the ids in
        // this layout.
        setContentView(R.layout.activity_freezer_list_layout);
        ButterKnife.inject(this);

        // Submit restarts at page 1, so the current filter text replaces the list instead of being
        // appended to it.
        mSubmitBtn.setOnClickListener(v -> {
            mPage = 1;
            initData(mPage);
        });


        list = (SuperRecyclerView) findViewById(R.id.list);
        list.addItemDecorationShowLastDivider();

        adapter = new FreezerListAdapter();
        // mPage is raised before the call, so the reply for that page matches mPage and is
        // appended. Example: page 1 is shown, scrolling sets mPage to 2 and calls initData(2).
        list.setupMoreListener((v1, v2, totalItemsCount) -> {
            mPage++;
            initData(mPage);
        }, 15);

        list.setAdapter(adapter);

        list.setRefreshListener(() -> {
            mPage = 1;
            initData(mPage);
        });

        // First load, sent with empty filters and a null checkStatus.
        mPage = 1;
        initData(mPage);

        RxUtil.clickQuick(textView1)
                .subscribe(aVoid -> {
                    List<DictEntity> list = Lists.newArrayList();
                    list.add(new DictEntity("全部", ""));
                    list.add(new DictEntity("当月未检查", "0"));
                    list.add(new DictEntity("当月已检查", "1"));
                    showListDialog("检查状态", list, dictEntity -> {
                        textView1.setText(dictEntity.dictValue);
                        checkStatus = dictEntity.dictCode;
                        mPage = 1;
                        initData(mPage);
                    });
                });
    }

    ListDialog listDialog;

    /**
     * Builds the display strings in the same order as the entities, so the index `which` picked in
     * the dialog maps straight back to list.get(which).
     */
    private void showListDialog(String title, List<DictEntity> list, Action1<DictEntity> action) {
        if (listDialog == null) {
            listDialog = new ListDialog(this);
        }

        List<String> listS = new ArrayList<>();
        for (DictEntity entity : list) {
            listS.add(entity.dictValue);
        }

        TimeDialogUtil.showStringDialog(getActivity(), title, listS, (dialog, which) -> {
            DictEntity dictEntity = list.get(which);
            action.call(dictEntity);
        });
    }

    /**
     * Fetches one page for the current filters. A response whose page no longer matches the field
     * mPage is dropped, so mPage must be set before calling.
     */
    private void initData(int page) {
        // The progress view is closed in the error handler or on completion, so it also closes
        // when a reply is dropped as stale.
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<FreezerInfo>>>builder()
                .method("ttFridgeApiController:findFridgeMainByFridgeCodeList")

                .addBody("fridgeSupplier", TextUtils.isEmpty(mFreezerBrandEt.getText()) ? "" : mFreezerBrandEt.getText().toString())
                .addBody("fridgeType", TextUtils.isEmpty(mFreezerTypeEt.getText()) ? "" : mFreezerTypeEt.getText().toString())
                .addBody("fridgeModel", TextUtils.isEmpty(mFreezerModuleEt.getText()) ? "" : mFreezerModuleEt.getText().toString())
                .addBody("fridgeCode", TextUtils.isEmpty(mFreezerNumEt.getText()) ? "" : mFreezerNumEt.getText().toString())
                .addBody("terminalCode", mInfo.getCustomerCode())
                .addBody("checkStatus", checkStatus)
                .addBody("page", page)
                .addBody("rows", 15)
                .toJsonType(new TypeToken<GsonResponseBean<List<FreezerInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    // Drops stale replies. Example: page 2 is in flight (mPage 2), then a refresh
                    // sets mPage to 1; when the page-2 reply arrives, 2 != 1 and it is ignored.
                    if (page != mPage) return;
                    if (bean.isEffective()) {
                        // A successful reply with a null list leaves the shown rows unchanged.
                        if (bean.businessObject != null) {
                            if (page > 1) {
                                mInfos.addAll(bean.businessObject);
                                adapter.setList(mInfos);
                            } else {
                                mInfos = bean.businessObject;
                                adapter.setList(bean.businessObject);
                            }
                        }
                    } else {
                        showToast(bean.getMsg());
                        // Rolls back so the next load-more asks for the same page again. Example:
                        // page 3 fails, mPage becomes 2, and the next scroll raises it back to 3.
                        // No match check is needed here, because stale replies already returned
                        // above.
                        if (page > 1) mPage = page - 1;
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                    // This path has no stale guard earlier, so it rolls back only when the failed
                    // page is still the current one.
                    if (page > 1 && page == mPage) mPage = page - 1;
                }, () -> {
                    dissmissProgressView();
                });
    }

    /**
     * Holds a nine-row item: labels in the left column are set once at construction, and the
     * adapter fills only the right column.
     */
    class FreezerListViewHolder extends BaseViewHolder {
        TextView text_line_1_left;
        TextView text_line_2_left;
        TextView text_line_3_left;
        TextView text_line_4_left;
        TextView text_line_5_left;
        TextView text_line_6_left;
        TextView text_line_7_left;
        TextView text_line_8_left;
        TextView text_line_9_left;

        TextView text_line_1_right;
        TextView text_line_2_right;
        TextView text_line_3_right;
        TextView text_line_4_right;
        TextView text_line_5_right;
        TextView text_line_6_right;
        TextView text_line_7_right;
        TextView text_line_8_right;
        TextView text_line_9_right;

        LinearLayout ll6, ll7;


        public FreezerListViewHolder(View itemView) {
            super(itemView);

            text_line_1_left = (TextView) findViewById(R.id.text_line_1_left);
            text_line_2_left = (TextView) findViewById(R.id.text_line_2_left);
            text_line_3_left = (TextView) findViewById(R.id.text_line_3_left);
            text_line_4_left = (TextView) findViewById(R.id.text_line_4_left);
            text_line_5_left = (TextView) findViewById(R.id.text_line_5_left);
            text_line_6_left = (TextView) findViewById(R.id.text_line_6_left);
            text_line_7_left = (TextView) findViewById(R.id.text_line_7_left);
            text_line_8_left = (TextView) findViewById(R.id.text_line_8_left);
            text_line_9_left = (TextView) findViewById(R.id.text_line_9_left);

            text_line_1_right = (TextView) findViewById(R.id.text_line_1_right);
            text_line_2_right = (TextView) findViewById(R.id.text_line_2_right);
            text_line_3_right = (TextView) findViewById(R.id.text_line_3_right);
            text_line_4_right = (TextView) findViewById(R.id.text_line_4_right);
            text_line_5_right = (TextView) findViewById(R.id.text_line_5_right);
            text_line_6_right = (TextView) findViewById(R.id.text_line_6_right);
            text_line_7_right = (TextView) findViewById(R.id.text_line_7_right);
            text_line_8_right = (TextView) findViewById(R.id.text_line_8_right);
            text_line_9_right = (TextView) findViewById(R.id.text_line_9_right);

            ll6 = (LinearLayout) findViewById(R.id.ll_6);
            ll7 = (LinearLayout) findViewById(R.id.ll_7);

            // Forces the ll_6 and ll_7 containers visible, whatever the layout's default is for
            // them.
            ll6.setVisibility(View.VISIBLE);
            ll7.setVisibility(View.VISIBLE);

            text_line_1_left.setText(getString(R.string.text_freezer_code));
            text_line_2_left.setText(getString(R.string.text_freezer_model));
            text_line_3_left.setText(getString(R.string.text_freezer_name));
            text_line_4_left.setText(getString(R.string.text_freezer_type));
            text_line_5_left.setText(getString(R.string.text_put_time));
            text_line_6_left.setText(getString(R.string.text_terminal_code));
            text_line_7_left.setText(getString(R.string.text_terminal_name));
            text_line_8_left.setText("检查状态：");
            text_line_9_left.setText("最新检查时间：");


        }
    }


    class FreezerListAdapter extends BaseRecyclerViewAdapter<FreezerInfo> {

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_line9, parent, false);
            FreezerListViewHolder holder = new FreezerListViewHolder(view);
            return holder;
        }


        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            FreezerListViewHolder viewHolder = (FreezerListViewHolder) holder;

            // Right-column values follow the same row order as the labels set in the holder.
            viewHolder.text_line_1_right.setText(getItem(position).fridgeCode);
            viewHolder.text_line_2_right.setText(getItem(position).fridgeModel);
            viewHolder.text_line_3_right.setText(getItem(position).fridgeSupplier);
            viewHolder.text_line_4_right.setText(getItem(position).fridgeType);
            viewHolder.text_line_5_right.setText(getItem(position).deliveryDate);
            // A null terminal code or name shows a fixed placeholder text instead.
            viewHolder.text_line_6_right.setText(getItem(position).terminalCode == null ? "无" : getItem(position).terminalCode);
            viewHolder.text_line_7_right.setText(getItem(position).terminalName == null ? "无" : getItem(position).terminalName);
            viewHolder.text_line_8_right.setText(getItem(position).getCheckStatusStr());
            viewHolder.text_line_9_right.setText(getItem(position).maxTime);

            // Captured for the click listener, whose terminalCode check decides which branch runs.
            FreezerInfo item = getItem(position);
            // A freezer already placed at a terminal needs confirmation before opening its details
            viewHolder.itemView.setOnClickListener(v -> {
                if (TextUtils.isEmpty(item.terminalCode)) {
                    // Passes the customer info, the tapped freezer as a Parcelable and the
                    // KEY_TYPE origin flag; the confirmed branch below sends the same three
                    // extras.
                    Intent intent = new Intent(AboutFreezerListActivity.this, FreezerDetailActivity.class);
                    intent.putExtra("FreezerDetailActivity", mInfo);
                    intent.putExtra("FreezerDetailActivity_data", (Parcelable) getItem(position));
                    intent.putExtra("FreezerDetailActivity_from", FreezerDetailActivity.KEY_TYPE);
                    startActivity(intent);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AboutFreezerListActivity.this);
                    builder.setMessage(R.string.connect_fridge_tips);
                    // Cancel only dismisses the dialog; nothing is opened.
                    builder.setNegativeButton(R.string.btn_cancel,
                            (dialog, which) -> dialog.dismiss());
                    builder.setPositiveButton(R.string.btn_confirm2,
                            (dialog, which) -> {
                                dialog.dismiss();
                                Intent intent = new Intent(AboutFreezerListActivity.this, FreezerDetailActivity.class);
                                intent.putExtra("FreezerDetailActivity", mInfo);
                                intent.putExtra("FreezerDetailActivity_data", (Parcelable) getItem(position));
                                intent.putExtra("FreezerDetailActivity_from", FreezerDetailActivity.KEY_TYPE);
                                startActivity(intent);
                            });
                    builder.create().show();
                }

            });
        }
    }

}
