/*
 * Binds SellsAndSavesActivity's view fields for ButterKnife: inject looks up each id in the
 * source, casts the view to the field's type and assigns it, and reset clears the same four
 * fields. The activity calls ButterKnife.inject(this) right after setContentView, so the ids must
 * already exist in the inflated layout.
 */
package com.biz.sanquan.activity.sellandsave;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class SellsAndSavesActivity$$ViewInjector<T extends SellsAndSavesActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing instead of returning null, and the quoted
    // field text is used in that error message.
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
  }

  /**
   * Nulling the fields lets the activity drop its view references once it is torn down.
   */
  @Override public void reset(T target) {
    target.editSearch = null;
    target.btnSearch = null;
    target.mRecyclerView = null;
    target.spinner = null;
  }
}
