/*
 * Binds the details screen's three text views and photo list to their views by id, then nulls all
 * four fields on reset.
 */
package com.biz.sanquan.activity.workexecute;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class TemporaryWorkDetailsActivity$$ViewInjector<T extends TemporaryWorkDetailsActivity> implements ButterKnife.Injector<T> {
  @SuppressWarnings("unchecked")
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails with the quoted field name when the id is missing or the view has the
    // wrong type. A layout using this activity must therefore provide text1, text2, text3 and
    // list.
    target.mTextView1 = finder.castView((View) finder.findRequiredView(source, R.id.text1, "field 'mTextView1'"), R.id.text1, "field 'mTextView1'");
    target.mTextView2 = finder.castView((View) finder.findRequiredView(source, R.id.text2, "field 'mTextView2'"), R.id.text2, "field 'mTextView2'");
    target.mTextView3 = finder.castView((View) finder.findRequiredView(source, R.id.text3, "field 'mTextView3'"), R.id.text3, "field 'mTextView3'");
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'"), R.id.list, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mTextView1 = null;
    target.mTextView2 = null;
    target.mTextView3 = null;
    target.mRecyclerView = null;
  }
}
