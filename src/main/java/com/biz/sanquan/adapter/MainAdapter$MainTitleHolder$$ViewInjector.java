/*
 * Binds the five views of MainAdapter.MainTitleHolder by resource id and sets them back to null on
 * reset. MainTitleHolder's constructor starts this binding through ButterKnife.inject.
 */
package com.biz.sanquan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class MainAdapter$MainTitleHolder$$ViewInjector <T extends MainAdapter.MainTitleHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when an id is absent from the layout and names the quoted field
        // in the error. Here imageView is bound to R.id.img and llrv_title to R.id.rv_title.
        target.month_plan  = finder.castView((View) finder.findRequiredView(source, R.id.month_plan, "field 'month_plan'"), R.id.month_plan, "field 'month_plan'");
        target.month_reality  = finder.castView((View) finder.findRequiredView(source, R.id.month_reality, "field 'month_reality'"), R.id.month_reality, "field 'month_reality'");
        target.imageView  = finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'imageView'"), R.id.img, "field 'imageView'");
        target.llrv_title  = finder.castView((View) finder.findRequiredView(source, R.id.rv_title, "field 'llrv_title'"), R.id.rv_title, "field 'llrv_title'");
        target.info  = finder.castView((View) finder.findRequiredView(source, R.id.info, "field 'info'"), R.id.info, "field 'info'");
    }

    @Override
    public void reset(T target) {
        target.month_plan  = null;
        target.month_reality  = null;
        target.imageView  = null;
        target.llrv_title  = null;
        target.info  = null;
    }
}
