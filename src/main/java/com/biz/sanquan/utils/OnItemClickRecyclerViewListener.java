package com.biz.sanquan.utils;

import android.view.View;

/**
 * A row of a list was tapped; data is the row's item.
 */
public interface OnItemClickRecyclerViewListener {
    void itemOnClick(View v, int position, Object data);
}
