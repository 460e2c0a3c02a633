/*
 * A vertical layout holding a label, a description line and a horizontally scrolling row of square
 * thumbnails. setImageData rebuilds the row from the entities' path fields. Each thumbnail's click
 * opens GalleryUrlActivity with the whole URL array and that thumbnail's own index, so the gallery
 * starts on the tapped photo and can swipe to the others.
 */
package com.biz.sanquan.widget.image;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.biz.sanquan.bean.ImagesEntity;
import com.biz.sanquan.utils.ImageUtils;

import java.util.List;

/**
 * A labelled row of photos; tapping one opens the gallery over the row.
 */
public class MultiImageView extends LinearLayout {

    private final TextView tvLable;
    private final TextView tvLableDesc;
    private final LinearLayout images;

    public MultiImageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        tvLable = new TextView(context);
        tvLableDesc = new TextView(context);
        images = new LinearLayout(context);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(images);
        addView(tvLable);
        addView(tvLableDesc);
        addView(scroll);
    }

    public void setTvLable(String text) {
        tvLable.setText(text);
    }

    public void setTvLableDesc(String text) {
        tvLableDesc.setText(text);
    }

    /**
     * The photos, by the URL each entity's path holds.
     */
    public void setImageData(List<ImagesEntity> list) {
        // Clearing first means that a second call replaces the row instead of adding to it. A null
        // list leaves the row empty.
        images.removeAllViews();
        if (list == null) return;
        final String[] urls = new String[list.size()];
        for (int i = 0; i < urls.length; i++) urls[i] = list.get(i).path;
        // This is 72 dp in pixels. For example, density 2 gives 144 px squares with a 144 / 8 = 18
        // px gap after each.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < urls.length; i++) {
            // Each listener captures its own copy of the index, while all of them share the one
            // urls array.
            final int index = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.getInstance().loadHttp(image, urls[i]);
            image.setOnClickListener(v -> GalleryUrlActivity.startActivity(v, urls, index));
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = size / 8;
            images.addView(image, params);
        }
    }
}
