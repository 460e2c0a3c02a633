/*
 * Shows one approval item as three swipeable tabs (approval detail, base info and data), built
 * from the MobileApprovalInfo passed in the launching Intent. initView reads the extras, sets the
 * layout, binds tab and viewpager, and loads the tab titles. It then calls initActivityView, which
 * creates the three fragments, attaches them through HandProcessAdapter and links the tab strip to
 * the pager.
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
import com.biz.sanquan.bean.MobileApprovalInfo;
import com.biz.sanquan.utils.Lists;

import java.util.Arrays;
import java.util.List;

public class HandProcess3Activity extends BaseTitleActivity {

    TabLayout tab;
    ViewPager viewpager;
    private List<String> mTabtitles;
    private List<Fragment> mFragments;
    private HandProcessAdapter mAdapter;
    private MobileApprovalInfo mInfo;
    public static final String KEY = "HandProcess3Activity";
    /**
     * Optional int extra passed on as keyFrom to the base info fragment; when absent it reads as
     * -1.
     */
    public static final String WHICH_FROM = "HandProcess3Activity_key_from";
    public static final int KEY_FROM = 0x5359;

    private ApprovalDetail3Fragment mApprovalDetail3Fragment;
    private HandProcessBaseInfo3Fragment mHandProcessBaseInfoFragment;
    private HandProcessData3Fragment mHandProcessDataFragment;
    int keyFrom;

    @Override
    protected void initView() {
        keyFrom = getIntent().getIntExtra(WHICH_FROM, -1);
        mInfo = getIntent().getParcelableExtra(KEY);
        // A missing info extra is replaced by an empty MobileApprovalInfo, so the fragments never
        // receive null.
        if (mInfo == null)
            mInfo = new MobileApprovalInfo();
        setToolbarTitle("审批详情");
        setContentView(R.layout.activity_moblie_approval_layout);
        ButterKnife.inject(this);

        // Titles are matched to pages by position, so the array needs at least three entries for
        // getPageTitle.
        mTabtitles = Arrays.asList(getResources().getStringArray(R.array.array_base_info_data));
        mFragments = Lists.newArrayList();
        initActivityView();

    }


    private void initActivityView() {

        mApprovalDetail3Fragment = new ApprovalDetail3Fragment(mInfo);
        mHandProcessBaseInfoFragment = new HandProcessBaseInfo3Fragment(mInfo, keyFrom);
        mHandProcessDataFragment = new HandProcessData3Fragment(mInfo);
        mFragments.add(mApprovalDetail3Fragment);
        mFragments.add(mHandProcessBaseInfoFragment);
        mFragments.add(mHandProcessDataFragment);
        mAdapter = new HandProcessAdapter(getSupportFragmentManager());
        viewpager.setAdapter(mAdapter);
        // ViewPager raises a limit below 1 to 1, so the pages beside the current one are still
        // kept.
        viewpager.setOffscreenPageLimit(0);
        // Opens on the second tab, the base info fragment.
        viewpager.setCurrentItem(1);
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
}
