/*
 * Binds the activity's tab strip and pager fields to their views by id after its layout is set,
 * and clears both fields again on reset.
 */
package com.biz.sanquan.activity.workexecute;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class SteeringnterviewActivity$$ViewInjector<T extends SteeringnterviewActivity> implements ButterKnife.Injector<T> {
  @SuppressWarnings("unchecked")
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field name if the id is absent from the layout, and
    // castView fails the same way if the view is not a TabLayout.
    target.mTabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'"), R.id.tablayout, "field 'mTabLayout'");
    target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
  }

  @Override public void reset(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
