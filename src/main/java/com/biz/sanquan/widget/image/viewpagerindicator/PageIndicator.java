/*
 * Contract for a view that follows a ViewPager, optionally from an initial page. It relays
 * page-change callbacks to another listener and refreshes on data changes.
 */
package com.biz.sanquan.widget.image.viewpagerindicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();
}
