/*
 * Stand-in for recyclerview-flexibledivider's HorizontalDividerItemDecoration (not served here):
 * the app's own widget.recycler.HorizontalDividerItemDecoration has the same builder.
 */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;

public class HorizontalDividerItemDecoration {

    public static class Builder extends com.biz.sanquan.widget.recycler.HorizontalDividerItemDecoration.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
