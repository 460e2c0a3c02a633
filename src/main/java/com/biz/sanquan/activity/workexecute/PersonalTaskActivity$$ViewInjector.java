/*
 * Binds each view of the personal task screen to a field of PersonalTaskActivity by resource id,
 * and clears those fields again. inject must run after the layout containing these ids has been
 * set, because every lookup is required and fails when its id is absent. reset undoes each
 * assignment that inject makes, so the two methods must stay in step when views are added or
 * removed.
 */
package com.biz.sanquan.activity.workexecute;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class PersonalTaskActivity$$ViewInjector<T extends com.biz.sanquan.activity.workexecute.PersonalTaskActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field is filled with two calls. findRequiredView looks the id up inside source and fails
   * with the quoted field description when nothing is found. castView then casts the view to the
   * field's declared type, such as EditText, RadioGroup or Button.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted text names the field only for error messages. It has to match the field assigned
    // on the left so that a failure points at the right member.
    target.mEtTripDeparture = finder.castView(finder.findRequiredView(source, R.id.et_trip_departure, "field 'mEtTripDeparture'"), R.id.et_trip_departure, "field 'mEtTripDeparture'");
    target.mEtTripDest = finder.castView(finder.findRequiredView(source, R.id.et_trip_dest, "field 'mEtTripDest'"), R.id.et_trip_dest, "field 'mEtTripDest'");
    target.mEtMonthTarget = finder.castView(finder.findRequiredView(source, R.id.et_month_target, "field 'mEtMonthTarget'"), R.id.et_month_target, "field 'mEtMonthTarget'");
    target.mEtMonthComplete = finder.castView(finder.findRequiredView(source, R.id.et_month_complete, "field 'mEtMonthComplete'"), R.id.et_month_complete, "field 'mEtMonthComplete'");
    target.mRgWhetherInPermanentSite = finder.castView(finder.findRequiredView(source, R.id.rg_whether_in_permanent_site, "field 'mRgWhetherInPermanentSite'"), R.id.rg_whether_in_permanent_site, "field 'mRgWhetherInPermanentSite'");
    target.mEtTownTarget = finder.castView(finder.findRequiredView(source, R.id.et_town_target, "field 'mEtTownTarget'"), R.id.et_town_target, "field 'mEtTownTarget'");
    target.mEtTownComplete = finder.castView(finder.findRequiredView(source, R.id.et_town_complete, "field 'mEtTownComplete'"), R.id.et_town_complete, "field 'mEtTownComplete'");
    target.mEtDotTarget = finder.castView(finder.findRequiredView(source, R.id.et_dot_development_target, "field 'mEtDotTarget'"), R.id.et_dot_development_target, "field 'mEtDotTarget'");
    target.mEtDotComplete = finder.castView(finder.findRequiredView(source, R.id.et_dot_development_complete, "field 'mEtDotComplete'"), R.id.et_dot_development_complete, "field 'mEtDotComplete'");
    target.mEtShopTarget = finder.castView(finder.findRequiredView(source, R.id.et_shop_target, "field 'mEtShopTarget'"), R.id.et_shop_target, "field 'mEtShopTarget'");
    target.mEtShopComplete = finder.castView(finder.findRequiredView(source, R.id.et_shop_complete, "field 'mEtShopComplete'"), R.id.et_shop_complete, "field 'mEtShopComplete'");
    target.mEtKaIntoStoreTarget = finder.castView(finder.findRequiredView(source, R.id.et_ka_into_store_target, "field 'mEtKaIntoStoreTarget'"), R.id.et_ka_into_store_target, "field 'mEtKaIntoStoreTarget'");
    target.mEtKaIntoStoreComplete = finder.castView(finder.findRequiredView(source, R.id.et_ka_into_store_complete, "field 'mEtKaIntoStoreComplete'"), R.id.et_ka_into_store_complete, "field 'mEtKaIntoStoreComplete'");
    target.mEtNewTarget = finder.castView(finder.findRequiredView(source, R.id.et_new_target, "field 'mEtNewTarget'"), R.id.et_new_target, "field 'mEtNewTarget'");
    // The field name mEtNetComplete differs from the id et_new_complete. Both are used as they
    // stand in PersonalTaskActivity and must not be renamed on one side only.
    target.mEtNetComplete = finder.castView(finder.findRequiredView(source, R.id.et_new_complete, "field 'mEtNetComplete'"), R.id.et_new_complete, "field 'mEtNetComplete'");
    target.mEtInventoryProfile = finder.castView(finder.findRequiredView(source, R.id.et_inventory_profile, "field 'mEtInventoryProfile'"), R.id.et_inventory_profile, "field 'mEtInventoryProfile'");
    target.mEtSummary = finder.castView(finder.findRequiredView(source, R.id.et_summary_toady, "field 'mEtSummary'"), R.id.et_summary_toady, "field 'mEtSummary'");
    target.mEtPlan = finder.castView(finder.findRequiredView(source, R.id.et_plan, "field 'mEtPlan'"), R.id.et_plan, "field 'mEtPlan'");
    // The id btn is generic, so the layout must contain exactly the button meant for submitting
    // under that id.
    target.mSubmitBtn = finder.castView(finder.findRequiredView(source, R.id.btn, "field 'mSubmitBtn'"), R.id.btn, "field 'mSubmitBtn'");
  }

  /**
   * Nulls the same nineteen fields that inject assigns, so the target stops holding references to
   * its views. The list must match inject one for one.
   */
  @Override public void reset(T target) {
    target.mEtTripDeparture = null;
    target.mEtTripDest = null;
    target.mEtMonthTarget = null;
    target.mEtMonthComplete = null;
    target.mRgWhetherInPermanentSite = null;
    target.mEtTownTarget = null;
    target.mEtTownComplete = null;
    target.mEtDotTarget = null;
    target.mEtDotComplete = null;
    target.mEtShopTarget = null;
    target.mEtShopComplete = null;
    target.mEtKaIntoStoreTarget = null;
    target.mEtKaIntoStoreComplete = null;
    target.mEtNewTarget = null;
    target.mEtNetComplete = null;
    target.mEtInventoryProfile = null;
    target.mEtSummary = null;
    target.mEtPlan = null;
    target.mSubmitBtn = null;
  }
}
