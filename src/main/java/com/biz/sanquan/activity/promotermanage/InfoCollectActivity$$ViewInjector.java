/*
 * Binds InfoCollectActivity's list field to the view with id list in inject, failing if it is
 * absent, and sets the field back to null in reset.
 */
package com.biz.sanquan.activity.promotermanage;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class InfoCollectActivity$$ViewInjector<T extends com.biz.sanquan.activity.promotermanage.InfoCollectActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.list = finder.castView(finder.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'");
    }

    @Override
    public void reset(T target) {
        target.list = null;
    }
}
