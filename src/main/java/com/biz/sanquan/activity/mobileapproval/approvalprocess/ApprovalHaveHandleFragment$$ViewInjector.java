/*
 * Binds ApprovalHaveHandleFragment's list and filter views by id: the recycler view to list, the
 * three text fields to name, title and person, and the button to submit. Each lookup is required,
 * so a missing id fails with a message naming the field. reset sets all five references back to
 * null, and the fragment calls it from onDestroyView.
 */
package com.biz.sanquan.activity.mobileapproval.approvalprocess;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

@SuppressWarnings("unchecked")
public class ApprovalHaveHandleFragment$$ViewInjector<T extends com.biz.sanquan.activity.mobileapproval.approvalprocess.ApprovalHaveHandleFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.person, "field 'person'");
        target.person = finder.castView(view, R.id.person, "field 'person'");
        view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
        target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    }

    @Override
    public void reset(T target) {
        target.mRecyclerView = null;
        target.name = null;
        target.title = null;
        target.person = null;
        target.submit = null;
    }
}
