/*
 * Lists the terminals for the user's position, 15 per page, with pull-to-refresh and load-more.
 * initView binds the list, installs the adapter and listeners, and loads page 1. Each listener
 * sets mPage and passes it to initData, which posts the request and then replaces or appends rows.
 * Tapping a terminal opens CollectionDirectoryActivity with that terminal's name and code.
 */
package com.biz.sanquan.activity.promotermanage;

import android.content.Intent;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.Terminal;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class InfoCollectActivity extends BaseTitleActivity{
    SuperRecyclerView list;
    /**
     * The response callback also reads this to choose between replacing and appending, so it must
     * already hold the requested page when initData runs.
     */
    private int mPage = 1;
    private BaseQuickAdapter<Terminal, BaseViewHolder> mAdapter;

    @Override
    protected void initView() {
        setToolbarTitle("门店临时信息采集");
        setContentView(R.layout.activity_vertical_recyclerview);
        ButterKnife.inject(this);
        list.addItemDecorationShowLastDivider();
        BaseQuickAdapter<Terminal, BaseViewHolder> mAdapter = new BaseQuickAdapter<Terminal, BaseViewHolder>(R.layout.item_promoter_store_temp_collect) {
            @Override
            protected  void convert(BaseViewHolder holder, Terminal bean) {
                holder.setText(R.id.tv_1, Utils.getText(bean.getTerminalName()));
                holder.setText(R.id.tv_2, Utils.getText(bean.getTerminalCode()));
                holder.setText(R.id.tv_3, Utils.getText(bean.getAddress()));
            }
        };
        // The local adapter shadows the field; assigning it here lets initData's callbacks use the
        // same instance.
        list.setAdapter(this.mAdapter = mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            final Terminal item = adapter.getItem(i);
            if (item == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), CollectionDirectoryActivity.class);
            intent.putExtra("terminalName", item.getTerminalName());
            intent.putExtra("terminalCode", item.getTerminalCode());
            startActivity(intent);
        });

        list.setRefreshListener(() -> {
            mPage = 1;
            initData(mPage);
        });

        // mPage advances before the request; if the reply is rejected or fails, the callbacks step
        // it back, from 3 to 2 for example, so the next scroll retries page 3.
        list.setupMoreListener((position, pageSize, total) -> {
            mPage += 1;
            initData(mPage);
        }, 15);

        initData(mPage);
    }

    /**
     * The request sends the page argument, but the callbacks branch on the field mPage; the two
     * agree because every caller passes mPage.
     */
    private void initData(int page) {
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<Terminal>>>builder()
                .method("tsPromoterCollectionApiController:getTerminalList")
                .addBody("positionId", getUserInfoEntity().getPosId())
                .addBody("page", page)
                .addBody("rows", 15)
                .toJsonType(new TypeToken<GsonResponseBean<List<Terminal>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(
                        bean -> {
                            if (bean.isEffective()) {
                                if (bean.businessObject != null) {
                                    if (mPage <= 1) {
                                        mAdapter.setNewData(bean.businessObject);
                                    } else {
                                        mAdapter.addData(bean.businessObject);
                                    }
                                }
                            } else {
                                // A rejected later page is undone here just as it is on error, and
                                // page 1 is never decremented below 1.
                                if (mPage > 1) mPage--;
                                showToast(bean.getMsg());
                            }
                        },
                        throwable -> {
                            if (mPage > 1) mPage--;
                            dissmissProgressView();
                            showToast(throwable);
                        },
                        () -> {
                            // Completion hides the progress view opened at the start of initData;
                            // the error path hides it itself.
                            dissmissProgressView();
                        });
    }
}
