/*
 * Binds the approval list activity's mRecyclerView field to the SuperRecyclerView with id
 * R.id.list when ButterKnife.inject runs. findRequiredView fails if the id is missing, and reset
 * clears the field again.
 */
package com.biz.sanquan.activity.attendance;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class TravelApprovalListActivity$$ViewInjector<T extends com.biz.sanquan.activity.attendance.TravelApprovalListActivity>
	implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    target.mRecyclerView = (SuperRecyclerView) finder.castView(finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'"), R.id.list, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
  }
}
