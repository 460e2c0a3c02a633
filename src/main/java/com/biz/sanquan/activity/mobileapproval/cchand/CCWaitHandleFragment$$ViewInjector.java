/*
 * Binds the fragment's search box, search button and list from the inflated layout into its
 * fields, and clears them again on reset.
 */
package com.biz.sanquan.activity.mobileapproval.cchand;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

@SuppressWarnings("ALL")
public class CCWaitHandleFragment$$ViewInjector<T extends com.biz.sanquan.activity.mobileapproval.cchand.CCWaitHandleFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, naming the quoted field in its message;
        // castView then casts the view to the field's type.
        view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
        target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
        view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
        target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
        view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    }

    @Override
    public void reset(T target) {
        target.editSearch = null;
        target.btnSearch = null;
        target.mRecyclerView = null;
    }
}
