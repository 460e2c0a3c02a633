/*
 * Binds the list field of ApplyAttendanceListActivity to the required view with id list, casting
 * it to the field's type; reset clears that field to null.
 */
package com.biz.sanquan.activity.attendance;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

@SuppressWarnings("all")
public class ApplyAttendanceListActivity$$ViewInjector<T extends ApplyAttendanceListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override public void reset(T target) {
    target.list = null;
  }
}
