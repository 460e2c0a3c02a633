/*
 * Binds the list, the three filter fields and the submit button from the inflated layout into a
 * CCHaveHandleFragment, and sets each field back to null on reset. ButterKnife fails the injection
 * when any of the five ids is missing, so the layout must contain all five.
 */
package com.biz.sanquan.activity.mobileapproval.cchand;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class CCHaveHandleFragment$$ViewInjector<T extends com.biz.sanquan.activity.mobileapproval.cchand.CCHaveHandleFragment>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// The recycler view field is bound to the view with id list, so the field name and the id
		// differ.
		target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'"), R.id.list,
				"field 'mRecyclerView'");
		target.name = finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
		target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
		target.person = finder.castView(finder.findRequiredView(source, R.id.person, "field 'person'"), R.id.person,
				"field 'person'");
		target.submit = finder.castView(finder.findRequiredView(source, R.id.submit, "field 'submit'"), R.id.submit,
				"field 'submit'");
	}

	@Override
	public void reset(T target) {
		// Clearing all five references after the view is destroyed stops the fragment from holding
		// the old view tree.
		target.mRecyclerView = null;
		target.name = null;
		target.title = null;
		target.person = null;
		target.submit = null;
	}

}
