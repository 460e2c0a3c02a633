/*
 * Binds HandleProcessActivity's tab strip and pager from its layout. inject looks up each view by
 * id in source and casts it into the matching field on target. reset sets both fields back to
 * null.
 */
package com.biz.sanquan.activity.mobileapproval.approvalprocess;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class HandleProcessActivity$$ViewInjector<T extends com.biz.sanquan.activity.mobileapproval.approvalprocess.HandleProcessActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup, so a layout without this id makes injection fail instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = (TabLayout) finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void reset(T target) {
    target.tab = null;
    target.viewpager = null;
  }
}
