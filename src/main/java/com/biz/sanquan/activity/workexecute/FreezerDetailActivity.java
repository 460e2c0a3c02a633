/*
 * Shows one freezer's asset details for a customer, lets the user confirm or scan its code, take
 * up to six photos, and submit the check. initView reads the customer, the caller type and the
 * freezer from the Intent, binds the views, and then starts requests for freezer details, store
 * entrance photos and store info. The OK button validates the code and runs the electric fence
 * check, after which saveData queues the photos and posts the record. When opened with KEY_FROM
 * equal to KEY_TYPE, a second request links the freezer to the terminal before
 * FreezerToCheckActivity opens.
 */
package com.biz.sanquan.activity.workexecute;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.NewPhotoActivity;
import com.biz.sanquan.activity.customer.NewCustomerActivity;
import com.biz.sanquan.bean.FreezerInfo;
import com.biz.sanquan.bean.NewImageInfo;
import com.biz.sanquan.bean.StoreHeadPicInfo;
import com.biz.sanquan.bean.StoreInfo;
import com.biz.sanquan.bean.WorkCustomerListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.DownloadUtils;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.RxUtil;
import com.biz.sanquan.utils.SysTimeUtil;
import com.biz.sanquan.utils.SystemUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.utils.UtilElectricFence;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.rengwuxian.materialedittext.MaterialEditText;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FreezerDetailActivity extends NewPhotoActivity {
    /**
     * Intent extra keys: KEY carries the customer, KEY_FROM the caller type, and KEY_DATA the
     * freezer.
     */
    public static final String KEY = "FreezerDetailActivity";
    public static final String KEY_FROM = "FreezerDetailActivity_from";
    public static final String KEY_DATA = "FreezerDetailActivity_data";
    /**
     * Compared with the KEY_FROM extra. A match changes the toolbar title and adds the
     * buildFreezerAndTerminal step after a save. A missing extra reads as -1 and so takes the
     * other branch.
     */
    public static final int KEY_TYPE = 239485;
    private WorkCustomerListInfo mInfo;
    Button btnOk;
    MaterialEditText code;
    TextView name;
    TextView etType;
    TextView spec;
    TextView model;
    LinearLayout viewPhoto;
    EditText remake;
    /*数据集合*/
    private List<NewImageInfo> newImageInfos = new ArrayList<>();
    /**
     * Stays true until saveData runs. While it is true, pressing back deletes the photos taken on
     * this screen.
     */
    private boolean ifNotSubmit = true;
    private int type;
    private FreezerInfo freezerInfo;
    TextView tvAddress;
    /**
     * Replaced by the server's list when it is non-empty, and otherwise cleared.
     */
    private List<String> remoteHeadPicList = Lists.newArrayList();
    /**
     * Starts as an empty StoreInfo so checkDistance can pass it to NewCustomerActivity even before
     * initStoreData replaces it.
     */
    private StoreInfo mStoreInfo = new StoreInfo();
    ImageView ivScan;
    public static final int REQUEST_CODE_SCAN = 1006;
    private String customerRealId;

    @Override
    public void initView() {
        customerRealId = getIntent().getStringExtra("customerRealId");
        // Falls back to an empty customer so the later getCustomerCode and getCustomerName calls
        // have an object to read.
        mInfo = getIntent().getParcelableExtra(FreezerDetailActivity.KEY);
        if (mInfo == null) {
            mInfo = new WorkCustomerListInfo();
        }
        type = getIntent().getIntExtra(FreezerDetailActivity.KEY_FROM, -1);
        // An absent freezer extra becomes an empty FreezerInfo. Its id is still sent to the detail
        // and save requests.
        freezerInfo = getIntent().getParcelableExtra(KEY_DATA);
        if (freezerInfo == null)
            freezerInfo = new FreezerInfo();
        // The content view must be set before inject, because the injector looks the views up in
        // this layout.
        setContentView(R.layout.activity_freezer_detail_layout);
        ButterKnife.inject(this);
        // The count must be set before getPhotoView is asked to build a view with getPhotoCount()
        // slots.
        setPhotoCount(6);
        viewPhoto.addView(getPhotoView(viewPhoto, getPhotoCount()));
        // Both branches load the same freezer details. Only the toolbar title depends on type.
        if (type == KEY_TYPE) {
            setToolbarTitle(getString(R.string.text_with_freezer_to_check));
            iniData(freezerInfo);
        } else {
            setToolbarTitle(getString(R.string.freezer_to_check_detail));
            iniData(freezerInfo);
        }
        // An empty code stops here with a toast. The code rule and the fence check follow, and
        // saveData only runs if they pass.
        btnOk.setOnClickListener((v) -> {
            String ccode = code.getText().toString();
            if (TextUtils.isEmpty(ccode)) {
                showToast("请输入冰柜编号");
                return;
            }
            // A freezer whose stored code starts with "LS" can only be submitted with a new code
            // starting with "JLB". For example, stored "LS01" with entered "ABC" shows the toast
            // and returns, while entered "JLB-A-1" passes. Stored codes that are empty or lack the
            // "LS" prefix skip this rule.
            if (!TextUtils.isEmpty(freezerInfo.fridgeCode)) {
                if (freezerInfo.fridgeCode.startsWith("LS")) {
                    if (!ccode.startsWith("JLB")) {
                        ToastUtil.showToast(getActivity(), "冰柜编号必须以JLB开头才能提交！");
                        return;
                    }

                }
            }
            //校验电子围墙
            UtilElectricFence.checkElectricFence(FreezerDetailActivity.this,
                    new UtilElectricFence.ElectricFenceCheckParams(mInfo.getCustomerCode(), mInfo.getCustomerName(),
                            Global.getUser().getUserName(),
                            "" + attendance.getLatitude(), "" + attendance.getLongitude(),Global.getCurrentPosId()), new UtilElectricFence.IElectricFenceMonitor() {
                        @Override
                        public void onElectricFenceOver(int result) {
                            // Result 1 continues to saveData and result 4 closes the screen. Any
                            // other result does nothing, so the user stays on the form.
                            switch (result) {
                                case 1:
                                    saveData();
                                    break;
                                case 4:
                                    finish();
                                    break;
                            }
                        }
                    });
        });
        // Opens the scanner with REQUEST_CODE_SCAN. The scanned text comes back through
        // onActivityResult.
        RxUtil.clickQuick(ivScan).subscribe(action1 -> {
            startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_CODE_SCAN);
        });
        // Both requests start at once without waiting on each other. Each one shows the progress
        // view and dismisses it in its own callbacks.
        requestStoreHeadPics();
        initStoreData();
    }

    @Override
    protected String getMakeString() {
        // Builds four lines: the system time, the address label, the user name, and the customer
        // code and name separated by a space. For example, customer "C01" named "Shop" gives a
        // last line of "C01 Shop".
        return TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd HH:mm:ss") + "\n" +
                tvAddress.getText().toString() + "\n" +
                Global.getUser().getUserName() + "\n" +
                mInfo.getCustomerCode() + " " + mInfo.getCustomerName();
    }

    /**
     * 冰柜资产信息
     *
     * @param fridgeInfo
     */
    private void initFreezerView(FreezerInfo fridgeInfo) {
        // A stored code that does not start with "LS" locks the code field and hides the scan
        // icon. "LS" codes and empty codes stay editable so they can be replaced by a scanned
        // "JLB" code.
        if (!TextUtils.isEmpty(fridgeInfo.fridgeCode)) {
            if (!fridgeInfo.fridgeCode.startsWith("LS")) {
                code.setEnabled(false);
                code.setFocusable(false);
                ivScan.setVisibility(View.GONE);
            }
        }
        // The fields are filled even when the server leaves them null.
        code.setText(fridgeInfo.fridgeCode);
        name.setText(fridgeInfo.fridgeSupplier);
        etType.setText(fridgeInfo.fridgeType);
        spec.setText(fridgeInfo.fridgeStandard);
        model.setText(fridgeInfo.fridgeModel);
    }

    private void iniData(FreezerInfo freezerInfo) {
        showProgressView(getString(R.string.loading_data));
        // Fetches the freezer by id and fills the form. An ineffective response shows the server
        // message, and the progress view closes in the error or completion callback.
        Request.<GsonResponseBean<FreezerInfo>>builder().method("ttFridgeApiController:getFridgeMain")
                .addBody("id", freezerInfo.id)
                .toJsonType(new TypeToken<GsonResponseBean<FreezerInfo>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            initFreezerView(bean.businessObject);
                        }
                    } else {
                        showToast(bean.getMsg());
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });
    }

    /**
     * 请求门店入口照片地址
     */
    private void requestStoreHeadPics() {
        showProgressView(getString(R.string.loading_data));
        // Requests the store's entrance photo paths for the current user and the customer's
        // terminal code. Each branch of the success callback dismisses the progress view itself,
        // because the completion callback is empty.
        Request.<GsonResponseBean<StoreHeadPicInfo>>builder().method("tsActCollectionController:getDoorPhotoList")
                .addBody("userName", getUser_2().getUserName())
                .addBody("terminalCode", mInfo.getCustomerCode())
                .toJsonType(new TypeToken<GsonResponseBean<StoreHeadPicInfo>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            if (Lists.isNotEmpty(bean.businessObject.getImgPath())) {
                                remoteHeadPicList = bean.businessObject.getImgPath();
                                // Progress is dismissed before downloadPic opens its own progress
                                // view for the download.
                                dissmissProgressView();
                                downloadPic(remoteHeadPicList);
                            } else {
                                dissmissProgressView();
                                remoteHeadPicList.clear();
                            }
                        } else {
                            dissmissProgressView();
                        }
                    } else {
                        dissmissProgressView();
                        showToast(bean.getMsg());
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                });
    }

    private void downloadPic(List<String> mlist) {
        showProgressView(getString(R.string.loading_data));
        // Runs the blocking download on a new thread and delivers the local paths on the main
        // thread, so addUrl touches the views only from the UI thread.
        Observable.create((Observable.OnSubscribe<List<String>>) subscriber -> {
            List<String> remoteHeadPicList = DownloadUtils.build(getActivity(), getUser_2().getUserName())
                    .downloadSyn(mlist);
            subscriber.onNext(remoteHeadPicList);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null) {
                        for (int i = 0; i < result.size(); i++) {
                            // Index 3 breaks the loop, so only indices 0 to 2 are passed to
                            // addUrl. At most three history photos are shown, even if the server
                            // returns more.
                            if (i > 2) {//最多加载三张历史照片
                                break;
                            }
                            addUrl(result.get(i));
                        }
                    }
                    dissmissProgressView();
                });
    }

    @Override
    protected void onLocationRefresh() {
        // Only the first location update is used. Later updates leave attendance and the address
        // label unchanged.
        if (isFirst) {
            attendance = getAttendance();
            QCity = attendance.getCity();
            QProvince = attendance.getProvince();
            QArea = attendance.getDistract();
            QAddress = attendance.getAddress();
            // The address label is province, city, district and address joined by single spaces.
            // getMakeString and the save request read this label.
            tvAddress.setText(QProvince + " " + QCity + " " + QArea + " " + QAddress);
            // An empty province is treated as a failed fix. The label is still set, but the user
            // is told to re-enter.
            if (QProvince == null || QProvince.equals("")) {
                showToast("定位失败,请重新进入并检查网络！");
            }
            isFirst = false;
            Log.e("定位地址：", QProvince + "-" + QCity + "-" + QArea + "==" + QAddress);
        }
    }

    public boolean isFirst = true;
    public String QCity = "";
    public String QProvince = "";
    public String QArea = "";
    public String QAddress = "";

    /**
     * Reached from the fence check with result 1 or from checkDistance. Requires at least one
     * photo, registers each photo in the upload queue, and only then posts the check record.
     */
    final void saveData() {
        // Cleared first, so pressing back after any save attempt no longer deletes the local
        // photos.
        ifNotSubmit = false;
        List<String> mPhoto = getLimitPhoto();
        // With no photos, local images are cleaned and the save stops before any request.
        if (mPhoto == null || mPhoto.size() < 1) {
            cleanImageLocal();
            showToast(R.string.please_photo);
            return;
        }
        Log.e("照片地址为:", getImageLocals() + "");
        // The shared image object from getImg() carries the metadata common to all photos of this
        // save. The businessid is the user name followed by the millisecond clock, and it is also
        // sent as businessId so the server can match the photos to this record.
        getImg().pstime = TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd") + "";
        getImg().uploadtime = TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd HH:mm:ss") + "";
        getImg().userId = getUser_2().getUserID();
        getImg().state = 0;
        getImg().type = "80";
        getImg().businessid = getUser_2().getUserName() + System.currentTimeMillis();
        newImageInfos.clear();
        // Null paths are skipped. Each remaining path gets a fresh clock id on the shared image, a
        // matching NewImageInfo for picVoList, and an addQueue call.
        for (String path : mPhoto) {
            if (path == null)
                continue;
            getImg().id = System.currentTimeMillis();
            getImg().path = path;
            NewImageInfo newImageInfo = new NewImageInfo();
            newImageInfo.businessId = getImg().businessid;
            newImageInfo.imgedate = getImg().pstime;
            newImageInfo.imgPath = getImg().path;
            newImageInfo.imgType = getImg().type;
            newImageInfo.psTime = getImg().uploadtime;
            newImageInfo.uaccount = getImg().userId;
            newImageInfos.add(newImageInfo);
            // A failed enqueue shows an error and returns before the save request. newImageInfos
            // then holds only the entries built so far.
            if (!addQueue(getImg())) {
                showToast(R.string.add_image_error);
                return;
            }
        }
        String time = TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd HH:mm:ss") + "";
        showProgressView(getString(R.string.loading_data));
        // Posts the check with the current code, the remark, the address label, the device model
        // and OS release, and the photo list. Success continues by type: the linking request for
        // KEY_TYPE, or a direct return to FreezerToCheckActivity for any other caller.
        Request.<GsonResponseBean<Object>>builder().method("ttFridgeApiController:saveFridgeMain")
                .addBody("id", freezerInfo.id)
                .addBody("fridgeCode", code.getText().toString())
                .addBody("businessId", getImg().businessid)
                .addBody("remark", remake.getText().toString())
                .addBody("executionPlace", tvAddress.getText().toString())
                .addBody("psDateTime", time)
                .addBody("psName", getUserInfoEntity().getUserName())
                .addBody("phoneModel", SystemUtil.getSystemModel())
                .addBody("phoneSystemVersion", Build.VERSION.RELEASE)
                .addBody("terminalCode", mInfo.getCustomerCode())
                .addBody("terminalName", mInfo.getCustomerName())
                .addBody("picVoList", newImageInfos)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (type == KEY_TYPE) {
                            buildFreezerAndTerminal();
                        } else {
                            Intent intent = new Intent(this, FreezerToCheckActivity.class);
                            intent.putExtra("FreezerToCheckActivity", mInfo);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        showToast(bean.getMsg());
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the first back press, before a submit, every photo from getLimitPhoto is deleted
        // locally. The default back handling runs in both branches.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && ifNotSubmit) {
            List<String> data = getLimitPhoto();
            for (int i = 0; i < data.size(); i++) {
                deteleBeforeImage(data.get(i));
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void buildFreezerAndTerminal() {
        showProgressView(getString(R.string.loading_data));
        // Links this freezer id to the customer's terminal for the current user. Only a successful
        // response shows the success toast, reopens FreezerToCheckActivity with the customer and
        // closes this screen.
        Request.<GsonResponseBean<List<FreezerInfo>>>builder().method("ttFridgeApiController:buildFridgAndTerminal")
                .addBody("id", freezerInfo.id)
                .addBody("userName", Global.getUser().getUserName())
                .addBody("terminalCode", mInfo.getCustomerCode())
                .addBody("terminalName", mInfo.getCustomerName())
                .toJsonType(new TypeToken<GsonResponseBean<List<FreezerInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        showToast(getString(R.string.submit_success));
                        Intent intent = new Intent(this, FreezerToCheckActivity.class);
                        intent.putExtra("FreezerToCheckActivity", mInfo);
                        startActivity(intent);
                        finish();
                    } else {
                        showToast(bean.getMsg());
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SCAN && data != null) {
            String result = data.getStringExtra("result");
            if (TextUtils.isEmpty(result))
                return;
            Log.e("SCAN", result);
            String ncode = parseCode(result);
            if (TextUtils.isEmpty(ncode)) {
                showToast(getString(R.string.code_not_find));
                return;
            }
            code.setText(ncode);
        }
    }

    /**
     * 解析标签编码
     */
    private String parseCode(String code1) {
        // Returns the first match of JLB, a dash, letters, a dash, then word characters. For
        // example, "id:JLB-AB-12_3 end" yields "JLB-AB-12_3", because the space stops \w+.
        Pattern pattern = Pattern.compile("JLB-[a-zA-Z]+-\\w+");
        Matcher matcher = pattern.matcher(code1);
        if (matcher.find()) {
            return matcher.group(0);
        }
        // An empty string tells the caller that no code was found.
        return "";
    }

    private void initStoreData() {
        showProgressView(getString(R.string.loading_data));
        // Loads the store's details by the customer's real id. The result is kept in mStoreInfo
        // only when the response is effective and its business object is non-null.
        Request.<GsonResponseBean<StoreInfo>>builder().actionType(ActionType.myCustomers)
                .method("tsVisitDetailController:findCustInfoFromPhone")
                .addBody("customerRealId", "" + mInfo.getCustomerRealId())
                .addBody("customerType", 2)
                .addBody("phoneSend", 1)
                .toJsonType(new TypeToken<GsonResponseBean<StoreInfo>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            mStoreInfo = bean.businessObject;
                        }
                    } else {
                        showToast(bean.getMsg());
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });
    }

    /**
     * Needs a location with a non-empty address. It then asks the server whether the current
     * coordinates are within range of the terminal; true continues to saveData and false opens the
     * dialog below.
     */
    private void checkDistance() {
        String customerCode = "";
        if (attendance == null || TextUtils.isEmpty(attendance.getAddress())) {
            ToastUtil.showToastAtCenter(this, "定位失败不能提交");
            return;
        }

        customerCode = mInfo.getCustomerCode();
        String longitude = attendance.getLongitude() + "";
        String latitude = attendance.getLatitude() + "";
        showProgressView("请求中...");
        Request.<GsonResponseBean<Boolean>>builder().method("tsEnclosureConfigApiController:checkDistance")
                .addBody("terminalCode", customerCode)
                .addBody("longitude", longitude)
                .addBody("latitude", latitude)
                .toJsonType(new TypeToken<GsonResponseBean<Boolean>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.businessObject) {
                        saveData();
                    } else {
                        DialogInterface.OnClickListener listener = (dialog, which) -> {
                            // The negative button closes the screen. The positive button opens
                            // NewCustomerActivity with mStoreInfo and then closes this screen too.
                            switch (which) {
                                case AlertDialog.BUTTON_NEGATIVE: //取消
                                    finish();
                                    break;
                                case AlertDialog.BUTTON_POSITIVE://确定
                                    //跳转编辑门店
                                    Intent intent = new Intent(getActivity(), NewCustomerActivity.class);
                                    intent.putExtra("StoreDetails", mStoreInfo).putExtra("StoreDetailsFrom", NewCustomerActivity.KEY_FROM_TYPE);
                                    startActivity(intent);
                                    finish();

                                    break;
                                default:
                                    break;
                            }
                        };
                        AlertDialog dialog = new AlertDialog.Builder(this).create();
                        dialog.setTitle("系统提示");
                        // The dialog cannot be dismissed without choosing. setButton sets the
                        // positive button "是" and setButton2 sets the negative button "否",
                        // matching the listener cases.
                        dialog.setCancelable(false);
                        dialog.setMessage("超出定位距离要求，请去门店编辑界面刷新定位并提交，现在去吗？");
                        dialog.setButton("是", listener);
                        dialog.setButton2("否", listener);
                        dialog.show();
                    }
                }, e -> {
                    e.printStackTrace();
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });
    }
}
