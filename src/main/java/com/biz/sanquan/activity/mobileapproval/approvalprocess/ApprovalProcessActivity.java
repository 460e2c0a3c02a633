/*
 * Hosts two approval task lists as swipeable tabs, with the waiting-to-handle fragment at index 0
 * and the already-handled fragment at index 1. initView sets the layout, binds the views and loads
 * the tab titles before initActivityView builds the fragments and connects the pager to the tab
 * strip. ApprovalProcessAdapter serves the fragments and titles by index from the two lists.
 */
package com.biz.sanquan.activity.mobileapproval.approvalprocess;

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

public class ApprovalProcessActivity extends BaseTitleActivity {

    TabLayout tab;
    ViewPager viewpager;

    private ApprovalHaveHandleFragment mApprovalHaveHandleFragment;
    private ApprovalWaitHandleFragment mApprovalWaitHandleFragment;
    private List<Fragment> mFragments;
    private List<String> mTabtitles;

    private ApprovalProcessAdapter mAdapter;


    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.text__approval_flow));
        setContentView(R.layout.activity_moblie_approval_layout);
        ButterKnife.inject(this);
        // Titles pair with fragments by index, so the array needs at least as many entries as
        // mFragments, or getPageTitle throws.
        mTabtitles = Arrays.asList(getResources().getStringArray(R.array.array_moblieapproval));
        mFragments = Lists.newArrayList();
        initActivityView();

    }

    private void initActivityView() {
        mApprovalHaveHandleFragment = new ApprovalHaveHandleFragment();
        mApprovalWaitHandleFragment = new ApprovalWaitHandleFragment();
        // This order decides which fragment appears under each title and which one shows first.
        mFragments.add(mApprovalWaitHandleFragment);
        mFragments.add(mApprovalHaveHandleFragment);

        mAdapter = new ApprovalProcessAdapter(getSupportFragmentManager());
        // 设置适配器
        viewpager.setAdapter(mAdapter);
        viewpager.setOffscreenPageLimit(0);
        tab.setupWithViewPager(viewpager);
    }


    /**
     * Pager adapter that returns the fragments already held in mFragments instead of creating new
     * ones; instantiateItem and destroyItem only delegate to the superclass.
     */
    private class ApprovalProcessAdapter extends FragmentPagerAdapter {

        public ApprovalProcessAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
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
