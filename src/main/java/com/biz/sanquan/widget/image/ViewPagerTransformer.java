package com.biz.sanquan.widget.image;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * How pages change while swiping.
 */
public class ViewPagerTransformer implements ViewPager.PageTransformer {

    public enum TransformType {
        /** The page fades out as it leaves and in as it comes. */
        FADE,
        /** The leaving page shrinks a little. */
        ZOOM
    }

    private final TransformType type;

    public ViewPagerTransformer(TransformType type) {
        this.type = type;
    }

    @Override
    public void transformPage(View page, float position) {
        float off = Math.min(1f, Math.abs(position));
        if (type == TransformType.FADE) {
            page.setAlpha(1f - off);
        } else {
            float scale = 1f - 0.15f * off;
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
