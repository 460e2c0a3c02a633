/*
 * Binds the dealer search screen. inject fetches the required list, search field and search button
 * by id from the source, casts each to its field type and assigns it to the activity. reset sets
 * the three fields back to null.
 */
package com.biz.sanquan.activity.customer;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class DealerListActivity$$ViewInjector<T extends DealerListActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails if its id is missing from the layout, and the quoted text names the field
    // in the error.
    target.mRecyclerView = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'"), R.id.list, "field 'mRecyclerView'");
    target.mEditSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_search, "field 'mEditSearch'"), R.id.edit_search, "field 'mEditSearch'");
    target.mBtnSearch = (AppCompatImageView) finder.castView((View) finder.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch'"), R.id.btn_search, "field 'mBtnSearch'");
  }

    @Override
  public void reset(T target) {
    target.mRecyclerView = null;
    target.mEditSearch = null;
    target.mBtnSearch = null;
  }
}
