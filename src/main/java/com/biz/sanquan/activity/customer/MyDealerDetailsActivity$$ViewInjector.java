/*
 * Binds the dealer details screen's single list view to mRecyclerView by id, failing at inject
 * time if that view is missing or of another type, and clears the field on reset.
 */
package com.biz.sanquan.activity.customer;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class MyDealerDetailsActivity$$ViewInjector<T extends com.biz.sanquan.activity.customer.MyDealerDetailsActivity> implements ButterKnife.Injector<T>{
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = (SuperRecyclerView) finder.castView(view, R.id.list, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
  }
}
