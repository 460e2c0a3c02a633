/*
 * Password login screen built on BaseLoginActivity. initView fills the fields from saved
 * preferences when "remember" is set, wires a show or hide password toggle, and shows the
 * clear-username icon only while the field has text. login validates the trimmed fields before
 * passing them to executeLogin, and changeLoginWay swaps to the face-recognition screen.
 */
package com.biz.sanquan.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseActivity;
import com.biz.sanquan.utils.ImageUtils;
import com.biz.sanquan.utils.PreferenceHelper;
import com.biz.sanquan.utils.Utils;

public class LoginActivity extends BaseLoginActivity {

    private ImageView clearAccount;//清除账号
    private EditText etPwd;
    private ImageView imgHidePwd;
    /**
     * Tracks which transformation etPwd currently uses; the toggle flips it and swaps the icon to
     * match.
     */
    private boolean isPasswordShown;

    @Override
    public void initView() {
        super.initView();
        tvChange.setText("人脸识别登录");
        String userName = PreferenceHelper.readUserName(this, "");
        String pwd = PreferenceHelper.readUserPwd(this, "");
        // Reads the remember flag saved under "biz_user"; the stored name and password are filled
        // in only when it is true.
        boolean isRemember = PreferenceHelper.readBoolean(this, "biz_user",
                "remember_pwd_name");



        clearAccount = (ImageView) findViewById(R.id.icon_delete);
        etPwd = (EditText) findViewById(R.id.etPwd);
        imgHidePwd = (ImageView) findViewById(R.id.icon);

        ImageUtils.getInstance().displayLocalImage(imgHidePwd,R.drawable.login_pwd_un_show);
        etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

        imgHidePwd.setOnClickListener(v -> {
            if(isPasswordShown){
                isPasswordShown = false;
                ImageUtils.getInstance().displayLocalImage(imgHidePwd,R.drawable.login_pwd_un_show);
                etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // Changing the transformation method resets the cursor, so it is moved back to the
                // end of the text.
                etPwd.setSelection(etPwd.getText().length());
                getFocus(etPwd);
            }else{
                isPasswordShown = true;
                ImageUtils.getInstance().displayLocalImage(imgHidePwd,R.drawable.login_pwd_show);
                etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etPwd.setSelection(etPwd.getText().length());
                getFocus(etPwd);
            }
        });



        cbRememberPwd.setChecked(isRemember);

        if(TextUtils.isEmpty(etUserName.getText().toString())){
            getFocus(etUserName);
        }else if(TextUtils.isEmpty(etPwd.getText().toString())){
            getFocus(etPwd);
        }else{
            getFocus(btnLogin);
        }

        if (isRemember) {
            etUserName.setText(userName);
            // The cursor is placed after the restored name; an empty name skips this.
            if(!TextUtils.isEmpty(userName)){
                etUserName.setSelection(userName.length());
            }
            etPwd.setText(pwd);
        }


        BaseActivity.addViewClick(clearAccount, v ->{
            etUserName.setText("");
        });

        // On focus change the clear icon shows only when the field is focused and non-empty, while
        // the watcher below updates it on every edit regardless of focus.
        etUserName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && !TextUtils.isEmpty(etUserName.getText()))
                clearAccount.setVisibility(View.VISIBLE);
            else
                clearAccount.setVisibility(View.GONE);
        });

        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !TextUtils.isEmpty(s.toString()))
                    clearAccount.setVisibility(View.VISIBLE);
                else
                    clearAccount.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!Utils.isTouchInView(etUserName, ev)) {
            inputMethodManager.hideSoftInputFromWindow(etUserName.getWindowToken(), 0);
        } else if (!Utils.isTouchInView(etPwd,ev)) {
            inputMethodManager.hideSoftInputFromWindow(etPwd.getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void login() {

        userName = etUserName.getText().toString().trim();
        pwd = etPwd.getText().toString().trim();

        if (userName.isEmpty()) {
            showToast(R.string.username_null_log);
            return;
        }
        if (pwd.isEmpty()) {
            showToast(R.string.pwd_null_log);
            return;
        }

        executeLogin(userName, pwd, false);
    }

    @Override
    protected void changeLoginWay() {
        startActivity(new Intent(getActivity(), AiLoginActivity.class));
        getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
