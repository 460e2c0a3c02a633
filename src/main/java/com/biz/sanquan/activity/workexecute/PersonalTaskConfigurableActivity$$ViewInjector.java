/*
 * Binds the activity's four views. inject looks up each view by its layout id in source and casts
 * it into the matching target field, and reset sets the same fields back to null.
 */
package com.biz.sanquan.activity.workexecute;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class PersonalTaskConfigurableActivity$$ViewInjector<T extends com.biz.sanquan.activity.workexecute.PersonalTaskConfigurableActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field in that error.
    target.etSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_search, "field 'etSearch'"), R.id.edit_search, "field 'etSearch'");
    target.list = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'");
    target.btnOk = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'"), R.id.btn_ok, "field 'btnOk'");
    target.photo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.photo, "field 'photo'"), R.id.photo, "field 'photo'");
  }

  @Override
  public void reset(T target) {
    target.etSearch = null;
    target.list = null;
    target.btnOk = null;
    target.photo = null;
  }
}
