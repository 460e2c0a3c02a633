/*
 * Binds the leave approval detail screen's nine view fields to their layout views by id and clears
 * them again. inject looks up each view, checks its type and assigns it to the activity field;
 * reset sets the same fields back to null.
 */
package com.biz.sanquan.activity.attendance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class LeaveApprovalDetailsActivity$$ViewInjector<T extends LeaveApprovalDetailsActivity> implements ButterKnife.Injector<T> {

    /**
     * Each binding uses ButterKnife's required lookup, so inject fails with an error naming the
     * field if the layout lacks the id. castView likewise fails when the view found is not of the
     * field's type, such as a TextView where an EditText is expected.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.leave_people_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.leave_people_text, "field 'leave_people_text'"), R.id.leave_people_text, "field 'leave_people_text'");
        target.leave_date_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.leave_date_text, "field 'leave_date_text'"), R.id.leave_date_text, "field 'leave_date_text'");
        target.leave_type_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.leave_type_text, "field 'leave_type_text'"), R.id.leave_type_text, "field 'leave_type_text'");
        target.leave_tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.leave_tvTime, "field 'leave_tvTime'"), R.id.leave_tvTime, "field 'leave_tvTime'");
        target.leave_tvLeaveCause = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.leave_tvLeaveCause, "field 'leave_tvLeaveCause'"), R.id.leave_tvLeaveCause, "field 'leave_tvLeaveCause'");
        target.leave_reason_text = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.leave_reason_text, "field 'leave_reason_text'"), R.id.leave_reason_text, "field 'leave_reason_text'");
        target.leave_btnReject = (Button) finder.castView((View) finder.findRequiredView(source, R.id.leave_btnReject, "field 'leave_btnReject'"), R.id.leave_btnReject, "field 'leave_btnReject'");
        target.leave_btnOk = (Button) finder.castView((View) finder.findRequiredView(source, R.id.leave_btnOk, "field 'leave_btnOk'"), R.id.leave_btnOk, "field 'leave_btnOk'");
        // The field name and its view id differ here: mScrollView is looked up under
        // R.id.scrollview, so renaming the id in the layout must be mirrored on this line.
        target.mScrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollview, "field 'mScrollView'"), R.id.scrollview, "field 'mScrollView'");
    }

    /**
     * Nulling every injected field after the views are gone stops the activity from keeping
     * references to the old view tree; the fields must not be read again until inject runs.
     */
    @Override
    public void reset(T target) {
        target.leave_people_text = null;
        target.leave_date_text = null;
        target.leave_type_text = null;
        target.leave_tvTime = null;
        target.leave_tvLeaveCause = null;
        target.leave_reason_text = null;
        target.leave_btnReject = null;
        target.leave_btnOk = null;
        target.mScrollView = null;
    }
}
