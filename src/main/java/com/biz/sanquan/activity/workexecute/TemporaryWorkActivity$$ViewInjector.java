/*
 * Binds the activity's list field to the view with id list, failing with the field's name if that
 * view is absent or not a SuperRecyclerView, and nulls the field on reset.
 */
package com.biz.sanquan.activity.workexecute;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class TemporaryWorkActivity$$ViewInjector<T extends TemporaryWorkActivity> implements ButterKnife.Injector<T> {
  @SuppressWarnings("unchecked")
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'"), R.id.list, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
  }
}
