/*
 * Binds ten views of ProductTotalActivity: the product name field, the two date fields, the search
 * button, the total text, the list and four column header labels. The name field, both date fields
 * and the search button also get a debouncing click listener that passes the clicked view to
 * target.onViewClicked. Every lookup requires its id, so the layout must contain each id listed
 * here.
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

public class ProductTotalActivity$$ViewInjector<T extends ProductTotalActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A click on the name field also reaches onViewClicked, but that switch has no case for it, so
    // the field works only as a text input.
    view = finder.findRequiredView(source, R.id.et_product_name, "field 'etProductName' and method 'onViewClicked'");
    target.etProductName = finder.castView(view, R.id.et_product_name, "field 'etProductName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Both date fields are clickable so the activity can open a date picker for each one. Their
    // text comes from the chosen date, not from typing.
    view = finder.findRequiredView(source, R.id.edit_start, "field 'editStart' and method 'onViewClicked'");
    target.editStart = finder.castView(view, R.id.edit_start, "field 'editStart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_end, "field 'editEnd' and method 'onViewClicked'");
    target.editEnd = finder.castView(view, R.id.edit_end, "field 'editEnd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Views with no listener, such as the total text, the list and the header labels, are only
    // looked up and cast.
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.tv_name_left, "field 'tvNameLeft'");
    target.tvNameLeft = finder.castView(view, R.id.tv_name_left, "field 'tvNameLeft'");
    view = finder.findRequiredView(source, R.id.tv_name_center, "field 'tvNameCenter'");
    target.tvNameCenter = finder.castView(view, R.id.tv_name_center, "field 'tvNameCenter'");
    view = finder.findRequiredView(source, R.id.tv_name_center2, "field 'tvNameCenter2'");
    target.tvNameCenter2 = finder.castView(view, R.id.tv_name_center2, "field 'tvNameCenter2'");
    view = finder.findRequiredView(source, R.id.tv_name_right, "field 'tvNameRight'");
    target.tvNameRight = finder.castView(view, R.id.tv_name_right, "field 'tvNameRight'");
  }

  /**
   * Clears all ten references in the same order as inject. The listeners remain on the views.
   */
  @Override public void reset(T target) {
    target.etProductName = null;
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
