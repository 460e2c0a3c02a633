/*
 * Binds the views of an OrderGoodsActivity to its fields by resource id and sends clicks on four
 * of them to the activity's onViewClicked. inject looks up each required view through the Finder,
 * casts it into the matching field, and gives the clickable ones a DebouncingOnClickListener.
 * reset nulls the same nine fields that inject set. inject must run before the activity reads any
 * of these fields, and after reset they are null again.
 */
package com.biz.sanquan.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.biz.sanquan.R;

public class OrderGoodsActivity$$ViewInjector<T extends com.biz.sanquan.activity.order.OrderGoodsActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source; the description string names
    // the field and method in that error, so it must keep matching the member it fills.
    view = (View) finder.findRequiredView(source, R.id.et_sold, "field 'etSold'");
    target.etSold = finder.castView(view, R.id.et_sold, "field 'etSold'");

    view = (View) finder.findRequiredView(source, R.id.edit_start, "field 'editStart' and method 'onViewClicked'");
    target.editStart = finder.castView(view, R.id.edit_start, "field 'editStart'");
    // The debouncing listener stops rapid repeated taps from running onViewClicked more than once
    // for a single click; the date field, status label, type label and search button all share
    // this single handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.et_delivery, "field 'etDelivery'");
    target.etDelivery = finder.castView(view, R.id.et_delivery, "field 'etDelivery'");

    view = (View) finder.findRequiredView(source, R.id.tv_check_status, "field 'tvCheckStatus' and method 'onViewClicked'");
    target.tvCheckStatus = finder.castView(view, R.id.tv_check_status, "field 'tvCheckStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");

    view = (View) finder.findRequiredView(source, R.id.tv_detail_num, "field 'tvDetailNum'");
    target.tvDetailNum = finder.castView(view, R.id.tv_detail_num, "field 'tvDetailNum'");

    view = (View) finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  /**
   * Clears every field inject assigned, so the activity no longer holds references to views from a
   * layout that is being torn down.
   */
  @Override public void reset(T target) {
    target.etSold = null;
    target.editStart = null;
    target.etDelivery = null;
    target.tvCheckStatus = null;
    target.tvType = null;
    target.tvTotal = null;
    target.tvDetailNum = null;
    target.btnSearch = null;
    target.list = null;
  }
}
