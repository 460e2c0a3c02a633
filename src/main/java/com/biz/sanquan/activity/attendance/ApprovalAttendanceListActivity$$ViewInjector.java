/*
 * Binds the list screen's recycler view, search bar, two date fields and search button by id, and
 * reset clears the same five fields. Each lookup is required, so a missing id or wrong view type
 * fails at inject time.
 */
package com.biz.sanquan.activity.attendance;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class ApprovalAttendanceListActivity$$ViewInjector<T extends ApprovalAttendanceListActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The field mRecyclerView is looked up under the id list, not under its own name.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'"), R.id.list, "field 'mRecyclerView'");
    target.ll_search = finder.castView(finder.findRequiredView(source, R.id.ll_search, "field 'll_search'"), R.id.ll_search, "field 'll_search'");
    target.tv_start = finder.castView(finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'"), R.id.tv_start, "field 'tv_start'");
    target.tv_end = finder.castView(finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'"), R.id.tv_end, "field 'tv_end'");
    target.ib_search = finder.castView(finder.findRequiredView(source, R.id.ib_search, "field 'ib_search'"), R.id.ib_search, "field 'ib_search'");
  }

  @Override
  public void reset(T target) {
    target.mRecyclerView = null;
    target.ll_search = null;
    target.tv_start = null;
    target.tv_end = null;
    target.ib_search = null;
  }
}
