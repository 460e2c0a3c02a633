/*
 * Finds the views with ids list and fab, casts them into the fragment's mRecyclerView and fab
 * fields, and nulls both fields on reset so the fragment keeps no views that are gone.
 */
package com.biz.sanquan.activity.mobileapproval.cchand;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class HandProcessBaseInfo3Fragment$$ViewInjector<T extends HandProcessBaseInfo3Fragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description if the id is absent, so the
        // layout must hold both views.
        view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
        target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    }

    @Override
    public void reset(T target) {
        target.mRecyclerView = null;
        target.fab = null;
    }
}
