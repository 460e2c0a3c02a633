/*
 * Binds the five views of the personal-files screen onto the activity's fields by id. Each lookup
 * goes through findRequiredView and castView, so a view that is missing or of the wrong type stops
 * injection with an error naming the field.
 */
package com.biz.sanquan.activity.user;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class PersonalFilesActivity$$ViewInjector<T extends PersonalFilesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.mText1 = finder.castView(finder.findRequiredView(source, R.id.text1, "field 'mText1'"), R.id.text1, "field 'mText1'");
    target.mText2 = finder.castView(finder.findRequiredView(source, R.id.text2, "field 'mText2'"), R.id.text2, "field 'mText2'");
    target.mText3 = finder.castView(finder.findRequiredView(source, R.id.text3, "field 'mText3'"), R.id.text3, "field 'mText3'");
    target.mText4 = finder.castView(finder.findRequiredView(source, R.id.text4, "field 'mText4'"), R.id.text4, "field 'mText4'");
    target.btnChange = finder.castView(finder.findRequiredView(source, R.id.text_change, "field 'btnChange'"), R.id.text_change, "field 'btnChange'");
  }

  /**
   * Sets every bound field back to null, so the activity holds no view references after reset.
   */
  @Override public void reset(T target) {
    target.mText1 = null;
    target.mText2 = null;
    target.mText3 = null;
    target.mText4 = null;
    target.btnChange = null;
  }
}
