/*
 * Hosts two tabs, one for activities at stores and one for activities held away from stores. Each
 * tab is built with the attendance record that this location screen holds.
 */
package com.biz.sanquan.activity.marketinspection;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseLocationActivity;
import com.biz.sanquan.adapter.FragmentAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Market inspection: activities at stores near me, and activities held away from stores.
 */
public class MarketInspectionActivity extends BaseLocationActivity {

    @Override
    protected void initView() {
        setToolbarTitle(R.string.marketInspection);
        setContentView(R.layout.activity_market_inspection);
        TabLayout tab = (TabLayout) findViewById(R.id.tab);
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        // The fragment order must match the title order, so the first fragment gets the first
        // title. Both fragments receive the same attendance object when they are constructed.
        List<Fragment> fragments = Arrays.asList(new MarketStoreActionFragment(attendance), new MarketNonStoreActionFragment(attendance));
        viewpager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments,
                Arrays.asList(getString(R.string.text_store_action), getString(R.string.text_non_store_action))));
        tab.setupWithViewPager(viewpager);
    }

    @Override
    protected void onLocationRefresh() {
    }
}
