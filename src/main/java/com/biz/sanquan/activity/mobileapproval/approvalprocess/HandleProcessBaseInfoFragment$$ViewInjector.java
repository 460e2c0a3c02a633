/*
 * ButterKnife view binder for HandleProcessBaseInfoFragment: inject looks up the list and fab
 * views in source and assigns them to the target's fields, failing if either is missing, and reset
 * clears both.
 */
package com.biz.sanquan.activity.mobileapproval.approvalprocess;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class HandleProcessBaseInfoFragment$$ViewInjector<T extends com.biz.sanquan.activity.mobileapproval.approvalprocess.HandleProcessBaseInfoFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = (com.biz.sanquan.widget.recycler.SuperRecyclerView) finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = (android.support.design.widget.FloatingActionButton) finder.castView(view, R.id.fab, "field 'fab'");
  }

  /**
   * Called when the fragment's view is torn down, so the fragment no longer holds the old list and
   * button views.
   */
  @Override
  public void reset(T target) {
    target.mRecyclerView = null;
    target.fab = null;
  }
}
