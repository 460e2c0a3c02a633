package com.biz.sanquan.activity.base;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.bean.UserMenu;

import java.util.Map;

/**
 * A screen with the base toolbar: a centred title, the back arrow, and an optional right-hand
 * button. The user's menus gate what the screen offers.
 */
public abstract class BaseTitleActivity extends BaseActivity {

    /** The user's menu keys; null or empty allows every entry. */
    protected Map<String, Boolean> mapMain;
    /** Counts the screen got from the server, by key. */
    protected Map<String, Integer> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLogin();
        mapMain = UserMenu.toMap(user == null ? null : user.getTpMenues());
        initView();
    }

    protected abstract void initView();

    /**
     * Whether the user's menus hold this key.
     */
    protected boolean isAddMainField(String attr) {
        return mapMain == null || mapMain.isEmpty() || Boolean.TRUE.equals(mapMain.get(attr));
    }

    /**
     * A title set with setTitle shows in the toolbar too, since the framework title is hidden.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        setToolbarTitle(title);
    }

    public void setToolbarTitle(CharSequence title) {
        if (toolbarTitle != null) toolbarTitle.setText(title);
    }

    public void setToolbarTitle(int title) {
        setToolbarTitle(getString(title));
    }

    public void setDisplayToolbarBack(boolean show) {
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(show);
    }

    private TextView toolbarRight() {
        TextView right = (TextView) findViewById(R.id.toolbar_right);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(this::onRightButtonClicked);
        return right;
    }

    public void setToolBarRightText(String text) {
        toolbarRight().setText(text);
    }

    public void setToolBarRightText(int text) {
        setToolBarRightText(getString(text));
    }

    public void setToolbarRightImage(int image) {
        setToolbarRight(image, "");
    }

    /**
     * The right-hand button with an icon before its text.
     */
    public void setToolbarRight(int image, String text) {
        TextView right = toolbarRight();
        right.setText(text);
        right.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, image), null, null, null);
    }

    /**
     * The right-hand toolbar button was tapped.
     */
    public void onRightButtonClicked(View v) {
    }
}
