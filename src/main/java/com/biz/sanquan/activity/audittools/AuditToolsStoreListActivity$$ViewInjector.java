/*
 * Binds four views of the store list layout into the activity's package-visible fields with
 * ButterKnife, and nulls them again on reset.
 */
package com.biz.sanquan.activity.audittools;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class AuditToolsStoreListActivity$$ViewInjector<T extends com.biz.sanquan.activity.audittools.AuditToolsStoreListActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a layout lacking one of these ids fails during inject
   * instead of leaving a null field. The quoted string names the field in that error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.editSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'"), R.id.edit_search, "field 'editSearch'");
    target.btnSearch = (AppCompatImageView) finder.castView((View) finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'"), R.id.btn_search, "field 'btnSearch'");
    target.recyclerView = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'recyclerView'"), R.id.list, "field 'recyclerView'");
    target.llAll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_list_search_all, "field 'llAll'"), R.id.ll_list_search_all, "field 'llAll'");
  }

  /**
   * Drops every bound view reference so the activity no longer holds them after reset.
   */
  @Override public void reset(T target) {
    target.editSearch = null;
    target.btnSearch = null;
    target.recyclerView = null;
    target.llAll = null;
  }
}
