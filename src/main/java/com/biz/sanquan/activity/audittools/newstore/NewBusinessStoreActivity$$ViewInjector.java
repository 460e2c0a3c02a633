/*
 * Binds the activity's form widgets by looking each one up by resource id in the given source and
 * casting it to the field's declared type, and reset clears those same references.
 * ButterKnife.inject(this) in the activity's initView runs this injector after setContentView, so
 * the layout must already be inflated. Every lookup is a required one, and the description string
 * passed with it names the field in the error ButterKnife raises when an id is absent or the view
 * has the wrong type.
 */
package com.biz.sanquan.activity.audittools.newstore;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Generic over subclasses of the activity, so the same injector fills the fields on any subtype;
 * the fields it writes must stay non-private for these direct assignments to compile.
 */
public class NewBusinessStoreActivity$$ViewInjector<T extends NewBusinessStoreActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each line finds the view for one id and casts it in the same call; the id and the
        // description must match the field, or the error message points at the wrong field.
        target.storeName = ((MaterialEditText)finder.castView((View)finder.findRequiredView(source, R.id.store_name, "field 'storeName'"), R.id.store_name, "field 'storeName'"));
        target.userName = ((MaterialEditText)finder.castView((View)finder.findRequiredView(source, R.id.userName, "field 'userName'"), R.id.userName, "field 'userName'"));
        target.userPhone = ((MaterialEditText)finder.castView((View)finder.findRequiredView(source, R.id.userPhone, "field 'userPhone'"), R.id.userPhone, "field 'userPhone'"));
        target.text_province = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_province, "field 'text_province'"), R.id.text_province, "field 'text_province'"));
        target.text_city = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_city, "field 'text_city'"), R.id.text_city, "field 'text_city'"));
        target.text_area = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_area, "field 'text_area'"), R.id.text_area, "field 'text_area'"));
        // text_town is cast to a plain EditText, not a MaterialEditText, because the cast must
        // match the field's declared type or castView fails at injection time.
        target.text_town = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.text_town, "field 'text_town'"), R.id.text_town, "field 'text_town'"));
        target.address_details = ((MaterialEditText)finder.castView((View)finder.findRequiredView(source, R.id.address_details, "field 'address_details'"), R.id.address_details, "field 'address_details'"));
        target.storeType = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.storeType, "field 'storeType'"), R.id.storeType, "field 'storeType'"));
        target.cashierNum = ((MaterialEditText)finder.castView((View)finder.findRequiredView(source, R.id.cashier_num, "field 'cashierNum'"), R.id.cashier_num, "field 'cashierNum'"));
        target.storeArea = ((MaterialEditText)finder.castView((View)finder.findRequiredView(source, R.id.storeArea, "field 'storeArea'"), R.id.storeArea, "field 'storeArea'"));
        target.locationType = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.locationType, "field 'locationType'"), R.id.locationType, "field 'locationType'"));
        target.checkStore = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.check_store, "field 'checkStore'"), R.id.check_store, "field 'checkStore'"));
        target.new_customer_submit = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.new_customer_submit, "field 'new_customer_submit'"), R.id.new_customer_submit, "field 'new_customer_submit'"));
        target.viewPhoto = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.viewPhoto, "field 'viewPhoto'"), R.id.viewPhoto, "field 'viewPhoto'"));
    }

    /**
     * Nulls every field that inject set, so the activity stops holding its views once they are
     * released; any field added to inject needs a matching null here.
     */
    @Override
    public void reset(T target) {
        target.storeName = null;
        target.userName = null;
        target.userPhone = null;
        target.text_province = null;
        target.text_city = null;
        target.text_area = null;
        target.text_town = null;
        target.address_details = null;
        target.storeType = null;
        target.cashierNum = null;
        target.storeArea = null;
        target.locationType = null;
        target.checkStore = null;
        target.new_customer_submit = null;
        target.viewPhoto = null;
    }
}
