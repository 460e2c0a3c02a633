/*
 * Fills ActionListActivity's tab strip and view pager from the activity's content view and clears
 * them again. inject looks up the tab and viewpager ids and casts each view to its field type.
 * Both ids are required, so a layout lacking either makes the lookup throw. reset nulls both
 * fields so the activity no longer refers to the views.
 */
package com.biz.sanquan.activity.actionCheck;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class ActionListActivity$$ViewInjector<T extends ActionListActivity>
        implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        target.mTabLayout = ((TabLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.tab, "field 'mTabLayout'"),
                                                         R.id.tab,
                                                         "field 'mTabLayout'"));
        target.mViewPager = ((ViewPager) finder.castView((View) finder
                .findRequiredView(source, R.id.viewpager, "field 'mViewPager'"),
                                                         R.id.viewpager,
                                                         "field 'mViewPager'"));
    }

    @Override
    public void reset(T target)
    {
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
