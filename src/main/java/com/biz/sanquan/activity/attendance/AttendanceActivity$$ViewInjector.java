/*
 * Binds the attendance screen's five views onto the activity's fields, and clears them again.
 * inject looks up each id in the given source and casts the view to the field's widget type. reset
 * nulls the same fields so the activity no longer holds the views.
 */
package com.biz.sanquan.activity.attendance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class AttendanceActivity$$ViewInjector<T extends com.biz.sanquan.activity.attendance.AttendanceActivity>
        implements ButterKnife.Injector<T> {
    /**
     * Each lookup is required. findRequiredView fails if the id is absent from source, and
     * castView fails if the view is not the field's type; both quote the field name in the
     * message.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.etDescription = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etDescription, "field 'etDescription'"), R.id.etDescription, "field 'etDescription'");
        target.address = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'");
        target.btnSubmit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'"), R.id.btnSubmit, "field 'btnSubmit'");
        target.viewPhoto = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.viewPhoto, "field 'viewPhoto'"), R.id.viewPhoto, "field 'viewPhoto'");
        target.reflush = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.reflush, "field 'reflush'"), R.id.reflush, "field 'reflush'");
    }

    @Override
    public void reset(T target) {
        target.etDescription = null;
        target.address = null;
        target.btnSubmit = null;
        target.viewPhoto = null;
        target.reflush = null;
    }
}
