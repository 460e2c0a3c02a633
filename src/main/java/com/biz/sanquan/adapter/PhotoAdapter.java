/*
 * Holds a list of image path strings for a grid and opens a gallery over the whole list, starting
 * at the tapped position.
 */
package com.biz.sanquan.adapter;

import android.view.ViewGroup;

import com.biz.sanquan.R;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.widget.image.GalleryUrlActivity;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

public class PhotoAdapter extends BaseRecyclerViewAdapter<String> {

    public PhotoAdapter() {
        // The list starts with three empty strings, so the grid has three cells before any real
        // path is set.
        mList = Lists.newArrayList();
        mList.add("");
        mList.add("");
        mList.add("");
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater(R.layout.item_grid_img_show, parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Paths are trimmed before display, so each entry must be non-null.
        holder.setIconView(R.id.icon, getItem(position).trim());
        // The list is copied into a new array on every tap, so the gallery sees the entries as
        // they are at that moment.
        holder.itemView.setOnClickListener(view -> GalleryUrlActivity.startActivity(view, mList.toArray(new String[mList.size()]), position));
    }
}
