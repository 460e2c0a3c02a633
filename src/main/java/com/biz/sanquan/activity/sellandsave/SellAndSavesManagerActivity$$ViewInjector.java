/*
 * Binds the seven views of the stock management screen to its activity's fields. When the activity
 * calls ButterKnife.inject(this), inject looks up each view by resource id in the source and casts
 * it to the field's type. reset sets the same seven fields back to null.
 */
package com.biz.sanquan.activity.sellandsave;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class SellAndSavesManagerActivity$$ViewInjector<T extends SellAndSavesManagerActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is required: findRequiredView fails with an error naming the quoted field when the
   * id is absent from the layout, so a layout without any of these ids cannot be injected.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.edit_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.edit_search2, "field 'etSearch2'");
    target.etSearch2 = finder.castView(view, R.id.edit_search2, "field 'etSearch2'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.btn_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tvOrderMoney'");
    target.tvOrderMoney = finder.castView(view, R.id.tv_order_money, "field 'tvOrderMoney'");
    view = finder.findRequiredView(source, R.id.tv_sum_money, "field 'tvSumMoney'");
    target.tvSumMoney = finder.castView(view, R.id.tv_sum_money, "field 'tvSumMoney'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.submit, "field 'btnSubmit'");
  }

  /**
   * Clears exactly the fields that inject set, so the activity no longer holds the views.
   */
  @Override public void reset(T target) {
    target.etSearch = null;
    target.etSearch2 = null;
    target.ivSearch = null;
    target.tvOrderMoney = null;
    target.tvSumMoney = null;
    target.list = null;
    target.btnSubmit = null;
  }
}
