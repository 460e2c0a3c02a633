/*
 * Binds the three views of ProcessContactsActivity's layout into the activity's fields by resource
 * id, and clears them again in reset. For each field, findRequiredView looks the view up and fails
 * with the quoted field description when the id is absent, and castView then converts it to the
 * field's type.
 */
package com.biz.sanquan.activity.mobileapproval.approvalprocess;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class ProcessContactsActivity$$ViewInjector<T extends ProcessContactsActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.indexableLayout, "field 'mIndexableLayout'");
        target.mIndexableLayout = finder.castView(view, R.id.indexableLayout, "field 'mIndexableLayout'");
        view = finder.findRequiredView(source, R.id.edit_search, "field 'mEditSearch'");
        target.mEditSearch = finder.castView(view, R.id.edit_search, "field 'mEditSearch'");
        view = finder.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch'");
        target.mBtnSearch = finder.castView(view, R.id.btn_search, "field 'mBtnSearch'");
    }

    /**
     * Sets every bound field back to null so the activity stops holding the views.
     */
    @Override public void reset(T target) {
        target.mIndexableLayout = null;
        target.mEditSearch = null;
        target.mBtnSearch = null;
    }
}
