/*
 * A fragment showing one month as a seven-column GridView fed by CalendarAdapter, with year, month
 * and user id taken from the arguments that newInstance sets. It registers with EventBus in
 * onCreateView and unregisters in onDestroyView, so it receives WorkEvents only while its view
 * exists. A WorkEvent for the same year, month and user marks the adapter as holding work and adds
 * the event's list. A tapped day that passes CalendarManager.isCheckNowDate is posted as a
 * WorkItemClickEvent carrying this fragment's user id.
 */
package com.biz.sanquan.widget.workdate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.biz.sanquan.event.WorkEvent;
import com.biz.sanquan.event.WorkItemClickEvent;

import de.greenrobot.event.EventBus;

/**
 * One month of someone's work calendar: a grid of days marked with their work once the month's
 * WorkEvent arrives. Tapping a day up to today tells the calendar screen which day it is.
 */
public class WorkFragment extends Fragment {

    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_USER_ID = "userId";

    private int year;
    private int month;
    private String userId;
    private CalendarAdapter adapter;

    /**
     * The values travel as arguments so that a fragment the system recreates gets the same month
     * and user back.
     */
    public static Fragment newInstance(int year, int month, String userId) {
        WorkFragment fragment = new WorkFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_YEAR, year);
        args.putInt(KEY_MONTH, month);
        args.putString(KEY_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be made through newInstance; without arguments, getArguments returns
        // null and these reads throw.
        year = getArguments().getInt(KEY_YEAR);
        month = getArguments().getInt(KEY_MONTH);
        userId = getArguments().getString(KEY_USER_ID);
        GridView grid = new GridView(getContext());
        grid.setNumColumns(7);
        adapter = new CalendarAdapter(getContext(), getResources(), year, month);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // A null event means the cell gives no day, and nothing is posted.
            WorkItemClickEvent event = adapter.getItemClickEvent(position);
            if (event != null && CalendarManager.isCheckNowDate(event.year, event.month, event.day)) {
                // The adapter knows only the date, so the user id is filled in here before
                // posting.
                event.userId = userId;
                EventBus.getDefault().post(event);
            }
        });
        // This must pair with the unregister in onDestroyView. EventBus refuses to register the
        // same subscriber twice.
        EventBus.getDefault().register(this);
        return grid;
    }

    /**
     * EventBus 2 finds this method by its name and delivers the event on the main thread.
     */
    public void onEventMainThread(WorkEvent event) {
        // Every registered WorkFragment receives each WorkEvent, so only one for this year, month
        // and user is taken. TextUtils.equals also matches two null ids.
        if (event.year == year && event.month == month && TextUtils.equals(event.userId, userId)) {
            adapter.setWork(true);
            adapter.addWork(event.list);
            // The grid redraws only after this notify, once the work flag and the list are both in
            // place.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view goes away stops events from reaching a grid that is no
        // longer shown.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
