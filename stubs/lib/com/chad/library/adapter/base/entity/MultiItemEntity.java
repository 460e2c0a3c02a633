/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): an item that says its row type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
