/*
 * Binds the view with id R.id.list from the inflated layout into
 * FillAndCheckActivity.mRecyclerView through ButterKnife, and clears that reference again in
 * reset.
 */
package com.biz.sanquan.activity.sellandsave;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class FillAndCheckActivity$$ViewInjector<T extends FillAndCheckActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the layout lacks this id, so the
    // layout must contain it.
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
  }
}
