/*
 * Binds the views of StoresTotalActivity's layout onto the activity's package-visible fields and
 * wires their click handling; ButterKnife.inject finds this injector by the activity's class name.
 * inject resolves each id from the source, casts the view to the field's declared type and stores
 * it on the target. Six of the ids also get a click listener that forwards the clicked view to
 * target.onViewClicked, where the activity switches on the view id. reset nulls every bound field
 * so the activity stops holding the views once they are unbound.
 */
package com.biz.sanquan.activity.doreport;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class StoresTotalActivity$$ViewInjector<T extends com.biz.sanquan.activity.doreport.StoresTotalActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws an exception that quotes the field name if the layout lacks the id,
   * and castView does the same if the view has another type, so removing or retyping one of these
   * views in the layout fails at binding time instead of leaving a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_sold, "field 'etSold' and method 'onViewClicked'");
    target.etSold = (EditText) finder.castView(view, R.id.et_sold, "field 'etSold'");
    // DebouncingOnClickListener drops a second tap that arrives right after the first, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_delivery, "field 'etDelivery' and method 'onViewClicked'");
    target.etDelivery = (EditText) finder.castView(view, R.id.et_delivery, "field 'etDelivery'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_start, "field 'editStart' and method 'onViewClicked'");
    target.editStart = (EditText) finder.castView(view, R.id.edit_start, "field 'editStart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_end, "field 'editEnd' and method 'onViewClicked'");
    target.editEnd = (EditText) finder.castView(view, R.id.edit_end, "field 'editEnd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // tvTotal, list and the four header TextViews are bound without listeners, so clicks on them
    // never reach onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = (TextView) finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = (AppCompatImageView) finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (SuperRecyclerView) finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.tv_name_left, "field 'tvNameLeft'");
    target.tvNameLeft = (TextView) finder.castView(view, R.id.tv_name_left, "field 'tvNameLeft'");
    view = finder.findRequiredView(source, R.id.tv_name_center, "field 'tvNameCenter'");
    target.tvNameCenter = (TextView) finder.castView(view, R.id.tv_name_center, "field 'tvNameCenter'");
    view = finder.findRequiredView(source, R.id.tv_name_center2, "field 'tvNameCenter2'");
    target.tvNameCenter2 = (TextView) finder.castView(view, R.id.tv_name_center2, "field 'tvNameCenter2'");
    view = finder.findRequiredView(source, R.id.tv_name_right, "field 'tvNameRight'");
    target.tvNameRight = (TextView) finder.castView(view, R.id.tv_name_right, "field 'tvNameRight'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in inject stay attached to the views
   * and still capture the target.
   */
  @Override public void reset(T target) {
    target.etSold = null;
    target.etDelivery = null;
    target.editStart = null;
    target.editEnd = null;
    target.tvTotal = null;
    target.btnSearch = null;
    target.list = null;
    target.tvNameLeft = null;
    target.tvNameCenter = null;
    target.tvNameCenter2 = null;
    target.tvNameRight = null;
  }
}
