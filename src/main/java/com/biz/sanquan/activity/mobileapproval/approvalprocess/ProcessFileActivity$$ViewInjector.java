/*
 * Binds the list with id R.id.list into ProcessFileActivity's mRecyclerView field and clears it in
 * reset; findRequiredView fails with the quoted field description if the layout lacks that id.
 */
package com.biz.sanquan.activity.mobileapproval.approvalprocess;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class ProcessFileActivity$$ViewInjector<T extends ProcessFileActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    }

    @Override public void reset(T target) {
        target.mRecyclerView = null;
    }
}
