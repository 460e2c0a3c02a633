/*
 * Binds the five views of ViewHolder to its fields by resource id and clears them again: inject
 * fills title, txtGeen, txtRight, txtRed and img, and reset sets those same fields to null.
 */
package com.biz.sanquan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class ViewHolder$$ViewInjector<T extends ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required, so ButterKnife throws if the layout lacks the id; the
    // quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.txtGeen, "field 'txtGeen'");
    target.txtGeen = finder.castView(view, R.id.txtGeen, "field 'txtGeen'");
    view = finder.findRequiredView(source, R.id.txtRight, "field 'txtRight'");
    target.txtRight = finder.castView(view, R.id.txtRight, "field 'txtRight'");
    view = finder.findRequiredView(source, R.id.txtRed, "field 'txtRed'");
    target.txtRed = finder.castView(view, R.id.txtRed, "field 'txtRed'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
  }

  /**
   * Drops the holder's references to its views.
   */
  @Override public void reset(T target) {
    target.title = null;
    target.txtGeen = null;
    target.txtRight = null;
    target.txtRed = null;
    target.img = null;
  }
}
