/*
 * Exercises the mobile approval screens against the test server as the same logged-in user. Some
 * tests walk from the hub through the task list or copy inbox; others build a handling screen
 * directly from an intent carrying a MobileApprovalInfo made by task(). Each then presses an
 * action and asserts on the record stored under tsMobileWorkflowController, and on the toast shown
 * when a required comment or opinion is empty. Several tests end by reopening hub(tasks, copies),
 * so the badge counts confirm what the action removed; for example, 3 tasks fall to 2 after an
 * approval. shown, tab and hub each wait until the screen has laid out the text or rows they
 * return.
 */
package com.biz.sanquan.activity.mobileapproval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

public class MobileApprovalTest extends StandInTest {

    @Before
    public void logIn() {
        login("zhangsan", "123456");
    }

    /** A task as the lists hand it to its screen. */
    private static MobileApprovalInfo task(String processInstanceId, String taskId, String modeType) {
        // Fills only the process instance id, task id and mode type; every other field keeps its
        // default.
        MobileApprovalInfo info = new MobileApprovalInfo();
        info.setProcessInstanceId(processInstanceId);
        info.setTaskId(taskId);
        info.setModeType(modeType);
        return info;
    }

    /** The view showing this text, once the screen has laid it out. */
    private static android.view.View shown(Activity activity, String text) {
        // Lays the window out on every poll so text in newly bound rows or pages can be found,
        // then looks the view up once more to return it.
        waitFor(() -> {
            layOut(activity.getWindow().getDecorView());
            return find(activity.getWindow().getDecorView(), text) != null;
        });
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The hub, once it shows how many tasks and copies wait. */
    private static MobileApprovalActivity hub(int tasks, int copies) {
        MobileApprovalActivity hub = open(MobileApprovalActivity.class, new Intent());
        // The toolbar title confirms the right screen opened before the counts are awaited.
        assertEquals("移动审批", ((android.widget.TextView) hub.findViewById(R.id.toolbar_title)).getText().toString());
        // The pattern expects screen texts separated by '|': the deal label, one or more bars, the
        // task count and a bar, then later the cc label, bars and the copy count. With 3 and 2 it
        // matches '...deal|3|...cc|2|...'. The bars on both sides stop 3 from matching inside 13.
        waitFor(() -> screenText(hub).matches(".*" + hub.getString(R.string.text_deal) + "\\|+" + tasks + "\\|.*"
                + hub.getString(R.string.text_cc) + "\\|+" + copies + "\\|.*"));
        return hub;
    }

    /** The list of the pending (or handled) tab of an approval screen, once it holds this many rows. */
    private static SuperRecyclerView tab(android.support.v4.app.FragmentActivity screen, Class<?> fragment, int rows) {
        // Only the two pending fragments sit on page 0; any other class moves the pager to page 1
        // and idles 300 ms so that page is built first.
        if (!ApprovalWaitHandleFragment.class.equals(fragment) && !com.biz.sanquan.activity.mobileapproval.cchand.CCWaitHandleFragment.class.equals(fragment)) {
            ((android.support.v4.view.ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
            idle(300);
        }
        SuperRecyclerView list = (SuperRecyclerView) fragmentView(screen, fragment).findViewById(R.id.list);
        // Besides the count, row(list, rows - 1) must give a view, so the last expected row has
        // been bound; with rows 0 only the count is checked.
        waitFor(() -> list.getRecyclerView().getAdapter() != null && list.getRecyclerView().getAdapter().getItemCount() == rows
                && (rows == 0 || row(list, rows - 1) != null));
        return list;
    }

    @Test
    public void theHubCountsWhatWaitsAndOpensMyPendingTasks() {
        // The server starts with three pending tasks and three copies.
        MobileApprovalActivity hub = hub(3, 3);
        SuperRecyclerView entries = (SuperRecyclerView) hub.findViewById(R.id.list);
        // Row 0 of the hub's entries opens the pending-task list.
        row(entries, 0).performClick();
        ApprovalProcessActivity tasks = open(ApprovalProcessActivity.class, nextScreen(hub));
        SuperRecyclerView list = tab(tasks, ApprovalWaitHandleFragment.class, 3);
        assertTrue(screenText(tasks).contains("李四的费用报销"));
        row(list, 0).performClick();
        Intent task = nextScreen(tasks);
        // The intent is checked before it is opened: it targets HandleProcessActivity and carries
        // the first task, PI1, under the extra key "HandleProcessActivity".
        assertEquals(HandleProcessActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("PI1", ((MobileApprovalInfo) task.getParcelableExtra("HandleProcessActivity")).getProcessInstanceId());
        HandleProcessActivity first = open(HandleProcessActivity.class, task);
        shown(first, "张三");
        // The bar-joined titles confirm the three pages appear in this order.
        assertTrue(screenText(first).contains("审批详情|基本信息|业务数据|"));
        assertTrue(screenText(first).contains("12月18日事假一天"));
    }

    @Test
    public void aPendingTaskKeepsItsPagesWhenTheScreenIsRebuilt() {
        // Kept as an ActivityController so recreate() can rebuild the same screen; mode type "0"
        // matches the approval tests below.
        org.robolectric.android.controller.ActivityController<HandleProcessActivity> screen = org.robolectric.Robolectric
                .buildActivity(HandleProcessActivity.class, new Intent().putExtra("HandleProcessActivity", task("PI2", "K2", "0"))).setup();
        shown(screen.get(), "审批通过");
        screen.recreate();
        // After the rebuild, the action buttons and the task's business data must both show again.
        shown(screen.get(), "审批通过");
        waitFor(() -> screenText(screen.get()).contains("郑州出差两天的差旅费"));
    }

    @Test
    public void aPendingTaskIsApprovedWithAComment() {
        MobileApprovalInfo info = task("PI2", "K2", "0");
        HandleProcessActivity task = open(HandleProcessActivity.class, new Intent().putExtra("HandleProcessActivity", info));
        shown(task, "审批通过");
        // Rejecting with no comment must only toast and store nothing.
        find(task.getWindow().getDecorView(), "驳回发起人").performClick();
        waitFor(() -> "审批意见不能为空！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(server.stored("tsMobileWorkflowController").isEmpty());

        android.view.View actions = (android.view.View) find(task.getWindow().getDecorView(), "审批通过").getParent();
        ((android.widget.EditText) actions.findViewById(R.id.edit)).setText("不");
        ((android.widget.EditText) actions.findViewById(R.id.edit)).setText("");
        find(task.getWindow().getDecorView(), "驳回发起人").performClick();
        assertTrue(server.stored("tsMobileWorkflowController").isEmpty());
        ((android.widget.EditText) actions.findViewById(R.id.edit)).setText("同意");
        find(task.getWindow().getDecorView(), "审批通过").performClick();
        waitFor(() -> !server.stored("tsMobileWorkflowController").isEmpty());
        com.google.gson.JsonObject approved = server.stored("tsMobileWorkflowController").get(0);
        // Approval stores kind_ "complete" with the typed comment, and the screen must then finish
        // itself.
        assertEquals("complete", approved.get("kind_").getAsString());
        assertEquals("同意", approved.get("comment").getAsString());
        waitFor(task::isFinishing);

        // The hub now shows one task fewer; the pending tab holds 2 rows without the approved
        // process, and the handled tab holds 2 rows that include it.
        MobileApprovalActivity hub = hub(2, 3);
        row((SuperRecyclerView) hub.findViewById(R.id.list), 0).performClick();
        ApprovalProcessActivity tasks = open(ApprovalProcessActivity.class, nextScreen(hub));
        assertFalse(texts(tab(tasks, ApprovalWaitHandleFragment.class, 2)).contains("李四的费用报销"));
        assertTrue(texts(tab(tasks, com.biz.sanquan.activity.mobileapproval.approvalprocess.ApprovalHaveHandleFragment.class, 2)).contains("李四的费用报销"));
    }

    @Test
    public void aCopiedProcessFromTheInboxIsMarkedRead() {
        com.biz.sanquan.activity.mobileapproval.cchand.CCMobileApprovalListActivity inbox =
                open(com.biz.sanquan.activity.mobileapproval.cchand.CCMobileApprovalListActivity.class, new Intent());
        // The first row of the copy inbox's pending tab opens CCProcessActivity.
        firstRowOf(inbox, com.biz.sanquan.activity.mobileapproval.cchand.CCWaitHandleFragment.class).performClick();
        com.biz.sanquan.activity.mobileapproval.cchand.CCProcessActivity copy =
                open(com.biz.sanquan.activity.mobileapproval.cchand.CCProcessActivity.class, nextScreen(inbox));
        shown(copy, "标记为已读");
        waitFor(() -> screenText(copy).contains("流程名称：订货流程") && screenText(copy).contains("申请人：王五"));
        find(copy.getWindow().getDecorView(), "标记为已读").performClick();
        waitFor(() -> !server.stored("tsMobileWorkflowController").isEmpty());
        // Marking as read stores the copy's id CP1 and closes the screen, after which the hub
        // shows 2 copies while tasks stay at 3.
        assertEquals("CP1", server.stored("tsMobileWorkflowController").get(0).get("id").getAsString());
        waitFor(copy::isFinishing);
        hub(3, 2);
    }

    @Test
    public void aCirculatedProcessIsAnsweredWithAnOpinion() {
        MobileApprovalInfo info = task("PI4", "K4", "3");
        com.biz.sanquan.activity.mobileapproval.cchand.HandProcess3Activity circulated = open(
                com.biz.sanquan.activity.mobileapproval.cchand.HandProcess3Activity.class,
                new Intent().putExtra(com.biz.sanquan.activity.mobileapproval.cchand.HandProcess3Activity.KEY, info));
        // Button and toast texts are read from resources, so the test follows whatever strings the
        // screen uses.
        String confirm = circulated.getString(R.string.text_confirm_cc);
        shown(circulated, confirm);
        find(circulated.getWindow().getDecorView(), confirm).performClick();
        // The toast is asserted right after the click with no wait, so it has to be shown during
        // the click itself.
        assertEquals(circulated.getString(R.string.text_opinion_no_null), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The confirm button's parent row holds both fields: et_other carries the request text
        // from the server, and et_mine holds the user's opinion.
        android.view.View row = (android.view.View) find(circulated.getWindow().getDecorView(), confirm).getParent();
        assertEquals("请传阅陈列方案", ((android.widget.EditText) row.findViewById(R.id.et_other)).getText().toString());
        ((android.widget.EditText) row.findViewById(R.id.et_mine)).setText("已阅，同意");
        find(circulated.getWindow().getDecorView(), confirm).performClick();
        waitFor(() -> !server.stored("tsMobileWorkflowController").isEmpty());
        com.google.gson.JsonObject answer = server.stored("tsMobileWorkflowController").get(0);
        // The answer is stored against content CT1 with the typed opinion, and copies then drop
        // from 3 to 2.
        assertEquals("CT1", answer.get("contentId").getAsString());
        assertEquals("已阅，同意", answer.get("comment").getAsString());
        hub(3, 2);
    }

    @Test
    public void aHandledApprovalOpensReadOnly() {
        ApprovalProcessActivity tasks = open(ApprovalProcessActivity.class, new Intent());
        ((android.support.v4.view.ViewPager) tasks.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The handled tab is page 1; its fragment is built during this idle.
        idle(300);
        firstRowOf(tasks, com.biz.sanquan.activity.mobileapproval.approvalprocess.ApprovalHaveHandleFragment.class).performClick();
        Intent handled = nextScreen(tasks);
        assertEquals(HandleProcessActivity.class.getName(), handled.getComponent().getClassName());
        // The intent is only inspected, never opened: it must carry 21334 under
        // HandleProcessActivity_key_from (the -1 default means the extra is absent) and the
        // handled process PI9.
        assertEquals(21334, handled.getIntExtra("HandleProcessActivity_key_from", -1));
        assertEquals("PI9", ((MobileApprovalInfo) handled.getParcelableExtra("HandleProcessActivity")).getProcessInstanceId());
    }

    @Test
    public void aTasksAttachmentIsDownloadedAndOpened() {
        MobileApprovalInfo info = task("PI2", "K2", "0");
        HandleProcessActivity task = open(HandleProcessActivity.class, new Intent().putExtra("HandleProcessActivity", info));
        shown(task, "审批通过");
        // btn_file leads to the process file list, where the attachment row is found by its file
        // name.
        task.findViewById(R.id.btn_file).performClick();
        com.biz.sanquan.activity.mobileapproval.approvalprocess.ProcessFileActivity files =
                open(com.biz.sanquan.activity.mobileapproval.approvalprocess.ProcessFileActivity.class, nextScreen(task));
        waitFor(() -> find(files.getWindow().getDecorView(), "manual.txt") != null);
        ((android.view.View) find(files.getWindow().getDecorView(), "manual.txt").getParent()).performClick();
        // The file must open as an ACTION_VIEW intent on a content: URI with type text/plain.
        waitFor(() -> {
            Intent opened = org.robolectric.Shadows.shadowOf(files).getNextStartedActivity();
            return opened != null && Intent.ACTION_VIEW.equals(opened.getAction())
                    && "content".equals(opened.getData().getScheme()) && "text/plain".equals(opened.getType());
        });
    }

    @Test
    public void aCommunicationRequestIsAnswered() {
        ApprovalProcessActivity tasks = open(ApprovalProcessActivity.class, new Intent());
        // Row 2 of the three pending tasks is a communication request, which opens
        // CommunicateProcessActivity rather than HandleProcessActivity.
        row(tab(tasks, ApprovalWaitHandleFragment.class, 3), 2).performClick();
        com.biz.sanquan.activity.mobileapproval.approvalprocess.CommunicateProcessActivity asked = open(
                com.biz.sanquan.activity.mobileapproval.approvalprocess.CommunicateProcessActivity.class, nextScreen(tasks));
        String reply = asked.getString(R.string.text_confirm_communicate);
        shown(asked, reply);
        android.view.View row = (android.view.View) find(asked.getWindow().getDecorView(), reply).getParent();
        // et_other shows the colleague's question before any reply is typed.
        assertEquals("这笔费用是否合理？", ((android.widget.EditText) row.findViewById(R.id.et_other)).getText().toString());
        find(asked.getWindow().getDecorView(), reply).performClick();
        assertEquals(asked.getString(R.string.text_opinion_no_null), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(server.stored("tsMobileWorkflowController").isEmpty());
        ((android.widget.EditText) row.findViewById(R.id.et_mine)).setText("合理，按合同执行");
        find(asked.getWindow().getDecorView(), reply).performClick();
        waitFor(() -> !server.stored("tsMobileWorkflowController").isEmpty());
        com.google.gson.JsonObject answer = server.stored("tsMobileWorkflowController").get(0);
        // The reply is stored against CM1; the screen finishes, and the hub then shows 2 tasks and
        // still 3 copies.
        assertEquals("CM1", answer.get("id").getAsString());
        assertEquals("合理，按合同执行", answer.get("comment").getAsString());
        waitFor(asked::isFinishing);
        hub(2, 3);
    }

    /** Picks the colleague on the contacts screen and writes to them. */
    private void writeTo(com.biz.sanquan.activity.mobileapproval.approvalprocess.ProcessContactsActivity contacts, String text, boolean waitForReply) {
        // Waits for the colleague's name, clicks its parent row, and fills the screen that click
        // leads to; the checkbox records whether a reply is wanted.
        waitFor(() -> find(contacts.getWindow().getDecorView(), "李四") != null);
        ((android.view.View) find(contacts.getWindow().getDecorView(), "李四").getParent()).performClick();
        com.biz.sanquan.activity.mobileapproval.approvalprocess.CommunicateAndHandActivity write = open(
                com.biz.sanquan.activity.mobileapproval.approvalprocess.CommunicateAndHandActivity.class, nextScreen(contacts));
        ((android.widget.CheckBox) write.findViewById(R.id.checkBox)).setChecked(waitForReply);
        ((android.widget.EditText) write.findViewById(R.id.edit)).setText(text);
        // Returns only once the server holds a tsMobileWorkflowController record, so callers can
        // read get(0) straight away.
        write.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> !server.stored("tsMobileWorkflowController").isEmpty());
    }

    @Test
    public void aTaskIsSentToAColleagueForCommunication() {
        MobileApprovalInfo info = task("PI2", "K2", "0");
        HandleProcessActivity task = open(HandleProcessActivity.class, new Intent().putExtra("HandleProcessActivity", info));
        shown(task, "沟通");
        // The communicate action leads to the contacts screen, which writeTo drives with the reply
        // box checked.
        find(task.getWindow().getDecorView(), "沟通").performClick();
        writeTo(open(com.biz.sanquan.activity.mobileapproval.approvalprocess.ProcessContactsActivity.class, nextScreen(task)), "请核实金额", true);
        com.google.gson.JsonObject sent = server.stored("tsMobileWorkflowController").get(0);
        // The record is kind_ "Communicate" for task K2, with the colleague's code SQ003 and
        // isReplyFlag "Y" from the checked box.
        assertEquals("Communicate", sent.get("kind_").getAsString());
        assertEquals("K2", sent.get("taskId").getAsString());
        assertEquals("SQ003", sent.get("codes").getAsString());
        assertEquals("Y", sent.get("isReplyFlag").getAsString());
    }

    @Test
    public void aProcessIsCirculatedToAColleague() {
        // Built straight from an intent with KEY_HAND set to PI2, so no task screen is involved;
        // the reply box stays unchecked.
        writeTo(open(com.biz.sanquan.activity.mobileapproval.approvalprocess.ProcessContactsActivity.class,
                new Intent().putExtra(com.biz.sanquan.activity.mobileapproval.approvalprocess.ProcessContactsActivity.KEY_HAND, "PI2")), "请传阅", false);
        com.google.gson.JsonObject sent = server.stored("tsMobileWorkflowController").get(0);
        // kind_ must be exactly "Cirucution", and the colleague is sent by full name rather than
        // by code.
        assertEquals("Cirucution", sent.get("kind_").getAsString());
        assertEquals("PI2", sent.get("processInstanceId").getAsString());
        assertEquals("李四", sent.get("fullNames").getAsString());
    }

    @Test
    public void aTaskIsRejectedToAChosenStep() {
        MobileApprovalInfo info = task("PI2", "K2", "0");
        HandleProcessActivity task = open(HandleProcessActivity.class, new Intent().putExtra("HandleProcessActivity", info));
        shown(task, "驳回指定节点");
        // The comment is typed before the step is chosen, and the rejection record later carries
        // it.
        android.view.View actions = (android.view.View) find(task.getWindow().getDecorView(), "驳回指定节点").getParent();
        ((android.widget.EditText) actions.findViewById(R.id.edit)).setText("金额不符");
        find(task.getWindow().getDecorView(), "驳回指定节点").performClick();
        com.biz.sanquan.activity.mobileapproval.approvalprocess.RejectPointActivity reject = open(
                com.biz.sanquan.activity.mobileapproval.approvalprocess.RejectPointActivity.class, nextScreen(task));
        ((android.widget.Spinner) reject.findViewById(R.id.spinner)).setSelection(1);
        // Spinner position 1 selects the second step; confirming with butYes stores that step's
        // key, node2.
        reject.findViewById(R.id.butYes).performClick();
        waitFor(() -> !server.stored("tsMobileWorkflowController").isEmpty());
        com.google.gson.JsonObject sent = server.stored("tsMobileWorkflowController").get(0);
        assertEquals("node2", sent.get("taskDefinitionKey").getAsString());
        assertEquals("金额不符", sent.get("comment").getAsString());
    }

    @Test
    public void aCirculationReplyIsAcknowledged() {
        com.biz.sanquan.activity.mobileapproval.cchand.CCMobileApprovalListActivity inbox =
                open(com.biz.sanquan.activity.mobileapproval.cchand.CCMobileApprovalListActivity.class, new Intent());
        // Row 2 of the inbox's three pending entries is a circulation reply, which opens
        // HandProcess4Activity.
        row(tab(inbox, com.biz.sanquan.activity.mobileapproval.cchand.CCWaitHandleFragment.class, 3), 2).performClick();
        com.biz.sanquan.activity.mobileapproval.cchand.HandProcess4Activity reply = open(
                com.biz.sanquan.activity.mobileapproval.cchand.HandProcess4Activity.class, nextScreen(inbox));
        String read = reply.getString(R.string.text_tag_have_read);
        shown(reply, read);
        // The reply's text is shown before acknowledging; acknowledging stores content CT2,
        // finishes the screen and drops copies to 2.
        assertTrue(screenText(reply).contains("已阅，照办"));
        find(reply.getWindow().getDecorView(), read).performClick();
        waitFor(() -> !server.stored("tsMobileWorkflowController").isEmpty());
        assertEquals("CT2", server.stored("tsMobileWorkflowController").get(0).get("contentId").getAsString());
        waitFor(reply::isFinishing);
        hub(3, 2);
    }

    @Test
    public void aHandledCirculationOpensReadOnly() {
        com.biz.sanquan.activity.mobileapproval.cchand.CCMobileApprovalListActivity inbox =
                open(com.biz.sanquan.activity.mobileapproval.cchand.CCMobileApprovalListActivity.class, new Intent());
        ((android.support.v4.view.ViewPager) inbox.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle(300);
        // Page 1 of the inbox holds the handled circulations, and its first row is clicked after
        // the idle builds it.
        firstRowOf(inbox, com.biz.sanquan.activity.mobileapproval.cchand.CCHaveHandleFragment.class).performClick();
        Intent handled = nextScreen(inbox);
        // A handled circulation targets HandProcess3Activity and carries 21337 under its own
        // key_from extra; the intent is only inspected.
        assertEquals(com.biz.sanquan.activity.mobileapproval.cchand.HandProcess3Activity.class.getName(), handled.getComponent().getClassName());
        assertEquals(21337, handled.getIntExtra("HandProcess3Activity_key_from", -1));
    }
}
