/*
 * Binds the nine view fields of MarketStoreActionFragment to views in an inflated layout, and
 * later clears them. The fragment's onCreateView calls ButterKnife.inject, which runs inject here
 * against the fragment's root view. reset undoes the binding by setting each field back to null,
 * so the views are no longer held.
 */
package com.biz.sanquan.activity.marketinspection;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class MarketStoreActionFragment$$ViewInjector<T extends com.biz.sanquan.activity.marketinspection.MarketStoreActionFragment> implements ButterKnife.Injector<T> {
    /**
     * Each field is filled by a lookup by resource id followed by a cast to the field's type.
     * findRequiredView stops the binding with an error naming the field when the id is absent, so
     * every id listed here must exist in the fragment's layout.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn1, "field 'mBtn1'");
        target.mBtn1 = finder.castView(view, R.id.btn1, "field 'mBtn1'");
        view = finder.findRequiredView(source, R.id.btn2, "field 'mBtn2'");
        target.mBtn2 = finder.castView(view, R.id.btn2, "field 'mBtn2'");
        view = finder.findRequiredView(source, R.id.btn3, "field 'mBtn3'");
        target.mBtn3 = finder.castView(view, R.id.btn3, "field 'mBtn3'");
        view = finder.findRequiredView(source, R.id.btn4, "field 'mBtn4'");
        target.mBtn4 = finder.castView(view, R.id.btn4, "field 'mBtn4'");
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = finder.castView(view, R.id.list, "field 'list'");
        view = finder.findRequiredView(source, R.id.edit_search, "field 'mEditSearch'");
        target.mEditSearch = finder.castView(view, R.id.edit_search, "field 'mEditSearch'");
        view = finder.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch'");
        target.mBtnSearch = finder.castView(view, R.id.btn_search, "field 'mBtnSearch'");
        view = finder.findRequiredView(source, R.id.btn_choose, "field 'btnChoose'");
        target.btnChoose = finder.castView(view, R.id.btn_choose, "field 'btnChoose'");
        view = finder.findRequiredView(source, R.id.text_store_number, "field 'textStoreNumber'");
        target.textStoreNumber = finder.castView(view, R.id.text_store_number, "field 'textStoreNumber'");
    }

    /**
     * Sets exactly the fields that inject fills back to null; a field added to inject needs a
     * matching line here.
     */
    @Override public void reset(T target) {
        target.mBtn1 = null;
        target.mBtn2 = null;
        target.mBtn3 = null;
        target.mBtn4 = null;
        target.list = null;
        target.mEditSearch = null;
        target.mBtnSearch = null;
        target.btnChoose = null;
        target.textStoreNumber = null;
    }
}
