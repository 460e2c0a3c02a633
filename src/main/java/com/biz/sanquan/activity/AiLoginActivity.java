/*
 * Logs a user in by face, against a face feature the server keeps for each user name. The login
 * first asks the server whether the name has a saved feature. If it has one, the saved feature is
 * compared with the one extracted now, and the user is logged in when they match. If it has none,
 * a dialog asks for the password; the password is checked, then the current face is saved, and
 * only then the login runs. The one FaceEngine and the userName field are shared by these steps.
 */
package com.biz.sanquan.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.arcsoft.face.FaceEngine;
import com.arcsoft.face.FaceFeature;
import com.biz.sanquan.R;
import com.biz.sanquan.model.LoginModel;
import com.biz.sanquan.utils.RxUtil;
import com.biz.sanquan.widget.CustomerInputDialog;

import rx.Observable;

/**
 * Log in by face. A user whose face is on the server logs in when the face before the camera is
 * theirs; a user without one proves who they are with the password once, and their face is
 * saved.
 */
public class AiLoginActivity extends BaseLoginActivity {

    /** How alike two faces must be to count as the same person. */
    private static final float SAME_FACE = 0.8f;

    /**
     * One engine serves both the comparison in login and the extraction in registerFace.
     */
    private final FaceEngine faceEngine = new FaceEngine();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_login;
    }

    @Override
    protected void initView() {
        super.initView();
        tvChange.setText(R.string.text_password_login);
    }

    @Override
    protected void login() {
        // Kept in the inherited field, so registerFace sends the same name after the password
        // dialog.
        userName = etUserName.getText().toString().trim();
        if (userName.isEmpty()) {
            showToast(R.string.username_null_log);
            return;
        }
        showProgressView(getString(R.string.text_logining));
        // The answer has three outcomes: not effective shows the server's message; effective with
        // an empty businessObject means no face is saved yet; otherwise businessObject holds the
        // saved feature as Base64.
        RxUtil.bindNewThreadSendMainThread(this, LoginModel.checkAiRegister(userName)).subscribe(bean -> {
            dissmissProgressView();
            if (!bean.isEffective()) {
                showToast(bean.getMsg());
            } else if (TextUtils.isEmpty(bean.businessObject)) {
                askPassword();
            } else {
                // Decoded with NO_WRAP, the same flag registerFace uses when it encodes a feature
                // for saving.
                FaceFeature saved = new FaceFeature(Base64.decode(bean.businessObject, Base64.NO_WRAP));
                // The score must reach SAME_FACE: 0.8 or more logs in, while 0.79 is refused with
                // a mismatch toast.
                if (faceEngine.compareFaceFeature(saved, faceEngine.extractFaceFeature()) >= SAME_FACE) {
                    // The matched face stands in for the password, so an empty password is passed.
                    executeLogin(userName, "", true);
                } else {
                    showToast(R.string.text_face_not_match);
                }
            }
        }, throwable -> {
            dissmissProgressView();
            showToast(throwable);
        });
    }

    /**
     * The first face log-in: the password confirms the user, then the face is saved.
     */
    private void askPassword() {
        CustomerInputDialog dialog = new CustomerInputDialog(this, new CustomerInputDialog.OnInputClickListener() {
            @Override
            public void onYesClick(View view, String text) {
                registerFace(text);
            }

            @Override
            public void onNoClick(View view) {
            }
        }, getString(R.string.text_face_first_pwd), getString(R.string.btn_cancel), getString(R.string.btn_confirm));
        dialog.show();
    }

    private void registerFace(String password) {
        showProgressView(getString(R.string.text_logining));
        // The feature is extracted before any request starts, so the face saved is the one before
        // the camera when the password was confirmed.
        String face = Base64.encodeToString(faceEngine.extractFaceFeature().getFeatureData(), Base64.NO_WRAP);
        RxUtil.bindNewThreadSendMainThread(this, LoginModel.checkPassword(userName, password)
                .flatMap(checked -> {
                    if (!checked.isEffective()) return Observable.just(checked);
                    return LoginModel.saveFaceBase(userName, face);
                })).subscribe(bean -> {
            dissmissProgressView();
            if (bean.isEffective()) {
                // Once the face is stored, the login uses the typed password.
                executeLogin(userName, password, true);
            } else {
                showToast(bean.getMsg());
            }
        }, throwable -> {
            dissmissProgressView();
            showToast(throwable);
        });
    }

    @Override
    protected void changeLoginWay() {
        // Finishing this screen stops Back from returning to face login after switching to the
        // password screen.
        startActivity(new Intent(getActivity(), LoginActivity.class));
        finish();
    }
}
