/*
 * Shows the knowledge-base categories as a clickable list and opens the article list of the tapped
 * category. initView builds the adapter over dataList and calls initData once. initData loads the
 * categories into mInfos and adds one Item per category to dataList, in the same order.
 * onItemClick uses the item's tag as an index back into mInfos to pick the category to pass on.
 */
package com.biz.sanquan.activity.knowledgebase;

import android.content.Intent;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.ImageItemAdapter;
import com.biz.sanquan.adapter.Item;
import com.biz.sanquan.bean.KnowledgeClassInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 知识库
 */

public class KnowledgeBaseActivity extends BaseTitleActivity {
    /**
     * The rows shown by mAdapter. initData appends to this list, and mAdapter is built over it.
     */
    private List<Item> dataList;
    ImageItemAdapter mAdapter;
    /**
     * The categories from the last successful response; their positions line up with the rows of
     * dataList.
     */
    List<KnowledgeClassInfo> mInfos = Lists.newArrayList();
    @InjectView(R.id.list)
    SuperRecyclerView mRecyclerView;

    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.knowledge_base));
        setContentView(R.layout.activity_list);
        // Must follow setContentView so mRecyclerView is found in the layout just set.
        ButterKnife.inject(this);
        dataList = Lists.newArrayList();
        mAdapter = new ImageItemAdapter(getActivity(), dataList);
        mRecyclerView.addDefaultItemDecoration(60);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener((view, position, item) -> onItemClick((Item) item));
        initData();
    }

    private void initData() {
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<KnowledgeClassInfo>>>builder()
                .actionType(ActionType.myCustomers)
                .method("tsKnowledgeBaseController:findTsKnowledgeTypeFromPhone")
                .addBody("dictype", "knowledge_type")
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<List<KnowledgeClassInfo>>>() {
                }.getType())
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            // The response list replaces mInfos, so the counter i below counts
                            // positions in this exact list.
                            mInfos = bean.businessObject;
                            int i = 0;
                            for (KnowledgeClassInfo info : mInfos) {
                                // Concatenating with "" turns whatever getDictValue returns into
                                // the row text. i runs from 0 in mInfos order.
                                Item item = new Item("" + info.getDictValue(), 0, i);
                                dataList.add(item);
                                i++;
                            }
                            mAdapter.setList(dataList);
                        }
                    } else {
                        showToast(bean.getMsg());
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });
    }

    private void onItemClick(Item item) {
        Intent intent = new Intent(this, KnowledgeListActivity.class);
        // The tag is used as an index into mInfos, so it must lie within that list.
        // KnowledgeListActivity reads the category back under its KEY with getParcelableExtra.
        intent.putExtra(KnowledgeListActivity.KEY, mInfos.get(item.getTag()));
        startActivity(intent);
    }
}
