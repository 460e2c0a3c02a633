/*
 * Binds seven views of AboutFreezerListActivity to its fields: four filter inputs, the status
 * selector text, the submit button and the list. inject looks up each required view by id in the
 * source and casts it to the field's declared type. reset clears the same seven fields. The
 * activity calls inject only after setContentView, so every id can be found.
 */
package com.biz.sanquan.activity.workexecute;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * The activity's view fields are non-private because this injector assigns them directly.
 */
public class AboutFreezerListActivity$$ViewInjector<T extends AboutFreezerListActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// ButterKnife's findRequiredView throws if the id is absent, and the quoted field name
		// goes into that error message.
		view = finder.findRequiredView(source, R.id.et_freezer_num, "field 'mFreezerNumEt'");
		target.mFreezerNumEt = finder.castView(view, R.id.et_freezer_num, "field 'mFreezerNumEt'");
		view = finder.findRequiredView(source, R.id.et_freezer_module, "field 'mFreezerModuleEt'");
		target.mFreezerModuleEt = finder.castView(view, R.id.et_freezer_module, "field \'mFreezerModuleEt\'");
		view = finder.findRequiredView(source, R.id.et_freezer_brand, "field 'mFreezerBrandEt'");
		target.mFreezerBrandEt = finder.castView(view, R.id.et_freezer_brand, "field \'mFreezerBrandEt\'");
		view = finder.findRequiredView(source, R.id.et_freezer_type, "field 'mFreezerTypeEt'");
		target.mFreezerTypeEt = finder.castView(view, R.id.et_freezer_type, "field \'mFreezerTypeEt\'");
		view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
		target.textView1 = finder.castView(view, R.id.textView1, "field \'textView1\'");
		view = finder.findRequiredView(source, R.id.submit, "field 'mSubmitBtn'");
		target.mSubmitBtn = finder.castView(view, R.id.submit, "field 'mSubmitBtn'");
		view = finder.findRequiredView(source, R.id.list, "field 'list'");
		target.list = finder.castView(view, R.id.list, "field 'list'");
	}

	@Override
	public void reset(T target) {
		target.mFreezerNumEt = null;
		target.mFreezerModuleEt = null;
		target.mFreezerBrandEt = null;
		target.mFreezerTypeEt = null;
		target.textView1 = null;
		target.mSubmitBtn = null;
		target.list = null;
	}
}
