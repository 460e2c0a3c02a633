/*
 * Callback that receives a SwipeMenu so it can be filled with items.
 */
package com.biz.sanquan.widget.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
