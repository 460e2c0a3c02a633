/*
 * Copies the tab strip and pager views from the activity's layout into its fields, failing with
 * the quoted field name if either id is absent; reset clears them.
 */
package com.biz.sanquan.activity.mobileapproval.cchand;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

@SuppressWarnings("ALL")
public class HandProcess4Activity$$ViewInjector<T extends com.biz.sanquan.activity.mobileapproval.cchand.HandProcess4Activity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = finder.castView(view, R.id.tab, "field 'tab'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    }

    @Override
    public void reset(T target) {
        // Drops both view references held by the activity.
        target.tab = null;
        target.viewpager = null;
    }
}
