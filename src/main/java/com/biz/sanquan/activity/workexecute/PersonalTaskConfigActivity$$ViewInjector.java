/*
 * Binds the three views that PersonalTaskConfigActivity uses: inject looks up each required view
 * by resource id in the source, casts it and stores it in the matching target field, and reset
 * sets the same fields back to null. ButterKnife's findRequiredView fails when an id is absent, so
 * the layout must contain all three.
 */
package com.biz.sanquan.activity.workexecute;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class PersonalTaskConfigActivity$$ViewInjector<T extends PersonalTaskConfigActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.edit_search, "field 'etSearch'");
      target.etSearch = finder.castView(view, R.id.edit_search, "field 'etSearch'");
      view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
      target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
      view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
      target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    }

    @Override public void reset(T target) {
      target.etSearch = null;
      target.btnOk = null;
      target.llContent = null;
    }
  }
