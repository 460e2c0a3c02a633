/*
 * Binds the search field, search button and list view of ApprovalWaitHandleFragment by resource
 * id, casting each view to its field type, and clears all three on reset. ButterKnife.inject in
 * the fragment's onCreateView runs inject with the inflated root view as the source.
 */
package com.biz.sanquan.activity.mobileapproval.approvalprocess;

import android.support.v7.widget.AppCompatImageView;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class ApprovalWaitHandleFragment$$ViewInjector<T extends ApprovalWaitHandleFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so a layout without the id fails here and the quoted field name
        // appears in the error.
        target.editSearch = finder.<EditText>castView(finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'"), R.id.edit_search, "field 'editSearch'");
        target.btnSearch = finder.<AppCompatImageView>castView(finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'"), R.id.btn_search, "field 'btnSearch'");
        target.mRecyclerView = finder.<SuperRecyclerView>castView(finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'"), R.id.list, "field 'mRecyclerView'");
    }

    @Override
    public void reset(T target) {
        target.editSearch = null;
        target.btnSearch = null;
        target.mRecyclerView = null;
    }
}
