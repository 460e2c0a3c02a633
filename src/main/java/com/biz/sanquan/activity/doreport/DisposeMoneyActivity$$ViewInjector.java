/*
 * Binds the four views of DisposeMoneyActivity by resource id onto its package-visible fields.
 * inject looks each view up through the supplied finder and casts it to the field's type. reset
 * nulls the same four fields so the activity no longer holds them.
 */
package com.biz.sanquan.activity.doreport;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class DisposeMoneyActivity$$ViewInjector<T extends DisposeMoneyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView requires the id to be present in the inflated layout, and the quoted field
    // name goes into its error if it is not.
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.tv_return_time, "field 'tvReturnTime'");
    target.tvReturnTime = finder.castView(view, R.id.tv_return_time, "field 'tvReturnTime'");
    view = finder.findRequiredView(source, R.id.tv_return_reason, "field 'tvReturnReason'");
    target.tvReturnReason = finder.castView(view, R.id.tv_return_reason, "field 'tvReturnReason'");
  }

  @Override public void reset(T target) {
    target.tvTotal = null;
    target.list = null;
    target.tvReturnTime = null;
    target.tvReturnReason = null;
  }
}
