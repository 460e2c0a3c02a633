/*
 * Binds the return order detail screen's eight widgets to its fields and clears them again. inject
 * looks up each view by id in the source and casts it into the matching field of the target. reset
 * nulls the same eight fields.
 */
package com.biz.sanquan.activity.returnorder;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class ReturnOrderDetailActivity$$ViewInjector<T extends com.biz.sanquan.activity.returnorder.ReturnOrderDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup goes through findRequiredView, so a layout lacking one of these ids fails here
    // with the quoted field description instead of leaving a null field for later code.
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv_2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv_3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tv_business_type, "field 'tvBusinessType'");
    target.tvBusinessType = finder.castView(view, R.id.tv_business_type, "field 'tvBusinessType'");
    view = finder.findRequiredView(source, R.id.tv_return_type, "field 'tvReturnType'");
    target.tvReturnType = finder.castView(view, R.id.tv_return_type, "field 'tvReturnType'");
    view = finder.findRequiredView(source, R.id.tv_return_reason, "field 'tvReturnReason'");
    target.tvReturnReason = finder.castView(view, R.id.tv_return_reason, "field 'tvReturnReason'");
    view = finder.findRequiredView(source, R.id.submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  /**
   * Must mirror inject field for field; a field bound above but not nulled here would keep its
   * view referenced after reset.
   */
  @Override public void reset(T target) {
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tvBusinessType = null;
    target.tvReturnType = null;
    target.tvReturnReason = null;
    target.btnSubmit = null;
    target.list = null;
  }
}
