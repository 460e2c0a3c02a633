/*
 * Binds the thirteen views of ShopActionCheckDetailActivity to its fields by resource id, and
 * clears them again. inject looks each view up in the given source and casts it to the field's
 * type. reset sets the same fields to null, so the activity should not use them after a reset
 * until it is injected again.
 */
package com.biz.sanquan.activity.workexecute;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class ShopActionCheckDetailActivity$$ViewInjector<T extends com.biz.sanquan.activity.workexecute.ShopActionCheckDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * Every view is required: a missing id makes findRequiredView fail with a message naming the
     * field, for example "field 'tvRemark'" for R.id.tv_remark. The layout must therefore hold all
     * thirteen ids, and the field names in these messages differ from some of the underscored id
     * names.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.costAccountName, "field 'costAccountName'");
        target.costAccountName = finder.castView(view, R.id.costAccountName, "field 'costAccountName'");
        view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
        target.amount = finder.castView(view, R.id.amount, "field 'amount'");
        view = finder.findRequiredView(source, R.id.actCount, "field 'actCount'");
        target.actCount = finder.castView(view, R.id.actCount, "field 'actCount'");
        view = finder.findRequiredView(source, R.id.actTypeName, "field 'actTypeName'");
        target.actTypeName = finder.castView(view, R.id.actTypeName, "field 'actTypeName'");
        view = finder.findRequiredView(source, R.id.premiumProductName, "field 'premiumProductName'");
        target.premiumProductName = finder.castView(view, R.id.premiumProductName, "field 'premiumProductName'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.materialCode, "field 'materialCode'");
        target.materialCode = finder.castView(view, R.id.materialCode, "field 'materialCode'");
        view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
        target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
        view = finder.findRequiredView(source, R.id.viewPhoto, "field 'viewPhoto'");
        target.viewPhoto = finder.castView(view, R.id.viewPhoto, "field 'viewPhoto'");
        view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
        target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
        target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    }

    /**
     * Nulls exactly the fields that inject set, dropping the target's references to the views of
     * the layout.
     */
    @Override public void reset(T target) {
        target.name = null;
        target.costAccountName = null;
        target.amount = null;
        target.actCount = null;
        target.actTypeName = null;
        target.premiumProductName = null;
        target.time = null;
        target.materialCode = null;
        target.tvRemark = null;
        target.viewPhoto = null;
        target.etRemark = null;
        target.btnOk = null;
        target.tvAddress = null;
    }
}
