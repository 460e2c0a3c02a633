/*
 * Binds the contact screen's views. inject looks up the indexed list, the search field and the
 * search button by id in the given source, casts each to its field type and stores it on the
 * activity. reset sets the same three fields back to null.
 */
package com.biz.sanquan.activity.contact;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class ContactsActivity$$ViewInjector<T extends ContactsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field in that error.
    target.mIndexableLayout = (IndexableLayout) finder.castView((View) finder.findRequiredView(source, R.id.indexableLayout, "field 'mIndexableLayout'"), R.id.indexableLayout, "field 'mIndexableLayout'");
    target.mEditSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_search, "field 'mEditSearch'"), R.id.edit_search, "field 'mEditSearch'");
    target.mBtnSearch = (AppCompatImageView) finder.castView((View) finder.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch'"), R.id.btn_search, "field 'mBtnSearch'");
  }

    @Override
  public void reset(T target) {
    target.mIndexableLayout = null;
    target.mEditSearch = null;
    target.mBtnSearch = null;
  }
}
