/*
 * Binds the seven view fields of ApplyAttendanceActivity by resource id. inject looks up each view
 * in the source and casts it into the matching target field. reset clears the same fields to null.
 */
package com.biz.sanquan.activity.attendance;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

@SuppressWarnings("all")
public class ApplyAttendanceActivity$$ViewInjector<T extends ApplyAttendanceActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so the layout must contain each of these ids. Each field must have a
   * type that fits the view castView returns for its id.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etDescription, "field 'etDescription'");
    target.etDescription = finder.castView(view, R.id.etDescription, "field 'etDescription'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.sp_type, "field 'spType'");
    target.spType = finder.castView(view, R.id.sp_type, "field 'spType'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.viewPhoto, "field 'viewPhoto'");
    target.viewPhoto = finder.castView(view, R.id.viewPhoto, "field 'viewPhoto'");
    view = finder.findRequiredView(source, R.id.reflush, "field 'reflush'");
    target.reflush = finder.castView(view, R.id.reflush, "field 'reflush'");
  }

  /**
   * Drops every view reference that inject set, so the target no longer holds views after
   * unbinding; keep this list in step with inject.
   */
  @Override public void reset(T target) {
    target.etDescription = null;
    target.address = null;
    target.tvDate = null;
    target.spType = null;
    target.btnSubmit = null;
    target.viewPhoto = null;
    target.reflush = null;
  }
}
