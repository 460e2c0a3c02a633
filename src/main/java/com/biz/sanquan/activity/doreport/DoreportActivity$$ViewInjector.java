/*
 * Binds the two menu rows of DoreportActivity to their fields. It routes a click on either row to
 * target.onViewClicked, which tells the rows apart by view id. reset clears both fields but leaves
 * the listeners on the views.
 */
package com.biz.sanquan.activity.doreport;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.biz.sanquan.R;

public class DoreportActivity$$ViewInjector<T extends DoreportActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_order_poreport, "field 'llOrderPoreport' and method 'onViewClicked'");
    target.llOrderPoreport = finder.castView(view, R.id.ll_order_poreport, "field 'llOrderPoreport'");
    // DebouncingOnClickListener drops clicks that arrive before its re-enable step has run on the
    // main thread, so a fast double tap starts the next screen once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_oreturn_poreport, "field 'llOreturnPoreport' and method 'onViewClicked'");
    target.llOreturnPoreport = finder.castView(view, R.id.ll_oreturn_poreport, "field 'llOreturnPoreport'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.llOrderPoreport = null;
    target.llOreturnPoreport = null;
  }
}
