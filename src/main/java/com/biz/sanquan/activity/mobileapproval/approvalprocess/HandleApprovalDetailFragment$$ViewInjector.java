/*
 * Binds HandleApprovalDetailFragment's text field. inject finds the required edit view in the
 * source, casts it to EditText and stores it, and reset clears the field when the fragment's view
 * is destroyed.
 */
package com.biz.sanquan.activity.mobileapproval.approvalprocess;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class HandleApprovalDetailFragment$$ViewInjector<T extends com.biz.sanquan.activity.mobileapproval.approvalprocess.HandleApprovalDetailFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.edit = (EditText) finder
                .castView((View) finder.findRequiredView(source, R.id.edit, "field 'edit'"), R.id.edit,
                        "field 'edit'");
    }

    @Override
    public void reset(T target) {
        target.edit = null;
    }
}
