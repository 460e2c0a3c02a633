/*
 * Binds seven views from the fragment's inflated layout to its package-private fields, and
 * releases them again. inject finds each view by id and casts it to the field's type, while reset
 * sets the same seven fields back to null.
 */
package com.biz.sanquan.activity.marketinspection;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class MarketNonStoreActionFragment$$ViewInjector<T extends MarketNonStoreActionFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws when the id is not found in source, using the quoted field name
        // in the message, so a layout lacking any of these ids fails here instead of leaving a
        // null field.
        view = (View) finder.findRequiredView(source, R.id.btn1, "field 'mBtn1'");
        target.mBtn1 = (Button) finder.castView(view, R.id.btn1, "field 'mBtn1'");
        view = (View) finder.findRequiredView(source, R.id.btn2, "field 'mBtn2'");
        target.mBtn2 = (Button) finder.castView(view, R.id.btn2, "field 'mBtn2'");
        view = (View) finder.findRequiredView(source, R.id.btn3, "field 'mBtn3'");
        target.mBtn3 = (Button) finder.castView(view, R.id.btn3, "field 'mBtn3'");
        view = (View) finder.findRequiredView(source, R.id.btn4, "field 'mBtn4'");
        target.mBtn4 = (Button) finder.castView(view, R.id.btn4, "field 'mBtn4'");
        view = (View) finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = (SuperRecyclerView) finder.castView(view, R.id.list, "field 'list'");
        view = (View) finder.findRequiredView(source, R.id.edit_search, "field 'mEditSearch'");
        target.mEditSearch = (EditText) finder.castView(view, R.id.edit_search, "field 'mEditSearch'");
        view = (View) finder.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch'");
        // This field is cast to ImageView rather than Button, so the view with id btn_search must
        // be an ImageView or a subclass of it.
        target.mBtnSearch = (ImageView) finder.castView(view, R.id.btn_search, "field 'mBtnSearch'");
    }

    @Override
    public void reset(T target) {
        // Drops every reference that inject set, so the fragment holds none of these views after
        // reset.
        target.mBtn1 = null;
        target.mBtn2 = null;
        target.mBtn3 = null;
        target.mBtn4 = null;
        target.list = null;
        target.mEditSearch = null;
        target.mBtnSearch = null;
    }
}
