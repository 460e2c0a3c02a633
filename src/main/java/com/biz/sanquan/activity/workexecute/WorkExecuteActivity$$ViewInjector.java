/*
 * Binds the activity's list view to mRecyclerView through the ButterKnife finder, which fails when
 * the id is absent or has the wrong type; reset then drops the reference.
 */
package com.biz.sanquan.activity.workexecute;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class WorkExecuteActivity$$ViewInjector<T extends WorkExecuteActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = (SuperRecyclerView) finder.castView(view, R.id.list, "field 'mRecyclerView'");

  }

  @Override public void reset(final T target) {
    target.mRecyclerView = null;
  }
}
