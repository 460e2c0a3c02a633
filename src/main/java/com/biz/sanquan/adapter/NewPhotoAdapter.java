/*
 * Shows a grid of image items, each with its picture and description text, and opens a gallery
 * over the constructor's image array at the tapped position.
 */
package com.biz.sanquan.adapter;

import android.view.ViewGroup;

import com.biz.sanquan.R;
import com.biz.sanquan.bean.ActionCheckInfo;
import com.biz.sanquan.widget.image.GalleryUrlActivity;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

public class NewPhotoAdapter extends BaseRecyclerViewAdapter<ActionCheckInfo.ImageBen> {

    /**
     * Gallery source kept apart from the item list; its order must match the list, so that a tap
     * on item n opens image n.
     */
    private String[] imgs;
    public NewPhotoAdapter(String[] imgs) {
        this.imgs = imgs;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater(R.layout.new_item_grid_img_show, parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.setIconView(R.id.icon, getItem(position).getImgPath());
        // Semicolons become line breaks, so "a;b" shows on two lines; the description must be
        // non-null because replaceAll is called on it directly.
        holder.setTextView(R.id.tv_descrip, getItem(position).getDescription().replaceAll(";", "\n"));
        holder.itemView.setOnClickListener(view -> GalleryUrlActivity.startActivity(view, imgs, position));
    }
}
