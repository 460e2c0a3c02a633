/*
 * Read-only detail screen for one makeup attendance request. When the intent carries an
 * ApplyAttendanceBean under its simple class name, it fills the six views with submit time, date,
 * type, remark, approval status text and approval advice. Without the bean, the views keep their
 * layout text.
 */
package com.biz.sanquan.activity.attendance;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.ApplyAttendanceBean;
import com.biz.sanquan.utils.Utils;

public class ApplyAttendanceDetailActivity extends BaseTitleActivity {
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    TextView tv5;
    TextView tv6;
    private ApplyAttendanceBean mApplyAttendanceBean;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_apply_attendance_detail);
        ButterKnife.inject(this);
        setToolbarTitle("请假详情");

        // This key matches the one the list screen uses when it opens this screen.
        mApplyAttendanceBean = getIntent().getParcelableExtra(ApplyAttendanceBean.class.getSimpleName());
        if (mApplyAttendanceBean != null)
        {
            tv1.setText(Utils.getText(mApplyAttendanceBean.submitTime));
            tv2.setText(Utils.getText(mApplyAttendanceBean.waDate));
            tv3.setText(Utils.getText(mApplyAttendanceBean.signInOrOut));
            tv4.setText(Utils.getText(mApplyAttendanceBean.remark));
            tv5.setText(Utils.getText(mApplyAttendanceBean.getBpmStatusText()));
            tv6.setText(Utils.getText(mApplyAttendanceBean.bpmAdvice));
        }
    }
}
