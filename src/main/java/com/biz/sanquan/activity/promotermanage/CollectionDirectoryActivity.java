/*
 * Lists the collection directories available to the user's position for one terminal. Tapping an
 * entry opens CollectDetailActivity to fill in a new collection. The header row toggles the list's
 * visibility, and the toolbar's right button opens HistoryCollectActivity. initView sets up the
 * list and listeners, then calls initData. initData fills the adapter and, as a side effect, the
 * subDirs name list that the history screen receives.
 */
package com.biz.sanquan.activity.promotermanage;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.CollectionDirectoryBean;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.widget.recycler.HorizontalDividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CollectionDirectoryActivity extends BaseTitleActivity {

    LinearLayout llItem;
    ImageView ivIcon;
    RecyclerView list;

    private BaseQuickAdapter<CollectionDirectoryBean, BaseViewHolder> mAdapter;

    /**
     * Directory names from the last load, passed on to the history screen. It stays null until the
     * first response arrives, so an early tap on the right button sends no list.
     */
    private ArrayList<String> subDirs;
    private String terminalCode;
    private String terminalName;

    @Override protected void initView() {
        setToolbarTitle("采集目录");
        setToolBarRightText("历史采集查询");
        setContentView(R.layout.activity_collection_directory);
        ButterKnife.inject(this);

        terminalName = getIntent().getStringExtra("terminalName");
        terminalCode = getIntent().getStringExtra("terminalCode");

        // The list is linear with a 1-pixel divider in the eeeeee colour between rows.
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        HorizontalDividerItemDecoration.Builder builder =
                new HorizontalDividerItemDecoration.Builder(getActivity());
        builder.color(getResources().getColor(R.color.color_eeeeee));
        builder.size(1);
        list.addItemDecoration(builder.build());
        list.setAdapter(mAdapter =
                new BaseQuickAdapter<CollectionDirectoryBean, BaseViewHolder>(R.layout.item_collection_directory) {

                    @Override protected void convert(BaseViewHolder helper, CollectionDirectoryBean item) {
                        helper.setText(R.id.title, item.directoryName);
                    }
                });

        // The detail screen is opened in edit mode with a directory code but no KEY_ID, so it
        // starts from that directory's blank configuration.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CollectionDirectoryBean info = (CollectionDirectoryBean) adapter.getItem(position);
            if (info == null) return;

            Intent intent = new Intent(getActivity(), CollectDetailActivity.class);
            intent.putExtra("KEY_TITLE", info.directoryName);
            intent.putExtra(CollectDetailActivity.KEY_CODE, info.directoryCode);
            intent.putExtra("terminalName", terminalName);
            intent.putExtra("terminalCode", terminalCode);
            intent.putExtra("KEY_EDIT", true);
            startActivity(intent);
        });

        // The icon's selected state tracks the list: selected means shown, unselected means GONE.
        // The two start out however the layout defines them.
        llItem.setOnClickListener(v -> {
            if (ivIcon.isSelected()) {
                ivIcon.setSelected(false);
                list.setVisibility(View.GONE);
            } else {
                ivIcon.setSelected(true);
                list.setVisibility(View.VISIBLE);
            }
        });

        // The first load is started only after the adapter and listeners exist.
        initData();
    }

    @Override public void onRightButtonClicked(View v) {
        super.onRightButtonClicked(v);
        Intent intent = new Intent(getActivity(), HistoryCollectActivity.class);
        intent.putExtra("terminalCode", terminalCode);
        intent.putExtra("terminalName", terminalName);
        intent.putStringArrayListExtra("subDirs", subDirs);
        startActivity(intent);
    }

    private void initData() {
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<CollectionDirectoryBean>>>builder()
                .method("tsPromoterCollectionApiController:getPromoterDirectory")
                .addBody("positionId", getUserInfoEntity().getPosId())
                .toJsonType(new TypeToken<GsonResponseBean<List<CollectionDirectoryBean>>>(){}.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .map(r -> {
                    if(subDirs == null) subDirs = new ArrayList<>();
                    else subDirs.clear();

                    if(r.isEffective()){
                        if(Lists.isNotEmpty(r.businessObject)){
                            for(CollectionDirectoryBean bean : r.businessObject){
                                subDirs.add(bean.directoryName);
                            }
                        }
                    }
                    return r;
                })
                .subscribe(action1 -> {
                    if (action1.isEffective()) {
                        // A null body leaves the adapter's previous rows in place; only a non-null
                        // list replaces them.
                        if (action1.businessObject != null) {
                            mAdapter.setNewData(action1.businessObject);
                        }
                    } else {
                        showToast(action1.getMsg());
                    }
                }, throwable -> {
                    // Errors dismiss the progress view here, since completion does not follow an
                    // error.
                    dissmissProgressView();
                    showToast(throwable);
                }, () -> dissmissProgressView());
    }
}
