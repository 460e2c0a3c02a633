/*
 * Fills the ten view fields of a FreezerDetailActivity from its inflated layout and clears them
 * again. inject finds each view by resource id and casts it to the field's declared type, and
 * reset sets the same ten fields back to null.
 */
package com.biz.sanquan.activity.workexecute;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.biz.sanquan.R;

public class FreezerDetailActivity$$ViewInjector<T extends FreezerDetailActivity> implements Injector<T> {
  /**
   * Each findRequiredView call throws if the id is absent from the source, so every listed id must
   * exist in the layout. The quoted field name only labels the error message, and castView
   * performs the cast to the target field's type.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    target.code = finder.castView((View) finder.findRequiredView(source, R.id.code, "field 'code'"), R.id.code, "field 'code'");
    target.name = finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.etType = finder.castView((View) finder.findRequiredView(source, R.id.type, "field 'etType'"), R.id.type, "field 'etType'");
    target.spec = finder.castView((View) finder.findRequiredView(source, R.id.spec, "field 'spec'"), R.id.spec, "field 'spec'");
    target.model = finder.castView((View) finder.findRequiredView(source, R.id.model, "field 'model'"), R.id.model, "field 'model'");
    target.viewPhoto = finder.castView((View) finder.findRequiredView(source, R.id.viewPhoto, "field 'viewPhoto'"), R.id.viewPhoto, "field 'viewPhoto'");
    target.remake = finder.castView((View) finder.findRequiredView(source, R.id.remake, "field 'remake'"), R.id.remake, "field 'remake'");
    target.btnOk = finder.castView((View) finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'"), R.id.btn_ok, "field 'btnOk'");
    target.tvAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    target.ivScan = finder.castView((View) finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan'"), R.id.iv_scan, "field 'ivScan'");
  }

  /**
   * Drops every view reference set by inject, so the activity no longer holds the views after this
   * runs.
   */
  @Override public void reset(T target) {
    target.code = null;
    target.name = null;
    target.etType = null;
    target.spec = null;
    target.model = null;
    target.viewPhoto = null;
    target.remake = null;
    target.btnOk = null;
    target.tvAddress = null;
    target.ivScan = null;
  }
}
