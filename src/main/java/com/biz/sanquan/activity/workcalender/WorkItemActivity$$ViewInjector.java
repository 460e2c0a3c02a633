/*
 * Binds the RecyclerView with id list to WorkItemActivity.mRecyclerView and nulls it on reset;
 * inject must follow setContentView, as it does in initView.
 */
package com.biz.sanquan.activity.workcalender;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class WorkItemActivity$$ViewInjector<T extends WorkItemActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = (SuperRecyclerView) finder.castView(view, R.id.list, "field 'mRecyclerView'");
  }

  @Override
  public void reset(T target) {
    target.mRecyclerView = null;
  }
}
