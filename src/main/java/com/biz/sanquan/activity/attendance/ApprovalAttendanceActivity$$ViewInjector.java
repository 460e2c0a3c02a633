/*
 * Binds the ten view fields of an ApprovalAttendanceActivity to views in its layout, and clears
 * them again. inject looks each id up through the finder on the given source and casts the result
 * to the field's type. reset sets the same fields back to null. inject must run after the layout
 * is set, since every lookup is required.
 */
package com.biz.sanquan.activity.attendance;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class ApprovalAttendanceActivity$$ViewInjector<T extends ApprovalAttendanceActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is absent. castView
    // uses the same description if the view has the wrong type, so a layout mismatch shows up here
    // rather than as a later null.
    target.tv_apply_person = finder.castView(finder.findRequiredView(source, R.id.tv_apply_person, "field 'tv_apply_person'"), R.id.tv_apply_person, "field 'tv_apply_person'");
    target.tv_submit_time = finder.castView(finder.findRequiredView(source, R.id.tv_submit_time, "field 'tv_submit_time'"), R.id.tv_submit_time, "field 'tv_submit_time'");
    target.tv_wa_date = finder.castView(finder.findRequiredView(source, R.id.tv_wa_date, "field 'tv_wa_date'"), R.id.tv_wa_date, "field 'tv_wa_date'");
    target.tv_apply_type = finder.castView(finder.findRequiredView(source, R.id.tv_apply_type, "field 'tv_apply_type'"), R.id.tv_apply_type, "field 'tv_apply_type'");
    target.tv_remark = finder.castView(finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'"), R.id.tv_remark, "field 'tv_remark'");
    target.tv_status = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'"), R.id.tv_status, "field 'tv_status'");
    target.et_reason = finder.castView(finder.findRequiredView(source, R.id.et_reason, "field 'et_reason'"), R.id.et_reason, "field 'et_reason'");
    target.leave_btnReject = finder.castView(finder.findRequiredView(source, R.id.leave_btnReject, "field 'leave_btnReject'"), R.id.leave_btnReject, "field 'leave_btnReject'");
    target.leave_btnOk = finder.castView(finder.findRequiredView(source, R.id.leave_btnOk, "field 'leave_btnOk'"), R.id.leave_btnOk, "field 'leave_btnOk'");
    // The field mScrollView is looked up under the id scrollview, so the id and the description
    // string differ.
    target.mScrollView = finder.castView(finder.findRequiredView(source, R.id.scrollview, "field 'mScrollView'"), R.id.scrollview, "field 'mScrollView'");
  }

  @Override
  public void reset(T target) {
    // Clears every field that inject set, so the target keeps no references to the views
    // afterwards.
    target.tv_apply_person = null;
    target.tv_submit_time = null;
    target.tv_wa_date = null;
    target.tv_apply_type = null;
    target.tv_remark = null;
    target.tv_status = null;
    target.et_reason = null;
    target.leave_btnReject = null;
    target.leave_btnOk = null;
    target.mScrollView = null;
  }
}
