/*
 * Binds the calendar view by id onto the activity's calendarView field, and fails with an error
 * naming that field if the view is absent or of another type.
 */
package com.biz.sanquan.activity.workcalender;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class WorkCalendarActivity$$ViewInjector<T extends WorkCalendarActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.calendarView = finder.castView(finder.findRequiredView(source, R.id.calendarView, "field 'calendarView'"), R.id.calendarView, "field 'calendarView'");
  }

  @Override public void reset(T target) {
    target.calendarView = null;
  }
}
