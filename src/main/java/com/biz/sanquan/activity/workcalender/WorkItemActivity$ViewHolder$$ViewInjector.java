/*
 * Binds the title, the green and red count badges and the image of one work item row to a
 * WorkItemActivity.ViewHolder. The holder's constructor runs this on its own item view, so each
 * row keeps its own views.
 */
package com.biz.sanquan.activity.workcalender;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class WorkItemActivity$ViewHolder$$ViewInjector<T extends WorkItemActivity.ViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.txtGeen, "field 'txtGeen'");
    target.txtGeen = (TextView) finder.castView(view, R.id.txtGeen, "field 'txtGeen'");
    view = finder.findRequiredView(source, R.id.txtRed, "field 'txtRed'");
    target.txtRed = (TextView) finder.castView(view, R.id.txtRed, "field 'txtRed'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) finder.castView(view, R.id.img, "field 'img'");
  }

  /**
   * Clears all four views, so the holder no longer refers to its row's views.
   */
  @Override
  public void reset(T target) {
    target.title = null;
    target.txtGeen = null;
    target.txtRed = null;
    target.img = null;
  }
}
