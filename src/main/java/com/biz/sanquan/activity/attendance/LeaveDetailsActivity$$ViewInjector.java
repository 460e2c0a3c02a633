/*
 * Binds the leave detail activity's recycler view to the R.id.list view, failing if that view is
 * missing or is not a SuperRecyclerView, and nulls it on reset.
 */
package com.biz.sanquan.activity.attendance;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class LeaveDetailsActivity$$ViewInjector<T extends LeaveDetailsActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'"), R.id.list, "field 'mRecyclerView'");
    }

    /**
     * Clears the reference once the views are gone; mRecyclerView must not be used again until the
     * next inject.
     */
    @Override
    public void reset(T target) {
        target.mRecyclerView = null;
    }
}
