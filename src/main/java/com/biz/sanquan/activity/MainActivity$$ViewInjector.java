/*
 * Binds the four views MainActivity needs from its layout to the activity's fields, and later
 * clears them. inject looks up each view by resource id and casts it to the field's type. reset
 * sets the same four fields back to null so the activity stops holding the views.
 */
package com.biz.sanquan.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

/**
 * 自动代码插入器
 */
public class MainActivity$$ViewInjector<T extends com.biz.sanquan.activity.MainActivity>  implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required. The field description string names the field when a view is missing
   * or has the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'superRecyclerView'");
    target.superRecyclerView = finder.castView(view, R.id.list, "field 'superRecyclerView'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.view_main_menu, "field 'viewMainMenu'");
    target.viewMainMenu = finder.castView(view, R.id.view_main_menu, "field 'viewMainMenu'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void reset(T target) {
    target.superRecyclerView = null;
    target.mDrawerLayout = null;
    target.viewMainMenu = null;
    target.listView = null;
  }
}
