/*
 * Shows a paged, searchable list of check records for one terminal, and opens a session list for
 * the tapped record. initView reads the parent record from the intent, stores its id in shared
 * preferences, wires the list and loads page 1. Refresh, the search button and scrolling to the
 * end all call initData, which sends the search text, terminal code, position id and page to the
 * server. The shared field mPage decides whether the response replaces the rows or is appended to
 * them. Each bound row stamps the parent id onto its record and forwards that record to
 * ActionSessionListActivity.
 */
package com.biz.sanquan.activity.marketinspection;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.ActionCheckInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ActionListActivity extends BaseTitleActivity {
    /**
     * Intent extra key under which the caller passes the parent ActionCheckInfo; initView reads it
     * back.
     */
    public static final String KEY="ActionListActivity";
    EditText editSearch;
    AppCompatImageView btnSearch;
    SuperRecyclerView list;
    private ActionListAdapter mAdapter;
    List<ActionCheckInfo> mInfos= Lists.newArrayList();
    /**
     * Page currently requested: starts at 1, is bumped by load-more and is rolled back when a
     * request fails.
     */
    int mPage=1;
    private ActionCheckInfo mInfo;

    @Override
    protected void initView() {
        mInfo = getIntent().getParcelableExtra(ActionListActivity.KEY);
        // Without the extra, an empty record is used, so the request and bindings below send its
        // unset fields instead of failing on null.
        if(mInfo==null){
            mInfo=new ActionCheckInfo();
        }
        // 保存当前的 customerRealId
        if(SPUtils.getInstance().contains("customerRealId")){
            // When the key already exists, clear() empties the whole preference store, not only
            // that key, before the new id is written.
            SPUtils.getInstance().clear();
        }
        SPUtils.getInstance().put("customerRealId", mInfo.getId());
        setToolbarTitle(R.string.action_list);
        setContentView(R.layout.activity_action_list_layout);
        ButterKnife.inject(this);
        mAdapter = new ActionListAdapter();

        list.setAdapter(mAdapter);
        list.addItemDecorationShowLastDivider();
        // Refresh and search both restart at page 1, so the response replaces the list instead of
        // being appended to it.
        list.setRefreshListener(() -> {
           mPage=1;
           initData(mPage);
        });
        btnSearch.setOnClickListener(v -> {
            mPage=1;
            initData(mPage);
        });
        list.setAdapter(mAdapter);
        int rowCount=15;
        // Load-more asks for the next page; rowCount 15 matches the rows value sent in initData.
        list.setupMoreListener((numberBeforeMore, currentItemsCount, maxLastVisiblePosition) -> {
            mPage++;
            initData(mPage);
        },rowCount);

        // Sets the refresh listener again with the same page-1 reload, replacing the one set
        // above.
        list.setRefreshListener(() -> { mPage=1; initData(mPage); });
        mPage = 1;
        initData(mPage);
    }

    /**
     * The page argument goes into the request, but the response handlers read the field mPage, so
     * callers set mPage first and then pass it in.
     */
    private void initData(int page) {
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<ActionCheckInfo>>>builder()
                .method("tsActCollectionMarketController:findTsActMarketList")
                .addBody("actName", editSearch.getText().toString())
                .addBody("terminalCode",mInfo.terminalCode)
                .addBody("positionId", getUserInfoEntity().getPosId())
                .addBody("page", page)
                .addBody("rows", 15)
                .toJsonType(new TypeToken<GsonResponseBean<List<ActionCheckInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(gsonResponseBean -> {
                    if (gsonResponseBean.isEffective()) {
                        if (gsonResponseBean.businessObject != null) {
                            // Example: with 15 rows shown and mPage at 2, the next 15 are appended
                            // to give 30. On page 1 the response list itself becomes mInfos.
                            if (mPage > 1) {
                                mInfos.addAll(gsonResponseBean.businessObject);
                                mAdapter.setList(mInfos);
                            } else {
                                mInfos = gsonResponseBean.businessObject;
                                mAdapter.setList(mInfos);
                            }
                        }
                    } else {
                        showToast(gsonResponseBean.getMsg());
                    }
                }, throwable -> {
                    // Undoing the increment lets the next load-more ask for the same page again; a
                    // failed page 3 leaves mPage at 2.
                    if (mPage > 1) mPage--;
                    dissmissProgressView();
                    showToast(throwable);
                }, () -> {
                    // The progress view is closed on completion or on error; the success branch
                    // leaves that to completion.
                    dissmissProgressView();
                });
    }
    class ActionListAdapter extends BaseRecyclerViewAdapter<ActionCheckInfo>{
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_line5_without_checkbox,parent,false);
            return new ActionListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            ActionListViewHolder vh= (ActionListViewHolder) holder;
            final ActionCheckInfo info = getItem(position);
            // Each bound record carries the parent's id into the next screen.
            info.setCustomerRealId(mInfo.getId());
            vh.text_line_1_right.setText(info.actName);
            vh.text_line_2_right.setText(info.costAccountName);
            vh.text_line_3_right.setText(
                    info.beginDate+"至"+info.endDate);
            vh.text_line_4_right.setText(info.customerName);
            vh.text_line_5_right.setText(info.getCheckStatus());
            // Any status text other than the have-checked string is shown in red. Otherwise the
            // holder's saved default colors are restored, since a recycled row may still be red.
            if(!info.getCheckStatus().equals(getString(R.string.text_have_check))){
                vh.text_line_5_right.setTextColor(getColor(R.color.color_red));
            } else {
                vh.text_line_5_right.setTextColor(vh.defaultStatusColors);
            }
            vh.itemView.setOnClickListener(v -> {
                Intent intent=new Intent(ActionListActivity.this,ActionSessionListActivity.class);
                // ActionSessionListActivity reads this record back through its own KEY.
                intent.putExtra(ActionSessionListActivity.KEY,info);
                startActivity(intent);
            });
        }
    }
    /**
     * Row for the five-line item layout: the left column gets fixed labels once here, and the
     * adapter fills the right column for each item.
     */
    class ActionListViewHolder extends BaseViewHolder{
        TextView text_line_1_left;
        TextView text_line_2_left;
        TextView text_line_3_left;
        TextView text_line_4_left;
        TextView text_line_5_left;
        TextView text_line_1_right;
        TextView text_line_2_right;
        TextView text_line_3_right;
        TextView text_line_4_right;
        TextView text_line_5_right;
        ColorStateList defaultStatusColors;

        public ActionListViewHolder(View itemView) {
            super(itemView);
            text_line_1_left=(TextView) itemView.findViewById(R.id.text_line_1_left);
            text_line_2_left=(TextView) itemView.findViewById(R.id.text_line_2_left);
            text_line_3_left=(TextView) itemView.findViewById(R.id.text_line_3_left);
            text_line_4_left=(TextView) itemView.findViewById(R.id.text_line_4_left);
            text_line_5_left=(TextView) itemView.findViewById(R.id.text_line_5_left);
            text_line_1_right=(TextView) itemView.findViewById(R.id.text_line_1_right);
            text_line_2_right=(TextView) itemView.findViewById(R.id.text_line_2_right);
            text_line_3_right=(TextView) itemView.findViewById(R.id.text_line_3_right);
            text_line_4_right=(TextView) itemView.findViewById(R.id.text_line_4_right);
            text_line_5_right=(TextView) itemView.findViewById(R.id.text_line_5_right);
            defaultStatusColors=text_line_5_right.getTextColors();
            text_line_1_left.setText(R.string.text_action_name);
            text_line_2_left.setText(R.string.text_action_type);
            text_line_3_left.setText(R.string.text_action_time);
            text_line_4_left.setText(R.string.text_belong_to_who);
            text_line_5_left.setText(R.string.text_if_check);
        }
    }
}
