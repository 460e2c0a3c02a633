/*
 * Binds the two views that CollectionHistoryActivity reads by injection: the SuperRecyclerView
 * with id list and the header LinearLayout with id ll_header. Both lookups are required, so a
 * layout missing either id fails when inject runs, and reset sets both fields back to null.
 */
package com.biz.sanquan.activity.temporary;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class CollectionHistoryActivity$$ViewInjector<T extends CollectionHistoryActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerView = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'"), R.id.list, "field 'mRecyclerView'");
    target.llHeader = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_header, "field 'llHeader'"), R.id.ll_header, "field 'llHeader'");
  }

  @Override
  public void reset(T target) {
    target.mRecyclerView = null;
    target.llHeader = null;
  }
}
