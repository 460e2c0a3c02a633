/*
 * Base login screen that subclasses finish by supplying a layout and a login() that calls
 * executeLogin. Setup in initView requests runtime permissions, asks for exemption from battery
 * optimization, inflates the layout, wires the clear-account icon, and sends the button and change
 * link to the abstract login() and changeLoginWay(). executeLogin runs LoginModel.login on a new
 * thread and handles the result on the main thread. It either offers an app update or, on success,
 * stores the user and remembered credentials. It then uploads at most one log file per day and
 * reaches startToMain. startToMain picks the password screen, the main screen or a questionnaire.
 * saveCheckPwd stores the userName and pwd fields, not executeLogin's arguments, so those fields
 * must hold the entered values before a login succeeds.
 */
package com.biz.sanquan.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.biz.sanquan.BaseApplication;
import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseActivity;
import com.biz.sanquan.activity.base.BaseNoToolbarActivity;
import com.biz.sanquan.activity.user.PasswordActivity;
import com.biz.sanquan.bean.ErrorEntity;
import com.biz.sanquan.bean.QuestionInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.model.LoginModel;
import com.biz.sanquan.net.HostUrlUtils;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.update.DownLoadService;
import com.biz.sanquan.update.DownloadUtil;
import com.biz.sanquan.utils.AppUtils;
import com.biz.sanquan.utils.DialogUtil;
import com.biz.sanquan.utils.LogUtil;
import com.biz.sanquan.utils.PreferenceHelper;
import com.biz.sanquan.utils.RxUtil;
import com.biz.sanquan.utils.SystemUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.utils.UpLoadUtils;
import com.biz.sanquan.widget.CustomerDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class BaseLoginActivity extends BaseNoToolbarActivity {
    protected ImageView logo;
    protected EditText etUserName;
    protected CheckBox cbRememberPwd;
    protected Button btnLogin;
    protected TextView tvVersion;

    protected String userName;
    protected String pwd;
    protected TextView tvChange;

    private ImageView clearAccount;
    
    
    /**
     * Requested all at once in initView; the grant result is ignored, so a denial does not block
     * the login screen.
     */
    protected static String[] PERMISSIONS = {
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.WRITE_SETTINGS
    };


    @Override
    protected void initView() {
        // The callback is empty: login continues whether or not any permission was granted.
        getRxPermission().request(PERMISSIONS).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
            }
        });
        // Any failure here, such as startActivity finding no activity for the intent, is only
        // logged by class name, so the rest of the view setup still runs.
        try {
            PowerManager powerMgr = (PowerManager) getSystemService(POWER_SERVICE);
            // isIgnoringBatteryOptimizations exists only from API 23, hence the version check
            // before calling it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !powerMgr.isIgnoringBatteryOptimizations(getPackageName())) {
                Intent intent = new Intent();
                String packageName = getPackageName();
                PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                if (pm.isIgnoringBatteryOptimizations(packageName)) {
                    intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                } else {
                    // This action with a package: URI asks the user directly to exempt this app,
                    // instead of opening the general settings list.
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                }
                startActivity(intent);
            }
        } catch (Exception e) {
            Log.e("Exception", e.getClass().getName());
        }
        // The layout must be set before any findViewById below, or every lookup would return null.
        setContentView(getLayoutId());
        clearAccount = findViewById(R.id.icon_delete);
        etUserName = findViewById(R.id.etUserName);
        btnLogin = findViewById(R.id.btnLogin);
        logo = findViewById(R.id.logo);
        cbRememberPwd = findViewById(R.id.cbRememberPwd);
        tvVersion = findViewById(R.id.tvVersion);
        tvChange = findViewById(R.id.tvChange);
        tvVersion.setText("版本：" + AppUtils.getVersionCode(this));
        // Clearing the text fires afterTextChanged, which hides the icon again, so no visibility
        // change is needed here.
        BaseActivity.addViewClick(clearAccount, v -> {
            etUserName.setText("");
            //根据焦点去隐藏，不用走这
        });
        // On focus the icon shows only if there is text; on losing focus it is always hidden.
        etUserName.setOnFocusChangeListener((view, b) -> {
            if (b) {
                if (!TextUtils.isEmpty(etUserName.getText())) {
                    clearAccount.setVisibility(View.VISIBLE);
                } else {
                    clearAccount.setVisibility(View.GONE);
                }
            } else {
                clearAccount.setVisibility(View.GONE);
            }
        });
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every text change, focused or not, so text set from code can make the
                // icon visible without focus.
                if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                    clearAccount.setVisibility(View.VISIBLE);
                } else {
                    clearAccount.setVisibility(View.GONE);
                }
            }
        });
        btnLogin.setOnClickListener(v -> login());
        tvChange.setOnClickListener(v -> changeLoginWay());
    }

    /**
     * Builds a dialog that sets the server host either from the R.array.ips list or from free
     * text, and always returns false.
     */
    private boolean showSwitchIpDialog(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(getActivity(), R.layout.dialog_switch_ip, null);
        EditText etIp = (EditText) view.findViewById(R.id.et_ip);
        TextView tvInputMode = (TextView) view.findViewById(R.id.tv_input_mode);
        final Spinner spinner = (Spinner) view.findViewById(R.id.sp);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnSure = (Button) view.findViewById(R.id.btn_sure);
        builder.setView(view);
        AlertDialog dialog = builder.create();

        String[] ips = getResources().getStringArray(R.array.ips);
        ArrayAdapter adapter = new ArrayAdapter<String>(getApplicationContext(),
                android.R.layout.simple_spinner_item, ips);
        //设置样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //加载适配器
        spinner.setAdapter(adapter);
        tvInputMode.setOnClickListener(v1 -> {
            // The label names the mode you switch to: while it reads "选择" a tap shows the spinner
            // and relabels it "输入", and the reverse.
            if (TextUtils.equals(tvInputMode.getText(), "选择")) {
                tvInputMode.setText("输入");
                etIp.setVisibility(View.GONE);
                spinner.setVisibility(View.VISIBLE);
            } else {
                tvInputMode.setText("选择");
                etIp.setVisibility(View.VISIBLE);
                spinner.setVisibility(View.GONE);
            }
        });
        btnCancel.setOnClickListener(v12 -> dialog.dismiss());
        btnSure.setOnClickListener(v13 -> {
            String result;
            // The value source is chosen by which widget is visible, so it follows the mode last
            // picked with the label.
            if (etIp.getVisibility() == View.VISIBLE) {
                result = etIp.getText().toString();
            } else {
                result = (String) spinner.getSelectedItem();
            }
            Log.e("result", "result->" + result);
            // Only an empty value is rejected; any non-empty text, even a malformed address, is
            // accepted.
            if (TextUtils.isEmpty(result)) {
                Toast.makeText(getApplicationContext(), "ip地址不合法", Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.dismiss();
            // Applied to the running host and persisted, so the choice holds after a restart too.
            HostUrlUtils.setHostUrl(result);
            PreferenceHelper.writeUrl(BaseLoginActivity.this, result);
        });
        dialog.show();
        return false;
    }

    /**
     * Makes the view focusable both by key and by touch before asking for focus, since
     * requestFocus does nothing on a view that cannot take focus.
     */
    protected void getFocus(View v) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
    }

    protected abstract int getLayoutId();

    protected abstract void login();

    /**
     * The progress view shown here is dismissed on each exit path: update or failure branches
     * here, the error callback, or later in startToMain and getQuestionData on success.
     */
    protected void executeLogin(final String userName, final String userPwd, boolean isAiLogin) {
        showProgressView(R.string.text_logining);
        RxUtil.bind(getActivity(), LoginModel.login(userName, userPwd, isAiLogin, this))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBean -> {
                    // Only a response with both an update flag and a business object whose
                    // isLevel() is true blocks login; other responses fall through to the
                    // effectiveness check.
                    if (responseBean != null && responseBean.isHasUpdate() && responseBean.businessObject != null && responseBean.businessObject.isLevel()) {
                        if (responseBean.businessObject != null && responseBean.businessObject.isLevel()) {

                            dissmissProgressView();
                            // With no package path the user only sees a toast and stays on the
                            // login screen; no download is started.
                            if (!TextUtils.isEmpty(responseBean.businessObject.getWgtName())) {
                                showUpdate(responseBean.businessObject.getWgtName());
                            } else {
                                ToastUtils.showShort(getString(R.string.text_apk_path_isempty));
                            }
                        }
                    } else if (responseBean != null && responseBean.isEffective()) {
                        // The progress view is left showing here because checkLogFile and the
                        // upload may still run before navigation.
                        Global.setUser(responseBean.businessObject);
                        // Stores the user id under its own key so it can be read later without the
                        // Global user.
                        PreferenceHelper.write(BaseApplication.getAppContext(), "imageUserId", "imageUserId", responseBean.businessObject.getUserInfoEntity().getUserId());
                        //登录成功
                        Global.setIsLogin(true);
                        saveCheckPwd(isAiLogin);
                        checkLogFile();

                        // Registers the login name as the push tag for this device, with sequence
                        // number 1.
                        Set<String> set = new LinkedHashSet<String>();
                        set.add(userName);
                        JPushInterface.setTags(getActivity(), 1, set);
                    } else {
                        // Failure path: the server message is shown when present, otherwise a
                        // generic "登录失败", and the login flag is reset.
                        dissmissProgressView();
                        if (null != responseBean && !TextUtils.isEmpty(responseBean.getMsg())) {
                            showToast(responseBean.getMsg());
                        } else {
                            showToast("登录失败");
                        }
                        Global.setIsLogin(false);
                    }

                }, throwable -> {
                    // A thrown error, such as a network failure, only dismisses progress and shows
                    // it; the login flag is not changed here.
                    dissmissProgressView();
                    showToast(throwable);
                });
    }

    /**
     * Logs the package path as an analytics event, then asks the user to confirm. Only "yes"
     * starts DownLoadService with the path; "no" does nothing and leaves the user on the login
     * screen.
     */
    private void showUpdate(final String path) {

        HashMap map = new HashMap();
        map.put("apk_path", "apk_path=" + path);
        MobclickAgent.onEvent(this, "apk_path", map);

        DialogUtil.createCustomerDialog(getActivity(),
                new CustomerDialog.OnClickListener() {
                    @Override
                    public void onYesClick(View view) {
                        // Clears any earlier cancel request on the shared downloader, so the new
                        // download is not stopped at once.
                        DownloadUtil.get().setCancelDownload(false);
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), DownLoadService.class);
                        intent.putExtra("apk_path", path);
                        startService(intent);
                    }

                    @Override
                    public void onNoClick(View view) {
                    }
                }, R.string.text_notice, R.string.msg_update_app, R.string.dialog_cancel, R.string.dialog_yes).show();
    }

    /**
     * Face-recognition logins store only the name under their own key. Password logins store name
     * and password only when the box is ticked. The ticked state itself is written in both cases.
     */
    private void saveCheckPwd(boolean isAiLogin) {
        if (isAiLogin) {
            PreferenceHelper.writeAiUserName(this, userName);
        } else {
            if (cbRememberPwd.isChecked()) {
                PreferenceHelper.writeUserName(this, userName);
                PreferenceHelper.writeUserPwd(this, pwd);
            }
            PreferenceHelper.write(getActivity(), "biz_user", "remember_pwd_name", cbRememberPwd.isChecked());
        }
    }

    /**
     * 检查日志文件上传情况
     */
    private void checkLogFile() {
        // Throttles log uploads to one attempt per day per install. If the stored date equals
        // today's string it goes straight to startToMain. Otherwise it writes today's date first,
        // so a failed upload is not retried until the next day.
        String currentTime = TimeUtil.getYMD();
        String lastCheckTime = PreferenceHelper.readString(getActivity(), "biz_user", "UPDATE_LOGFILE_DATE");
        if (currentTime.equals(lastCheckTime)) {
            startToMain();
        } else {
            PreferenceHelper.write(getActivity(), "biz_user", "UPDATE_LOGFILE_DATE", currentTime);
            uploadLogFile();
        }
    }

    private void startToMain() {
        dissmissProgressView();
        // Order matters: a forced password change wins and opens PasswordActivity without
        // finishing this screen, so back returns to login.
        if ((Global.getUser()).isChangePass()) {
            startActivity(new Intent(getActivity(), PasswordActivity.class));
        } else if ((Global.getUser()).getHasFirstTime() == 1) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("pwd_need_change", true);
            startActivity(intent);
            finish();
        } else {
            String current = TimeUtil.getYMD();
            String userName = Global.getUser().getUserName();
            String saveDate = PreferenceHelper.readString(getActivity(), "biz_user", "SAVE_QUESTION_DATE");
            // The questionnaire check is keyed per user per day by joining today's date string
            // with the user name. A stored value for another user or another day triggers
            // getQuestionData, and this method does not write SAVE_QUESTION_DATE.
            if (!(current + userName).equals(saveDate)) {
                getQuestionData();
            } else {
                startActivity(MainActivity.class);
                finish();
            }

        }
    }

    /**
     * 上传日志文件
     */
    private void uploadLogFile() {
        // Sends only the first entry that listFiles returns, whose order is not defined, so
        // several files are drained one per daily check.
        File logFile = new File(Global.FILE_SAVE_LOG_DIR);
        if (logFile.exists()) {
            File[] files = logFile.listFiles();
            // A missing folder, an unreadable one (null) or an empty one all skip the upload and
            // continue to startToMain.
            if (files != null && files.length > 0) {
                LogUtil.print("file length = " + files.length);
                File fileFirst = files[0];
                LogUtil.print("file name = " + fileFirst.getName());
                ErrorEntity errorEntity = new ErrorEntity();
                errorEntity.setUserName(getUser_2().getUserName());
                errorEntity.setCreateName(getUser_2().getEmployName());
                errorEntity.setSystemType("ANDROID");
                errorEntity.setSystemVersion(SystemUtil.getSystemVersion());
                errorEntity.setMobileBrand(SystemUtil.getDeviceBrand());
                errorEntity.setMobileModel(SystemUtil.getSystemModel());
                errorEntity.setRemark("upload errorlogfile");
                errorEntity.setPath(fileFirst.getPath());
                RxUtil.bindNewThreadSendMainThread(this, UpLoadUtils.uploadErrorLogFile(errorEntity))
                        .subscribe(strings -> {
                            // The file is deleted only after a successful upload; navigation waits
                            // for the completion callback below.
                            fileFirst.delete();
                            Log.e("TAG", "上传成功");
                        }, throwable -> {
                            Log.e("TAG", "上传失败");
                            // A failed upload still continues the login. The file is kept, but
                            // today's date is already stored, so it waits until tomorrow.
                            startToMain();
                        }, () -> {
                            startToMain();
                        });
            } else {
                startToMain();
            }
        } else {
            startToMain();
        }
    }

    /**
     * Asks the server for pending questionnaires for this user on channel SCI. A non-empty list
     * opens QuestionActivity and keeps this screen open. An empty, ineffective or failed response
     * opens MainActivity and finishes.
     */
    private void getQuestionData() {
        Request.<GsonResponseBean<ArrayList<QuestionInfo>>>builder()
                .method("dmsQuestionApiController:checkAndGetQuestion")
                .addBody("userName", getUser_2().getUserName())
                .addBody("channel", "SCI")
                .actionType(ActionType.Default)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<ArrayList<QuestionInfo>>>() {
                }.getType())
                .requestPI(getActivity())
                .subscribe(responseBeanQuestionData -> {
                            if (responseBeanQuestionData.isEffective() && responseBeanQuestionData.businessObject != null && !responseBeanQuestionData.businessObject.isEmpty()) {
                                Intent intent = new Intent(getActivity(), QuestionActivity.class);
                                intent.putParcelableArrayListExtra("KEY_DATA", responseBeanQuestionData.businessObject);
                                startActivity(intent);
                            } else {
                                startActivity(MainActivity.class);
                                finish();
                            }
                        }, throwable -> {
                            // Progress is dismissed on error here and on completion below, not in
                            // the success callback.
                            dissmissProgressView();
                            startActivity(MainActivity.class);
                            finish();
                        },
                        () -> {
                            dissmissProgressView();
                        });
    }

    protected abstract void changeLoginWay();
}
