/*
 * Binds the five views of AddLeaveActivity's layout to its fields by resource ID, and clears them
 * again. inject has to run before the activity reads those fields, and reset leaves every one of
 * them null.
 */
package com.biz.sanquan.activity.attendance;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class AddLeaveActivity$$ViewInjector<T extends AddLeaveActivity> implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each pair first finds the required view in source, then casts it to the field's declared
		// type. The quoted text names the field in error messages. Note that tvStartDate lands in
		// startTime and tvEndDate lands in endTime.
		view = finder.findRequiredView(source, R.id.tvLeaveType, "field 'tvLeaveType'");
		target.tvLeaveType = finder.castView(view, R.id.tvLeaveType, "field 'tvLeaveType'");
		view = finder.findRequiredView(source, R.id.etLeaveReason, "field 'etLeaveReason'");
		target.etLeaveReason = finder.castView(view, R.id.etLeaveReason, "field 'etLeaveReason'");
		view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
		target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
		view = finder.findRequiredView(source, R.id.tvStartDate, "field 'startTime'");
		target.startTime = finder.castView(view, R.id.tvStartDate, "field 'startTime'");
		view = finder.findRequiredView(source, R.id.tvEndDate, "field 'endTime'");
		target.endTime = finder.castView(view, R.id.tvEndDate, "field 'endTime'");
	}

	@Override
	public void reset(T target) {
		// Dropping the view references lets the target stop holding its layout.
		target.tvLeaveType = null;
		target.etLeaveReason = null;
		target.btnSubmit = null;
		target.startTime = null;
		target.endTime = null;
	}
}
