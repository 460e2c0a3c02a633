/*
 * Binds the views of NewCustomerActivity's layout to its fields, and unbinds them, under
 * ButterKnife's Injector contract. inject finds each view by resource id through the Finder, casts
 * it to the field's declared type and assigns it. findRequiredView fails with the quoted field
 * description when a view is missing. reset nulls the same twenty-one fields so the activity stops
 * holding views. Any field added to inject must also be added to reset.
 */
package com.biz.sanquan.activity.customer;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

/**
 * T is bounded by NewCustomerActivity so both methods can write its package-visible fields
 * directly.
 */
public class NewCustomerActivity$$ViewInjector<T extends NewCustomerActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted text appears only in failure messages. Three ids differ from their field
        // names: cashier_num feeds cashierNum, check_store feeds checkStore and text_Customer
        // feeds textCustomer.
        target.storeName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.store_name, "field 'storeName'"), R.id.store_name, "field 'storeName'");
        target.userName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.userName, "field 'userName'"), R.id.userName, "field 'userName'");
        target.userPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.userPhone, "field 'userPhone'"), R.id.userPhone, "field 'userPhone'");
        // Province, city and area are plain TextViews, while the town is cast to EditText. The
        // cast must match the view type in the layout or castView fails.
        target.text_province = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_province, "field 'text_province'"), R.id.text_province, "field 'text_province'");
        target.text_city = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_city, "field 'text_city'"), R.id.text_city, "field 'text_city'");
        target.text_area = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_area, "field 'text_area'"), R.id.text_area, "field 'text_area'");
        target.text_town = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.text_town, "field 'text_town'"), R.id.text_town, "field 'text_town'");
        target.address_details = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.address_details, "field 'address_details'"), R.id.address_details, "field 'address_details'");
        target.storeType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.storeType, "field 'storeType'"), R.id.storeType, "field 'storeType'");
        target.cashierNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cashier_num, "field 'cashierNum'"), R.id.cashier_num, "field 'cashierNum'");
        target.storeArea = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.storeArea, "field 'storeArea'"), R.id.storeArea, "field 'storeArea'");
        target.locationType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.locationType, "field 'locationType'"), R.id.locationType, "field 'locationType'");
        target.dealer_select = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dealer_select, "field 'dealer_select'"), R.id.dealer_select, "field 'dealer_select'");
        target.checkStore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.check_store, "field 'checkStore'"), R.id.check_store, "field 'checkStore'");
        target.viewPhoto = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.viewPhoto, "field 'viewPhoto'"), R.id.viewPhoto, "field 'viewPhoto'");
        // The four checkboxes map in order to checkbox1 through checkbox4. Submit sends them as
        // extNumber1 to extNumber4.
        target.mCheckBox1 = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.checkbox1, "field 'mCheckBox1'"), R.id.checkbox1, "field 'mCheckBox1'");
        target.mCheckBox2 = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.checkbox2, "field 'mCheckBox2'"), R.id.checkbox2, "field 'mCheckBox2'");
        target.mCheckBox3 = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.checkbox3, "field 'mCheckBox3'"), R.id.checkbox3, "field 'mCheckBox3'");
        target.mCheckBox4 = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.checkbox4, "field 'mCheckBox4'"), R.id.checkbox4, "field 'mCheckBox4'");
        target.new_customer_submit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.new_customer_submit, "field 'new_customer_submit'"), R.id.new_customer_submit, "field 'new_customer_submit'");
        target.textCustomer = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_Customer, "field 'textCustomer'"), R.id.text_Customer, "field 'textCustomer'");
    }

    @Override
    public void reset(T target) {
        // The order matches inject, which makes a missing pair easy to spot.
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
        target.dealer_select = null;
        target.checkStore = null;
        target.viewPhoto = null;
        target.mCheckBox1 = null;
        target.mCheckBox2 = null;
        target.mCheckBox3 = null;
        target.mCheckBox4 = null;
        target.new_customer_submit = null;
        target.textCustomer = null;
    }
}
