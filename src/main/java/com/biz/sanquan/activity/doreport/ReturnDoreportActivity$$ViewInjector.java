/*
 * Binds the ReturnDoreportActivity's views from its layout, wires their clicks, and clears those
 * references on reset. inject looks up each id and casts the view into the matching target field.
 * For the four input fields and the search button, it also attaches a listener that passes the
 * clicked view to target.onViewClicked, which tells them apart by id. tvTotal, table and
 * refreshLayout are bound without listeners.
 */
package com.biz.sanquan.activity.doreport;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class ReturnDoreportActivity$$ViewInjector<T extends com.biz.sanquan.activity.doreport.ReturnDoreportActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails here with a
   * message naming the quoted field. The field is never left null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_sold, "field 'etSold' and method 'onViewClicked'");
    target.etSold = finder.castView(view, R.id.et_sold, "field 'etSold'");
    // DebouncingOnClickListener ignores clicks that follow too closely on one already accepted, so
    // a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_delivery, "field 'etDelivery' and method 'onViewClicked'");
    target.etDelivery = finder.castView(view, R.id.et_delivery, "field 'etDelivery'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_start, "field 'editStart' and method 'onViewClicked'");
    target.editStart = finder.castView(view, R.id.edit_start, "field 'editStart'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_end, "field 'editEnd' and method 'onViewClicked'");
    target.editEnd = finder.castView(view, R.id.edit_end, "field 'editEnd'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // tvTotal only displays the total, so it gets no click wiring.
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The table and the refresh layout are driven from the activity's own code rather than from
    // click callbacks.
    view = finder.findRequiredView(source, R.id.table, "field 'table'");
    target.table = finder.castView(view, R.id.table, "field 'table'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Nulls every field that inject sets, so the target holds no view references after reset. The
   * listeners already attached to the views are not removed here.
   */
  @Override public void reset(T target) {
    target.etSold = null;
    target.etDelivery = null;
    target.editStart = null;
    target.editEnd = null;
    target.tvTotal = null;
    target.btnSearch = null;
    target.table = null;
    target.refreshLayout = null;
  }
}
