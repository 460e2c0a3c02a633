/*
 * Binds the customer-application screen's views. inject looks up six required views by id in the
 * source: the list, the keyword field, the search button, the start and end date labels and the
 * date-search button. It casts each to its field type and assigns it to the activity. reset sets
 * all six fields back to null.
 */
package com.biz.sanquan.activity.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class MyCustomerApplyActivity$$ViewInjector<T extends MyCustomerApplyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerView = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'"), R.id.list, "field 'mRecyclerView'");
    target.mEditSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_search, "field 'mEditSearch'"), R.id.edit_search, "field 'mEditSearch'");
    target.mBtnSearch = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch'"), R.id.btn_search, "field 'mBtnSearch'");
    // The date labels and the date-search button are bound the same way as the rest.
    // findRequiredView fails with the quoted field name if any of these ids is missing from the
    // layout.
    target.tv_start_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'"), R.id.tv_start_time, "field 'tv_start_time'");
    target.tv_end_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'"), R.id.tv_end_time, "field 'tv_end_time'");
    target.btn_time_search = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.btn_time_search, "field 'btn_time_search'"), R.id.btn_time_search, "field 'btn_time_search'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.mEditSearch = null;
    target.mBtnSearch = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.btn_time_search = null;
  }
}
