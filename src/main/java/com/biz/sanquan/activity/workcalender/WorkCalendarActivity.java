/*
 * Shows a calendar with a list of six work menu entries below it. initView injects the views,
 * fills the entry list and registers the activity as the date listener. It then hands the calendar
 * an adapter over that same list, so a tapped index maps straight to its MenuInfo. A tap shows the
 * entry's title as a toast and then switches on its menu id. The toolbar also gains one
 * always-visible icon item.
 */
package com.biz.sanquan.activity.workcalender;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.CommonsAdapter;
import com.biz.sanquan.bean.MenuInfo;
import com.biz.sanquan.utils.ViewHolder;
import com.biz.sanquan.widget.calendar.CalendarView;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * 日历
 */
public class WorkCalendarActivity extends BaseTitleActivity
    implements CalendarView.OnDateChangeListener {

    CalendarView calendarView;

    List<MenuInfo> list = new ArrayList<>();

    @Override protected void initView() {
        setContentView(R.layout.activity_calendar);

        ButterKnife.inject(this);

        setDisplayToolbarBack(true);

        // Fills the list before the adapter is built over it, so the first layout already has all
        // six rows.
        initData();

        calendarView.setOnDateChangeListener(this);
        calendarView.setListAdapter(
            new CommonsAdapter<MenuInfo>(this, R.layout.item_calendar_fragment, list) {
                @Override protected void convert(View convertView, List<MenuInfo> list,
                    int position) {
                    ImageView iconImg = ViewHolder.get(convertView, R.id.icon);
                    TextView titleText = ViewHolder.get(convertView, R.id.title);
                    TextView tipText = ViewHolder.get(convertView, R.id.tip);
                    MenuInfo info = list.get(position);

                    iconImg.setImageResource(info.getIconResId());
                    titleText.setText(info.getTitle());
                    // Concatenating with an empty string turns the count into text; a bare int
                    // passed to setText would be read as a string resource id.
                    tipText.setText(info.getTipNum() + "");
                }
            });
        calendarView.setListOnItemClickListener((adapterView, view, i, l) ->
            onItemClick(list.get(
                i)));
    }

    private void initData() {
        // Clearing first keeps a repeated call from adding the entries twice.
        list.clear();
        // Menu ids run from 0 to 5 in display order, so for these entries the id equals the list
        // position.
        MenuInfo info1 = new MenuInfo(0, getString(R.string.visit_customer), 10, 0);
        list.add(info1);
        MenuInfo info2 = new MenuInfo(1, getString(R.string.route_guidance), 0, 0);
        list.add(info2);
        MenuInfo info3 = new MenuInfo(2, getString(R.string.selling_check), 0, 0);
        list.add(info3);
        MenuInfo info4 = new MenuInfo(3, getString(R.string.daily_check), 0, 0);
        list.add(info4);
        MenuInfo info5 = new MenuInfo(4, getString(R.string.work_other_thing), 0, 0);
        list.add(info5);
        MenuInfo info6 = new MenuInfo(5, getString(R.string.work_summarization), 0, 0);
        list.add(info6);
    }

    public void onItemClick(MenuInfo info) {
        showToast(info.getTitle());
        int id = info.getMenuId();

        switch (id) {
            case 0:

                break;
            case 1:
                break;
        }
    }

    @Override public void DateChangeListener(LocalDate currentDate) {
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // This id 1 is the value onOptionsItemSelected switches on.
        final int menuId = 1;

        menu.add(0, menuId, 0, "people")
            .setIcon(R.drawable.user_info)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        final int menuId = item.getItemId();

        switch (menuId) {
            case 1:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
