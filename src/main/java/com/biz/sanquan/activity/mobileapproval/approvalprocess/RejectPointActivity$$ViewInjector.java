/*
 * Binds the five views of RejectPointActivity's dialog layout into the activity's fields: the
 * spinner, the cancel and confirm buttons, the check box and the root frame. reset clears them
 * again. Each lookup fails with the quoted field description when its id is missing from the
 * layout.
 */
package com.biz.sanquan.activity.mobileapproval.approvalprocess;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class RejectPointActivity$$ViewInjector<T extends RejectPointActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
        target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
        view = finder.findRequiredView(source, R.id.butCancel, "field 'butCancel'");
        target.butCancel = finder.castView(view, R.id.butCancel, "field 'butCancel'");
        view = finder.findRequiredView(source, R.id.butYes, "field 'butYes'");
        target.butYes = finder.castView(view, R.id.butYes, "field 'butYes'");
        view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
        target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
        // The view with id root_layout is bound to the field rootView; RejectPointActivity adds
        // its progress overlay to this frame, so inject must run before initProgressLayout.
        view = finder.findRequiredView(source, R.id.root_layout, "field 'rootView'");
        target.rootView = finder.castView(view, R.id.root_layout, "field 'rootView'");
    }

    /**
     * Nulls all five fields so the activity no longer holds its views.
     */
    @Override public void reset(T target) {
        target.spinner = null;
        target.butCancel = null;
        target.butYes = null;
        target.checkBox = null;
        target.rootView = null;
    }
}
