/*
 * Lists an activity's sessions in one tab: first from the list handed in, then from the server
 * after each saved check. The constructor stores the list and the activity in the arguments, and
 * onCreate reads them back. onCreateView builds the list and registers for events, and
 * onDestroyView unregisters. Subclasses change three hooks: which request is sent, whether checked
 * or unchecked sessions are kept, and which screen a tap opens.
 */
package com.biz.sanquan.activity.marketinspection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseActivity;
import com.biz.sanquan.bean.ActionCheckInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.event.DataRefresh;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The "not checked" tab of an activity's sessions: the sessions the host has sorted out. Tapping
 * one opens its check. After a check is saved (DataRefresh 1000) it loads the sessions again, as
 * ActionSessionHaveCheckFragment does.
 */
public class ActionSessionNoCheckFragment extends Fragment {

    /**
     * Holds the sessions shown until the first reload; after a reload the adapter is given a new
     * filtered list instead.
     */
    private List<ActionCheckInfo> mList;
    /**
     * The activity whose id and actCode the reload request sends.
     */
    protected ActionCheckInfo mInfo;
    private BaseRecyclerViewAdapter<ActionCheckInfo> mAdapter;

    public ActionSessionNoCheckFragment() {
    }

    public ActionSessionNoCheckFragment(List<ActionCheckInfo> list, ActionCheckInfo info) {
        mList = list;
        mInfo = info;
        Bundle arguments = new Bundle();
        // The list is copied into an ArrayList because putParcelableArrayList accepts only that
        // type.
        arguments.putParcelableArrayList("list", new ArrayList<>(list));
        arguments.putParcelable("info", info);
        setArguments(arguments);
    }

    /**
     * Reads the fields back from the arguments, which the system keeps when it rebuilds this
     * fragment through the no-argument constructor after a rotation or a restart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = getArguments().getParcelableArrayList("list");
        mInfo = getArguments().getParcelable("info");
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
                // The position badge shows the session number, not the row index.
                holder.setTextView(R.id.tv_position, info.seasonNum);
                holder.setTextView(R.id.text_line_1_left, getString(R.string.text_action_name));
                holder.setTextView(R.id.text_line_2_left, getString(R.string.text_action_type));
                holder.setTextView(R.id.text_line_3_left, getString(R.string.text_action_time));
                holder.setTextView(R.id.text_line_1_right, info.actName);
                holder.setTextView(R.id.text_line_2_right, info.costAccountName);
                holder.setTextView(R.id.text_line_3_right, info.beginDate + "至" + info.endDate);
                // The tapped session goes to openIntent, so each subclass picks the screen it
                // opens.
                holder.itemView.setOnClickListener(v -> startActivity(openIntent(info)));
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setList(mList);
        mAdapter = adapter;
        // Registration is paired with the view: it happens here and is undone in onDestroyView, so
        // a view rebuilt from the back stack registers again.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(DataRefresh refresh) {
        // Only refresh code 1000, which is sent after a check is saved, triggers a reload; every
        // other code is ignored.
        if (refresh.getIsRefresh() != 1000) {
            return;
        }
        // The host must be a BaseActivity, since it runs the request and shows the toasts.
        BaseActivity activity = (BaseActivity) getActivity();
        Request.<GsonResponseBean<List<ActionCheckInfo>>>builder()
                .method(sessionsMethod())
                .addBody("id", mInfo.id)
                .addBody("actCode", mInfo.actCode)
                .toJsonType(new TypeToken<GsonResponseBean<List<ActionCheckInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(activity)
                .subscribe(gsonResponseBean -> {
                    if (!gsonResponseBean.isEffective()) {
                        activity.showToast(gsonResponseBean.getMsg());
                    } else if (gsonResponseBean.businessObject != null) {
                        // Sessions with collCount above zero are checked.
                        List<ActionCheckInfo> shown = Lists.newArrayList();
                        for (ActionCheckInfo info : gsonResponseBean.businessObject) {
                            // collCount arrives as text and is parsed. A value of "2" counts as
                            // checked and "0" does not. A session is kept only when that result
                            // equals showsChecked(), so this tab keeps the "0" sessions and the
                            // checked tab keeps the "2" ones.
                            if (Integer.valueOf(info.collCount) > 0 == showsChecked()) {
                                shown.add(info);
                            }
                        }
                        // The whole list is replaced, so sessions that are now checked drop out of
                        // this tab.
                        mAdapter.setList(shown);
                    }
                }, activity::showToast);
    }

    /**
     * The request that lists the activity's sessions at its stores.
     */
    protected String sessionsMethod() {
        // Subclasses for activities held away from stores return a different request, sent with
        // the same id and actCode body.
        return "tsActCollectionController:findTtCollectToterminalList";
    }

    /**
     * Whether this tab shows the checked sessions rather than the unchecked ones.
     */
    protected boolean showsChecked() {
        return false;
    }

    /**
     * The screen a tapped session opens: its check.
     */
    protected Intent openIntent(ActionCheckInfo info) {
        return new Intent(getContext(), ActionDetailActivity.class).putExtra(ActionDetailActivity.KEY, info);
    }
}
