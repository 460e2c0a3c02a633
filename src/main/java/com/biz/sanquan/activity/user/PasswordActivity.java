/*
 * Checks the three fields, then sends the user's position id with the old and new passwords
 * through UserModel.updatePwd. On success it shows a toast and closes. A refusal shows the
 * server's message and an error shows the throwable, and in both cases the screen stays open.
 */
package com.biz.sanquan.activity.user;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.model.UserModel;
import com.biz.sanquan.utils.RxUtil;

/**
 * Change my password: the current one, and the new one typed twice.
 */
public class PasswordActivity extends BaseTitleActivity {

    private EditText etOld;
    private EditText etNew;
    private EditText etConfirm;

    @Override
    protected void initView() {
        setToolbarTitle(R.string.change_pwd);
        setContentView(R.layout.activity_password);
        etOld = (EditText) findViewById(R.id.et_old_pwd);
        etNew = (EditText) findViewById(R.id.et_new_pwd);
        etConfirm = (EditText) findViewById(R.id.et_confirm_pwd);
        ((Button) findViewById(R.id.btn_submit)).setOnClickListener(v -> submit());
    }

    private void submit() {
        String oldPwd = etOld.getText().toString();
        String newPwd = etNew.getText().toString();
        // Only the old and new fields are checked for emptiness. The confirm field is then
        // compared exactly, with no trimming, so "abc" against "abc " is reported as not matching.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
            showToast(R.string.pwd_null_log);
        } else if (!newPwd.equals(etConfirm.getText().toString())) {
            showToast(R.string.text_pwd_not_same);
        } else {
            showProgressView(getString(R.string.add_loading));
            RxUtil.bindNewThreadSendMainThread(this, UserModel.updatePwd(getUserInfoEntity().getPosId(), oldPwd, newPwd))
                    .subscribe(bean -> {
                        // Dismissed first in each branch, so the progress view closes whatever the
                        // outcome.
                        dissmissProgressView();
                        if (bean.isEffective()) {
                            showToast(R.string.text_edit_success);
                            // Closes only on success; on a refusal or an error the entries remain
                            // so the user can correct them and submit again.
                            finish();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }, throwable -> {
                        dissmissProgressView();
                        showToast(throwable);
                    });
        }
    }
}
