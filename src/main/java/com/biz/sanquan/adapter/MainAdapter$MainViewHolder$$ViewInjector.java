/*
 * Binds the title, tipNum and img views of MainAdapter.MainViewHolder by resource id when its
 * constructor calls ButterKnife.inject, and sets them back to null on reset. Every view is
 * required, so a layout missing one of these ids fails at binding time.
 */
package com.biz.sanquan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class MainAdapter$MainViewHolder$$ViewInjector <T extends MainAdapter.MainViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.title  = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.tipNum  = finder.castView((View) finder.findRequiredView(source, R.id.tipNum, "field 'tipNum'"), R.id.tipNum, "field 'tipNum'");
        target.img  = finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
    }

    @Override
    public void reset(T target) {
        target.title  = null;
        target.tipNum  = null;
        target.img  = null;
    }
}
