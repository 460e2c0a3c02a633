/*
 * Binds the article list, search box and search button of KnowledgeListActivity to its fields.
 * reset sets all three back to null.
 */
package com.biz.sanquan.activity.knowledgebase;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class KnowledgeListActivity$$ViewInjector<T extends KnowledgeListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids makes injection fail with the
    // quoted field name in the message. The casts must also match the widget types declared in
    // that layout.
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = (SuperRecyclerView) finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'mEditSearch'");
    target.mEditSearch = (EditText) finder.castView(view, R.id.edit_search, "field 'mEditSearch'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch'");
    target.mBtnSearch = (AppCompatImageView) finder.castView(view, R.id.btn_search, "field 'mBtnSearch'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.mEditSearch = null;
    target.mBtnSearch = null;
  }
}
