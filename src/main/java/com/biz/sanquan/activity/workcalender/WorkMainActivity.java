/*
 * Shows a month calendar of work for one user and position, and falls back to the logged-in user
 * when the intent carries none. For each month shown, initData loads the work entries off the main
 * thread, keeps them in data and posts them on EventBus as a WorkEvent. It also rebuilds the
 * toolbar menu, which gets a people icon only when the position has users listed under it. Taps on
 * a day arrive as a WorkItemClickEvent and open WorkItemActivity for that date.
 */
package com.biz.sanquan.activity.workcalender;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.biz.sanquan.BaseApplication;
import com.biz.sanquan.R;
import com.biz.sanquan.bean.VisitInfo;
import com.biz.sanquan.event.WorkEvent;
import com.biz.sanquan.event.WorkItemClickEvent;
import com.biz.sanquan.model.UserModel;
import com.biz.sanquan.model.WorkModel;
import com.biz.sanquan.utils.RxUtil;
import com.biz.sanquan.utils.SysTimeUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.widget.workdate.CalendarActivity;
import com.biz.sanquan.widget.workdate.CalendarManager;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * @description : 工作日历
 */

public class WorkMainActivity extends CalendarActivity {


    public static final String KEY_USER_ID = "KEY_USER_ID";
    public static final String KEY_POS_ID = "KEY_POS_ID";
    private String userId; //查看是谁日历，登陆人或下属
    private String posId = "";

    private long systime;

    List<VisitInfo> data;

    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.work_calendar));
        toolbar.setPadding(0, 50, 0, 0);
        userId = getIntent().getStringExtra(KEY_USER_ID);
        posId = getIntent().getStringExtra(KEY_POS_ID);
        // A null or empty position id falls back to the logged-in user's posId; this is set before
        // super.initView runs.
        if (posId == null || posId.equals("")) {
            posId = getUser_2().getUserInfoEntity().getPosId();
        }
        super.initView();
    }

    @Override
    protected void initData(int year, int month) {
        showProgressView("加载中...");
        RxUtil.bindNewThreadSendMainThread(getActivity(),
                WorkModel.getWork(
                    CalendarManager.getInstance().getBeginDate(year, month),
                    CalendarManager.getInstance().getEndDate(year, month),
                    TimeUtil.format(SysTimeUtil.getSysTime(BaseApplication.getAppContext()), "yyyy-MM-dd"),
                  this.getUserId_2(),posId))

                .subscribe(bean -> {
                    // The menu is refreshed on both success and error, so it follows the current
                    // posId either way.
                    initMenu();
                    dissmissProgressView();
                    if (bean.isEffective()) {
                        data = bean.businessObject;
                        // Subscribers receive the entries with their year, month, user and
                        // position, so they can tell which month and user the data belongs to.
                        EventBus.getDefault().post(new WorkEvent(bean.businessObject, year, month,getUserId_2(),posId));
                    } else
                        showToast(bean.getMsg());
                }, e -> {
                    initMenu();
                    dissmissProgressView();
                    showToast(e);
                });
    }

    /**
     * Returns the intent's user id, or the logged-in user's id when that one is null or empty.
     */
    @Override
    public String getUserId_2() {
        if (!TextUtils.isEmpty(userId))
            return userId;
        return getUser_2().getUserID();
    }

    /**
     * Opens the day screen as onEventMainThread does, but without the two-second check. It still
     * stamps systime, so an event arriving within two seconds afterwards is dropped.
     */
    public void startWorkItemActivity(WorkItemClickEvent event) {

        if (event == null || event.year <= 0
            || event.month <= 0   || event.day <= 0)
            return;

        // Drops clicks whose userId differs from the user this calendar shows.
        if(!getUserId_2().equals(event.userId))
            return;

        systime = System.currentTimeMillis();
        Intent intent = new Intent(getActivity(), WorkItemActivity.class);
        // The event status goes in as the type. The user and position keys are WorkMainActivity's
        // constants, which match WorkItemActivity's in value.
        intent.putExtra(WorkItemActivity.KEY_TYPE, event.status);
        intent.putExtra(WorkItemActivity.KEY_TITLE, CalendarManager.formatDate(event.year, event.month, event.day));
        intent.putExtra(WorkMainActivity.KEY_USER_ID, getUserId_2());
        intent.putExtra(WorkMainActivity.KEY_POS_ID, posId);
        startActivity(intent);
    }

    /**
     * EventBus calls this on the main thread. Events within 2000 ms of the last opened day are
     * dropped: a tap at 0 ms opens, a tap at 1500 ms is ignored, and a tap at 2100 ms opens.
     * systime starts at 0, so the first tap always passes.
     */
    public void onEventMainThread(WorkItemClickEvent event) {
        if (System.currentTimeMillis() - systime < 2000)
            return;
        if (event == null || event.year <= 0
            || event.month <= 0   || event.day <= 0)
            return;
        if(!getUserId_2().equals(event.userId))
            return;

        systime = System.currentTimeMillis();
        Intent intent = new Intent(getActivity(), WorkItemActivity.class);
        intent.putExtra(WorkItemActivity.KEY_TYPE, event.status);
        intent.putExtra(WorkItemActivity.KEY_TITLE, CalendarManager.formatDate(event.year, event.month, event.day));
        intent.putExtra(WorkMainActivity.KEY_USER_ID, getUserId_2());
        intent.putExtra(WorkMainActivity.KEY_POS_ID, posId);
        startActivity(intent);
    }

    /**
     * Clears the menu before adding, so repeated month loads never stack icons; an error leaves
     * the menu as it was.
     */
    private void initMenu() {
        RxUtil.bindNewThreadSendMainThread(getActivity(), UserModel.getWorkDeptUserList(posId))
                .subscribe(bean -> {
                    if(bean.businessObject != null && bean.businessObject.size() > 0) {
                        toolbar.getMenu().clear();
                        toolbar.getMenu().add(Menu.NONE, 1, Menu.NONE, "people").
                                setIcon(R.drawable.user_info).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    } else {
                        toolbar.getMenu().clear();
                    }
                }, e -> {
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 1: {
                // Id 1 is the people icon added in initMenu; it opens the user list for this same
                // posId.
                this.startActivity(WorkDeptUserListActivity.class, WorkDeptUserListActivity.KEY_POS_ID, posId);
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
