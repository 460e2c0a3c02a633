/*
 * Binds the customer list activity's five view fields to views in its layout by id, and clears
 * them again. inject looks up each required view in the source and casts it to the field's type. A
 * missing id makes findRequiredView fail, and the field name is passed for the message.
 */
package com.biz.sanquan.activity.workexecute;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class CustomerListActivity$$ViewInjector<T extends CustomerListActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.edit_search, "field 'mEditSearch'");
        target.mEditSearch = finder.castView(view, R.id.edit_search, "field 'mEditSearch'");
        view = finder.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch'");
        target.mBtnSearch = finder.castView(view, R.id.btn_search, "field 'mBtnSearch'");
        view = finder.findRequiredView(source, R.id.spinner, "field 'mSpinner'");
        target.mSpinner = finder.castView(view, R.id.spinner, "field 'mSpinner'");
    }

    /**
     * Sets every bound field back to null, so the target no longer references the views after it
     * is torn down.
     */
    @Override public void reset(T target) {
        target.mRecyclerView = null;
        target.tvTitle = null;
        target.mEditSearch = null;
        target.mBtnSearch = null;
        target.mSpinner = null;
    }
}
