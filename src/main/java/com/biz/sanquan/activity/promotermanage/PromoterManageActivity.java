/*
 * Menu screen that lists two entries, temporary store information collection and personal
 * information completion, in a recycler list. Tapping an entry starts the activity that matches
 * the entry's tag.
 */
package com.biz.sanquan.activity.promotermanage;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.ImageItemAdapter;
import com.biz.sanquan.adapter.Item;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

import java.util.List;

/**
 * 导购管理
 */

public class PromoterManageActivity extends BaseTitleActivity {
    private List<Item> dataList;
    SuperRecyclerView mRecyclerView;
    ImageItemAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {
        setToolbarTitle(R.string.promoter_manage);
        setContentView(R.layout.activity_list);
        ButterKnife.inject(this);

        // The list and adapter are built only once, so a later initView reuses them; the last
        // constructor argument differs (0, 1) between the entries, matching the two cases in
        // onItemClick.
        if (mAdapter == null) {
            dataList = Lists.newArrayList();
            dataList.add(new Item("门店临时信息采集", 0, 0));
            dataList.add(new Item(getString(R.string.personal_info_complete), 0, 1));
            mAdapter = new ImageItemAdapter(getActivity(), dataList);
        }

        mRecyclerView.addDefaultItemDecoration(60);
        mRecyclerView.setAdapter(mAdapter);
        // data is cast to Item, so the adapter must hold only Item objects.
        mAdapter.setItemClickListener((view, position, data) -> {
            Item it = (Item) data;
            onItemClick(it);
        });
    }

    private void onItemClick(Item item) {
        // Tags other than 0 and 1 match no case and do nothing.
        switch (item.getTag()) {
            case 0:     //门店信息临时采集
                startActivity(new Intent(this, InfoCollectActivity.class));
                break;
            case 1:     //个人信息完善
                startActivity(new Intent(this, PersonalInfoCompleteActivity.class));
                break;
        }
    }
}
