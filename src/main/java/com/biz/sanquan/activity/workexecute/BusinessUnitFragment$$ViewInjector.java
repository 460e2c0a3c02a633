/*
 * Binds seven views of BusinessUnitFragment's layout to its fields by resource id, then clears
 * them again. inject looks up each id in the source and casts it to the field's declared type.
 * findRequiredView fails at once if an id is absent, so the fields are never left null after
 * inject returns. reset sets every field back to null so the fragment no longer holds the views.
 */
package com.biz.sanquan.activity.workexecute;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class BusinessUnitFragment$$ViewInjector<T extends BusinessUnitFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name goes into the error message when the view is missing or has the
        // wrong type.
        view = finder.findRequiredView(source, R.id.btn1, "field 'mBtn1'");
        target.mBtn1 = finder.castView(view, R.id.btn1, "field 'mBtn1'");
        view = finder.findRequiredView(source, R.id.btn2, "field 'mBtn2'");
        target.mBtn2 = finder.castView(view, R.id.btn2, "field 'mBtn2'");
        view = finder.findRequiredView(source, R.id.btn3, "field 'mBtn3'");
        target.mBtn3 = finder.castView(view, R.id.btn3, "field 'mBtn3'");
        view = finder.findRequiredView(source, R.id.btn4, "field 'mBtn4'");
        target.mBtn4 = finder.castView(view, R.id.btn4, "field 'mBtn4'");
        view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.edit_search, "field 'mEditSearch'");
        target.mEditSearch = finder.castView(view, R.id.edit_search, "field 'mEditSearch'");
        view = finder.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch'");
        target.mBtnSearch = finder.castView(view, R.id.btn_search, "field 'mBtnSearch'");
    }

    /**
     * This must clear the same seven fields that inject sets.
     */
    @Override
    public void reset(T target) {
        target.mBtn1 = null;
        target.mBtn2 = null;
        target.mBtn3 = null;
        target.mBtn4 = null;
        target.mRecyclerView = null;
        target.mEditSearch = null;
        target.mBtnSearch = null;
    }
}
