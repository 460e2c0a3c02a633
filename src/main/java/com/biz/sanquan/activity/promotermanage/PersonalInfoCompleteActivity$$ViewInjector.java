/*
 * Binds the eight view fields of PersonalInfoCompleteActivity to views in its layout by id through
 * ButterKnife's Finder, and clears them again in reset. For each field, inject first does a
 * required lookup by id, where the quoted field name is the description the Finder uses for that
 * field. castView then converts the found View to the field's declared type, such as EditText,
 * Spinner or LinearLayout.
 */
package com.biz.sanquan.activity.promotermanage;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class PersonalInfoCompleteActivity$$ViewInjector<T extends com.biz.sanquan.activity.promotermanage.PersonalInfoCompleteActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.etAccount = finder.castView((View) finder.findRequiredView(source, R.id.et_account, "field 'etAccount'"), R.id.et_account, "field 'etAccount'");
        target.etFullname = finder.castView((View) finder.findRequiredView(source, R.id.et_fullname, "field 'etFullname'"), R.id.et_fullname, "field 'etFullname'");
        target.etPhone = finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
        target.etIdCard = finder.castView((View) finder.findRequiredView(source, R.id.et_id_Card, "field 'etIdCard'"), R.id.et_id_Card, "field 'etIdCard'");
        target.etDate = finder.castView((View) finder.findRequiredView(source, R.id.et_date, "field 'etDate'"), R.id.et_date, "field 'etDate'");
        target.spSex = finder.castView((View) finder.findRequiredView(source, R.id.sp_sex, "field 'spSex'"), R.id.sp_sex, "field 'spSex'");
        target.btnSubmit = finder.castView((View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'"), R.id.btn_submit, "field 'btnSubmit'");
        target.viewPhoto = finder.castView((View) finder.findRequiredView(source, R.id.viewPhoto, "field 'viewPhoto'"), R.id.viewPhoto, "field 'viewPhoto'");
    }

    /**
     * Sets every bound field back to null so the target stops holding its views; any use of these
     * fields after reset and before another inject sees null.
     */
    @Override public void reset(T target) {
        target.etAccount = null;
        target.etFullname = null;
        target.etPhone = null;
        target.etIdCard = null;
        target.etDate = null;
        target.spSex = null;
        target.btnSubmit = null;
        target.viewPhoto = null;
    }
}
