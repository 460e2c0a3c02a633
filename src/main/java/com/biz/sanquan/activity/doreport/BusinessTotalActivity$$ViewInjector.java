/*
 * Binds eleven views of BusinessTotalActivity's layout to its fields and routes clicks on five of
 * them (the two name fields, the two date fields and the search button) to the activity's
 * onViewClicked. Each view is found with findRequiredView, which throws when its id is missing,
 * and is cast to the field's type. reset nulls all eleven fields but leaves the click listeners on
 * the views.
 */
package com.biz.sanquan.activity.doreport;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.biz.sanquan.R;

public class BusinessTotalActivity$$ViewInjector<T extends com.biz.sanquan.activity.doreport.BusinessTotalActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so the error for a missing view says
    // what needed it.
    view = finder.findRequiredView(source, R.id.et_business_name, "field 'etBusinessName' and method 'onViewClicked'");
    target.etBusinessName = finder.castView(view, R.id.et_business_name, "field 'etBusinessName'");
    // DebouncingOnClickListener ignores a click that arrives before an earlier one has been
    // handled, so a rapid double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_director_name, "field 'etDirectorName' and method 'onViewClicked'");
    target.etDirectorName = finder.castView(view, R.id.et_director_name, "field 'etDirectorName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The two date fields take clicks so that onViewClicked can open the date picker for them.
    view = finder.findRequiredView(source, R.id.edit_start, "field 'editStart' and method 'onViewClicked'");
    target.editStart = finder.castView(view, R.id.edit_start, "field 'editStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_end, "field 'editEnd' and method 'onViewClicked'");
    target.editEnd = finder.castView(view, R.id.edit_end, "field 'editEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The total, the list and the four header labels are bound without click handlers.
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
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
   * Only the fields are cleared; the listeners set in inject stay attached to the views.
   */
  @Override public void reset(T target) {
    target.etBusinessName = null;
    target.etDirectorName = null;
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
