/*
 * Shows the about screen: the toolbar titled About Us and the app's version code, filled into the
 * version text template.
 */
package com.biz.sanquan.activity;

import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.utils.AppUtils;

/**
 * About the app: its name and version.
 */
public class AboutUsActivity extends BaseTitleActivity {

    @Override
    protected void initView() {
        setToolbarTitle(R.string.about_us);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.text_version, AppUtils.getVersionCode(this)));
    }
}
