/*
 * The attendance menu: eight rows, each carrying an integer tag. A tap passes the row's Item to
 * onItemClick, which chooses the screen to open by that tag. Sign-in and sign-out share one
 * screen, which gets the tag as well.
 */
package com.biz.sanquan.activity.attendance;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.ImageItemAdapter;
import com.biz.sanquan.adapter.Item;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

import java.util.List;

/**
 * The attendance menu: sign in and out, my attendance history, leave requests and their
 * approval, and make-up attendance and its approval.
 */
public class AttendanceManagementActivity extends BaseTitleActivity {

    @Override
    protected void initView() {
        setToolbarTitle(R.string.attendance_management);
        setContentView(R.layout.activity_list);
        // Each Item's third argument is the tag onItemClick switches on; the order of the adds is
        // the order of the rows.
        List<Item> items = Lists.newArrayList();
        items.add(new Item(getString(R.string.visit_in_work), 0, 0));
        items.add(new Item(getString(R.string.visit_out_work), 0, 1));
        items.add(new Item(getString(R.string.text_attendance_history), 0, 2));
        items.add(new Item(getString(R.string.leave_app), 0, 3));
        items.add(new Item(getString(R.string.text_leave_list), 0, 4));
        items.add(new Item(getString(R.string.leave_approval), 0, 5));
        items.add(new Item(getString(R.string.text_apply_attendance), 0, 6));
        items.add(new Item(getString(R.string.text_approval_attendance), 0, 7));
        ImageItemAdapter adapter = new ImageItemAdapter(getActivity(), items);
        // The clicked object is cast to Item, since every row was built from one.
        adapter.setItemClickListener((v, position, o) -> onItemClick((Item) o));
        SuperRecyclerView list = (SuperRecyclerView) findViewById(R.id.list);
        list.addDefaultItemDecoration(1);
        list.setAdapter(adapter);
    }

    private void onItemClick(Item item) {
        // Rows are chosen by tag, not by position, so inserting a row elsewhere does not change
        // what a tag opens. A tag with no case does nothing.
        switch (item.getTag()) {
            case 0:
            case 1:
                // Tag 0 (sign in) and tag 1 (sign out) both open AttendanceActivity, and the tag
                // is passed so that screen can tell which one was chosen.
                startActivity(AttendanceActivity.class, item.getTag());
                break;
            case 2:
                startActivity(AttendanceHistoryActivity.class);
                break;
            case 3:
                startActivity(AddLeaveActivity.class);
                break;
            case 4:
                startActivity(LeaveListActivity.class);
                break;
            case 5:
                startActivity(LeaveApprovalListActivity.class);
                break;
            case 6:
                // Tag 6 opens the list of make-up attendance requests.
                startActivity(ApplyAttendanceListActivity.class);
                break;
            case 7:
                // Tag 7 opens the make-up attendance requests waiting for approval.
                startActivity(ApprovalAttendanceListActivity.class);
                break;
        }
    }
}
