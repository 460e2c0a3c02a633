/*
 * Binds the fragment's list view and progress layout by id from the given source and casts each to
 * its field type, failing with the quoted field name if a view is missing; reset nulls both fields
 * so no view references outlive the view.
 */
package com.biz.sanquan.activity.actionCheck;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class ActionNotCheckFragment$$ViewInjector<T extends com.biz.sanquan.activity.actionCheck.ActionNotCheckFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.progressBar = null;
  }
}
