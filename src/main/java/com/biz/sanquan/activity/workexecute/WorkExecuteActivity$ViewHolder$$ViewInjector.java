/*
 * Binds the four views of one list row to the row holder's title, txtGeen, txtRed and img fields.
 * Each view is looked up as required and then cast, so the layout must contain all four ids with
 * matching widget types. reset nulls every field.
 */
package com.biz.sanquan.activity.workexecute;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class WorkExecuteActivity$ViewHolder$$ViewInjector<T extends WorkExecuteActivity.ViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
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

  @Override public void reset(final T target) {
    target.title = null;
    target.txtGeen = null;
    target.txtRed = null;
    target.img = null;
  }
}
