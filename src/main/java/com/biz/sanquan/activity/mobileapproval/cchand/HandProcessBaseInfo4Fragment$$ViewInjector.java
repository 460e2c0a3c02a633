/*
 * Binds the fragment's list and floating action button from its inflated layout. inject looks up
 * each required view by id, casts it to the field's type and assigns it to the target. reset sets
 * both fields back to null so the fragment stops holding the destroyed views.
 */
package com.biz.sanquan.activity.mobileapproval.cchand;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class HandProcessBaseInfo4Fragment$$ViewInjector<T extends HandProcessBaseInfo4Fragment>
    implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = (SuperRecyclerView) finder.castView(view, R.id.list, "field 'mRecyclerView'");

    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = (FloatingActionButton) finder.castView(view, R.id.fab, "field 'fab'");
  }

  @Override
  public void reset(T target) {
    target.mRecyclerView = null;
    target.fab = null;
  }
}
