/*
 * Walks the logged-in user's process-tracking list from its two submitted processes, through a
 * status filter and two title searches, to the detail of the one match. Each step clicks a control
 * and then waits on the list adapter's row count. The expected counts follow the server's data: 2
 * unfiltered, 1 after the status choice, 0 for one title and 1 for another.
 */
package com.biz.sanquan.activity.flowtracing;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.biz.sanquan.R;
import com.biz.sanquan.StandInTest;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FlowTracingTest extends StandInTest {

    @Test
    public void mySubmittedProcessesAreFilteredAndOneOpens() {
        login("zhangsan", "123456");
        FlowTracingActivity flows = Robolectric.buildActivity(FlowTracingActivity.class, new Intent()).setup().get();
        SuperRecyclerView list = (SuperRecyclerView) flows.findViewById(R.id.list);
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 2);
        flows.findViewById(R.id.tv_flow_status).performClick();
        waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        // Picks the second entry of the status dialog; the row count is only awaited after submit
        // is clicked.
        org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        flows.findViewById(R.id.submit).performClick();
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 1);
        ((EditText) flows.findViewById(R.id.title)).setText("出差");
        flows.findViewById(R.id.submit).performClick();
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 0);
        ((EditText) flows.findViewById(R.id.title)).setText("请假");
        flows.findViewById(R.id.submit).performClick();
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        // The detail screen is built from nextScreen(flows), the intent the row click led to, so
        // whatever the list put on that intent reaches it.
        FlowApprovalDetailsActivity detail = Robolectric.buildActivity(FlowApprovalDetailsActivity.class, nextScreen(flows)).setup().get();
        waitFor(() -> screenText(detail).contains("12月20日请假一天"));
        assertEquals(true, screenText(detail).contains("张三的请假申请"));
    }
}
