/*
 * Binds VisitProblemActivity's five view fields to the views with ids edit, btnSubmit, viewPhoto,
 * et_problem and et_change, and clears them again. inject finds each view in the source, casts it
 * to the field's type and assigns it. reset nulls the same five fields, so the activity no longer
 * holds those views.
 */
package com.biz.sanquan.activity.workexecute;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class VisitProblemActivity$$ViewInjector<T extends com.biz.sanquan.activity.workexecute.VisitProblemActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails with the quoted field description when an id is missing, so every id
     * must be present in the content view before inject runs.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.mEditProblem = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit, "field 'mEditProblem'"), R.id.edit, "field 'mEditProblem'");
        target.mBtnSubmit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit'"), R.id.btnSubmit, "field 'mBtnSubmit'");
        target.viewPhoto = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.viewPhoto, "field 'viewPhoto'"), R.id.viewPhoto, "field 'viewPhoto'");
        target.etProblem = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_problem, "field 'etProblem'"), R.id.et_problem, "field 'etProblem'");
        target.etChange = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_change, "field 'etChange'"), R.id.et_change, "field 'etChange'");
    }

    @Override public void reset(T target) {
        target.mEditProblem = null;
        target.mBtnSubmit = null;
        target.viewPhoto = null;
        target.etProblem = null;
        target.etChange = null;
    }
}
