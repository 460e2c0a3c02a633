/*
 * Shows one approval record as three swipeable tab pages. initView reads the record and an origin
 * code from the launching intent, sets the layout and injects tab and viewpager. initActivityView
 * then builds three fragments around the same record and hands them to a pager adapter, which
 * serves fragments and titles by position. A HandleFinishEvent closes the screen.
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
import com.biz.sanquan.bean.MobileApprovalInfo;
import com.biz.sanquan.utils.Lists;


import java.util.Arrays;
import java.util.List;

public class HandleProcessActivity extends BaseTitleActivity {

    public final static String KEY = "HandleProcessActivity";
    public final static int KEY_FROM = 21334;
    public final static String WHICH_FROM = "HandleProcessActivity_key_from";
    int keyFrom;
    TabLayout tab;
    ViewPager viewpager;

    private HandleProcessBaseInfoFragment mBaseInfoFragment;

    private HandleProcessDataFragment mDataFragment;

    private HandleApprovalDetailFragment mHandleApprovalDetailFragment;
    private MobileApprovalInfo mInfo;

    private List<String> mTabtitles;

    private List<Fragment> mFragments;

    private HandProcessAdapter mAdapter;


    @Override
    protected void initView() {
        // This is -1 when the caller passed no origin code, and it is only forwarded to the base
        // info page.
        keyFrom = getIntent().getIntExtra(WHICH_FROM, -1);

        mInfo = getIntent().getParcelableExtra(KEY);
        // Falls back to an empty record so every fragment receives a non-null object.
        if (mInfo == null) {
            mInfo = new MobileApprovalInfo();
        }
        setToolbarTitle("审批详情");
        setContentView(R.layout.activity_moblie_approval_layout);
        // Must come after setContentView, otherwise tab and viewpager are not found before
        // initActivityView uses them.
        ButterKnife.inject(this);
        // Titles are matched to pages by index, so this array needs at least as many entries as
        // there are fragments.
        mTabtitles = Arrays.asList(getResources().getStringArray(R.array.array_base_info_data));
        mFragments = Lists.newArrayList();
        initActivityView();
    }

    private void initActivityView() {
        //fragment的添加顺序不能变
        mHandleApprovalDetailFragment = new HandleApprovalDetailFragment(mInfo);
        mBaseInfoFragment = new HandleProcessBaseInfoFragment(mInfo,keyFrom);
        mDataFragment = new HandleProcessDataFragment(mInfo);
        mFragments.add(mHandleApprovalDetailFragment);
        mFragments.add(mBaseInfoFragment);
        mFragments.add(mDataFragment);

        mAdapter = new HandProcessAdapter((getSupportFragmentManager()));

        viewpager.setAdapter(mAdapter);
        // ViewPager treats limits below 1 as 1, so neighbouring pages are still kept alive.
        viewpager.setOffscreenPageLimit(0);
        // Given the add order above, index 1 is the base info page, so the screen opens on the
        // middle tab.
        viewpager.setCurrentItem(1);
        // Called after setAdapter so the tabs are built from the adapter's page titles.
        tab.setupWithViewPager(viewpager);
    }


    private class HandProcessAdapter extends FragmentPagerAdapter {

        public HandProcessAdapter(FragmentManager fm) {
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

    public void onEvent(HandleFinishEvent event) {
        finish();
    }
}
