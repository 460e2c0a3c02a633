/*
 * Shows a two-page tabbed screen whose pages are built only after a location refresh supplies a
 * non-null attendance value. initView sets the layout, binds the views and loads the tab titles
 * while a positioning progress view is shown. onLocationRefresh then creates both fragments with
 * that attendance, fills the shared fragment list, and attaches the adapter to the pager and the
 * tab strip. The inner adapter reads the same title and fragment lists by position.
 */
package com.biz.sanquan.activity.workexecute;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseLocationActivity;
import com.biz.sanquan.utils.Lists;

import java.util.Arrays;
import java.util.List;

public class SteeringnterviewActivity extends BaseLocationActivity {

    @InjectView(R.id.tablayout)
    TabLayout mTabLayout;
    @InjectView(R.id.viewpager)
    ViewPager mViewPager;

    private List<String>    mTabtitles;
    private List<Fragment>  mFragments;

    private SteeringInterviewAdapter    mAdapter;
    private BusinessUnitFragment        mBusinessUnitFragment;
    private AdministrativeDivisionFragment  mAdministrativeDivisionFragment;

    /**
     * Guards the one-time page setup. It is cleared only when a refresh arrives with non-null
     * attendance, so later refreshes skip setup.
     */
    private boolean isFirst = true;

    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.steeringinterview));
        setContentView(R.layout.activity_steeringinterview);
        showProgressView(getString(R.string.positioning));
        ButterKnife.inject(this);

        // Titles are read by pager position, so the array needs at least as many entries as there
        // are fragments, two here.
        mTabtitles = Arrays.asList(getResources().getStringArray(R.array.array_steeringinterview));
        mFragments = Lists.<Fragment>newArrayList();
    }

    private void initActivityView() {
        mBusinessUnitFragment = new BusinessUnitFragment(this.attendance);
        mAdministrativeDivisionFragment = new AdministrativeDivisionFragment(this.attendance);

        mFragments.add(mBusinessUnitFragment);
        mFragments.add(mAdministrativeDivisionFragment);

        mAdapter = new SteeringInterviewAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(mAdapter);
        // ViewPager raises limits below 1 to its default of 1, so the neighbouring page is still
        // kept alive.
        mViewPager.setOffscreenPageLimit(0);
        mTabLayout.setupWithViewPager(mViewPager);

    }

    @Override
    protected void onLocationRefresh() {
        dissmissProgressView();
        attendance = getAttendance();
        // A null attendance leaves isFirst set, so a later refresh can still build the pages.
        if (!isFirst || attendance == null) {
            return;
        }
        isFirst = false;

        showProgressView(getString(R.string.positioning));
        initActivityView();
    }

    private class SteeringInterviewAdapter extends FragmentPagerAdapter {

        public SteeringInterviewAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabtitles.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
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
