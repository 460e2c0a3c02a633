/*
 * Binds the customer list screen's views to fields on the activity by resource id, and clears
 * those fields again. inject does a required find and then a typed cast for each view. A layout
 * that lacks any of the eight ids, or holds a view of another type under one of them, therefore
 * fails at inject time rather than on first use.
 */
package com.biz.sanquan.activity.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class MyCustomerListActivity$$ViewInjector<T extends com.biz.sanquan.activity.customer.MyCustomerListActivity> implements ButterKnife.Injector<T>{
  /**
   * Fills the eight view fields in layout order. Each lookup gets the quoted field name, so a
   * failure reports which field could not be bound.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = (SuperRecyclerView) finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'mEditSearch'");
    target.mEditSearch = (EditText) finder.castView(view, R.id.edit_search, "field 'mEditSearch'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch'");
    target.mBtnSearch = (ImageView) finder.castView(view, R.id.btn_search, "field 'mBtnSearch'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'mSpinner'");
    target.mSpinner = (Spinner) finder.castView(view, R.id.spinner, "field 'mSpinner'");
    view = finder.findRequiredView(source, R.id.text1, "field 'mText1'");
    target.mText1 = (TextView) finder.castView(view, R.id.text1, "field 'mText1'");
    view = finder.findRequiredView(source, R.id.text2, "field 'mText2'");
    target.mText2 = (TextView) finder.castView(view, R.id.text2, "field 'mText2'");
    view = finder.findRequiredView(source, R.id.text3, "field 'mText3'");
    target.mText3 = (TextView) finder.castView(view, R.id.text3, "field 'mText3'");
    view = finder.findRequiredView(source, R.id.text4, "field 'mText4'");
    target.mText4 = (TextView) finder.castView(view, R.id.text4, "field 'mText4'");
  }

  /**
   * Nulls every field that inject set, so the activity holds no view references after the reset.
   */
  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.mEditSearch = null;
    target.mBtnSearch = null;
    target.mSpinner = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mText3 = null;
    target.mText4 = null;
  }
}
