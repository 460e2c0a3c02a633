/*
 * Binds the ll_content layout and btn_ok button of TemCollectDetailActivity to its llContent and
 * btnOk fields for ButterKnife, and clears both again on reset.
 */
package com.biz.sanquan.activity.temporary;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class TemCollectDetailActivity$$ViewInjector<T extends com.biz.sanquan.activity.temporary.TemCollectDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the given field description when an id is absent from source, so
   * the activity's layout must contain both views.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = (Button) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
  }

  @Override public void reset(T target) {
    target.llContent = null;
    target.btnOk = null;
  }
}
