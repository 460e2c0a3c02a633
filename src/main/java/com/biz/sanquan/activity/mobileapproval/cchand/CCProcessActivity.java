/*
 * Reads an approval record and an origin code from the launching Intent, then shows three
 * fragments as tabs in a ViewPager. All three fragments receive the same MobileApprovalInfo, and
 * only the base-info fragment also receives the origin code. Tab titles come from a string array
 * resource and are matched to the fragments by position. The pager opens on the second page.
 */
package com.biz.sanquan.activity.mobileapproval.cchand;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.MobileApprovalInfo;
import com.biz.sanquan.utils.Lists;

import java.util.Arrays;
import java.util.List;

/**
 * 审批进度
 */
public class CCProcessActivity extends BaseTitleActivity {

    private CCApprovalDetailFragment                mCCApprovalDetailFragment;
    //基本信息
    private CCProcessBaseInfoFragment               mCCProcessBaseInfoFragment;
    //业务数据
    private CCProcessDataFragment                   mCCProcessDataFragment;
    /**
     * Holds the fragments in tab order, and each index must line up with the title at the same
     * index in mTabtitles.
     */
    private List<Fragment> mFragments;
    private CcProcessAdapter                        mAdapter;
    private List<String>   mTabtitles;
    @InjectView(R.id.tab)
    TabLayout                       tab;
    @InjectView(R.id.viewpager)
    ViewPager                       viewpager;
    private MobileApprovalInfo mInfo;
    /**
     * Intent extra key under which the launcher passes the Parcelable MobileApprovalInfo.
     */
    public static final String KEY       = "CCProcessActivity";
    public static final String WHICH_FROM = KEY + "_key_from";
    /**
     * When a launcher passes this under WHICH_FROM, the base-info fragment hides its mark-as-read
     * button.
     */
    public static final int KEY_FROM = 0x5358;
    int keyFrom;

    @Override
    protected void initView() {

        // Falls back to -1 when the extra is absent, so the mark-as-read button stays visible.
        keyFrom = getIntent().getIntExtra(WHICH_FROM, -1);
        mInfo = getIntent().getParcelableExtra(KEY);
        // A blank record stands in when nothing was passed, so the fragments never receive null.
        if (mInfo == null) {
            mInfo = new MobileApprovalInfo();
        }
        setToolbarTitle("审批详情");
        setContentView(R.layout.activity_moblie_approval_layout);
        ButterKnife.inject(this);
        // The array needs at least three entries, because getPageTitle indexes it by fragment
        // position.
        mTabtitles = Arrays.asList(getResources().getStringArray(R.array.array_base_info_data));
        mFragments = Lists.newArrayList();
        initActivityView();
    }

    private void initActivityView() {

        mCCApprovalDetailFragment = new CCApprovalDetailFragment(mInfo);
        mCCProcessBaseInfoFragment = new CCProcessBaseInfoFragment(mInfo, keyFrom);
        mCCProcessDataFragment = new CCProcessDataFragment(mInfo);
        mFragments.add(mCCApprovalDetailFragment);
        mFragments.add(mCCProcessBaseInfoFragment);
        mFragments.add(mCCProcessDataFragment);

        mAdapter = new CcProcessAdapter(getSupportFragmentManager());
        viewpager.setAdapter(mAdapter);
        // ViewPager treats a limit below 1 as 1, so neighbouring pages are still created ahead of
        // time.
        viewpager.setOffscreenPageLimit(0);
        // Starts on index 1, the base-info fragment, rather than on the first tab.
        viewpager.setCurrentItem(1);
        tab.setupWithViewPager(viewpager);

    }

    private class CcProcessAdapter extends FragmentPagerAdapter {

        public CcProcessAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int postion) {
            // Returns the instances built in initActivityView rather than creating new ones on
            // each call.
            return mFragments.get(postion);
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
