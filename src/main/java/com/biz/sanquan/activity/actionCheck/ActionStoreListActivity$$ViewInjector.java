/*
 * Looks up the search field, search button, status label and list by id in the activity's view
 * tree and assigns them to its fields, failing with the quoted field name when a view is missing.
 */
package com.biz.sanquan.activity.actionCheck;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class ActionStoreListActivity$$ViewInjector<T extends com.biz.sanquan.activity.actionCheck.ActionStoreListActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is followed by a cast to the field's declared type, so a layout view of another
   * type fails here at bind time rather than later.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_search, "field 'mEditSearch'");
    target.mEditSearch = finder.castView(view, R.id.edit_search, "field 'mEditSearch'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch'");
    target.mBtnSearch = finder.castView(view, R.id.btn_search, "field 'mBtnSearch'");
    view = finder.findRequiredView(source, R.id.tv_check_status, "field 'mTvCheckStatus'");
    target.mTvCheckStatus = finder.castView(view, R.id.tv_check_status, "field 'mTvCheckStatus'");
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
  }

  /**
   * Clears all four references, leaving the fields null until inject runs again.
   */
  @Override public void reset(T target) {
    target.mEditSearch = null;
    target.mBtnSearch = null;
    target.mTvCheckStatus = null;
    target.mRecyclerView = null;
  }
}
