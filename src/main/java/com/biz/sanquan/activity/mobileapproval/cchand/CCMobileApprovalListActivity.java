/*
 * Hosts two list tabs of approval processes: CCWaitHandleFragment first and CCHaveHandleFragment
 * second. The tab captions come from a string array in the same order. initView sets the layout
 * and binds the views, and initActivityView then builds both fragments up front and hands them to
 * a FragmentPagerAdapter. The TabLayout takes its tabs from that adapter.
 */
package com.biz.sanquan.activity.mobileapproval.cchand;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.utils.Lists;

import java.util.Arrays;
import java.util.List;

public class CCMobileApprovalListActivity extends BaseTitleActivity {

    TabLayout tab;
    ViewPager viewpager;
    private List<String> mTabtitles;
    private List<Fragment> mFragments;
    private MobileApprovalAdapter mAdapter;
    private CCHaveHandleFragment mHaveApprovalFragment;
    private CCWaitHandleFragment mWaitApprovalFragment;

    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.text__approval_flow));
        // The content view has to be set before ButterKnife.inject, because the injector looks the
        // tab and viewpager ids up in this layout.
        setContentView(R.layout.activity_moblie_approval_layout);
        ButterKnife.inject(this);
        // getPageTitle indexes this list by pager position, so the array needs at least as many
        // entries as there are fragments, in the same order.
        mTabtitles = Arrays.asList(getResources().getStringArray(R.array.array_moblieapproval));
        mFragments = Lists.newArrayList();
        initActivityView();
    }

    private void initActivityView() {
        mHaveApprovalFragment = new CCHaveHandleFragment();
        mWaitApprovalFragment = new CCWaitHandleFragment();
        // The order of adding decides the tab order: position 0 shows the waiting list and
        // position 1 shows the handled list.
        mFragments.add(mWaitApprovalFragment);
        mFragments.add(mHaveApprovalFragment);
        mAdapter = new MobileApprovalAdapter(getSupportFragmentManager());
        viewpager.setAdapter(mAdapter);
        viewpager.setOffscreenPageLimit(0);
        // Linking the tabs after the adapter is set lets TabLayout create one tab per page,
        // captioned by getPageTitle.
        tab.setupWithViewPager(viewpager);
    }

    private class MobileApprovalAdapter extends FragmentPagerAdapter {

        public MobileApprovalAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initActivityView, so every position maps to the same
            // fragment object each time it is asked for.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabtitles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

}
