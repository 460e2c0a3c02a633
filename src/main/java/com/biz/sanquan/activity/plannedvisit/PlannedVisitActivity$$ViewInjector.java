/*
 * Binds eight TextView fields of a PlannedVisitActivity to views in its layout and clears them
 * again. inject looks up each view by its id in the given source and stores it on the target.
 * reset sets the same fields back to null. Only the rows suffixed 1 and 2 get a rate view; the two
 * total fields have none.
 */
package com.biz.sanquan.activity.plannedvisit;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class PlannedVisitActivity$$ViewInjector<T extends com.biz.sanquan.activity.plannedvisit.PlannedVisitActivity> implements ButterKnife.Injector<T> { 
  
  /**
   * Each lookup goes through findRequiredView and then castView, so a missing id or a view of the
   * wrong type fails here with the quoted field description, rather than leaving a null field for
   * later code to trip on.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) { 

    target.tvPlanCount1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_plan_count_1, "field 'tvPlanCount1'"), R.id.tv_plan_count_1, "field 'tvPlanCount1'"); 

    target.tvVisitCount1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_visit_count_1, "field 'tvVisitCount1'"), R.id.tv_visit_count_1, "field 'tvVisitCount1'"); 

    target.tvRate1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_rate_1, "field 'tvRate1'"), R.id.tv_rate_1, "field 'tvRate1'"); 

    target.tvPlanCount2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_plan_count_2, "field 'tvPlanCount2'"), R.id.tv_plan_count_2, "field 'tvPlanCount2'"); 

    target.tvVisitCount2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_visit_count_2, "field 'tvVisitCount2'"), R.id.tv_visit_count_2, "field 'tvVisitCount2'"); 

    target.tvRate2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_rate_2, "field 'tvRate2'"), R.id.tv_rate_2, "field 'tvRate2'"); 

    target.tvPlanCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_plan_count, "field 'tvPlanCount'"), R.id.tv_plan_count, "field 'tvPlanCount'"); 

    target.tvVisitCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_visit_count, "field 'tvVisitCount'"), R.id.tv_visit_count, "field 'tvVisitCount'"); 
  }

  /**
   * Nulls exactly the fields that inject assigned, so the target keeps no view references once the
   * injector is reset.
   */
  @Override public void reset(T target) { 

    target.tvPlanCount1 = null; 

    target.tvVisitCount1 = null; 

    target.tvRate1 = null; 

    target.tvPlanCount2 = null; 

    target.tvVisitCount2 = null; 

    target.tvRate2 = null; 

    target.tvPlanCount = null; 

    target.tvVisitCount = null; 

  }
}
