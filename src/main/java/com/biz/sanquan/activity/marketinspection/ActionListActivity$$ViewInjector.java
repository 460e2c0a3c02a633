/*
 * Binds ActionListActivity's search box, search button and list view from the layout onto its
 * fields, and sets them back to null on reset.
 */
package com.biz.sanquan.activity.marketinspection;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class ActionListActivity$$ViewInjector<T extends ActionListActivity> implements ButterKnife.Injector<T> {
	/**
	 * Each findRequiredView call looks up the id in source and fails when the view is missing.
	 * castView then checks the type, so a layout without edit_search, btn_search or list stops
	 * injection at that field.
	 */
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		target.editSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'"), R.id.edit_search, "field 'editSearch'");
		target.btnSearch = (AppCompatImageView) finder.castView((View) finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'"), R.id.btn_search, "field 'btnSearch'");
		target.list = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'");
	}

	/**
	 * Clears the three references that inject set, so the target no longer holds the views.
	 */
	@Override public void reset(T target) {
		target.editSearch = null;
		target.btnSearch = null;
		target.list = null;
	}
}
