/*
 * Binds a CalendarAdapter.ViewHolder's txt and line fields to the views with those ids.
 * ButterKnife fails if either view is absent, and reset sets both fields back to null.
 */
package com.biz.sanquan.widget.workdate;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class CalendarAdapter$ViewHolder$$ViewInjector<T extends CalendarAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.txt, "field 'txt'");
        target.txt = (TextView) finder.castView(view, R.id.txt, "field 'txt'");
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
    }

    @Override
    public void reset(T target) {

        target.txt = null;
        target.line = null;
    }
}
