/*
 * Binds the activity's list view: inject finds the required view with id list in the source, casts
 * it and stores it in mRecyclerView, and reset sets that field back to null.
 */
package com.biz.sanquan.activity.workexecute;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class CustomerInfoActivity$$ViewInjector<T extends com.biz.sanquan.activity.workexecute.CustomerInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = (SuperRecyclerView) finder.castView(view, R.id.list, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
  }
}
