/*
 * Looks up the four row views of a FillAndCheckActivity row holder by id, casts each to the type
 * of its holder field and stores it there, and reset nulls the same four fields. Inject must run
 * on the row's itemView before the holder touches any of these fields.
 */
package com.biz.sanquan.activity.sellandsave;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class FillAndCheckActivity$ViewHolder$$ViewInjector<T extends FillAndCheckActivity.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.txtGeen, "field 'txtGeen'");
    target.txtGeen = finder.castView(view, R.id.txtGeen, "field 'txtGeen'");
    view = finder.findRequiredView(source, R.id.txtRed, "field 'txtRed'");
    target.txtRed = finder.castView(view, R.id.txtRed, "field 'txtRed'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
  }

  /**
   * Dropping the references lets the holder stop pointing at the row's views.
   */
  @Override public void reset(T target) {
    target.title = null;
    target.txtGeen = null;
    target.txtRed = null;
    target.img = null;
  }
}
