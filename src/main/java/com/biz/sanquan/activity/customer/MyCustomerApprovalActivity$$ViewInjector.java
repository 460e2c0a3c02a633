/*
 * Binds the approval screen's five views into MyCustomerApprovalActivity's fields through
 * ButterKnife. inject looks up each view by its resource id in the given source, casts it to the
 * field's type and assigns it, and reset sets the same five fields back to null. The quoted field
 * names are passed along so a lookup or cast failure can name the field involved.
 */
package com.biz.sanquan.activity.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class MyCustomerApprovalActivity$$ViewInjector<T extends com.biz.sanquan.activity.customer.MyCustomerApprovalActivity> implements ButterKnife.Injector<T> {
  @Override
   public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required: findRequiredView is the strict lookup, so an id missing from the
    // inflated layout is not left as a null field.
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = (SuperRecyclerView) finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'mEditSearch'");
    target.mEditSearch = (EditText) finder.castView(view, R.id.edit_search, "field 'mEditSearch'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch'");
    target.mBtnSearch = (ImageView) finder.castView(view, R.id.btn_search, "field 'mBtnSearch'");
    view = finder.findRequiredView(source, R.id.btnOk, "field 'mBtnOk'");
    target.mBtnOk = (Button) finder.castView(view, R.id.btnOk, "field 'mBtnOk'");
    view = finder.findRequiredView(source, R.id.btnReject, "field 'mBtnReject'");
    target.mBtnReject = (Button) finder.castView(view, R.id.btnReject, "field 'mBtnReject'");
  }

  @Override
   public void reset(T target) {
    // Clears every field that inject set, so the activity drops its view references after reset.
    target.mRecyclerView = null;
    target.mEditSearch = null;
    target.mBtnSearch = null;
    target.mBtnOk = null;
    target.mBtnReject = null;
  }
}
