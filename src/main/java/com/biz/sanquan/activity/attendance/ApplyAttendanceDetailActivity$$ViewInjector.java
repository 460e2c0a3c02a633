/*
 * Binds the six numbered text views of ApplyAttendanceDetailActivity by resource id. inject finds
 * each view in the source and casts it into the field with the same number. reset sets those
 * fields back to null.
 */
package com.biz.sanquan.activity.attendance;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

@SuppressWarnings("all")
public class ApplyAttendanceDetailActivity$$ViewInjector<T extends ApplyAttendanceDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so the layout must contain every id from tv1 to tv6.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.tv5, "field 'tv5'");
    target.tv5 = finder.castView(view, R.id.tv5, "field 'tv5'");
    view = finder.findRequiredView(source, R.id.tv6, "field 'tv6'");
    target.tv6 = finder.castView(view, R.id.tv6, "field 'tv6'");
  }

  /**
   * Clears exactly the fields that inject assigned.
   */
  @Override public void reset(T target) {
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
  }
}
