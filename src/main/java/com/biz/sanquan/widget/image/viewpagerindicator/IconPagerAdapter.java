/*
 * Pager adapter contract that supplies a drawable resource id for each page index.
 */
package com.biz.sanquan.widget.image.viewpagerindicator;

public interface IconPagerAdapter {
    int getIconResId(int index);

    int getCount();
}
