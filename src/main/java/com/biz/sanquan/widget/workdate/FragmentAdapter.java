/*
 * Pages through months. Position 1000 is the current month and each step moves one month, so page
 * 999 is last month and page 1001 is next month. Each page is a WorkFragment for that year, month
 * and the stored user id.
 */
package com.biz.sanquan.widget.workdate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.Calendar;

public class FragmentAdapter extends FragmentStatePagerAdapter {

    public static final int center=1000;

    public static final int max=2000;

    private String userId;
    public FragmentAdapter(FragmentManager fm,String userId) {
        super(fm);
        this.userId=userId;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is shown as the current month rather than 1000 months back.
        if (position == 0){
            position=center;
        }
        int fu=position-1000;
        Calendar calendar=Calendar.getInstance();
        calendar.add(Calendar.MONTH, fu);
        Fragment frag=WorkFragment.newInstance(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1,userId);

        return frag;
    }

    @Override
    public int getCount() {
        return max;
    }


}
