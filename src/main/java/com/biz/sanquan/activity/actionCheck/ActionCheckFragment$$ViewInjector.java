/*
 * Fills ActionCheckFragment's two ButterKnife-injected fields from its inflated view and clears
 * them again. inject looks up the list and progressBar ids and casts each view to its field's
 * type. Both ids are required, so a layout missing either makes the lookup throw. reset sets both
 * fields back to null so the fragment stops holding the views once they are released.
 */
package com.biz.sanquan.activity.actionCheck;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class ActionCheckFragment$$ViewInjector<T extends ActionCheckFragment>
        implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        target.mRecyclerView = ((SuperRecyclerView) finder.castView((View) finder
                .findRequiredView(source, R.id.list, "field 'mRecyclerView'"),
                                                                    R.id.list,
                                                                    "field 'mRecyclerView'"));
        target.progressBar = ((LinearLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.progressBar, "field 'progressBar'"),
                                                             R.id.progressBar,
                                                             "field 'progressBar'"));
    }

    @Override
    public void reset(T target)
    {
        target.mRecyclerView = null;
        target.progressBar = null;
    }
}
