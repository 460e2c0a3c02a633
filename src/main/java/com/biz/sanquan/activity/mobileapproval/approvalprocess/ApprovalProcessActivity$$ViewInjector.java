/*
 * Binds ApprovalProcessActivity's tab strip and view pager to the views with ids tab and
 * viewpager, failing with a message naming the field if either is missing; reset sets both fields
 * back to null.
 */
package com.biz.sanquan.activity.mobileapproval.approvalprocess;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

@SuppressWarnings("unchecked")
public class ApprovalProcessActivity$$ViewInjector<T extends com.biz.sanquan.activity.mobileapproval.approvalprocess.ApprovalProcessActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = finder.castView(view, R.id.tab, "field 'tab'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    }

    @Override
    public void reset(T target) {
        target.tab = null;
        target.viewpager = null;
    }
}
