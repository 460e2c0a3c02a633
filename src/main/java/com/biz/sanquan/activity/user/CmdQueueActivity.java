/*
 * Lists the commands in the command executor service's queue, one three-line row each: the payload
 * action, the request method and the command's timestamp. The method comes from parsing the
 * payload's extra text as a RequestBean. Pulling to refresh asks the service to pull, then reads
 * the queue again; show is the one place the rows are filled.
 */
package com.biz.sanquan.activity.user;

import android.view.ViewGroup;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.RequestBean;
import com.biz.sanquan.cmd.Command;
import com.biz.sanquan.cmd.CommandExecutorServiceFactory;
import com.biz.sanquan.utils.GsonUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

import java.util.ArrayList;

/**
 * The offline queue: the requests made without waiting that the server has not taken yet. Pull
 * to refresh sends them again.
 */
public class CmdQueueActivity extends BaseTitleActivity {

    private BaseRecyclerViewAdapter<Command> adapter;

    @Override
    protected void initView() {
        setToolbarTitle(R.string.offline_list);
        setContentView(R.layout.activity_list);
        SuperRecyclerView list = (SuperRecyclerView) findViewById(R.id.list);
        list.addItemDecorationShowLastDivider();
        adapter = new BaseRecyclerViewAdapter<Command>(this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder(inflater(R.layout.item_line3, parent));
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                Command command = getItem(position);
                // The extra is parsed as JSON of a RequestBean. If parsing gives null or the bean
                // has no head, the method line is left empty instead of failing.
                RequestBean request = GsonUtil.fromJsonNotLog(command.getPayload().getExtra(), RequestBean.class);
                holder.setTextView(R.id.text_line_1_left, getString(R.string.text_queue_action));
                holder.setTextView(R.id.text_line_2_left, getString(R.string.text_queue_method));
                holder.setTextView(R.id.text_line_3_left, getString(R.string.text_queue_time));
                holder.setTextView(R.id.text_line_1_right, String.valueOf(command.getPayload().getAction()));
                holder.setTextView(R.id.text_line_2_right, request == null || request.getHead() == null ? "" : request.getHead().getMethod());
                // ts is shown with a 24-hour clock (HH), down to the second.
                holder.setTextView(R.id.text_line_3_right, TimeUtil.format(command.ts, "yyyy-MM-dd HH:mm:ss"));
            }
        };
        list.setAdapter(adapter);
        list.setRefreshListener(() -> {
            // show runs as soon as pull returns, so the rows reflect the queue at that moment.
            CommandExecutorServiceFactory.getCommandExecutorService().pull();
            show();
        });
        show();
    }

    private void show() {
        // Copies the queue into a new ArrayList, so the adapter holds a snapshot and not the
        // service's own collection.
        adapter.setList(new ArrayList<>(CommandExecutorServiceFactory.getCommandExecutorService().getQueue()));
    }
}
