/*
 * Fills the details activity's view fields from its layout when ButterKnife.inject runs: eight
 * text fields (one of them editable) and two buttons. reset nulls each of those ten fields so the
 * activity no longer holds the views.
 */
package com.biz.sanquan.activity.attendance;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class TravelApprovalDetailsActivity$$ViewInjector<T extends com.biz.sanquan.activity.attendance.TravelApprovalDetailsActivity>
	implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    target.mTextline1left = (TextView) finder.castView(finder.findRequiredView(source, R.id.text_line_1_left, "field 'mTextline1left'"), R.id.text_line_1_left, "field 'mTextline1left'");
    target.mTextline2left = (TextView) finder.castView(finder.findRequiredView(source, R.id.text_line_2_left, "field 'mTextline2left'"), R.id.text_line_2_left, "field 'mTextline2left'");
    target.mTextline3left = (TextView) finder.castView(finder.findRequiredView(source, R.id.text_line_3_left, "field 'mTextline3left'"), R.id.text_line_3_left, "field 'mTextline3left'");
    target.mTextline4left = (TextView) finder.castView(finder.findRequiredView(source, R.id.text_line_4_left, "field 'mTextline4left'"), R.id.text_line_4_left, "field 'mTextline4left'");
    // text_line_4_top is the one id here outside the left-column naming pattern; the layout must
    // still contain it, or findRequiredView fails.
    target.mTextline4Top = (TextView) finder.castView(finder.findRequiredView(source, R.id.text_line_4_top, "field 'mTextline4Top'"), R.id.text_line_4_top, "field 'mTextline4Top'");
    target.mTextline5left = (TextView) finder.castView(finder.findRequiredView(source, R.id.text_line_5_left, "field 'mTextline5left'"), R.id.text_line_5_left, "field 'mTextline5left'");
    target.mTextline6left = (TextView) finder.castView(finder.findRequiredView(source, R.id.text_line_6_left, "field 'mTextline6left'"), R.id.text_line_6_left, "field 'mTextline6left'");
    // Cast to EditText, so text_line_7_left in the layout must be an EditText; otherwise castView
    // fails and names this field.
    target.mTextline7left = (EditText) finder.castView(finder.findRequiredView(source, R.id.text_line_7_left, "field 'mTextline7left'"), R.id.text_line_7_left, "field 'mTextline7left'");
    target.mBtnOk = (Button) finder.castView(finder.findRequiredView(source, R.id.btnOk, "field 'mBtnOk'"), R.id.btnOk, "field 'mBtnOk'");
    target.mBtnReject = (Button) finder.castView(finder.findRequiredView(source, R.id.btnReject, "field 'mBtnReject'"), R.id.btnReject, "field 'mBtnReject'");
  }

  /**
   * Nulls every bound field, mirroring inject one for one.
   */
  @Override public void reset(T target) {
    target.mTextline1left = null;
    target.mTextline2left = null;
    target.mTextline3left = null;
    target.mTextline4left = null;
    target.mTextline4Top = null;
    target.mTextline5left = null;
    target.mTextline6left = null;
    target.mTextline7left = null;
    target.mBtnOk = null;
    target.mBtnReject = null;
  }
}
