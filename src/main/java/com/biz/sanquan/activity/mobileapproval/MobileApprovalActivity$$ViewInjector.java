/*
 * Binds MobileApprovalActivity's mRecyclerView to the view with id list, failing with a message
 * that names the field if that view is absent; reset clears the reference again.
 */
package com.biz.sanquan.activity.mobileapproval;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

@SuppressWarnings("unchecked")
public class MobileApprovalActivity$$ViewInjector<T extends com.biz.sanquan.activity.mobileapproval.MobileApprovalActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    }

    @Override
    public void reset(T target) {
        target.mRecyclerView = null;
    }
}
