/*
 * Full-screen progress page driven by broadcasts from other components. start opens it with a
 * title, progress sends an update, and complete sends a finish signal. MessageReceiver turns each
 * broadcast into a Handler message: what 1 sets the bar, what 2 finishes the activity. Progress
 * values are meant to be 0 to 100, since the bar's max is 100.
 */
package com.biz.sanquan.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.HorizontalProgressBarWithNumber;

/**
 * 功能：公共进度条页面
 */

public class ProgressActivity extends Activity {

    public static final String ACTION_PROGRESS_UPDATE = "sci.progress.update";

    public static final String ACTION_PROGRESS_FINISH = "sci.progress.finish";

    private TextView tvTitle;

    private HorizontalProgressBarWithNumber progressBar;

    private MessageReceiver messageReceiver;

    public static void start(String title, Context ctx){
        Intent intent = new Intent(ctx, ProgressActivity.class);
        intent.putExtra("title", title);
        ctx.startActivity(intent);
    }

    /**
     * The broadcast is implicit and carries only the action, so it reaches this page only while
     * its receiver is registered, between onCreate and onDestroy.
     */
    public static void progress(int progress, Context ctx){
        Intent intent = new Intent(ProgressActivity.ACTION_PROGRESS_UPDATE);
        intent.putExtra("progress", progress);
        ctx.sendBroadcast(intent);
    }

    public static void complete(Context ctx){
        ctx.sendBroadcast(new Intent(ProgressActivity.ACTION_PROGRESS_FINISH));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_progress);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        progressBar = (HorizontalProgressBarWithNumber) findViewById(R.id.progress);
        progressBar.setMax(100);
        progressBar.setProgress(0);

        String title = getIntent().getStringExtra("title");
        // Falls back to "正在执行" when no title extra was passed.
        Utils.setText(tvTitle, title, "正在执行");

        messageReceiver = new MessageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_PROGRESS_UPDATE);
        intentFilter.addAction(ACTION_PROGRESS_FINISH);
        // Registered in onCreate and removed in onDestroy. Setting the field to null keeps a second
        // onDestroy from unregistering again.
        registerReceiver(messageReceiver, intentFilter);
    }
    @Override
    protected void onDestroy() {
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
        super.onDestroy();
    }

    public class MessageReceiver extends BroadcastReceiver {

        // 接收进度广播
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(TextUtils.equals(ACTION_PROGRESS_UPDATE, action)){//更新进度
                // A missing extra becomes 0, which resets the bar.
                int progress = intent.getIntExtra("progress", 0);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = progress;
                handler.sendMessage(msg);
            } else if(TextUtils.equals(ACTION_PROGRESS_FINISH, action)){//完成
                handler.sendEmptyMessage(2);
            }
        }

    }

    /**
     * Created on the thread that builds the activity, so both message kinds are handled on the
     * main thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 1:
                    progressBar.setProgress((int)msg.obj);
                    break;
                case 2:
                    finish();
                    break;
            }
        }
    };
}
