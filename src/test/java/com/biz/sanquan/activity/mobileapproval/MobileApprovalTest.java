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
}
