package com.biz.sanquan.activity.base;

/**
 * A located screen that takes photos the same way as NewPhotoActivity; the screens that show a
 * store's own camera page stand on it.
 */
public abstract class NewSurfaceActivity extends NewPhotoActivity {

    /**
     * Loads what the screen shows; the screen calls it when it is ready.
     */
    public void initData() {
    }
}
