/*
 * Binds the ten view fields of the work plan and summary screen to the views that carry the
 * matching ids in the given source, and clears them again. `inject` finds each id with
 * `findRequiredView` and casts the result to the field's declared type. `reset` sets the same
 * fields back to null.
 */
package com.biz.sanquan.activity.workexecute;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class WorkPlanAndSummaryActivity$$ViewInjector<T extends WorkPlanAndSummaryActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a layout without one of these ids fails here with an error that
    // names the field. The later `castView` call also reports that field name if the view's class
    // does not match.
    target.tvTotal = finder.castView(finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'"),
    R.id.tvTotal, "field 'tvTotal'");
    // The three expense inputs bound here feed the total shown in `tvTotal`.
    target.etSubsidies = finder.castView(finder.findRequiredView(source, R.id.etSubsidies, "field 'etSubsidies'"),
    R.id.etSubsidies, "field 'etSubsidies'");
    target.etTicket = finder.castView(finder.findRequiredView(source, R.id.etTicket, "field 'etTicket'"),
    R.id.etTicket, "field 'etTicket'");
    target.etAccommodation = finder.castView(finder.findRequiredView(source, R.id.etAccommodation, "field 'etAccommodation'"),
    R.id.etAccommodation, "field 'etAccommodation'");
    // The four numbered text boxes are bound in order, from `text_line_1_left` to
    // `text_line_4_left`.
    target.mTextline1left = finder.castView(finder.findRequiredView(source, R.id.text_line_1_left, "field 'mTextline1left'"),
    R.id.text_line_1_left, "field 'mTextline1left'");
    target.mTextline2left = finder.castView(finder.findRequiredView(source, R.id.text_line_2_left, "field 'mTextline2left'"),
    R.id.text_line_2_left, "field 'mTextline2left'");
    target.mTextline3left = finder.castView(finder.findRequiredView(source, R.id.text_line_3_left, "field 'mTextline3left'"),
    R.id.text_line_3_left, "field 'mTextline3left'");
    target.mTextline4left = finder.castView(finder.findRequiredView(source, R.id.text_line_4_left, "field 'mTextline4left'"),
    R.id.text_line_4_left, "field 'mTextline4left'");
    target.mTvWorkType = finder.castView(finder.findRequiredView(source, R.id.tv_work_type, "field 'mTvWorkType'"),
    R.id.tv_work_type, "field 'mTvWorkType'");
    target.mBtnSubmit = finder.castView(finder.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit'"),
    R.id.btnSubmit, "field 'mBtnSubmit'");
  }

  @Override
  public void reset(T target) {
    // Every field set in `inject` is nulled here, so the target keeps no view references after it
    // is reset.
    target.tvTotal = null;
    target.etSubsidies = null;
    target.etTicket = null;
    target.etAccommodation = null;
    target.mTextline1left = null;
    target.mTextline2left = null;
    target.mTextline3left = null;
    target.mTextline4left = null;
    target.mTvWorkType = null;
    target.mBtnSubmit = null;
  }
}
