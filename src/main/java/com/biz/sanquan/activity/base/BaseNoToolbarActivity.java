/*
 * Base activity without a toolbar: it calls initView after creation, and setContentView skips the
 * parent's layout handling, using the window decor view as root for the progress layout.
 */
package com.biz.sanquan.activity.base;

import android.os.Bundle;
import android.view.ViewGroup;

/**
 * 无toolbar基Activity
 */
public abstract class BaseNoToolbarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }

    protected abstract void initView();

    @Override
    public void setContentView(int layoutResID) {
        super.setSuperContentView(layoutResID);
        rootView = (ViewGroup) getWindow().getDecorView();
        initProgressLayout();
    }
}
