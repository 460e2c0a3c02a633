/*
 * Binds the list, search box and search button of MyStoreListActivity's layout to the activity's
 * fields by resource id, and clears them again. inject uses findRequiredView, which throws when an
 * id is absent, then casts each view to its field's type; reset sets the same three fields back to
 * null.
 */
package com.biz.sanquan.activity.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class MyStoreListActivity$$ViewInjector<T extends com.biz.sanquan.activity.customer.MyStoreListActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'mEditSearch'");
    target.mEditSearch = finder.castView(view, R.id.edit_search, "field 'mEditSearch'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch'");
    target.mBtnSearch = finder.castView(view, R.id.btn_search, "field 'mBtnSearch'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.mEditSearch = null;
    target.mBtnSearch = null;
  }
}
