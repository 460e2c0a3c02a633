/*
 * Binds the five widget fields of VisitInOutActivity. inject looks up each required view by its
 * layout id in the given source and casts it to the field's widget type. reset sets the same five
 * fields back to null. Injection must run after the activity's layout has been set, because every
 * lookup is required.
 */
package com.biz.sanquan.activity.workexecute;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class  VisitInOutActivity$$ViewInjector<T extends VisitInOutActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the error ButterKnife raises when the id is not found
        // in the layout or the view cannot be cast.
        view = finder.findRequiredView(source, R.id.etDescription, "field 'etDescription'");
        target.etDescription = (EditText) finder.castView(view, R.id.etDescription, "field 'etDescription'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = (TextView) finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
        target.btnSubmit = (Button) finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
        view = finder.findRequiredView(source, R.id.viewPhoto, "field 'viewPhoto'");
        target.viewPhoto = (LinearLayout) finder.castView(view, R.id.viewPhoto, "field 'viewPhoto'");
        view = finder.findRequiredView(source, R.id.reflush, "field 'reflush'");
        target.reflush = (TextView) finder.castView(view, R.id.reflush, "field 'reflush'");
    }

    /**
     * Releases every view bound by inject, so the activity keeps no widget references after
     * unbinding.
     */
    @Override public void reset(T target) {
        target.etDescription = null;
        target.address = null;
        target.btnSubmit = null;
        target.viewPhoto = null;
        target.reflush = null;
    }
}
