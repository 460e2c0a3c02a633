/*
 * Binds the six view fields of AddTemporaryWorkActivity from a layout source with ButterKnife's
 * Finder, and clears them again in reset. inject must run after the content view exists, because
 * every lookup is required and fails when its id is absent.
 */
package com.biz.sanquan.activity.workexecute;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class AddTemporaryWorkActivity$$ViewInjector<T extends com.biz.sanquan.activity.workexecute.AddTemporaryWorkActivity>
        implements ButterKnife.Injector<T> {

    /**
     * Each field is found by id with findRequiredView, whose error names the field when the view
     * is missing. castView then casts it to the field's declared widget type.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        ((T) target).editWorkContent = (EditText) finder.castView(
                (View) finder.findRequiredView(source, R.id.edit_workcontent, "field 'editWorkContent'"),
                R.id.edit_workcontent, "field 'editWorkContent'");
        ((T) target).address = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.address, "field 'address'"),
                R.id.address, "field 'address'");
        ((T) target).btnSubmit = (Button) finder.castView(
                (View) finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'"),
                R.id.btnSubmit, "field 'btnSubmit'");
        ((T) target).workType = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.workType, "field 'workType'"),
                R.id.workType, "field 'workType'");
        ((T) target).viewPhoto = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.viewPhoto, "field 'viewPhoto'"),
                R.id.viewPhoto, "field 'viewPhoto'");
        ((T) target).reflush = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.reflush, "field 'reflush'"),
                R.id.reflush, "field 'reflush'");
    }

    /**
     * Nulls every field set by inject, so the target stops referencing views of a layout that is
     * going away.
     */
    @Override
    public void reset(T target) {
        target.editWorkContent = null;
        target.address = null;
        target.btnSubmit = null;
        target.workType = null;
        target.viewPhoto = null;
        target.reflush = null;
    }
}
