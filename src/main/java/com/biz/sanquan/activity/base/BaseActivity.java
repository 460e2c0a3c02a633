/*
 * Shared base screen for the app's activities: onCreate inflates a common layout whose root
 * FrameLayout (rootView) receives each subclass's content view, then binds the toolbar and adds a
 * progress overlay on top. It also restores the logged-in user from saved state, registers the
 * activity with ActivityStackManager and EventBus, and starts a process-wide command heartbeat
 * once. onResume sends the user to LoginActivity when the login has expired, and the lifecycle
 * methods keep the topVisible and isForeground flags current. The remaining helpers wrap toasts,
 * slide-animated navigation, double-click guarding, phone calls and a date picker.
 */
package com.biz.sanquan.activity.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.biz.sanquan.Configuration;
import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.activity.LoginActivity;
import com.biz.sanquan.bean.UserAccount;
import com.biz.sanquan.bean.UserInfoEntity;
import com.biz.sanquan.cmd.CommandExecutorServiceFactory;
import com.biz.sanquan.net.ResultError;
import com.biz.sanquan.utils.ActivityStackManager;
import com.biz.sanquan.utils.AppUtils;
import com.biz.sanquan.utils.ConnectionDetector;
import com.biz.sanquan.utils.DialogUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.widget.CustomerDialog;
import com.biz.sanquan.widget.date.DateSearchDialog;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.blankj.utilcode.util.Utils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BaseActivity extends BaseRxActivity {

    /**
     * Cached login account, refreshed from Global by isLogin; null until isLogin or getUser_2
     * runs.
     */
    public UserAccount user = null;

    public Bundle bundle = new Bundle();

    public final int TABLE_TITLE_HEIGHT = 90;
    public final int TABLE_CELL_HEIGHT = 100;

    /**
     * Bundle key under which onSaveInstanceState stores the global user and onCreate reads it
     * back.
     */
    private static final String UA_KEY = "internal_ua_object";
    private static final String GS_KEY = "internal_gs_object";
    private static final String OP_KEY = "internal_op_object";

    public static final String ACTIVITY_KEY = "activity_key";
    public static final String KEY_DATA_INFO = "KEY_DATA_INFO";

    private static final int DEFAULT_HEART_BEAT_INTERVAL = 240;

    public TextView tv;

    protected Toolbar toolbar;
    protected ViewGroup rootView;
    /**
     * Static, so it is shared by every instance: onResume sets it true and onPause sets it false,
     * so it reflects whichever screen changed state last.
     */
    public static boolean isForeground = false;


    private RxPermissions mRxPermission;

    /**
     * Created lazily on first use and then reused for the life of this activity.
     */
    public RxPermissions getRxPermission() {
        if (mRxPermission == null) {
            mRxPermission = new RxPermissions(getActivity());
        }
        return mRxPermission;
    }

    //设置顶部标题
    protected TextView toolbarTitle;

    protected View mProgressView;

    private TextView progressTextView;

    /**
     * Guards initHeartBeatTimer so only one Timer is ever scheduled per process, however many
     * activities are created.
     */
    private static boolean inited = false;

    /**
     * The first call schedules a Timer that fires at once and then repeats with a period of
     * command.hbInterval × 30 ms (default 240 × 30 = 7200 ms). The task runs on the Timer thread
     * and calls pull() only while a command executor exists. The method is synchronized so two
     * activities created at the same moment cannot both pass the inited check.
     */
    public static synchronized void initHeartBeatTimer() {
        //当启动第一个实例时，初始化该心跳
        if (!inited) {
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    if (CommandExecutorServiceFactory.getCommandExecutorService() != null) {
                        CommandExecutorServiceFactory.getCommandExecutorService().pull();
                    }
                }
            }, 0, (Configuration.getInt("command.hbInterval", DEFAULT_HEART_BEAT_INTERVAL) * 30));
            inited = true;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the user across process death; onCreate puts it back into Global when the activity
        // is recreated.
        outState.putParcelable(UA_KEY, Global.getUser());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must exist before any FragmentBackInterface is added or onBackPressed runs, since
        // onBackPressed iterates it without a null check.
        backInterfaceList = new ArrayList<>();
        super.onCreate(savedInstanceState);
        // Installs the base layout before a subclass calls setContentView, so rootView is ready to
        // receive the subclass's content.
        onSuperCreate(savedInstanceState);
        Utils.init(BaseActivity.this);
        initHeartBeatTimer();
        if (savedInstanceState != null) {
            UserAccount user = savedInstanceState.getParcelable(UA_KEY);

            // A missing saved user leaves Global untouched rather than clearing it.
            if (user != null) {
                Global.setUser(user);
            }
        }

        connectionDetector = new ConnectionDetector(getApplicationContext());

        firstRun = true;

        ActivityStackManager.add(this);
        // After this, onDestroy must unregister the activity, or EventBus keeps a reference to it.
        EventBus.getDefault().register(this);

        MobclickAgent.setDebugMode(true);
        // 关闭Activity自带的页面统计
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(BaseActivity.this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    public ConnectionDetector connectionDetector;

    /**
     * The pattern {0, ms} means no delay, then vibrate for ms; repeat index -1 plays it once.
     */
    private void vibrate(long milliseconds) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        long[] pattern = new long[]{0, milliseconds};
        vibrator.vibrate(pattern, -1);
    }


    /**
     * Calls super.setContentView directly, bypassing this class's override, which would add the
     * view into rootView while rootView is still null.
     */
    public void onSuperCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.activity_base);
        rootView = (FrameLayout) findViewById(R.id.root_layout);
        initToolbar();
    }

    public void setSuperContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    public void setSuperContentView(View view) {
        super.setContentView(view);
    }

    /**
     * Runs once for the base layout and again after each content view is added, so a toolbar with
     * id R.id.toolbar in either layout gets bound. The title is hidden and the centred
     * toolbar_title TextView is kept for subclasses to set instead.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            //设置title居中
            toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setHomeAsUpIndicator(R.drawable.vector_back);
                actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
                actionBar.setDisplayUseLogoEnabled(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    actionBar.setElevation(com.biz.sanquan.utils.Utils.dp2px(getResources(), 4.0F));
                }
            }
        }
    }


    /**
     * Inflates the overlay only once and adds it last, so it draws above the content. The empty
     * click listener consumes taps, so views underneath cannot be clicked while it is visible.
     */
    protected void initProgressLayout() {
        if (mProgressView == null) {
            mProgressView = getLayoutInflater().inflate(R.layout.progressbar_layout, rootView, false);
            progressTextView = (TextView) mProgressView.findViewById(R.id.text_progress);
            mProgressView.setOnClickListener(v -> {

            });
            if (mProgressView != null) {
                mProgressView.setVisibility(View.GONE);
            }
            rootView.addView(mProgressView);
        }
    }

    /**
     * Resource ids of zero or below are ignored, and the overlay is not shown.
     */
    public void showProgressView(int id) {
        if (id > 0) {
            String hintStr = getResources().getString(id);
            showProgressView(hintStr);
        }
    }

    public void showProgressView() {
        showProgressView("");
    }

    public void showProgressViewLoading() {
        showProgressView(R.string.loading_data);
    }

    /**
     * A non-empty text shows the label with that text, while an empty text hides the label and
     * shows only the spinner. Nothing happens until setContentView has created the overlay.
     */
    public void showProgressView(String txt) {
        if (progressTextView != null && !TextUtils.isEmpty(txt)) {
            progressTextView.setVisibility(View.VISIBLE);
            progressTextView.setText(txt);
        } else if (progressTextView != null && TextUtils.isEmpty(txt)) {
            progressTextView.setVisibility(View.GONE);
        }
        if (mProgressView != null) {
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    public void dissmissProgressView() {
        if (mProgressView != null) {
            mProgressView.setVisibility(View.GONE);
        }
    }

    @Deprecated
    public void setProgressVisible(boolean show) {
        if (mProgressView != null) {
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Deprecated
    public void setProgressText(int resId) {
        setProgressText(getString(resId));
    }

    @Deprecated
    public void setProgressText(String text) {
        if (progressTextView != null && !TextUtils.isEmpty(text)) {
            progressTextView.setVisibility(View.VISIBLE);
            progressTextView.setText(text);
        } else if (progressTextView != null && TextUtils.isEmpty(text)) {
            progressTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Implementations return true when they handled the back press, which stops the activity from
     * finishing.
     */
    public interface FragmentBackInterface {
        boolean onBack();
    }

    protected List<FragmentBackInterface> backInterfaceList;

    /**
     * Listeners are asked in the order they were added, and the first one that returns true ends
     * the press. Otherwise the activity finishes with the left-in/right-out slide.
     */
    @Override
    public void onBackPressed() {
        for (FragmentBackInterface i : backInterfaceList) {
            if (i.onBack()) {
                return;
            }
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Makes the toolbar's up arrow behave like the back key, including any fragment
            // interception.
            case android.R.id.home:
                // app icon in action bar clicked; goto parent activity.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    public BaseActivity getActivity() {
        return this;
    }


    //隐藏掉键盘输入框
    public void dismissKeyboard() {
        try {
            View v = getCurrentFocus();
            v.clearFocus();

            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }

    /**
     * Compares the event's raw screen coordinates with the view's visible rectangle on screen, so
     * it works regardless of the view's parent.
     */
    public static boolean isTouchInView(View v, MotionEvent ev) {
        Rect rect = new Rect();
        v.getGlobalVisibleRect(rect);
        int x = (int) ev.getRawX(), y = (int) ev.getRawY();
        if (rect.contains(x, y)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates with no parent, so the root's own layout params are replaced by MATCH_PARENT
        // when the view is added below.
        setContentView(View.inflate(this, layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        // If rootView is absent, the call is dropped silently and no content is shown.
        if(rootView ==null)return;
        rootView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initToolbar();
        initProgressLayout();
    }

    //显示土丝的显示在屏幕靠下的方法
    public void showToast(String str) {
        // Places the toast 120 dp above the bottom edge; for example, on a 1920 px screen at 3×
        // density the y position is 1920 − 360 = 1560.
        int height = getResources().getDisplayMetrics().heightPixels;
        showToastAtPositon(str,
                height - (int) com.biz.sanquan.utils.Utils.dp2px(getResources(), 120.0F));
    }

    public void showToast(Throwable throwable) {
        showToast(ResultError.getError(throwable));
    }

    public void showToastAtView(int strId, View view) {
        showToastAtView(getString(strId), view);
    }

    /**
     * Uses the view's top edge in screen coordinates as the toast's y position.
     */
    public void showToastAtView(String str, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        showToastAtPositon(str, location[1]);
    }



    public void showToastAtPositon(String str, int positio) {
        ToastUtil.showToastAtPositon(getActivity(), str, positio);
    }

    public void showToast(int id) {
        showToast(getString(id));
    }

    /**
     * topVisible is true only between onResume and onPause and gates requestUIRefresh.
     */
    private boolean topVisible = false;
    private boolean firstRun = false;
    private int knowopen = 0;

    /**
     * CLEAR_TOP removes any activities above an existing LoginActivity, and finish() closes this
     * screen as well.
     */
    public void jump() {
        showToast(getString(R.string.baseactivity_toast));
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        topVisible = false;
        firstRun = false;
        isForeground = false;
        super.onPause();
        MobclickAgent.onPause(BaseActivity.this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Empty handler; greenrobot EventBus 2 rejects register() for a class with no onEvent methods,
     * so this lets every subclass register even if it handles no events.
     */
    public void onEventMainThread(byte event) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(BaseActivity.this);
        // LoginActivity is excluded so that it does not redirect to itself on every resume.
        if (Global.isLoginExpired() && !(this instanceof LoginActivity)) {
            jump();
        }
        Log.e("zane" , getClass().getSimpleName());
        topVisible = true;
        isForeground = true;
    }

    protected boolean isTopVisible() {
        return topVisible;
    }

    /**
     * Refresh requests made while the screen is not in front are dropped, not queued.
     */
    protected void requestUIRefresh() {
        if (topVisible) {
            onUIRefresh();
        }
    }

    protected void onUIRefresh() {

    }

    /**
     * Each of these overloads opens the target with the right-in/left-out slide that mirrors the
     * animation used by onBackPressed.
     */
    protected void startActivity(Class<?> targetActivityClass) {
        startActivity(new Intent(BaseActivity.this, targetActivityClass));
        //right in left out
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    protected void startActivity(Class<?> targetActivityClass, int activity_id) {
        Intent intent = new Intent(BaseActivity.this, targetActivityClass);
        intent.putExtra(BaseActivity.ACTIVITY_KEY, activity_id);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    protected void startActivity(Class<?> targetActivityClass, String key_json) {
        Intent intent = new Intent(BaseActivity.this, targetActivityClass);
        intent.putExtra(BaseActivity.ACTIVITY_KEY, key_json);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    protected void startActivity(Class<?> targetActivityClass, String key, String s_page) {
        Intent intent = new Intent(BaseActivity.this, targetActivityClass);
        intent.putExtra(key, s_page);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    protected void startActivity(Class<?> targetActivityClass, String key, int i_page) {
        Intent intent = new Intent(BaseActivity.this, targetActivityClass);
        intent.putExtra(key, i_page);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Unlike the other overloads, this one keeps the default transition because it does not call
     * overridePendingTransition.
     */
    public void startActivity(Class<?> targetActivityClass, Bundle bundle) {
        Intent intent = new Intent(BaseActivity.this, targetActivityClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void startActivity(Class<?> targetActivityClass, int activity_id, Bundle bundle) {
        Intent intent = new Intent(BaseActivity.this, targetActivityClass);
        // The bundle is applied first, so the ACTIVITY_KEY put afterwards overrides any
        // ACTIVITY_KEY value the bundle holds.
        intent.putExtras(bundle);
        intent.putExtra(BaseActivity.ACTIVITY_KEY, activity_id);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    //防止快速多次点击

    public static void addViewClick(final View v, final View.OnClickListener l) {
        if (v != null && l != null) {
            v.setOnClickListener((view) -> {
                view.setEnabled(false);
                view.postDelayed(() -> view.setEnabled(true), 1000);
                l.onClick(view);
            });
        }
    }




    /**
     * @param textView
     * @param value
     */
    public static void setTextViewText(TextView textView, String value) {
        if (textView != null) {
            // A null value clears the text instead of showing "null".
            textView.setText(value == null ? "" : value);
        }
    }

    /**
     * 是否已经登录
     */
    public boolean isLogin() {
        user = Global.getUser();
        if (user == null) {
            jump();
            return true;
        }
        return false;
    }

    /**
     * Loads the user only when none is cached. If there is still no user, it returns null after
     * the redirect to login has started.
     */
    public UserAccount getUser_2() {
        if (user == null) {
            isLogin();
        }
        return user;
    }

    /**
     * Returns null when no user is logged in, in which case the login redirect has already been
     * triggered.
     */
    public UserInfoEntity getUserInfoEntity() {
        if (getUser_2() != null) {
            UserInfoEntity userInfo =
                    getUser_2().getUserInfoEntity();
            return userInfo;
        }
        return null;
    }

    /**
     * ACTION_DIAL only fills in the dialer, so no call permission is needed.
     */
    public void call(String phoneNumber) {
        Uri telUri = Uri.parse("tel:" + phoneNumber);
        Intent intent = new Intent("android.intent.action.DIAL", telUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * ACTION_CALL places the call directly and needs CALL_PHONE; without that permission the
     * method returns silently and does not ask for it.
     */
    public void immediateCall(String phoneNumber) {
        Uri telUri = Uri.parse("tel:" + phoneNumber);
        Intent intent = new Intent("android.intent.action.CALL", telUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (ActivityCompat.checkSelfPermission(BaseActivity.this, Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    /**
     * Shows a confirmation dialog with hint as the name displayed; phoneNumber is dialed only when
     * the positive button is pressed.
     */
    public void call(final String phoneNumber ,String hint) {
        DialogUtil.createCustomerDialog(getActivity(), new CustomerDialog.OnClickListener() {
            @Override public void onYesClick(View v) {
                Uri telUri = Uri.parse("tel:" + phoneNumber);
                Intent intent = new Intent("android.intent.action.DIAL", telUri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override public void onNoClick(View v) {

            }
        }, "提示", "是否拨打电话给:"+hint, "否", "是").show();
    }


    /**
     * 年月日的时间选择器
     * @param pattern
     * @param view
     */
    protected void chooseTimeYMDDialog(String pattern,final TextView view){
        DateSearchDialog dateSearchDialog = new DateSearchDialog(this, pattern);
        Window window = dateSearchDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = AppUtils.getScreenWidth(this);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.AnimBottom); // 添加动画
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dateSearchDialog.show();
        dateSearchDialog.setOnTimeSelectedListener((year, monthOfYear, dayOfMonth) -> {
            String time = TimeUtil.getSimpleDay(year, monthOfYear, dayOfMonth);
            view.setText(time);
            dateSearchDialog.dismiss();
        });
    }
}
