/*
 * Stand-in for indexablerecyclerview's IndexableLayout (not served here): the list of an
 * IndexableAdapter.
 */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class IndexableLayout extends FrameLayout {

    private final RecyclerView recyclerView;

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(IndexableAdapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * The colour of the letter overlay shown while scrolling; this list shows none.
     */
    public void setOverlayStyle_MaterialDesign(int color) {
    }

    /**
     * How entries are compared; this list always sorts by the Chinese collation of the index text.
     */
    public void setCompareMode(int mode) {
    }
}
