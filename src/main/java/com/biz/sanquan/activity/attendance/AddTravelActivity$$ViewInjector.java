/*
 * Binds the nine views of AddTravelActivity's layout to its fields by resource ID, and nulls them
 * again in reset. inject has to run before the activity uses any of those fields.
 */
package com.biz.sanquan.activity.attendance;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class AddTravelActivity$$ViewInjector<T extends AddTravelActivity> implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup finds the required view in source and casts it to the field's type, with the
		// quoted text naming the field in error messages.
		view = finder.findRequiredView(source, R.id.text_line_1_left, "field 'mTextline1left'");
		target.mTextline1left = finder.castView(view, R.id.text_line_1_left, "field 'mTextline1left'");
		view = finder.findRequiredView(source, R.id.text_line_1_right, "field 'mTextline1right'");
		target.mTextline1right = finder.castView(view, R.id.text_line_1_right, "field 'mTextline1right'");
		view = finder.findRequiredView(source, R.id.text_line_2_left, "field 'mTextline2left'");
		target.mTextline2left = finder.castView(view, R.id.text_line_2_left, "field 'mTextline2left'");
		view = finder.findRequiredView(source, R.id.text_line_3_left, "field 'mTextline3left'");
		target.mTextline3left = finder.castView(view, R.id.text_line_3_left, "field 'mTextline3left'");
		view = finder.findRequiredView(source, R.id.text_line_3_top, "field 'mTextline3Top'");
		target.mTextline3Top = finder.castView(view, R.id.text_line_3_top, "field 'mTextline3Top'");
		// The radio group's checked id later decides whether accommodation is requested.
		view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
		target.mRadioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
		view = finder.findRequiredView(source, R.id.text_line_4_left, "field 'mTextline4left'");
		target.mTextline4left = finder.castView(view, R.id.text_line_4_left, "field 'mTextline4left'");
		view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
		target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
		// The view with id btn is bound to mBtnRefresh, the button that restarts location.
		view = finder.findRequiredView(source, R.id.btn, "field 'mBtnRefresh'");
		target.mBtnRefresh = finder.castView(view, R.id.btn, "field 'mBtnRefresh'");
	}

	@Override
	public void reset(T target) {
		// After reset, the target's fields hold no views, so it can no longer reach the layout
		// through them.
		target.mTextline1left = null;
		target.mTextline1right = null;
		target.mTextline2left = null;
		target.mTextline3left = null;
		target.mTextline3Top = null;
		target.mRadioGroup = null;
		target.mTextline4left = null;
		target.btnSubmit = null;
		target.mBtnRefresh = null;
	}
}
