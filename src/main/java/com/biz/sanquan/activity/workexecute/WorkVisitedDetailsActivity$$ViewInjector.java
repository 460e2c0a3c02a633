/*
 * Binds the seven view fields of the visited-store details screen to the views with matching ids
 * in the given source, and nulls them on reset. Each id is required, and `inject` finds it and
 * casts it to the field's type. `reset` clears the same fields, so the target holds no view
 * references after teardown.
 */
package com.biz.sanquan.activity.workexecute;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class WorkVisitedDetailsActivity$$ViewInjector<T extends WorkVisitedDetailsActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing id or a view of the wrong type fails here with a message naming the field.
    target.mTextline1right = finder.castView(finder.findRequiredView(source, R.id.text_line_1_right, "field 'mTextline1right'"),
    R.id.text_line_1_right, "field 'mTextline1right'");
    target.mTextline2right = finder.castView(finder.findRequiredView(source, R.id.text_line_2_right, "field 'mTextline2right'"),
    R.id.text_line_2_right, "field 'mTextline2right'");
    target.mTextline3right = finder.castView(finder.findRequiredView(source, R.id.text_line_3_right, "field 'mTextline3right'"),
    R.id.text_line_3_right, "field 'mTextline3right'");
    target.mTextline4right = finder.castView(finder.findRequiredView(source, R.id.text_line_4_right, "field 'mTextline4right'"),
    R.id.text_line_4_right, "field 'mTextline4right'");
    // The `list` id is bound to the `RecyclerView` field that shows the photos.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'"),
    R.id.list, "field 'mRecyclerView'");
    target.edit = finder.castView(finder.findRequiredView(source, R.id.edit, "field 'edit'"),
    R.id.edit, "field 'edit'");
    target.etChange = finder.castView(finder.findRequiredView(source, R.id.et_change, "field 'etChange'"),
    R.id.et_change, "field 'etChange'");
  }

  @Override
  public void reset(T target) {
    // Nulls each field that `inject` set.
    target.mTextline1right = null;
    target.mTextline2right = null;
    target.mTextline3right = null;
    target.mTextline4right = null;
    target.mRecyclerView = null;
    target.edit = null;
    target.etChange = null;
  }
}
