/*
 * Robolectric tests of the home screen after a login done by the base class's login helper. tile
 * reads each home-screen tile by asking the screen's own adapter to create and bind a holder, so
 * assertions see what a real list row would show. Drawer items are chosen by menu ID through
 * drawer, and confirmation dialogs are answered through answer, which finds their buttons by text.
 * The server's recorded calls, stored bodies and uploads show what each action sent.
 */
package com.biz.sanquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.StandInTest;
import com.biz.sanquan.activity.announcement.AnnouncementActivity;
import com.biz.sanquan.activity.attendance.AttendanceManagementActivity;
import com.biz.sanquan.activity.user.CmdQueueActivity;
import com.biz.sanquan.activity.user.PasswordActivity;
import com.biz.sanquan.bean.MenuInfo;
import com.biz.sanquan.db.UserDao;
import com.biz.sanquan.freezer.FreezerAcceptanceActivity;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class MainActivityTest extends StandInTest {

    private MainActivity start() {
        // Logs in before building MainActivity, because the home screen reads the logged-in user
        // as it starts; the 200 ms idle lets its first loads run.
        login("zhangsan", "123456");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(200);
        return activity;
    }

    /** The tile of that menu, bound by the home screen's own adapter. */
    private static RecyclerView.ViewHolder tile(MainActivity activity, int position) {
        // A throwaway FrameLayout serves as parent and the holder is bound directly, so this does
        // not depend on RecyclerView laying out rows in Robolectric; each call builds a new
        // holder, so it reflects the adapter's current data and can be polled from waitFor.
        RecyclerView.Adapter adapter = ((SuperRecyclerView) activity.findViewById(R.id.list)).getRecyclerView().getAdapter();
        @SuppressWarnings("unchecked")
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void theHomeScreenShowsTheMenusBadgesAndMonthVisits() {
        MainActivity activity = start();
        RecyclerView.Adapter adapter = ((SuperRecyclerView) activity.findViewById(R.id.list)).getRecyclerView().getAdapter();
        // Position 0 is the monthly visits tile; waiting until its actual count reads 12 confirms
        // the asynchronous visit data arrived before the other assertions run.
        waitFor(() -> "12".equals(((TextView) tile(activity, 0).itemView.findViewById(R.id.month_reality)).getText().toString()));
        assertEquals("20", ((TextView) tile(activity, 0).itemView.findViewById(R.id.month_plan)).getText().toString());
        // The shown texts come out as label and value pairs each ended by |, so the plan of 20 and
        // actual of 12 are checked together with their labels.
        assertTrue(texts(tile(activity, 0).itemView).contains("本月计划拜访：|20|本月实际拜访：|12|"));
        // One visits tile plus 19 menu tiles for this user.
        assertEquals(1 + 19, adapter.getItemCount());
        View attendance = tile(activity, 1).itemView;
        assertEquals(activity.getString(R.string.attendance_management), ((TextView) attendance.findViewById(R.id.title)).getText().toString());
        assertEquals("1", ((TextView) attendance.findViewById(R.id.tipNum)).getText().toString());
        // The approvals badge counts the tasks and copies that the approval hub lists as waiting.
        for (int position = 1; position < adapter.getItemCount(); position++) {
            View tile = tile(activity, position).itemView;
            if ("移动审批".contentEquals(((TextView) tile.findViewById(R.id.title)).getText())) {
                assertEquals("6", ((TextView) tile.findViewById(R.id.tipNum)).getText().toString());
            }
        }
    }

    @Test
    public void everyTileOpensItsScreen() {
        MainActivity activity = start();
        RecyclerView.Adapter adapter = ((SuperRecyclerView) activity.findViewById(R.id.list)).getRecyclerView().getAdapter();
        // Only three titles are mapped to an expected screen; every other tile must still start
        // some activity, checked by assertNotNull.
        Map<String, Class<?>> screens = new HashMap<>();
        screens.put(activity.getString(R.string.attendance_management), AttendanceManagementActivity.class);
        screens.put(activity.getString(R.string.information), AnnouncementActivity.class);
        screens.put(activity.getString(R.string.ice_acceptance), FreezerAcceptanceActivity.class);
        int opened = 0;
        for (int position = 1; position < adapter.getItemCount(); position++) {
            View view = tile(activity, position).itemView;
            view.performClick();
            Intent next = nextScreen(activity);
            assertNotNull(next);
            Class<?> expected = screens.get(((TextView) view.findViewById(R.id.title)).getText().toString());
            if (expected != null) {
                assertEquals(expected.getName(), next.getComponent().getClassName());
                opened++;
            }
        }
        // A count of 3 proves that each mapped title was actually found among the tiles, not just
        // skipped.
        assertEquals(3, opened);
    }

    /**
     * Picks the drawer row by its menu ID rather than its position, so reordering the drawer does
     * not break the tests; if no row has the ID, nothing is clicked and the caller's next
     * assertion fails.
     */
    private static void drawer(MainActivity activity, int menuId) {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuInfo) list.getAdapter().getItem(i)).getMenuId() == menuId) {
                // A null view is passed and the position doubles as the item ID, which is enough
                // for a listener that reads the item from the adapter.
                list.performItemClick(null, i, i);
                return;
            }
        }
    }

    /**
     * Clicks the button with that text on the most recent dialog; ViewFinder.click throws an
     * AssertionError naming the text when no view shows it.
     */
    private static void answer(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewFinder.click(dialog.getWindow().getDecorView(), button);
    }

    @Test
    public void offlineDataIsDownloadedAndTheDayMarked() throws Exception {
        MainActivity activity = start();
        // Menu ID 0 asks for confirmation before downloading offline data.
        drawer(activity, 0);
        answer(activity.getString(R.string.btn_yes));
        waitFor(() -> server.calls().contains("loginPIController:getOffLineData"));
        waitFor(() -> {
            try {
                // The query can throw while the data is still being written; that counts as not
                // yet done, so waitFor keeps polling.
                return new UserDao(activity).queryById("U001") != null;
            } catch (java.sql.SQLException e) {
                return false;
            }
        });
        // The stored date is today's local date as yyyyMMdd, for example 20261217, which marks the
        // day's download.
        assertEquals(LocalDate.now().toString("yyyyMMdd"), new UserDao(activity).queryById("U001").getDate());
    }

    @Test
    public void changingPositionReloadsTheTiles() {
        MainActivity activity = start();
        drawer(activity, 7);
        // The position picker may be a dialog whose list uses android.R.id.list or a custom
        // layout; in the latter case the first ListView in the dialog's view tree is used.
        ListView positions = (ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list) == null
                ? ViewFinder.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class)
                : (ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        // Choosing the second position must reload the tiles to 1 visits tile plus 6 menu tiles
        // and switch the current position ID to P002.
        positions.performItemClick(null, 1, 1);
        RecyclerView.Adapter adapter = ((SuperRecyclerView) activity.findViewById(R.id.list)).getRecyclerView().getAdapter();
        waitFor(() -> adapter.getItemCount() == 1 + 6);
        assertEquals("P002", Global.getCurrentPosId());
    }

    @Test
    public void theDrawerOpensItsScreensAndExitGoesBackToLogIn() {
        MainActivity activity = start();
        // Drawer IDs 1, 6 and 9 open their screens directly, while ID 8 (exit) first asks for
        // confirmation and then returns to the login screen.
        drawer(activity, 1);
        assertEquals(CmdQueueActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        drawer(activity, 6);
        assertEquals(PasswordActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        drawer(activity, 9);
        assertEquals(AboutUsActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        drawer(activity, 8);
        answer(activity.getString(R.string.dialog_yes));
        assertEquals(LoginActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void leftoverPhotosAreUploadedWhenTheHomeScreenStarts() throws Exception {
        // A leftover photo named user_n.jpg in the temporary photo folder is uploaded when the
        // home screen starts and removed afterward; exactly one upload must reach uploadServlet.
        File photo = new File(Global.FILE_SAVE_PHOTO_TEMP_DIR, "zhangsan_1.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        start();
        waitFor(() -> !photo.exists());
        assertEquals(1, server.uploads("uploadServlet").size());
    }
}
