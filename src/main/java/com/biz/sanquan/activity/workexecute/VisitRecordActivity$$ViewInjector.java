/*
 * Binds VisitRecordActivity's mRecyclerView to the SuperRecyclerView with id list when injected,
 * failing if that id is absent from the layout, and sets the field back to null on reset.
 */
package com.biz.sanquan.activity.workexecute;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class VisitRecordActivity$$ViewInjector<T extends com.biz.sanquan.activity.workexecute.VisitRecordActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.mRecyclerView = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'"), R.id.list, "field 'mRecyclerView'");
    }

    @Override public void reset(T target) {
        target.mRecyclerView = null;
    }
}
