/*
 * Binds each view field of a ReturnOrderListActivity to the view with the matching resource id and
 * clears those fields again on reset. inject looks up eight ids in the given source and casts each
 * view to its field's type, so the layout holding all eight ids must already be in place. reset
 * nulls the same eight fields.
 */
package com.biz.sanquan.activity.returnorder;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class ReturnOrderListActivity$$ViewInjector<T extends ReturnOrderListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and the description names the target field, so a missing id is
    // reported against that field before the view is cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.edit_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.edit_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.edit_start, "field 'etStart'");
    target.etStart = finder.castView(view, R.id.edit_start, "field 'etStart'");
    view = finder.findRequiredView(source, R.id.edit_end, "field 'etEnd'");
    target.etEnd = finder.castView(view, R.id.edit_end, "field 'etEnd'");
    view = finder.findRequiredView(source, R.id.edit_status, "field 'etStatus'");
    target.etStatus = finder.castView(view, R.id.edit_status, "field 'etStatus'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.btn_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.tv_total_num, "field 'tvNm'");
    target.tvNm = finder.castView(view, R.id.tv_total_num, "field 'tvNm'");
    view = finder.findRequiredView(source, R.id.tv_isApprove, "field 'tvIsApprove'");
    target.tvIsApprove = finder.castView(view, R.id.tv_isApprove, "field 'tvIsApprove'");
  }

  /**
   * Drops every view reference set by inject so the target no longer holds on to its views.
   */
  @Override public void reset(T target) {
    target.etSearch = null;
    target.etStart = null;
    target.etEnd = null;
    target.etStatus = null;
    target.ivSearch = null;
    target.list = null;
    target.tvNm = null;
    target.tvIsApprove = null;
  }
}
