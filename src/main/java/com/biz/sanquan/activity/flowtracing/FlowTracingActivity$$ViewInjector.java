/*
 * Binds the five widgets of FlowTracingActivity to its fields and clears them again. inject looks
 * up each id in source through the finder and casts the view to the field's type. reset sets the
 * same five fields back to null, so both methods must change together when a field is added or
 * removed.
 */
package com.biz.sanquan.activity.flowtracing;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.rengwuxian.materialedittext.MaterialEditText;

public class FlowTracingActivity$$ViewInjector<T extends FlowTracingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: if the layout lacks the id, or the view is not of the cast type,
    // injection fails and the quoted field text names the field in the message.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (MaterialEditText) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (MaterialEditText) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_flow_status, "field 'mTvFLowStatus'");
    target.mTvFLowStatus = (TextView) finder.castView(view, R.id.tv_flow_status, "field 'mTvFLowStatus'");
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = (SuperRecyclerView) finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mBtnSubmit'");
    target.mBtnSubmit = (Button) finder.castView(view, R.id.submit, "field 'mBtnSubmit'");
  }

  @Override public void reset(T target) {
    target.name = null;
    target.title = null;
    target.mTvFLowStatus = null;
    target.mRecyclerView = null;
    target.mBtnSubmit = null;
  }
}
