/*
 * Lists the stores of one activity record page by page, filtered by a typed store name and a
 * chosen check status, and opens the activity list for a tapped store. initView reads the record,
 * wires search, the status dialog, adapter, refresh and load-more, then starts the first load.
 * Each of these resets or steps mPage before calling initData, whose callbacks rebuild datas and
 * hand it to the adapter. showStatusDialog only stores the filter, which takes effect on the next
 * search, refresh or load.
 */
package com.biz.sanquan.activity.actionCheck;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.CommonAdapter;
import com.biz.sanquan.bean.ActionCheckInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ActionStoreListActivity extends BaseTitleActivity {
    /**
     * Extra key used both for the record this screen receives and for the store record it passes
     * on.
     */
    public static final String KEY = "KEY_INFO";
    @InjectView(R.id.edit_search)
    EditText mEditSearch;
    @InjectView(R.id.btn_search)
    AppCompatImageView mBtnSearch;
    @InjectView(R.id.tv_check_status)
    TextView mTvCheckStatus;
    @InjectView(R.id.list)
    SuperRecyclerView mRecyclerView;
    private CommonAdapter<ActionCheckInfo> mAdapter;
    private ActionCheckInfo mInfo;
    /**
     * -1 means no status filter and is sent as an empty string; otherwise it holds the index
     * picked in the status dialog.
     */
    private int checkedStatus = -1;
    private int mPage = 1;
    private boolean isLoadCompleted = false;
    /**
     * Rows handed to the adapter; a first page replaces it with the response list, later pages
     * append to it.
     */
    private List<ActionCheckInfo> datas = Lists.newArrayList();

    @Override
    protected void initView() {
        setToolbarTitle(R.string.store_list);
        setContentView(R.layout.action_store_list_activity);
        ButterKnife.inject(this);

        mEditSearch.setHint(R.string.please_input_store_name);

        mInfo = getIntent().getParcelableExtra(KEY);
        // Without a record the screen stays empty: no listeners, adapter or request are set up.
        if (mInfo == null) {
            return;
        }

        mTvCheckStatus.setOnClickListener(v -> showStatusDialog());

        mBtnSearch.setOnClickListener(v -> {
            mPage = 1;
            initData();
        });

        mAdapter = new CommonAdapter<>(R.layout.item_line4,
                (helper, info) -> {
                    helper.setText(R.id.text_line_1_left, R.string.text_store_name_);
                    helper.setText(R.id.text_line_2_left, R.string.text_store_number_);
                    helper.setText(R.id.text_line_3_left, R.string.text_store_address_);
                    helper.setText(R.id.text_line_4_left, R.string.check_status);

                    helper.setText(R.id.text_line_1_right, info.getTerminalName());
                    helper.setText(R.id.text_line_2_right, info.getTerminalCode());
                    helper.setText(R.id.text_line_3_right, info.getAddress());
                    helper.setText(R.id.text_line_4_right, info.getCheckStatusDesc());

                    helper.setTextColor(R.id.text_line_4_left, getResources().getColor(R.color.red_light));
                    helper.setTextColor(R.id.text_line_4_right, getResources().getColor(R.color.red_light));

                });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ActionCheckInfo info = mAdapter.getData().get(position);
            // Marks the tapped store as terminal-scoped before passing it on.
            info.setIsToTerminal("1");
            Intent intent = new Intent(ActionStoreListActivity.this, ActionListActivity.class);
            // SPUtils.clear removes every value in the default preferences file, not only
            // terminalCode, whenever a code is already stored; the new code is written afterwards.
            if(SPUtils.getInstance().contains("terminalCode")){
                SPUtils.getInstance().clear();
            }
            SPUtils.getInstance().put("terminalCode",info.getTerminalCode());
            intent.putExtra(KEY, info);
            startActivity(intent);
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecorationShowLastDivider();
        mRecyclerView.setRefreshListener(() -> {
            mPage = 1;
            initData();
        });
        mRecyclerView.setupMoreListener((overallItemsCount, scrollItemsCount, dy) -> {
            if (!isLoadCompleted) {
                mPage++;
                initData();
            } else {
                mRecyclerView.hideMoreProgress();
            }
        }, 15);
        initData();
    }

    private void initData() {
        // Each request shows the progress view; the error or completion callback dismisses it.
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<ActionCheckInfo>>>builder()
                .method("tsActCollectionMarketController:findTsActMarketTerminalList")
                .addBody("positionId", Global.getCurrentPosId())
                .addBody("id", mInfo.getId())
                .addBody("terminalName", mEditSearch.getText() + "")
                .addBody("checkStatus", checkedStatus != -1 ? checkedStatus : "")
                .addBody("rows", 15)
                .addBody("page", mPage)
                .toJsonType(new TypeToken<GsonResponseBean<List<ActionCheckInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        // Example: a page 2 of 15 rows grows datas from 15 to 30 and resets the
                        // adapter with it; an empty page 2 sets isLoadCompleted and stops
                        // load-more. A first page either clears datas or replaces it with the
                        // response.
                        if (mPage > 1) {
                            if (Lists.isEmpty(bean.businessObject)) {
                                isLoadCompleted = true;
                                mRecyclerView.hideMoreProgress();
                            } else {
                                isLoadCompleted = false;
                                datas.addAll(bean.businessObject);
                                mAdapter.setNewData(datas);
                            }
                        } else {
                            isLoadCompleted = false;
                            if (Lists.isEmpty(bean.businessObject)) {
                                datas.clear();
                            } else {
                                datas = bean.businessObject;
                            }
                            mAdapter.setNewData(datas);
                        }
                    } else {
                        showToast(bean.getMsg());
                    }

                }, throwable -> {
                    // Errors dismiss the progress view, show the message and step back to the
                    // page that last loaded, so load-more asks for the same page again.
                    dissmissProgressView();
                    if (mPage > 1) {
                        mPage--;
                        mRecyclerView.hideMoreProgress();
                    }
                    showToast(throwable);
                }, () -> {
                    dissmissProgressView();
                });
    }

    /**
     * The tapped item's position in the array becomes checkedStatus and is what the request sends;
     * the list is not reloaded here.
     */
    private void showStatusDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final String[] status = getResources().getStringArray(R.array.array_action_check_status);
        builder.setItems(status, (dialog, which) -> {
            mTvCheckStatus.setText(status[which]);
            checkedStatus = which;
        });
        builder.show();
    }
}
