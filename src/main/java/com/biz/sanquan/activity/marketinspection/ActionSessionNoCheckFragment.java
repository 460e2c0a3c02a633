package com.biz.sanquan.activity.marketinspection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.biz.sanquan.R;
import com.biz.sanquan.bean.ActionCheckInfo;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

import java.util.List;

/**
 * The "not checked" tab of an activity's sessions: the sessions the host has sorted out. Tapping
 * one opens its check.
 */
public class ActionSessionNoCheckFragment extends Fragment {

    private List<ActionCheckInfo> mList;
    protected ActionCheckInfo mInfo;

    public ActionSessionNoCheckFragment() {
    }

    public ActionSessionNoCheckFragment(List<ActionCheckInfo> list, ActionCheckInfo info) {
        mList = list;
        mInfo = info;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_list, container, false);
        SuperRecyclerView recyclerView = (SuperRecyclerView) root.findViewById(R.id.list);
        recyclerView.addItemDecorationShowLastDivider();
        BaseRecyclerViewAdapter<ActionCheckInfo> adapter = new BaseRecyclerViewAdapter<ActionCheckInfo>(getContext()) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder(inflater(R.layout.item_line4_with_position, parent));
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                ActionCheckInfo info = getItem(position);
                holder.setTextView(R.id.tv_position, info.seasonNum);
                holder.setTextView(R.id.text_line_1_left, getString(R.string.text_action_name));
                holder.setTextView(R.id.text_line_2_left, getString(R.string.text_action_type));
                holder.setTextView(R.id.text_line_3_left, getString(R.string.text_action_time));
                holder.setTextView(R.id.text_line_1_right, info.actName);
                holder.setTextView(R.id.text_line_2_right, info.costAccountName);
                holder.setTextView(R.id.text_line_3_right, info.beginDate + "至" + info.endDate);
                holder.itemView.setOnClickListener(v -> startActivity(openIntent(info)));
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setList(mList);
        return root;
    }

    /**
     * The screen a tapped session opens: its check.
     */
    protected Intent openIntent(ActionCheckInfo info) {
        return new Intent(getContext(), ActionDetailActivity.class).putExtra(ActionDetailActivity.KEY, info);
    }
}
