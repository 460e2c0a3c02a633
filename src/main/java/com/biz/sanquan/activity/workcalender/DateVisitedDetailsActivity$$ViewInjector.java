/*
 * Binds the visit-details screen's fourteen right-hand text rows, its photo list and its layout
 * onto the activity by id. Each lookup goes through findRequiredView and castView. The layout must
 * therefore contain all sixteen ids with matching view types, or injection fails with an error
 * naming the field.
 */
package com.biz.sanquan.activity.workcalender;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class DateVisitedDetailsActivity$$ViewInjector<T extends DateVisitedDetailsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // Fields and ids follow one pattern: mTextlineNright gets text_line_N_right for N from 1 to
    // 14. Adding a row therefore needs both a layout id and a matching field.
    target.mTextline1right = finder.castView(finder.findRequiredView(source, R.id.text_line_1_right, "field 'mTextline1right'"), R.id.text_line_1_right, "field 'mTextline1right'");
    target.mTextline2right = finder.castView(finder.findRequiredView(source, R.id.text_line_2_right, "field 'mTextline2right'"), R.id.text_line_2_right, "field 'mTextline2right'");
    target.mTextline3right = finder.castView(finder.findRequiredView(source, R.id.text_line_3_right, "field 'mTextline3right'"), R.id.text_line_3_right, "field 'mTextline3right'");
    target.mTextline4right = finder.castView(finder.findRequiredView(source, R.id.text_line_4_right, "field 'mTextline4right'"), R.id.text_line_4_right, "field 'mTextline4right'");
    target.mTextline5right = finder.castView(finder.findRequiredView(source, R.id.text_line_5_right, "field 'mTextline5right'"), R.id.text_line_5_right, "field 'mTextline5right'");
    target.mTextline6right = finder.castView(finder.findRequiredView(source, R.id.text_line_6_right, "field 'mTextline6right'"), R.id.text_line_6_right, "field 'mTextline6right'");
    target.mTextline7right = finder.castView(finder.findRequiredView(source, R.id.text_line_7_right, "field 'mTextline7right'"), R.id.text_line_7_right, "field 'mTextline7right'");
    target.mTextline8right = finder.castView(finder.findRequiredView(source, R.id.text_line_8_right, "field 'mTextline8right'"), R.id.text_line_8_right, "field 'mTextline8right'");
    target.mTextline9right = finder.castView(finder.findRequiredView(source, R.id.text_line_9_right, "field 'mTextline9right'"), R.id.text_line_9_right, "field 'mTextline9right'");
    target.mTextline10right = finder.castView(finder.findRequiredView(source, R.id.text_line_10_right, "field 'mTextline10right'"), R.id.text_line_10_right, "field 'mTextline10right'");
    target.mTextline11right = finder.castView(finder.findRequiredView(source, R.id.text_line_11_right, "field 'mTextline11right'"), R.id.text_line_11_right, "field 'mTextline11right'");
    target.mTextline12right = finder.castView(finder.findRequiredView(source, R.id.text_line_12_right, "field 'mTextline12right'"), R.id.text_line_12_right, "field 'mTextline12right'");
    target.mTextline13right = finder.castView(finder.findRequiredView(source, R.id.text_line_13_right, "field 'mTextline13right'"), R.id.text_line_13_right, "field 'mTextline13right'");
    target.mTextline14right = finder.castView(finder.findRequiredView(source, R.id.text_line_14_right, "field 'mTextline14right'"), R.id.text_line_14_right, "field 'mTextline14right'");
    // The list id holds the RecyclerView that the activity gives a horizontal layout manager and a
    // photo adapter.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'"), R.id.list, "field 'mRecyclerView'");
    // The layout id is cast to LinearLayout, the declared type of mLayout.
    target.mLayout = finder.castView(finder.findRequiredView(source, R.id.layout, "field 'mLayout'"), R.id.layout, "field 'mLayout'");
  }

  /**
   * Sets all sixteen fields back to null, so the activity keeps no views after reset; any field
   * added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.mTextline1right = null;
    target.mTextline2right = null;
    target.mTextline3right = null;
    target.mTextline4right = null;
    target.mTextline5right = null;
    target.mTextline6right = null;
    target.mTextline7right = null;
    target.mTextline8right = null;
    target.mTextline9right = null;
    target.mTextline10right = null;
    target.mTextline11right = null;
    target.mTextline12right = null;
    target.mTextline13right = null;
    target.mTextline14right = null;
    target.mRecyclerView = null;
    target.mLayout = null;
  }
}
