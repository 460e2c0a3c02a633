/*
 * Order reply menu with three rows, each opening a totals screen: by business, by store and by
 * product. Clicks come through the injector and are dispatched by view id in onViewClicked.
 */
package com.biz.sanquan.activity.doreport;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;

/**
 * 订单回复首页
 */
public class OrderDoreportActivity extends BaseTitleActivity {
    LinearLayout llBusiness;
    LinearLayout llStores;
    LinearLayout llProduct;

    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.order_doreport));
        setContentView(R.layout.activity_order_doreport);
        ButterKnife.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * Each id starts one totals activity. Any id that matches no case is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_business:
                startActivity(BusinessTotalActivity.class);
                break;
            case R.id.ll_stores:
                startActivity(StoresTotalActivity.class);
                break;
            case R.id.ll_product:
                startActivity(ProductTotalActivity.class);
                break;
        }
    }
}
