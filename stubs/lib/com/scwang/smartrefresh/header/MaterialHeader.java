/*
 * Stand-in for SmartRefreshLayout's MaterialHeader (not served here): the spinning-circle header,
 * which SmartRefreshLayout's stand-in always shows.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;

public class MaterialHeader {

    public MaterialHeader(Context context) {
    }
}
