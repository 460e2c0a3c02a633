package com.biz.sanquan.activity.mobileapproval.cchand;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

/**
 * Binds the tab strip and the view pager from the activity layout into a
 * CCMobileApprovalListActivity, failing through ButterKnife if either id is missing, and sets both
 * fields back to null on reset.
 */
public class CCMobileApprovalListActivity$$ViewInjector<T extends com.biz.sanquan.activity.mobileapproval.cchand.CCMobileApprovalListActivity>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		target.tab = finder.castView(finder.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'");
		target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager,
				"field 'viewpager'");
	}

	@Override
	public void reset(T target) {
		target.tab = null;
		target.viewpager = null;
	}

}
