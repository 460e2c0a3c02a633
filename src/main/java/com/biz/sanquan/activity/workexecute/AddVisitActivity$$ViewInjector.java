/*
 * Binds the list, search field, search button and submit button of AddVisitActivity through
 * ButterKnife's Finder, and nulls them in reset. Every lookup is required, so the layout must hold
 * all four ids.
 */
package com.biz.sanquan.activity.workexecute;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class AddVisitActivity$$ViewInjector<T extends com.biz.sanquan.activity.workexecute.AddVisitActivity>
        implements ButterKnife.Injector<T> {

    /**
     * Each view is found by id with findRequiredView, which names the field in its error, then
     * cast to the field's widget type. The submit button lives under the id btn.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        ((T) target).mRecyclerView = (SuperRecyclerView) finder.castView(
                (View) finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'"),
                R.id.list, "field 'mRecyclerView'");
        ((T) target).mEditSearch = (EditText) finder.castView(
                (View) finder.findRequiredView(source, R.id.edit_search, "field 'mEditSearch'"),
                R.id.edit_search, "field 'mEditSearch'");
        ((T) target).mBtnSearch = (AppCompatImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch'"),
                R.id.btn_search, "field 'mBtnSearch'");
        ((T) target).mBtnSubmit = (Button) finder.castView(
                (View) finder.findRequiredView(source, R.id.btn, "field 'mBtnSubmit'"),
                R.id.btn, "field 'mBtnSubmit'");
    }

    /**
     * Clears every field set by inject so the activity no longer holds its views.
     */
    @Override
    public void reset(T target) {
        target.mRecyclerView = null;
        target.mEditSearch = null;
        target.mBtnSearch = null;
        target.mBtnSubmit = null;
    }
}
