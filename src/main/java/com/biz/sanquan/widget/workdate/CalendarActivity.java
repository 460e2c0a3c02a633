/*
 * Month calendar screen on a pager that acts as a near-endless month list: page 1000 is the
 * current month, and each page step moves one month. Once CalendarManager.initObservable emits,
 * the fragment adapter is created and installed at page 1000, the page listener is attached, and
 * onPageChange(1000) sets the title and calls initData. Subclasses override initData(year, month)
 * to load the shown month. The arrow buttons only step the pager by one page.
 */
package com.biz.sanquan.widget.workdate;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.utils.RxUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.widget.image.HackyViewPager;
import com.biz.sanquan.widget.image.ViewPagerTransformer;

import java.util.Calendar;

public class CalendarActivity extends BaseTitleActivity {
    protected TextView currentMonth;
    protected ImageView prevMonth;
    protected ImageView nextMonth;
    protected HackyViewPager mViewPager;
    protected FragmentAdapter fragmentAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.work_calendar);
        currentMonth = (TextView) findViewById(R.id.currentMonth);
        prevMonth = (ImageView) findViewById(R.id.prevMonth);
        nextMonth = (ImageView) findViewById(R.id.nextMonth);
        mViewPager = (HackyViewPager) findViewById(R.id.viewpager);

        //动画过度效果
        mViewPager.setPageTransformer(true, new ViewPagerTransformer(ViewPagerTransformer.TransformType.FADE));
        // Keeps three months on each side alive, so swiping to nearby months doesn't rebuild them.
        mViewPager.setOffscreenPageLimit(3);

        prevMonth.setOnClickListener(v -> {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
        });
        nextMonth.setOnClickListener(v -> {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        });

        // The error handler only logs and hides the progress view, so the pager then has no
        // adapter.
        RxUtil.bindNewThreadSendMainThread(getActivity(), CalendarManager.initObservable())
                .subscribe(b -> {
            showProgressView("");
            fragmentAdapter = new FragmentAdapter(getActivity().getSupportFragmentManager(), getUserId_2());
            //viewpager设置最开始的时候的位置,进入默认展示第1001个位置
            mViewPager.post(() -> {
                mViewPager.setCurrentItem(1000, false);
                mViewPager.setAdapter(fragmentAdapter);
                mViewPager.setCurrentItem(1000, false);
                mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(final int position) {
                        mViewPager.postDelayed(() -> {
                            onPageChange(position);
                        }, 100);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                onPageChange(1000);
            });
        }, (e) -> {
            e.printStackTrace();
            dissmissProgressView();
        });
    }

    /**
     * 当页面变化时
     **/
    final void onPageChange(int position) {
        // Offsets today by (position − 1000) months. For example, with a current month index of 2
        // (March), position 998 gives index 0, which is passed on as month 1 because Calendar
        // months are zero-based.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.MONTH, position - 1000);
        currentMonth.setText(TimeUtil.format(calendar1.getTimeInMillis(), "yyyy-MM"));
        int year = calendar1.get(Calendar.YEAR);
        int month = calendar1.get(Calendar.MONTH) + 1;
        initData(year, month);
    }

    /**
     * The user id handed to the fragment adapter comes from getUser_2().
     */
    public String getUserId_2() {
        return getUser_2().getUserID();
    }

    /**
     * 根据userId,年份，月份初始化工作量数据
     **/
    protected void initData(int year, int month) {

    }
}
