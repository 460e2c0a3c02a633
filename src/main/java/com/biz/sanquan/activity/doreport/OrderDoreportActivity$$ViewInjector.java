/*
 * Binds the business, stores and product rows of OrderDoreportActivity to fields. A click on any
 * of them reaches target.onViewClicked through a debouncing listener. Each lookup requires its id
 * to be in the inflated layout; a missing id makes inject fail rather than leave a null field.
 * reset nulls the three fields.
 */
package com.biz.sanquan.activity.doreport;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.biz.sanquan.R;

public class OrderDoreportActivity$$ViewInjector<T extends OrderDoreportActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_business, "field 'llBusiness' and method 'onViewClicked'");
    target.llBusiness = finder.castView(view, R.id.ll_business, "field 'llBusiness'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_stores, "field 'llStores' and method 'onViewClicked'");
    target.llStores = finder.castView(view, R.id.ll_stores, "field 'llStores'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_product, "field 'llProduct' and method 'onViewClicked'");
    target.llProduct = finder.castView(view, R.id.ll_product, "field 'llProduct'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the activity's references are dropped here; the click listeners stay attached to the
   * views.
   */
  @Override public void reset(T target) {
    target.llBusiness = null;
    target.llStores = null;
    target.llProduct = null;
  }
}
