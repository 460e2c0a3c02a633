/*
 * Shows the approval detail of one process as three swipeable pages, the text detail, base info
 * and data fragments, each built from the MobileApprovalInfo passed in the intent. initView reads
 * the intent, sets the layout and loads the tab titles. initActivityView then builds the fragments
 * in page order and links the pager to the tab strip.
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

/**
 * 沟通传阅
 */

public class CommunicateProcessActivity extends BaseTitleActivity {
    public static final String KEY = "CommunicateProcessActivity";
    public static final String WHICH_FROM = "CommunicateProcessActivity_key_from";
    public static final int KEY_FROM = 21335;
    TabLayout tab;
    ViewPager viewpager;
    private HandProcessAdapter mAdapter;
    private List<String> mTabtitles;
    private List<Fragment> mFragments;
    private CommunicateApprovalDetailFragment mCommunicateApprovalDetailFragment;
    private CommunicateProcessBaseInfoFragment mHandProcessBaseInfoFragment;
    private CommunicateProcessDataFragment mHandProcessDataFragment;
    private MobileApprovalInfo mInfo;
    int keyFrom;

    @Override
    protected void initView() {
        keyFrom = getIntent().getIntExtra(WHICH_FROM, -1);
        mInfo = getIntent().getParcelableExtra(KEY);
        // A missing extra yields an empty info object, so every fragment still receives a non-null
        // value.
        if (mInfo == null) {
            mInfo = new MobileApprovalInfo();
        }
        setToolbarTitle("审批详情");
        setContentView(R.layout.activity_moblie_approval_layout);
        ButterKnife.inject(this);
        // getPageTitle indexes this array by page position, so it needs at least three entries,
        // one for each page.
        mTabtitles = Arrays.asList(getResources().getStringArray(R.array.array_base_info_data));
        mFragments = Lists.newArrayList();
        initActivityView();
    }

    private void initActivityView() {
        mCommunicateApprovalDetailFragment = new CommunicateApprovalDetailFragment(mInfo);
        // Only the base info page receives the value that says where the screen was opened from.
        mHandProcessBaseInfoFragment = new CommunicateProcessBaseInfoFragment(mInfo, keyFrom);
        mHandProcessDataFragment = new CommunicateProcessDataFragment(mInfo);
        mFragments.add(mCommunicateApprovalDetailFragment);
        mFragments.add(mHandProcessBaseInfoFragment);
        mFragments.add(mHandProcessDataFragment);
        mAdapter = new HandProcessAdapter(getSupportFragmentManager());
        viewpager.setAdapter(mAdapter);
        viewpager.setOffscreenPageLimit(0);
        // Opens on the base info page, the second of the three.
        viewpager.setCurrentItem(1);
        tab.setupWithViewPager(viewpager);
    }

    /**
     * Serves pages from the prebuilt fragment list, so page order and count follow the order in
     * which initActivityView added them.
     */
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
}
