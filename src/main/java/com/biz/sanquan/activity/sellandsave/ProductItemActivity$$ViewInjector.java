/*
 * Binds the table list, the submit button and two header tab text views of ProductItemActivity by
 * id through ButterKnife, and nulls them in reset. ProductItemActivity.initView calls inject right
 * after setContentView, so all four ids must exist in activity_product_item.
 */
package com.biz.sanquan.activity.sellandsave;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class ProductItemActivity$$ViewInjector<T extends ProductItemActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    // The view with id submit goes into the field named btnSubmit; the quoted string is the field
    // name shown if the view is missing.
    view = finder.findRequiredView(source, R.id.submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.tv_tab_1, "field 'tvTab1'");
    target.tvTab1 = finder.castView(view, R.id.tv_tab_1, "field 'tvTab1'");
    view = finder.findRequiredView(source, R.id.tv_tab_5, "field 'tvTab5'");
    target.tvTab5 = finder.castView(view, R.id.tv_tab_5, "field 'tvTab5'");
  }

  @Override public void reset(T target) {
    target.list = null;
    target.btnSubmit = null;
    target.tvTab1 = null;
    target.tvTab5 = null;
  }
}
