/*
 * Binds the widgets of the action detail layout into the activity's fields, and clears them again.
 * inject looks up each required view by resource id through the Finder, casts it to the field's
 * type and assigns it. reset sets those same fields back to null. ButterKnife.inject(this) in the
 * activity drives inject, and it runs after setContentView, so every id below must exist in that
 * layout.
 */
package com.biz.sanquan.activity.marketinspection;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

/**
 * T is bounded by ActionDetailActivity, so the activity or any subclass can be bound. The target
 * fields are assigned directly, so they must stay non-private.
 */
public class ActionDetailActivity$$ViewInjector<T extends ActionDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is absent, and the quoted description names the field in
   * that error. castView then casts the found view to the field's declared type. Each lookup and
   * assignment pair stands alone, so their order does not matter.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.costAccountName, "field 'costAccountName'");
    target.costAccountName = finder.castView(view, R.id.costAccountName, "field 'costAccountName'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.actCount, "field 'actCount'");
    target.actCount = finder.castView(view, R.id.actCount, "field 'actCount'");
    view = finder.findRequiredView(source, R.id.actTypeName, "field 'actTypeName'");
    target.actTypeName = finder.castView(view, R.id.actTypeName, "field 'actTypeName'");
    view = finder.findRequiredView(source, R.id.premiumProductName, "field 'premiumProductName'");
    target.premiumProductName = finder.castView(view, R.id.premiumProductName, "field 'premiumProductName'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.materialCode, "field 'materialCode'");
    target.materialCode = finder.castView(view, R.id.materialCode, "field 'materialCode'");
    // Underscored resource ids map to camel-case fields here. For example, tv_remark binds
    // tvRemark and ll_type binds llType.
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.viewPhoto, "field 'viewPhoto'");
    target.viewPhoto = finder.castView(view, R.id.viewPhoto, "field 'viewPhoto'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.ll_count, "field 'llCount'");
    target.llCount = finder.castView(view, R.id.ll_count, "field 'llCount'");
    view = finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
    target.llType = finder.castView(view, R.id.ll_type, "field 'llType'");
  }

  /**
   * Nulls each of the fifteen fields set in inject, so the activity no longer holds the views
   * after unbinding.
   */
  @Override public void reset(T target) {
    target.name = null;
    target.costAccountName = null;
    target.amount = null;
    target.actCount = null;
    target.actTypeName = null;
    target.premiumProductName = null;
    target.time = null;
    target.materialCode = null;
    target.tvRemark = null;
    target.tvAddress = null;
    target.viewPhoto = null;
    target.etRemark = null;
    target.btnOk = null;
    target.llCount = null;
    target.llType = null;
  }
}
