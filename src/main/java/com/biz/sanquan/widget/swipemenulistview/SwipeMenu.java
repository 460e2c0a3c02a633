package com.biz.sanquan.widget.swipemenulistview;

/**
 * The actions revealed by swiping a list row, filled by a SwipeMenuCreator.
 */
public class SwipeMenu {
}
