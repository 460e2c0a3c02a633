/*
 * Binds the list widget of KnowledgeBaseActivity to mRecyclerView, failing if R.id.list is missing
 * from the layout. reset sets that field back to null.
 */
package com.biz.sanquan.activity.knowledgebase;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class KnowledgeBaseActivity$$ViewInjector<T extends KnowledgeBaseActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = (SuperRecyclerView) finder.castView(view, R.id.list, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
  }
}
