/*
 * A full-screen photo pager. startActivity packs the string array and the start index into the
 * intent, and onCreate reads them back to build a HackyViewPager with a black background and a
 * fading page transform. Each page is a plain ImageView that the adapter creates when the pager
 * asks for it and removes when the pager drops it. Tapping any page closes the screen.
 */
package com.biz.sanquan.widget.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.biz.sanquan.utils.ImageUtils;

/**
 * Shows photos full screen, one a page, starting at the tapped one; swiping goes to the others.
 * Each photo is a URL or a file path.
 */
public class GalleryUrlActivity extends Activity {

    /**
     * startActivity and onCreate both use these keys, so the two must stay in step.
     */
    public static final String KEY_URLS = "urls";
    public static final String KEY_INDEX = "index";

    HackyViewPager viewPager;

    public static void startActivity(View from, String[] urls, int index) {
        Intent intent = new Intent(from.getContext(), GalleryUrlActivity.class);
        intent.putExtra(KEY_URLS, urls);
        intent.putExtra(KEY_INDEX, index);
        from.getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the screen is started without this extra, urls is null. getCount then returns 0, so
        // instantiateItem is never asked for a page.
        final String[] urls = getIntent().getStringArrayExtra(KEY_URLS);
        viewPager = new HackyViewPager(this);
        viewPager.setBackgroundColor(0xFF000000);
        viewPager.setPageTransformer(false, new ViewPagerTransformer(ViewPagerTransformer.TransformType.FADE));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls == null ? 0 : urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's view is its own key, because instantiateItem returns the ImageView
                // itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(GalleryUrlActivity.this);
                // The URL becomes the page's content description, so a page can be found by its
                // URL.
                image.setContentDescription(urls[position]);
                image.setOnClickListener(v -> finish());
                ImageUtils.getInstance().loadHttp(image, urls[position]);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // A missing index extra falls back to the first page. ViewPager clamps an out-of-range
        // index to the nearest page.
        viewPager.setCurrentItem(getIntent().getIntExtra(KEY_INDEX, 0));
        setContentView(viewPager);
    }
}
