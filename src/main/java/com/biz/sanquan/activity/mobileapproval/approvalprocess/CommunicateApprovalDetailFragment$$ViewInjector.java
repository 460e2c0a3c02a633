/*
 * Binds the read-only detail field of CommunicateApprovalDetailFragment by resource id when the
 * fragment injects its view, and nulls it when onDestroyView calls ButterKnife.reset.
 */
package com.biz.sanquan.activity.mobileapproval.approvalprocess;

import android.widget.EditText;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class CommunicateApprovalDetailFragment$$ViewInjector<T extends CommunicateApprovalDetailFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.edit = finder.<EditText>castView(finder.findRequiredView(source, R.id.edit, "field 'edit'"), R.id.edit, "field 'edit'");
    }

    @Override
    public void reset(T target) {
        target.edit = null;
    }
}
