/*
 * Robolectric tests of the attendance screens: sign-in, history, leave, make-up attendance and
 * travel, each submitted, listed, viewed, deleted or approved. Before each test, location and
 * camera are allowed and zhangsan is logged in, so each screen starts with a user. Screens are
 * built with the base class's open, list rows are read through row, and each outcome is checked
 * against the calls and request bodies the test server recorded. assertDecided and assertClosed
 * check what an approval list shows after a decision, on a newly opened list so the state comes
 * from the server.
 */
package com.biz.sanquan.activity.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.StandInTest;
import com.biz.sanquan.bean.ApplyAttendanceBean;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class AttendanceTest extends StandInTest {

    @Before
    public void logIn() {
        allowLocationAndCamera();
        login("zhangsan", "123456");
    }

    private List<JsonObject> stored() {
        // The bodies the server recorded for the attendance controller; the tests read get(0) as
        // the submission just made.
        return server.stored("tsWorkAttendanceController");
    }

    @Test
    public void theHubOpensEveryAttendanceScreen() {
        AttendanceManagementActivity hub = open(AttendanceManagementActivity.class, new Intent());
        SuperRecyclerView list = (SuperRecyclerView) hub.findViewById(R.id.list);
        // The hub lists 8 entries; row 0 must open sign-in with activity_key 0 and row 4 the leave
        // list.
        assertEquals(8, list.getRecyclerView().getAdapter().getItemCount());
        row(list, 0).performClick();
        Intent signIn = nextScreen(hub);
        assertEquals(AttendanceActivity.class.getName(), signIn.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the assertion instead of passing as 0.
        assertEquals(0, signIn.getIntExtra("activity_key", -1));
        row(list, 4).performClick();
        assertEquals(LeaveListActivity.class.getName(), nextScreen(hub).getComponent().getClassName());
    }

    @Test
    public void signingInSendsThePhotoAndPlace() throws Exception {
        AttendanceActivity activity = open(AttendanceActivity.class, new Intent().putExtra("activity_key", 0));
        // Submits only after the address text is filled, so the location has arrived and is part
        // of the request.
        waitFor(() -> ((TextView) activity.findViewById(R.id.address)).getText().length() > 0);
        takePhoto(activity);
        activity.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> !stored().isEmpty());
        JsonObject signIn = stored().get(0);
        // The stored body carries the sign-in kind, the longitude as a string, and one photo entry
        // in picVoList for the single photo taken.
        assertEquals("InWorkAttendance", signIn.get("kind_").getAsString());
        assertEquals("113.6254", signIn.get("onAttendanceLongitude").getAsString());
        assertEquals(1, signIn.getAsJsonArray("picVoList").size());
    }

    @Test
    public void theAttendanceHistoryIsListed() {
        AttendanceHistoryActivity activity = open(AttendanceHistoryActivity.class, new Intent());
        // The history screen loads asynchronously; the wait ends when a record from that date is
        // shown.
        waitFor(() -> screenText(activity).contains("2026-12-16"));
    }

    @Test
    public void aLeaveRequestIsSubmitted() {
        AddLeaveActivity activity = open(AddLeaveActivity.class, new Intent());
        activity.findViewById(R.id.tvLeaveType).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The second item of the leave-type list becomes 病假 on screen and is sent as leaveType 2,
        // as the checks below show.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        // For the start and end dates the picker opens, its tvOk button accepts the date it
        // offers, and the test waits over a second before the next click.
        for (int id : new int[]{R.id.tvStartDate, R.id.tvEndDate}) {
            activity.findViewById(id).performClick();
            idle(50);
            ShadowDialog.getLatestDialog().findViewById(R.id.tvOk).performClick();
            idle(1100);
        }
        assertTrue(screenText(activity).contains("请假类型：|病假|"));
        ((EditText) activity.findViewById(R.id.etLeaveReason)).setText("看病");
        activity.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> !server.stored("tsTravelLeaveController").isEmpty());
        JsonObject leave = server.stored("tsTravelLeaveController").get(0);
        assertEquals("2", leave.get("leaveType").getAsString());
        // The server expects the reason under the key leaveReson, spelled as shown.
        assertEquals("看病", leave.get("leaveReson").getAsString());

        LeaveListActivity mine = open(LeaveListActivity.class, new Intent());
        SuperRecyclerView list = (SuperRecyclerView) mine.findViewById(R.id.list);
        // The list then holds two requests, the one already on the server and the new one, which
        // sits at position 1 and shows its type and a pending status.
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 2);
        assertTrue(texts(row(list, 1)).contains("病假|") && texts(row(list, 1)).contains("审批中|"));
        row(list, 1).performClick();
        LeaveDetailsActivity details = open(LeaveDetailsActivity.class, nextScreen(mine));
        waitFor(() -> screenText(details).contains("看病"));
    }

    /** The rows of an approval list: on its pending tab, then on its handled tab. */
    private static void assertDecided(Activity approvals, String shown) {
        SuperRecyclerView list = (SuperRecyclerView) approvals.findViewById(R.id.list);
        // The 300 ms idle lets the pending tab load, so the zero count shows the decided request
        // has left it rather than not yet arrived.
        idle(300);
        assertEquals(0, list.getRecyclerView().getAdapter().getItemCount());
        // The handled tab is found by its label and must then list exactly the one decided
        // request.
        find(approvals.getWindow().getDecorView(), "已审批").performClick();
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 1);
        assertTrue(texts(row(list, 0)).contains(shown));
    }

    /** The request decided on the approval list's handled tab opens with no 确定 or 驳回 left. */
    private static void assertClosed(Activity approvals, Class<? extends Activity> details, int ok, int reject) {
        row((SuperRecyclerView) approvals.findViewById(R.id.list), 0).performClick();
        Activity handled = open(details, nextScreen(approvals));
        // isShown is false when the view or any parent is hidden, so a button that is kept but
        // hidden by its container also passes.
        assertTrue(!handled.findViewById(ok).isShown() && !handled.findViewById(reject).isShown());
    }

    @Test
    public void myLeaveRequestsAreListedAndOneOpens() {
        LeaveListActivity activity = open(LeaveListActivity.class, new Intent());
        SuperRecyclerView list = (SuperRecyclerView) activity.findViewById(R.id.list);
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        Intent detail = nextScreen(activity);
        LeaveDetailsActivity details = open(LeaveDetailsActivity.class, detail);
        waitFor(() -> screenText(details).contains("家中有事"));
    }

    @Test
    public void aLeaveRequestIsApproved() {
        LeaveApprovalListActivity activity = open(LeaveApprovalListActivity.class, new Intent());
        SuperRecyclerView list = (SuperRecyclerView) activity.findViewById(R.id.list);
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        LeaveApprovalDetailsActivity details = open(LeaveApprovalDetailsActivity.class, nextScreen(activity));
        // Approving may or may not ask for confirmation; after 100 ms for a dialog to appear, the
        // if confirms one only when it is showing.
        details.findViewById(R.id.leave_btnOk).performClick();
        idle(100);
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), details.getString(R.string.btn_confirm)).performClick();
        }
        waitFor(() -> server.calls().contains("tsTravelLeaveController:saveLeaveApproval"));
        // The saved approval must name request L2, the one listed for approval.
        assertEquals("L2", server.stored("tsTravelLeaveController").get(0).get("id").getAsString());
        // A newly opened list reloads from the server, so it shows the decision rather than the
        // old screen's state.
        LeaveApprovalListActivity handled = open(LeaveApprovalListActivity.class, new Intent());
        assertDecided(handled, "审批通过|");
        assertClosed(handled, LeaveApprovalDetailsActivity.class, R.id.leave_btnOk, R.id.leave_btnReject);
    }

    @Test
    public void makeUpAttendanceIsListedAddedViewedAndDeleted() throws Exception {
        ApplyAttendanceListActivity activity = open(ApplyAttendanceListActivity.class, new Intent());
        SuperRecyclerView list = (SuperRecyclerView) activity.findViewById(R.id.list);
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 1);
        View first = row(list, 0);
        first.performClick();
        Intent detail = nextScreen(activity);
        assertEquals(ApplyAttendanceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the whole bean as a parcelable extra keyed by the class's simple
        // name, here the request with id M1.
        assertEquals("M1", ((ApplyAttendanceBean) detail.getParcelableExtra(ApplyAttendanceBean.class.getSimpleName())).id);
        row(list, 0).findViewById(R.id.ib_delete).performClick();
        // Deleting asks for confirmation in an AlertDialog; its positive button sends the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.calls().contains("tsWorkAttendanceController:deleteMendWorkAttendance"));

        ApplyAttendanceActivity add = open(ApplyAttendanceActivity.class, new Intent());
        waitFor(() -> ((TextView) add.findViewById(R.id.address)).getText().length() > 0);
        takePhoto(add);
        add.findViewById(R.id.tv_date).performClick();
        idle(50);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOk).performClick();
        ((EditText) add.findViewById(R.id.etDescription)).setText("忘记打卡");
        add.findViewById(R.id.btnSubmit).performClick();
        // Submitting without a type is stopped with a toast before any request; choosing item 1
        // then sends 上班签到 as signInOrOut.
        assertEquals("请选择考勤类型", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.Spinner) add.findViewById(R.id.sp_type)).setSelection(1);
        add.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> server.calls().contains("tsWorkAttendanceController:mendWorkAttendance"));
        assertEquals("忘记打卡", stored().get(0).get("remark").getAsString());
        assertEquals("上班签到", stored().get(0).get("signInOrOut").getAsString());
    }

    @Test
    public void makeUpAttendanceIsApproved() {
        ApprovalAttendanceListActivity activity = open(ApprovalAttendanceListActivity.class, new Intent());
        SuperRecyclerView list = (SuperRecyclerView) activity.findViewById(R.id.list);
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        ApprovalAttendanceActivity approval = open(ApprovalAttendanceActivity.class, nextScreen(activity));
        ((EditText) approval.findViewById(R.id.et_reason)).setText("同意");
        approval.findViewById(R.id.leave_btnOk).performClick();
        waitFor(() -> server.calls().contains("tsWorkAttendanceController:approveMendWorkAttendance"));
        assertDecided(open(ApprovalAttendanceListActivity.class, new Intent()), "审批通过|");
    }

    @Test
    public void theTravelMenuShowsThePendingApprovals() {
        TravelMangeActivity activity = open(TravelMangeActivity.class, new Intent());
        SuperRecyclerView list = (SuperRecyclerView) activity.findViewById(R.id.list);
        // Waits until the travel menu shows a count of 1 between separators, the one pending
        // approval.
        waitFor(() -> screenText(activity).contains("|1|"));
        row(list, 0).performClick();
        assertEquals(TravelApplyListActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void travelIsListedAddedViewedAndDeleted() {
        // The title extra is given as the screen is opened with a title; the list must then load
        // its one trip.
        TravelApplyListActivity activity = open(TravelApplyListActivity.class, new Intent().putExtra("title", "出差申请"));
        SuperRecyclerView list = (SuperRecyclerView) activity.findViewById(R.id.list);
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        TravelDetailsActivity details = open(TravelDetailsActivity.class, nextScreen(activity));
        assertTrue(screenText(details).contains("洛阳"));
        row(list, 0).findViewById(R.id.btn).performClick();
        // Deleting a trip asks for confirmation; the button is found by the text_yes string.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.text_yes)).performClick();
        waitFor(() -> server.calls().contains("tsTravelLeaveController:deleteTravel"));

        AddTravelActivity add = open(AddTravelActivity.class, new Intent());
        for (int id : new int[]{R.id.text_line_1_left, R.id.text_line_1_right}) {
            add.findViewById(id).performClick();
            idle(50);
            ShadowDialog.getLatestDialog().findViewById(R.id.tvOk).performClick();
            idle(1100);
        }
        ((TextView) add.findViewById(R.id.text_line_3_left)).setText("洛阳");
        ((TextView) add.findViewById(R.id.text_line_3_top)).setText("郑州");
        ((TextView) add.findViewById(R.id.text_line_4_left)).setText("市场走访");
        // Choosing 否 for the stay question is sent as travelHasStay 0.
        find(add.getWindow().getDecorView(), "否").performClick();
        add.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> server.calls().contains("tsTravelLeaveController:saveTravel"));
        assertEquals("洛阳", server.stored("tsTravelLeaveController").get(0).get("travelDestination").getAsString());
        assertEquals("0", server.stored("tsTravelLeaveController").get(0).get("travelHasStay").getAsString());
        TravelApplyListActivity mine = open(TravelApplyListActivity.class, new Intent().putExtra("title", "出差申请"));
        SuperRecyclerView trips = (SuperRecyclerView) mine.findViewById(R.id.list);
        waitFor(() -> trips.getRecyclerView().getAdapter().getItemCount() == 1);
        assertTrue(texts(row(trips, 0)).contains("李四|"));
        row(trips, 0).performClick();
        TravelDetailsActivity trip = open(TravelDetailsActivity.class, nextScreen(mine));
        SuperRecyclerView lines = (SuperRecyclerView) trip.findViewById(R.id.list);
        // In the trip's detail list, rows 5 to 7 must show the stay answer, the reason and a
        // pending status, each with its label.
        waitFor(() -> texts(row(lines, 5)).contains("是否住宿：|否|") && texts(row(lines, 6)).contains("出差事由：|市场走访|")
                && texts(row(lines, 7)).contains("审批中|"));
    }

    @Test
    public void travelIsApproved() {
        // The menu is opened first and kept, so its badge can be checked again once the approval
        // is saved.
        TravelMangeActivity menu = open(TravelMangeActivity.class, new Intent());
        waitFor(() -> screenText(menu).contains("|1|"));
        TravelApprovalListActivity activity = open(TravelApprovalListActivity.class, new Intent().putExtra("title", "出差审批"));
        SuperRecyclerView list = (SuperRecyclerView) activity.findViewById(R.id.list);
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        TravelApprovalDetailsActivity details = open(TravelApprovalDetailsActivity.class, nextScreen(activity));
        details.findViewById(R.id.btnOk).performClick();
        idle(100);
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), details.getString(R.string.btn_confirm)).performClick();
        }
        waitFor(() -> server.calls().contains("tsTravelLeaveController:saveTravelApproval"));
        TravelApprovalListActivity handled = open(TravelApprovalListActivity.class, new Intent().putExtra("title", "出差审批"));
        assertDecided(handled, "审批通过|");
        assertClosed(handled, TravelApprovalDetailsActivity.class, R.id.btnOk, R.id.btnReject);
        SuperRecyclerView tiles = (SuperRecyclerView) menu.findViewById(R.id.list);
        // After the approval the red badge on the menu's second tile must stop being visible,
        // which shows the menu refreshed its pending count.
        waitFor(() -> row(tiles, 1).findViewById(R.id.txtRed).getVisibility() != View.VISIBLE);
    }
}
