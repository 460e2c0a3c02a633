/*
 * Binds the tab strip and view pager of CommunicateProcessActivity by resource id and fails with
 * the field name if either is missing; reset clears both fields. The activity injects right after
 * setContentView.
 */
package com.biz.sanquan.activity.mobileapproval.approvalprocess;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class CommunicateProcessActivity$$ViewInjector<T extends CommunicateProcessActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.tab = finder.<TabLayout>castView(finder.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'");
        target.viewpager = finder.<ViewPager>castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    }

    @Override
    public void reset(T target) {
        target.tab = null;
        target.viewpager = null;
    }
}
