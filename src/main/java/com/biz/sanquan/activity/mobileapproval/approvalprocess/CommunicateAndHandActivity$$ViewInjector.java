/*
 * Binds the comment field, the wait-for-reply check box and the submit button of
 * CommunicateAndHandActivity by resource id, and nulls them on reset. The activity calls
 * ButterKnife.inject after setContentView, so these lookups run against its content view.
 */
package com.biz.sanquan.activity.mobileapproval.approvalprocess;

import android.support.v7.widget.AppCompatCheckBox;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class CommunicateAndHandActivity$$ViewInjector<T extends CommunicateAndHandActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // A missing required id fails the lookup and names the field in the error.
        target.edit = finder.<EditText>castView(finder.findRequiredView(source, R.id.edit, "field 'edit'"), R.id.edit, "field 'edit'");
        target.checkBox = finder.<AppCompatCheckBox>castView(finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'"), R.id.checkBox, "field 'checkBox'");
        target.btnSubmit = finder.<Button>castView(finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'"), R.id.btnSubmit, "field 'btnSubmit'");
    }

    @Override
    public void reset(T target) {
        target.edit = null;
        target.checkBox = null;
        target.btnSubmit = null;
    }
}
