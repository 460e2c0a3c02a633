/*
 * Lists the articles of one knowledge category, passed in under KEY, 15 per page, with keyword
 * search, pull-to-refresh and load-more. mPage holds the last requested page and mKeyWord the
 * keyword of the current listing. Refresh and an empty search start again from page 1 without a
 * keyword. Load-more requests the next page with the remembered keyword. Page 1 replaces mInfos,
 * later pages append to it, and tapping an article opens KnowledgeDetailActivity with it.
 */
package com.biz.sanquan.activity.knowledgebase;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.KnowledgeClassInfo;
import com.biz.sanquan.bean.KnowledgeInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 特定知识库类别下文章
 */

public class KnowledgeListActivity extends BaseTitleActivity {
    /**
     * KnowledgeBaseActivity puts the tapped category under this key.
     */
    public static final String KEY = "knowledge_class";
    @InjectView(R.id.list)
    SuperRecyclerView mRecyclerView;
    @InjectView(R.id.edit_search)
    EditText mEditSearch;
    @InjectView(R.id.btn_search)
    AppCompatImageView mBtnSearch;

    /**
     * The category being listed. Its dict code filters every request.
     */
    KnowledgeClassInfo mInfo;
    List<KnowledgeInfo> mInfos = Lists.newArrayList();
    KnowledgeAdapter mAdapter;

    /**
     * The number of the last requested page, starting at 1. The error callback rolls it back.
     */
    private int mPage = 1;

    /**
     * Keyword of the current listing, or null when no search is active.
     */
    private String mKeyWord;

    @Override
    protected void initView() {
        // A missing extra becomes an empty category, so the getters below always have an object to
        // read.
        mInfo = (KnowledgeClassInfo) getIntent().getParcelableExtra(KnowledgeListActivity.KEY);
        if (mInfo == null) {
            mInfo = new KnowledgeClassInfo();
        }
        // Concatenating with "" turns whatever getDictValue returns into the title text.
        setToolbarTitle(mInfo.getDictValue() + "");
        setContentView(R.layout.activity_list_search);
        ButterKnife.inject(this);
        mAdapter = new KnowledgeAdapter();
        mRecyclerView.addDefaultItemDecoration(8);
        mRecyclerView.setAdapter(mAdapter);
        // Refresh always reloads page 1 with a null keyword, so it also ends an active search.
        mRecyclerView.setRefreshListener(() -> {
            mPage = 1;
            initData(null, mPage);
        });
        // ++mPage advances the counter before the request, so successive load-mores ask for pages
        // 2, 3 and so on, with the keyword of the current listing.
        mRecyclerView.setupMoreListener((overallItemsCount, itemsBeforeMore, maxLastVisiblePosition)
                -> initData(mKeyWord, ++mPage), 15);

        addViewClick(mBtnSearch, view -> {
            mPage = 1;
            // A non-empty box searches from page 1; an empty box behaves like a refresh.
            if (!TextUtils.isEmpty(mEditSearch.getText())) {
                initData(mEditSearch.getText().toString(), mPage);
            } else {
                initData(null, mPage);
            }
        });

        initData(null, mPage);
    }

    private void initData(String keyWord, int pageNum) {
        // Stored before the request so later load-mores reuse the same keyword.
        mKeyWord = keyWord;
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<KnowledgeInfo>>>builder()
                .method("tsKnowledgeBaseController:findTsKnowledgeTypeInfoFromPhone")
                .actionType(ActionType.myCustomers)
                .addBody("knowledgeType", mInfo.getDictCode())
                .addBody("knowledgeTitle", keyWord)
                .addBody("page", pageNum)
                .addBody("rows",
                        15)
                .toJsonType(new TypeToken<GsonResponseBean<List<KnowledgeInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            // This branches on the requested pageNum. Page 1 replaces
                            // mInfos with the response, and later pages append to it.
                            if (pageNum > 1) {
                                mInfos.addAll(bean.businessObject);
                                mAdapter.setList(mInfos);
                            } else {
                                mInfos = bean.businessObject;
                                mAdapter.setList(mInfos);
                            }
                        }
                    } else {
                        showToast(bean.getMsg());
                    }
                }, e -> {
                    // Undoes the increment made by load-more, so the failed page is requested
                    // again next time. For example, if page 3 fails, mPage drops back to 2 and the
                    // next load-more asks for 3 again. Page-1 requests set mPage to 1 first, so
                    // they never go below 1.
                    if (mPage > 1) mPage--;
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });
    }

    /**
     * Binds each article's title, push date, content and publisher into a card.
     */
    private class KnowledgeAdapter extends BaseRecyclerViewAdapter<KnowledgeInfo> {
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(inflater(R.layout.item_cardview, parent));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            KnowledgeInfo item = getItem(position);
            holder.setTextView(R.id.txtTitle, Utils.getText(item.getKnowledgeTitle()));
            holder.setTextView(R.id.txtTime, Utils.getText(item.getPushDate()));
            holder.setTextView(R.id.txt, Utils.getText(item.getKnowledgeContent()));
            holder.setTextView(R.id.txtUser, "发布人：" + Utils.getText(item.getFullName()));
            // The article is stored on the row view, and the click listener reads it back from the
            // tag.
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(view -> {
                KnowledgeInfo tag = (KnowledgeInfo) view.getTag();
                Intent intent = new Intent(KnowledgeListActivity.this, KnowledgeDetailActivity.class);
                // KnowledgeDetailActivity reads the article under this same KEY with
                // getParcelableExtra.
                intent.putExtra(KnowledgeDetailActivity.KEY, tag);
                startActivity(intent);
            });
        }
    }
}
