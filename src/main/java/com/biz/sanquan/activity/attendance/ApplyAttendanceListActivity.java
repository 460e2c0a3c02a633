/*
 * Paged list of the current user's makeup attendance requests. initView sets up the adapter, item
 * clicks that open the detail screen, pull-to-refresh and load-more, then loads page one. initData
 * fetches mPage in rows of 15; page one replaces the list and later pages append. A successful
 * delete, or RESULT_OK back from the add screen, resets mPage to 1 and reloads. Load-more
 * increments mPage before its request, and a failed request steps it back.
 */
package com.biz.sanquan.activity.attendance;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.ApplyAttendanceBean;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ApplyAttendanceListActivity extends BaseTitleActivity {
    SuperRecyclerView list;
    private BaseQuickAdapter<ApplyAttendanceBean, BaseViewHolder> mAdapter;
    /**
     * 1-based page for the next request; initData uses it to decide whether results replace or
     * extend the list.
     */
    private int mPage = 1;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_vertical_recyclerview);
        ButterKnife.inject(this);
        setToolbarTitle("补考勤申请");
        setToolbarRightImage(R.drawable.vector_add);

        list.addItemDecorationShowLastDivider();
        list.setAdapter(mAdapter = new BaseQuickAdapter<ApplyAttendanceBean, BaseViewHolder>(R.layout.item_apply_attendance) {
            @Override
            protected void convert(BaseViewHolder helper, ApplyAttendanceBean item) {
                helper.setText(R.id.tv_1, Utils.getText(item.submitTime));
                helper.setText(R.id.tv_2, Utils.getText(item.waDate));
                helper.setText(R.id.tv_3, Utils.getText(item.signInOrOut));
                helper.setText(R.id.tv_4, Utils.getText(item.bpmMan));
                helper.setText(R.id.tv_5, Utils.getText(item.getBpmStatusText()));

                // Requests with bpmStatus 1 cannot be deleted. Both branches set visibility, so a
                // recycled row never keeps the previous item's button state. Any other status
                // shows the button, which asks for confirmation before calling delete.
                if (1 == item.bpmStatus) {
                    helper.setVisible(R.id.ib_delete, false);
                } else {
                    helper.setVisible(R.id.ib_delete, true);
                    helper.getView(R.id.ib_delete).setOnClickListener(view -> {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ApplyAttendanceListActivity.this);
                        builder.setMessage("是否删除该条补考勤申请?");
                        builder.setPositiveButton("确定", (dialog, which) -> {
                            dialog.dismiss();
                            ApplyAttendanceListActivity.this.delete(item);
                        });
                        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    });
                }
            }
        });
        // Null items are ignored. Otherwise the bean is passed under its simple class name, the
        // key the detail screen reads.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ApplyAttendanceBean item = adapter.getItem(position);
            if (item == null)
                return;

            Intent intent = new Intent(getActivity(), ApplyAttendanceDetailActivity.class);
            intent.putExtra(ApplyAttendanceBean.class.getSimpleName(), item);
            startActivity(intent);
        });

        // Refresh restarts from page 1. Load-more advances mPage first, for example from 2 to 3;
        // if that request fails, the error callback returns it to 2.
        list.setRefreshListener(() -> {
            mPage = 1;
            initData();
        });
        list.setupMoreListener((page, pageSize, total) -> {
            mPage++;
            initData();
        }, 15);

        initData();
    }

    @Override
    public void onRightButtonClicked(View v) {
        super.onRightButtonClicked(v);
        // Request code 100 is matched in onActivityResult to reload after a successful submit.
        startActivityForResult(new Intent(getActivity(), ApplyAttendanceActivity.class), 100);
    }

    /**
     * Sends the request id and its type. Success reloads page one, and a rejected request shows
     * the server message. The progress view closes on completion or error.
     */
    private void delete(ApplyAttendanceBean bean) {
        if (bean == null) {
            showToast("数据为空");
            return;
        }
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<ApplyAttendanceBean>>>builder()
                .method("tsWorkAttendanceController:deleteMendWorkAttendance")
                .addBody("id", bean.id)
                .addBody("signInOrOut", bean.signInOrOut)
                .addBody("posId", null)
                .toJsonType(new TypeToken<GsonResponseBean<List<ApplyAttendanceBean>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(response -> {
                    if (response.isEffective()) {
                        mPage=1;
                        initData();
                    } else {
                        showToast(response.getMsg());
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, this::dissmissProgressView);
    }

    private void initData() {
        showProgressView(getString(R.string.loading_data));
        // Rows per page is 15, the same size passed to setupMoreListener.
        Request.<GsonResponseBean<List<ApplyAttendanceBean>>>builder()
                .method("tsWorkAttendanceController:findMendWorkAttendanceList")
                .addBody("userName", getUserInfoEntity().getUserName())
                .addBody("page", mPage)
                .addBody("posId", null)
                .addBody("rows", 15)
                .toJsonType(new TypeToken<GsonResponseBean<List<ApplyAttendanceBean>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        // A null businessObject leaves the list as it is; page 1 or lower replaces
                        // all rows, and later pages append.
                        if (bean.businessObject != null) {
                            if (mPage <= 1)
                                mAdapter.setNewData(bean.businessObject);
                            else
                                mAdapter.addData(bean.businessObject);
                        }
                    } else {
                        showToast(bean.getMsg());
                    }
                }, e -> {
                    dissmissProgressView();
                    // Undoes the load-more increment so the same page is asked for next time; page
                    // 1 is never lowered.
                    if (mPage > 1)
                        mPage--;
                    list.stopLoadMore();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                    // Load-more is stopped on completion and on error.
                    list.stopLoadMore();
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the add screen started with code 100 reloads from page
        // one.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            mPage = 1;
            initData();
        }
    }
}
