/*
 * Binds six views of an ActionCheckActivity. inject looks up each id in source through the
 * ButterKnife Finder, casts it and stores it in the matching package-visible field; reset clears
 * the same fields.
 */
package com.biz.sanquan.activity.actionCheck;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class ActionCheckActivity$$ViewInjector<T extends com.biz.sanquan.activity.actionCheck.ActionCheckActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if an id is absent, so every id
    // here must exist in the layout the activity has set.
    view = finder.findRequiredView(source, R.id.et_action_name, "field 'mEtActionName'");
    target.mEtActionName = finder.castView(view, R.id.et_action_name, "field 'mEtActionName'");
    view = finder.findRequiredView(source, R.id.et_action_type, "field 'mEtActionType'");
    target.mEtActionType = finder.castView(view, R.id.et_action_type, "field 'mEtActionType'");
    view = finder.findRequiredView(source, R.id.et_customer_name, "field 'mEtCustomerName'");
    target.mEtCustomerName = finder.castView(view, R.id.et_customer_name, "field 'mEtCustomerName'");
    view = finder.findRequiredView(source, R.id.tv_check_status, "field 'mTvCheckStatus'");
    target.mTvCheckStatus = finder.castView(view, R.id.tv_check_status, "field 'mTvCheckStatus'");
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mBtnSubmit'");
    target.mBtnSubmit = finder.castView(view, R.id.submit, "field 'mBtnSubmit'");
  }

  @Override
  public void reset(T target) {
    // Nulling the references lets the target stop holding the views once they are released.
    target.mEtActionName = null;
    target.mEtActionType = null;
    target.mEtCustomerName = null;
    target.mTvCheckStatus = null;
    target.mRecyclerView = null;
    target.mBtnSubmit = null;
  }
}
