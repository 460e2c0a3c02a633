/*
 * Entry screen for replies with two rows. One opens the order reply screen and the other the
 * return reply screen. The injector wires both rows' clicks to onViewClicked, which starts the
 * matching activity.
 */
package com.biz.sanquan.activity.doreport;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;

/**
 * 回复单首页
 */
public class DoreportActivity extends BaseTitleActivity {

    LinearLayout llOrderPoreport;
    LinearLayout llOreturnPoreport;

    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.doreport));
        setContentView(R.layout.activity_doreport);
        ButterKnife.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * Any id other than the two rows falls through the switch and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_order_poreport:
                startActivity(OrderDoreportActivity.class);
                break;
            case R.id.ll_oreturn_poreport:
                startActivity(ReturnDoreportActivity.class);
                break;
        }
    }
}
