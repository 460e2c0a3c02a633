package com.biz.sanquan.activity.mobileapproval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.biz.sanquan.R;
import com.biz.sanquan.StandInTest;
import com.biz.sanquan.activity.mobileapproval.approvalprocess.ApprovalProcessActivity;
import com.biz.sanquan.activity.mobileapproval.approvalprocess.ApprovalWaitHandleFragment;
import com.biz.sanquan.activity.mobileapproval.approvalprocess.HandleProcessActivity;
import com.biz.sanquan.bean.MobileApprovalInfo;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MobileApprovalTest extends StandInTest {

    @Before
    public void logIn() {
        login("zhangsan", "123456");
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(300);
        return activity;
    }

    @Test
    public void theHubCountsWhatWaitsAndOpensMyPendingTasks() {
        MobileApprovalActivity hub = open(MobileApprovalActivity.class, new Intent());
        waitFor(() -> screenText(hub).matches(".*" + hub.getString(R.string.text_deal) + "\\|+2\\|.*"));
        SuperRecyclerView entries = (SuperRecyclerView) hub.findViewById(R.id.list);
        row(entries, 0).performClick();
        ApprovalProcessActivity tasks = open(ApprovalProcessActivity.class, nextScreen(hub));
        waitFor(() -> tasks.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ApprovalWaitHandleFragment && f.getView() != null));
        SuperRecyclerView list = (SuperRecyclerView) tasks.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ApprovalWaitHandleFragment).findFirst().get().getView().findViewById(R.id.list);
        waitFor(() -> list.getRecyclerView().getAdapter() != null && list.getRecyclerView().getAdapter().getItemCount() == 2
                && row(list, 1) != null);
        assertTrue(screenText(tasks).contains("李四的费用报销"));
        row(list, 1).performClick();
        Intent task = nextScreen(tasks);
        assertEquals(HandleProcessActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("PI2", ((MobileApprovalInfo) task.getParcelableExtra("HandleProcessActivity")).getProcessInstanceId());
    }

    @Test
    public void aPendingTaskIsApprovedWithAComment() {
        MobileApprovalInfo info = new MobileApprovalInfo();
        info.setProcessInstanceId("PI2");
        info.setTaskId("K2");
        info.setModeType("0");
        HandleProcessActivity task = open(HandleProcessActivity.class, new Intent().putExtra("HandleProcessActivity", info));
        waitFor(() -> {
            layOut(task.getWindow().getDecorView());
            return find(task.getWindow().getDecorView(), "审批通过") != null;
        });
        find(task.getWindow().getDecorView(), "驳回发起人").performClick();
        waitFor(() -> "审批意见不能为空！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(server.stored("tsMobileWorkflowController").isEmpty());

        android.view.View actions = (android.view.View) find(task.getWindow().getDecorView(), "审批通过").getParent();
        ((android.widget.EditText) actions.findViewById(R.id.edit)).setText("同意");
        find(task.getWindow().getDecorView(), "审批通过").performClick();
        waitFor(() -> !server.stored("tsMobileWorkflowController").isEmpty());
        com.google.gson.JsonObject approved = server.stored("tsMobileWorkflowController").get(0);
        assertEquals("complete", approved.get("kind_").getAsString());
        assertEquals("同意", approved.get("comment").getAsString());
        waitFor(task::isFinishing);
    }
}
