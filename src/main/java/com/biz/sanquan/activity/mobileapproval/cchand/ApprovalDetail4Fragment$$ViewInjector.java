/*
 * Binds the edit view from the inflated layout into an ApprovalDetail4Fragment on inject, with
 * ButterKnife failing if the id is absent, and sets the field back to null on reset.
 */
package com.biz.sanquan.activity.mobileapproval.cchand;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class ApprovalDetail4Fragment$$ViewInjector<T extends com.biz.sanquan.activity.mobileapproval.cchand.ApprovalDetail4Fragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.edit = finder.castView(finder.findRequiredView(source, R.id.edit, "field 'edit'"), R.id.edit, "field 'edit'");
    }

    @Override
    public void reset(T target) {
        target.edit = null;
    }

}
