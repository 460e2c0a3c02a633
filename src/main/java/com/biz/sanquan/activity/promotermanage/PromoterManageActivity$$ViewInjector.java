/*
 * Binds PromoterManageActivity's mRecyclerView to the view with id list through ButterKnife's
 * required lookup, and reset sets that field back to null so the activity no longer holds it.
 */
package com.biz.sanquan.activity.promotermanage;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class PromoterManageActivity$$ViewInjector<T extends com.biz.sanquan.activity.promotermanage.PromoterManageActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'"), R.id.list, "field 'mRecyclerView'");
    }

    @Override public void reset(T target) {
        target.mRecyclerView = null;
    }
}
