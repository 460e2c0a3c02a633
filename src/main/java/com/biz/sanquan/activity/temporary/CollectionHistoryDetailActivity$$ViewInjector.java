/*
 * Binds the three views that CollectionHistoryDetailActivity reads: the photo and ll_content
 * LinearLayouts and the btn_ok Button. Each lookup is required, so a layout missing one of these
 * ids fails when inject runs. reset sets all three fields back to null.
 */
package com.biz.sanquan.activity.temporary;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class CollectionHistoryDetailActivity$$ViewInjector<T extends CollectionHistoryDetailActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.photo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.photo, "field 'photo'"), R.id.photo, "field 'photo'");
    target.llContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    target.btnOk = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'"), R.id.btn_ok, "field 'btnOk'");
  }

  @Override
  public void reset(T target) {
    target.photo = null;
    target.llContent = null;
    target.btnOk = null;
  }
}
