/*
 * Binds the five views of HistoryCollectActivity by id: inject looks each one up in the source,
 * casts it to the field's type and stores it, and reset nulls the same five fields so the activity
 * stops holding the views.
 */
package com.biz.sanquan.activity.promotermanage;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class HistoryCollectActivity$$ViewInjector<T extends com.biz.sanquan.activity.promotermanage.HistoryCollectActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is missing, so
        // inject has to run after the layout has been set.
        target.list = finder.castView(finder.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'");
        target.ibSearch = finder.castView(finder.findRequiredView(source, R.id.ib_search, "field 'ibSearch'"), R.id.ib_search, "field 'ibSearch'");
        target.tvStartDate = finder.castView(finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate'"), R.id.tv_start_date, "field 'tvStartDate'");
        target.tvEndDate = finder.castView(finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate'"), R.id.tv_end_date, "field 'tvEndDate'");
        target.spSubDir = finder.castView(finder.findRequiredView(source, R.id.sp_sub_dir, "field 'spSubDir'"), R.id.sp_sub_dir, "field 'spSubDir'");
    }

    @Override
    public void reset(T target) {
        target.list = null;
        target.ibSearch = null;
        target.tvStartDate = null;
        target.tvEndDate = null;
        target.spSubDir = null;
    }
}
