/*
 * Binds the list view by id onto mRecyclerView as a SuperRecyclerView, and fails with an error
 * naming the field if the view is absent or of another type.
 */
package com.biz.sanquan.activity.workcalender;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class WorkCustomerListActivity$$ViewInjector<T extends WorkCustomerListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'"), R.id.list, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
  }
}
