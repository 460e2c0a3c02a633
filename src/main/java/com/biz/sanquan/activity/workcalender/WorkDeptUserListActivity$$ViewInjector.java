/*
 * Binds the indexed list and the frame layout of the department user list screen to its fields by
 * resource id, and clears them again on reset. findRequiredView fails when an id is absent, so the
 * layout must hold both views.
 */
package com.biz.sanquan.activity.workcalender;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class WorkDeptUserListActivity$$ViewInjector<T extends WorkDeptUserListActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indexableLayout, "field 'mIndexableLayout'");
    target.mIndexableLayout = (IndexableLayout) finder.castView(view, R.id.indexableLayout, "field 'mIndexableLayout'");
    view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = (FrameLayout) finder.castView(view, R.id.layout, "field 'mLayout'");
  }

  /**
   * Nulls both fields; inject must run again before the activity uses them.
   */
  @Override
  public void reset(T target) {
    target.mIndexableLayout = null;
    target.mLayout = null;
  }
}
