/*
 * Binds the title, date and content text views and the attachment list of KnowledgeDetailActivity
 * to their fields. reset sets all four fields back to null.
 */
package com.biz.sanquan.activity.knowledgebase;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class KnowledgeDetailActivity$$ViewInjector<T extends KnowledgeDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_line_1_left, "field 'mTextline1left'");
    target.mTextline1left = (TextView) finder.castView(view, R.id.text_line_1_left, "field 'mTextline1left'");
    view = finder.findRequiredView(source, R.id.text_line_2_right, "field 'mTextline2right'");
    target.mTextline2right = (TextView) finder.castView(view, R.id.text_line_2_right, "field 'mTextline2right'");
    view = finder.findRequiredView(source, R.id.text_line_3_left, "field 'mTextline3left'");
    target.mTextline3left = (TextView) finder.castView(view, R.id.text_line_3_left, "field 'mTextline3left'");
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.list, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mTextline1left = null;
    target.mTextline2right = null;
    target.mTextline3left = null;
    target.mRecyclerView = null;
  }
}
