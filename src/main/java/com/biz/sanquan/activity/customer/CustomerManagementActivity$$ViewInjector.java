/*
 * Binds the customer management screen. inject finds the required list view by id in the source
 * and stores it on the activity, and reset sets that field back to null.
 */
package com.biz.sanquan.activity.customer;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class CustomerManagementActivity$$ViewInjector<T extends CustomerManagementActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerView = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'"), R.id.list, "field 'mRecyclerView'");
  }

    @Override
  public void reset(T target) {
    target.mRecyclerView = null;
  }
}
