/*
 * Binds CommunicateProcessBaseInfoFragment's list and floating button from a view. inject looks up
 * each required id, casts it to the field's type and assigns it. reset sets both fields back to
 * null, which the fragment triggers from onDestroyView.
 */
package com.biz.sanquan.activity.mobileapproval.approvalprocess;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class CommunicateProcessBaseInfoFragment$$ViewInjector<T extends com.biz.sanquan.activity.mobileapproval.approvalprocess.CommunicateProcessBaseInfoFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the field in ButterKnife's error when the required view is
        // absent from the source.
        target.mRecyclerView = (SuperRecyclerView) finder
                .castView((View) finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'"), R.id.list,
                        "field 'mRecyclerView'");
        target.fab = (android.support.design.widget.FloatingActionButton) finder
                .castView((View) finder.findRequiredView(source, R.id.fab, "field 'fab'"), R.id.fab,
                        "field 'fab'");
    }

    @Override
    public void reset(T target) {
        target.mRecyclerView = null;
        target.fab = null;
    }
}
