/*
 * Binds the view with id list in an injected MyStoreDetailsActivity to its mRecyclerView field as
 * a SuperRecyclerView, and clears that field again on reset.
 */
package com.biz.sanquan.activity.customer;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class MyStoreDetailsActivity$$ViewInjector<T extends com.biz.sanquan.activity.customer.MyStoreDetailsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws if the layout has no view with this id, naming the field in the message.
        view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
        target.mRecyclerView = (SuperRecyclerView) finder.castView(view, R.id.list, "field 'mRecyclerView'");
    }

    @Override
    public void reset(T target) {
        target.mRecyclerView = null;
    }
}
