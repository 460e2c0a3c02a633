/*
 * Drives three screens against the test server as the same logged-in user: the knowledge base from
 * its two kinds down to a searched article and its attachment, the notice list with its unread
 * count, and the contacts search that dials a colleague. Every count and text asserted here comes
 * from the server's fixed data, so changing that data changes these expectations.
 */
package com.biz.sanquan.activity.knowledgebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.biz.sanquan.R;
import com.biz.sanquan.StandInTest;
import com.biz.sanquan.activity.announcement.AnnouncementActivity;
import com.biz.sanquan.activity.contact.ContactsActivity;
import com.biz.sanquan.model.UserModel;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class KnowledgeAndNoticesTest extends StandInTest {

    @Before
    public void logIn() {
        login("zhangsan", "123456");
    }

    @Test
    public void knowledgeIsBrowsedSearchedAndReadWithItsAttachment() {
        KnowledgeBaseActivity base = Robolectric.buildActivity(KnowledgeBaseActivity.class).setup().get();
        SuperRecyclerView kinds = (SuperRecyclerView) base.findViewById(R.id.list);
        waitFor(() -> kinds.getRecyclerView().getAdapter().getItemCount() == 2);
        // Opening the first kind leads to an article list of two rows, which the search then
        // narrows to one.
        row(kinds, 0).performClick();
        KnowledgeListActivity list = Robolectric.buildActivity(KnowledgeListActivity.class, nextScreen(base)).setup().get();
        SuperRecyclerView articles = (SuperRecyclerView) list.findViewById(R.id.list);
        waitFor(() -> articles.getRecyclerView().getAdapter().getItemCount() == 2);
        ((EditText) list.findViewById(R.id.edit_search)).setText("汤圆");
        list.findViewById(R.id.btn_search).performClick();
        waitFor(() -> articles.getRecyclerView().getAdapter().getItemCount() == 1);
        row(articles, 0).performClick();
        KnowledgeDetailActivity detail = Robolectric.buildActivity(KnowledgeDetailActivity.class, nextScreen(list)).setup().get();
        assertTrue(screenText(detail).contains("零下18度以下储存"));
        // The attachment row is the parent of the view showing the file name, and that row's
        // parent is the attachments list, kept so its single row can be checked at the end.
        android.view.View attachment = (android.view.View) find(detail.getWindow().getDecorView(), "manual.txt").getParent();
        RecyclerView attachments = (RecyclerView) attachment.getParent();
        attachment.performClick();
        // Clicking the attachment has to end in an ACTION_VIEW intent, so the next started
        // activity is polled until one with that action appears.
        waitFor(() -> {
            Intent open = shadowOf(detail).getNextStartedActivity();
            return open != null && Intent.ACTION_VIEW.equals(open.getAction());
        });
        assertTrue(attachments.getAdapter().getItemCount() == 1);
    }

    @Test
    public void noticesAreListedAndReadingOneClearsItsBadge() {
        // The unread-notice count is read straight through UserModel.getWorkCount, blocking on its
        // single result; 2 here and 1 after reading shows that exactly one notice was cleared.
        assertEquals(2, UserModel.getWorkCount("P001", "U001", "D01").toBlocking().single().businessObject.getNoreadnoticeCount());
        AnnouncementActivity activity = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
        SuperRecyclerView list = (SuperRecyclerView) activity.findViewById(R.id.list);
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 2);
        row(list, 0).performClick();
        // A notice opens in an alert dialog rather than a new screen, so its text is read from the
        // latest dialog's message.
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(notice).getMessage().toString().contains("1月1日放假一天"));
        // The second count is taken only after the server has logged the readTbNotice call, so it
        // reflects the read.
        waitFor(() -> server.calls().contains("tbNoticeController:readTbNotice"));
        assertEquals(1, UserModel.getWorkCount("P001", "U001", "D01").toBlocking().single().businessObject.getNoreadnoticeCount());
    }

    @Test
    public void aColleagueIsFoundAndDialled() {
        // CALL_PHONE is granted to the application before the contacts screen is built and the row
        // is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ContactsActivity activity = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_search)).setText("李四");
        activity.findViewById(R.id.btn_search).performClick();
        // The search has answered once the colleague's phone number appears anywhere in the
        // window.
        waitFor(() -> find(activity.getWindow().getDecorView(), "13800000002") != null);
        ((android.view.View) find(activity.findViewById(R.id.indexableLayout), "李四").getParent()).performClick();
        // After a short idle, the dial intent's data must be the tel: URI of the number shown in
        // the result.
        idle(100);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals("tel:13800000002", dial.getData().toString());
    }
}
