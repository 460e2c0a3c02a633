/*
 * Exercises the work calendar: the month grid, a day's item list, the subordinate picker and a
 * day's visit list, each opened for user U001 and position P001 after login. thisMonth, shownGrid,
 * todayPosition and todayCell work together to find today's cell. shownGrid searches the laid-out
 * view tree for the grid page in work mode that holds today, todayPosition maps today to an
 * adapter position, and todayCell turns that position into a child index. The tests then click
 * cells or rows and check the intent each click starts.
 */
package com.biz.sanquan.activity.workcalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.StandInTest;
import com.biz.sanquan.activity.workexecute.TemporaryWorkActivity;
import com.biz.sanquan.event.WorkItemClickEvent;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.biz.sanquan.widget.workdate.CalendarAdapter;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;

public class WorkCalendarTest extends StandInTest {

    /**
     * Fixed when the class loads; the calendar must hand this as the title to the day screen.
     */
    private static final String TODAY = LocalDate.now().toString();
    /** A past day on which the seed holds a visited store and one not visited. */
    private static final String VISITED = "2026-12-10";

    @Before
    public void logIn() {
        login("zhangsan", "123456");
    }

    /** The calendar as MainActivity opens it for the logged-in user. */
    private WorkMainActivity myCalendar() {
        return open(WorkMainActivity.class, new Intent()
                .putExtra(WorkMainActivity.KEY_USER_ID, "U001").putExtra(WorkMainActivity.KEY_POS_ID, "P001"));
    }

    /** The grid of the month on show, with today's visit marked. */
    private static GridView thisMonth(WorkMainActivity calendar) {
        // A one-element array, because the lambda cannot assign a local variable; it carries the
        // found grid out of the poll.
        GridView[] grid = new GridView[1];
        waitFor(() -> {
            // Layout is redone on every poll, so pages that loaded since the last check have
            // children to inspect.
            layOut(calendar.getWindow().getDecorView());
            grid[0] = shownGrid(calendar.findViewById(R.id.viewpager));
            // The poll only ends once today's cell shows its line marker, so the visit data has
            // been applied to the grid and not merely built.
            return grid[0] != null && todayCell(grid[0]).findViewById(R.id.line).getVisibility() == View.VISIBLE;
        });
        return grid[0];
    }

    private static GridView shownGrid(View view) {
        // A GridView is taken only when it is shown and has children; a GridView that fails the
        // check returns null without its children being searched.
        if (view instanceof GridView && view.isShown() && ((GridView) view).getChildCount() > 0) {
            CalendarAdapter adapter = (CalendarAdapter) ((GridView) view).getAdapter();
            // Work mode plus the presence of today is what picks the current month out of the
            // pages the ViewPager holds.
            return adapter.isWork() && todayPosition((GridView) view) >= 0 ? (GridView) view : null;
        }
        if (view instanceof android.view.ViewGroup) {
            // Depth-first over the children; the first match wins.
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                GridView found = shownGrid(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int todayPosition(GridView grid) {
        LocalDate now = LocalDate.now();
        for (int i = 0; i < grid.getCount(); i++) {
            // Each cell's click event carries year, month and day, and month is compared with
            // getMonthValue, so it is taken as 1-based.
            WorkItemClickEvent day = ((CalendarAdapter) grid.getAdapter()).getItemClickEvent(i);
            if (day.year == now.getYear() && day.month == now.getMonthValue() && day.day == now.getDayOfMonth()) return i;
        }
        // -1 means the grid does not show today; shownGrid rejects such grids, so todayCell is
        // only reached with a position of 0 or more.
        return -1;
    }

    private static View todayCell(GridView grid) {
        // getChildAt counts only visible children, so the adapter position is shifted by the first
        // visible one: today at position 20 with 7 first visible is child 13.
        return grid.getChildAt(todayPosition(grid) - grid.getFirstVisiblePosition());
    }

    @Test
    public void myCalendarMarksTheVisitDayAndOpensIt() {
        WorkMainActivity calendar = myCalendar();
        GridView grid = thisMonth(calendar);
        int today = todayPosition(grid);
        grid.performItemClick(todayCell(grid), today, today);
        // A short idle lets the click start the day screen before nextScreen is read.
        idle(100);
        Intent day = nextScreen(calendar);
        assertEquals(WorkItemActivity.class.getName(), day.getComponent().getClassName());
        assertEquals(TODAY, day.getStringExtra(WorkItemActivity.KEY_TITLE));
        assertEquals("U001", day.getStringExtra(WorkMainActivity.KEY_USER_ID));
    }

    @Test
    public void aSubordinatesCalendarIsPickedFromTheList() {
        WorkMainActivity calendar = myCalendar();
        thisMonth(calendar);
        waitFor(() -> calendar.findViewById(R.id.toolbar) != null
                && ((android.support.v7.widget.Toolbar) calendar.findViewById(R.id.toolbar)).getMenu().findItem(1) != null);
        calendar.onOptionsItemSelected(((android.support.v7.widget.Toolbar) calendar.findViewById(R.id.toolbar)).getMenu().findItem(1));
        WorkDeptUserListActivity people = open(WorkDeptUserListActivity.class, nextScreen(calendar));
        waitFor(() -> find(people.getWindow().getDecorView(), "李四") != null);
        ((View) find(people.getWindow().getDecorView(), "李四").getParent()).performClick();
        Intent theirs = nextScreen(people);
        assertEquals(WorkMainActivity.class.getName(), theirs.getComponent().getClassName());
        assertEquals("U002", theirs.getStringExtra(WorkMainActivity.KEY_USER_ID));
        assertEquals("P003", theirs.getStringExtra(WorkMainActivity.KEY_POS_ID));
    }

    @Test
    public void aDaysItemsShowTheVisitCountsAndOpenThatDayReadOnly() {
        WorkItemActivity day = open(WorkItemActivity.class, new Intent().putExtra(WorkItemActivity.KEY_TITLE, VISITED)
                .putExtra(WorkMainActivity.KEY_USER_ID, "U001").putExtra(WorkMainActivity.KEY_POS_ID, "P001"));
        SuperRecyclerView items = (SuperRecyclerView) day.findViewById(R.id.list);
        // The counts arrive with the load, so row 0's green badge is waited for; its red badge
        // must then already be 1.
        waitFor(() -> "2".contentEquals(((TextView) row(items, 0).findViewById(R.id.txtGeen)).getText()));
        assertEquals("1", ((TextView) row(items, 0).findViewById(R.id.txtRed)).getText().toString());
        assertTrue(screenText(day).contains("客户拜访|"));

        row(items, 1).performClick();
        Intent temporary = nextScreen(day);
        assertEquals(TemporaryWorkActivity.class.getName(), temporary.getComponent().getClassName());
        assertEquals(VISITED, temporary.getStringExtra("time"));
        // The default passed is true, so the check only passes if the day screen sets show_add to
        // false itself.
        assertFalse(temporary.getBooleanExtra("show_add", true));
        // Row 3 opens the day's task with check set to goCheck and the same time.
        row(items, 3).performClick();
        Intent task = nextScreen(day);
        assertEquals("goCheck", task.getStringExtra("check"));
        assertEquals(VISITED, task.getStringExtra("time"));
    }

    @Test
    public void theVisitsOfADayAreListedAndAVisitedOneOpens() {
        WorkCustomerListActivity visits = open(WorkCustomerListActivity.class,
                new Intent().putExtra("KEY_TIME", VISITED).putExtra("KEY_POS_ID", "P001"));
        SuperRecyclerView list = (SuperRecyclerView) visits.findViewById(R.id.list);
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 2);
        row(list, 1).performClick();
        // The not-visited row starts no screen; only the visited row 0 opens its details.
        assertEquals(null, nextScreen(visits));
        row(list, 0).performClick();
        DateVisitedDetailsActivity detail = open(DateVisitedDetailsActivity.class, nextScreen(visits));
        assertNotNull(find(detail.getWindow().getDecorView(), "冰柜缺货"));
        assertNotNull(find(detail.getWindow().getDecorView(), "35分钟"));
        org.junit.Assert.assertTrue(screenText(detail).contains("问题描述：|冰柜缺货|"));
    }
}
