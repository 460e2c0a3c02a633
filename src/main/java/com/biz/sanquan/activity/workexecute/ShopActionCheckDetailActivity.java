/*
 * Shows one shop activity check record, lets the user take photos for each required photo type,
 * and submits them with the current location. initView reads the customer and record from the
 * intent, binds the views and calls initData. initData fetches the record, requestStoreHeadPics
 * then fetches existing door photos, downloadPic stores them locally, and loadData through
 * initDetailView builds one photo section per required type. The submit button runs an
 * electric-fence check, and result 1 leads to saveData, which turns each section's photos into
 * upload entries through initPhotoData and posts them. The first location fix fills the address
 * that is shown on screen and sent with the submission.
 */
package com.biz.sanquan.activity.workexecute;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.NewSurfaceActivity;
import com.biz.sanquan.bean.ActionCheckInfo;
import com.biz.sanquan.bean.NewImageInfo;
import com.biz.sanquan.bean.StoreHeadPicInfo;
import com.biz.sanquan.bean.WorkCustomerListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.event.DataRefresh;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.DownloadUtils;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.SysTimeUtil;
import com.biz.sanquan.utils.SystemUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.utils.UtilElectricFence;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopActionCheckDetailActivity extends NewSurfaceActivity {
    /**
     * Intent extra keys. KEY carries the ActionCheckInfo whose id is fetched, KEY_DATA the
     * WorkCustomerListInfo whose customer name appears in getMakeString, and KEY_FROM an int
     * copied into the inherited type field.
     */
    public static final String KEY = "ShopActionCheckDetailActivity";
    public static final String KEY_DATA = "ShopActionCheckDetailActivity_data";
    public static final String KEY_FROM = "ShopActionCheckDetailActivity_from";
    public static final int KEY_TYPE = 239481;
    /**
     * These views are bound by ShopActionCheckDetailActivity$$ViewInjector during
     * ButterKnife.inject in initView, so they are null before that call.
     */
    TextView name;
    TextView costAccountName;
    TextView amount;
    TextView actCount;
    TextView actTypeName;
    TextView premiumProductName;
    TextView time;
    TextView materialCode;
    TextView tvRemark;
    LinearLayout viewPhoto;
    EditText etRemark;
    Button btnOk;
    TextView tvAddress;
    /**
     * The detail record returned by initData. saveData sends nothing while it is null, and it
     * supplies the id, season and terminal values sent on submit.
     */
    private ActionCheckInfo checkInfo;
    /**
     * Comma-split example image paths, matched to photoType by index; a type with no entry at its
     * index gets an empty example path.
     */
    private String[] examplePath;
    /**
     * The record passed in the intent, or an empty one. Its id selects the record to fetch, and
     * its terminal code and name go to the fence check.
     */
    private ActionCheckInfo mInfo;
    /**
     * Comma-split photo type names; each one becomes a section, and the section's tag is the type
     * name.
     */
    private String[] photoType;
    private WorkCustomerListInfo workCustomerListInfo;
    /**
     * One adapter per photo type, in photoType order. initDetailView rebuilds the list, and
     * saveData, initPhotoData and onKeyDown read it.
     */
    private List<ImageAdapter> imageAdapterList = Lists.newArrayList();
    /**
     * Upload entries rebuilt by initPhotoData on each save and sent as picVoList.
     */
    private List<NewImageInfo> newImageInfos = new ArrayList<>();
    /**
     * Reset to true by initPhotoData and set to false if any image fails to queue through
     * addQueue.
     */
    private boolean isAdd = true;
    /**
     * True until saveData starts; while it is true, backing out of the page deletes the captured
     * photos.
     */
    private boolean ifNotSubmit = true;
    private List<String> remoteHeadPicList = Lists.newArrayList();//门头照远程地址
    private List<String> remoteHeadPicDownloadedList = Lists.newArrayList();//门头照本地下载地址
    /**
     * Only the first location callback is used; later refreshes leave the address unchanged.
     */
    public boolean isFirst = true;
    public String QCity = "";
    public String QProvince = "";
    public String QArea = "";
    public String QAddress = "";

    @Override
    public void initView() {
        // Missing extras are replaced with empty objects, so the later getter calls on these
        // fields do not hit null.
        workCustomerListInfo = getIntent().getParcelableExtra(KEY_DATA);
        if (workCustomerListInfo == null) {
            workCustomerListInfo = new WorkCustomerListInfo();
        }
        mInfo = getIntent().getParcelableExtra(KEY);
        if (mInfo == null) {
            mInfo = new ActionCheckInfo();
        }
        // Defaults to -1 when the caller passes no value under KEY_FROM.
        type = getIntent().getIntExtra(KEY_FROM, -1);
        setToolbarTitle(R.string.action_detail);
        setContentView(R.layout.activity_shop_action_detail_layout);
        // Must follow setContentView, because injection looks up the views in the layout that was
        // just set.
        ButterKnife.inject(this);
        initData();

        btnOk.setOnClickListener(v -> {
            // Submission goes through the fence check first. Result 1 saves, result 4 closes the
            // page, and any other result leaves the page as it is.
            UtilElectricFence.checkElectricFence(this,
                    new UtilElectricFence.ElectricFenceCheckParams(mInfo.getTerminalCode(), mInfo.getTerminalName(),
                            Global.getUser().getUserName(), "" + attendance.getLatitude(),
                            "" + attendance.getLongitude(), Global.getCurrentPosId()),
                    new UtilElectricFence.IElectricFenceMonitor() {
                        @Override
                        public void onElectricFenceOver(int result) {
                            // 1：提交；4：关闭页面
                            if (result == 1) {
                                saveData();
                            } else if (result == 4) {
                                finish();
                            }
                        }
                    });
        });

    }


    @Override
    protected void onLocationRefresh() {
        if (isFirst) {
            // attendance also supplies the coordinates for the fence check and the longitude and
            // latitude sent in saveData.
            attendance = getAttendance();
            QCity = attendance.getCity();
            QProvince = attendance.getProvince();
            QArea = attendance.getDistract();
            QAddress = attendance.getAddress();
            // For example, province A, city B, area C and address D are shown as "A B C D";
            // saveData later sends this text as executionPlace, and getMakeString uses it too.
            tvAddress.setText(QProvince + ' ' + QCity + ' ' + QArea + ' ' + QAddress);
            // An empty province counts as a failed fix and the user is told to re-enter. isFirst
            // is still cleared, so no later fix replaces this address.
            if (QProvince == null || QProvince.equals("")) {
                showToast("定位失败,请重新进入并检查网络！");
            }
            isFirst = false;
            Log.e("定位地址：", QProvince + "-" + QCity + "-" + QArea + "==" + QAddress);
        }
    }

    final void saveData() {
        // Cleared before validation, so after any save attempt the back key no longer deletes the
        // photos.
        ifNotSubmit = false;
        // One business id, made of the user name plus the current milliseconds, ties every image
        // queued below to this submission.
        getImg().businessid = getUser_2().getUserName() + System.currentTimeMillis();
        initPhotoData();
        boolean flag = true;
        // Every photo type needs at least one photo. The first empty section clears the local
        // images, names its type in a toast and stops the save.
        for (ImageAdapter imageAdapter : imageAdapterList) {
            String mTAG = imageAdapter.getTag().toString();
            List<String> list = getLimitPhoto(imageAdapter);
            if (list == null || list.size() < 1) {
                cleanImageLocal();
                showToast(mTAG + "不能为空");
                flag = false;
                break;
            }
        }
        // Nothing is sent until the detail has loaded. If any image failed to queue, an error
        // toast is shown instead of sending.
        if (flag && checkInfo != null) {
            if (isAdd) {
                showProgressView(getString(R.string.loading_data));

                Request.<GsonResponseBean<Object>>builder()
                        .method("tsActCollectionController:saveTtActCollection")
                        .addBody("actId", checkInfo.id)
                        .addBody("createName", getUserInfoEntity().getUserName())
                        .addBody("businessId", getImg().businessid)
                        .addBody("longitude", attendance.getLongitude())
                        .addBody("latitude", attendance.getLatitude())
                        .addBody("executionPlace", tvAddress.getText().toString())
                        .addBody("remark", etRemark.getText().toString())
                        .addBody("phoneModel", SystemUtil.getSystemModel())
                        .addBody("phoneSystemVersion", Build.VERSION.RELEASE)
                        .addBody("createPsDate", TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd HH:mm:ss"))
                        .addBody("positionId", getUserInfoEntity().getPosId())
                        .addBody("seasonNum", checkInfo.seasonNum)
                        .addBody("terminalCode", checkInfo.getTerminalCode())
                        .addBody("terminalName", checkInfo.getTerminalName())
                        .addBody("picVoList", newImageInfos == null ? null : newImageInfos)
                        .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                        }.getType())
                        .priorityType(PriorityType.normal)
                        .requestPI(getActivity())
                        .subscribe(values -> {
                            // On success a DataRefresh(1000) event is posted and the page
                            // finishes. The progress view is dismissed only by the error and
                            // completion handlers.
                            if (values.isEffective()) {
                                EventBus.getDefault().post(new DataRefresh(1000));
                                finish();
                                showToast(getString(R.string.submit_success));
                            } else {
                                showToast(values.getMsg());
                            }
                        }, e -> {
                            dissmissProgressView();
                            showToast(e);
                        }, () -> dissmissProgressView());
            } else {
                showToast(R.string.add_image_error);
            }
        }
    }

    /**
     * Rebuilds newImageInfos from the photos of every tagged adapter. The single getImg() object
     * acts as a template: each photo overwrites its fields before they are copied into a
     * NewImageInfo and the object is queued. Example: two photos under one tag give two entries
     * that share the businessid, dates and type but have different paths.
     */
    private void initPhotoData() {
        newImageInfos.clear();
        isAdd = true;
        for (ImageAdapter imageAdapter : imageAdapterList) {
            if (imageAdapter.getTag() == null) {
                continue;
            }
            String mtag = imageAdapter.getTag().toString();
            List<String> list = getLimitPhoto(imageAdapter);
            // Both dates come from the system time helper on each pass: pstime holds only the day,
            // and uploadtime includes the seconds.
            getImg().pstime = "" + TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd");
            getImg().uploadtime = "" + TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd HH:mm:ss");
            getImg().userId = getUser_2().getUserID();
            getImg().state = 0;
            // Maps the section's tag to a type code string. A tag that is not listed here keeps
            // whatever type getImg() already holds.
            if (mtag.equals("活动照")) {
                getImg().type = "87";
            } else if (mtag.equals("物料照")) {
                getImg().type = "86";
            } else if (mtag.equals("全景照")) {
                getImg().type = "85";
            } else if (mtag.equals("门头照")) {
                getImg().type = "84";
            } else if (mtag.equals("远景照")) {
                getImg().type = "83";
            } else if (mtag.equals("近景照")) {
                getImg().type = "82";
            } else if (mtag.equals("售卖")) {
                getImg().type = "81";
            } else if (mtag.equals("会议照")) {
                getImg().type = "88";
            }
            for (String s : list) {
                if (s == null) {
                    continue;
                }
                // The per-photo fields are set on the shared object right before copying, because
                // the same object is queued again for each photo.
                getImg().id = System.currentTimeMillis();
                getImg().path = s;

                NewImageInfo info = new NewImageInfo();
                info.businessId = getImg().businessid;
                info.imgedate = getImg().pstime;
                info.imgPath = getImg().path;
                info.imgType = getImg().type;
                info.psTime = getImg().uploadtime;
                info.uaccount = getImg().userId;

                newImageInfos.add(info);

                //图片入库
                if (!addQueue(getImg())) {
                    isAdd = false;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first back-key event deletes photos, so a held key does not repeat the
                // deletion. The key is then passed on to the base class either way.
                if (event.getRepeatCount() == 0) {// 删除已经存放的照片
                    if (ifNotSubmit) {// 没有提交之前可以删除
                        for (ImageAdapter imageAdapter : imageAdapterList) {
                            List<String> list = getLimitPhoto(imageAdapter);
                            for (int i = 0; i < list.size(); i++) {
                                deteleBeforeImage(list.get(i));
                            }
                        }
                    }
                    return super.onKeyDown(keyCode, event);
                }
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected String getMakeString() {
        // Three lines: the customer name, the address shown on screen, and the current time to the
        // second.
        return workCustomerListInfo.getCustomerName() + "\n"
                + tvAddress.getText().toString() + "\n"
                + TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd HH:mm:ss");
    }


    @Override
    public void initData() {
        // On success with a record, requestStoreHeadPics continues the loading chain. An effective
        // reply with no record ends the chain without building the photo sections.
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<ActionCheckInfo>>builder()
                .method("tsActCollectionController:getTsActCollectionById")
                .addBody("id", mInfo.id)
                .toJsonType(new TypeToken<GsonResponseBean<ActionCheckInfo>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            checkInfo = bean.businessObject;
                            //下载门头照片
                            requestStoreHeadPics();
                        }
                    } else {
                        showToast(bean.getMsg());
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, () -> dissmissProgressView());
    }


    /**
     * 下载门头照
     */
    private void requestStoreHeadPics() {
        if (checkInfo == null) {
            return;
        }
        showProgressView(getString(R.string.loading_data));
        // Door photos are looked up by user name and the record's terminal code. Every outcome
        // ends in loadData, either directly or after downloadPic, so the sections are built even
        // when this request fails.
        Request.<GsonResponseBean<StoreHeadPicInfo>>builder()
                .method("tsActCollectionController:getDoorPhotoList")
                .addBody("userName", getUser_2().getUserName())
                .addBody("terminalCode", checkInfo.getTerminalCode())
                .toJsonType(new TypeToken<GsonResponseBean<StoreHeadPicInfo>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            List<String> imgPath = bean.businessObject.getImgPath();
                            if (Lists.isNotEmpty(imgPath)) {
                                remoteHeadPicList = bean.businessObject.getImgPath();
                                //下载门头照
                                dissmissProgressView();
                                downloadPic(remoteHeadPicList);
                            } else {
                                dissmissProgressView();
                                // With no door photos, both lists are emptied so that no earlier
                                // paths are shown.
                                remoteHeadPicDownloadedList.clear();
                                remoteHeadPicList.clear();
                                loadData();
                            }
                        } else {
                            dissmissProgressView();
                            loadData();
                        }
                    } else {
                        dissmissProgressView();
                        showToast(bean.getMsg());
                        loadData();
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                    loadData();
                }, () -> {
                });
    }

    private void loadData() {
        initDetailView();
    }

    /**
     * 门头照远程下载
     */
    private void downloadPic(List<String> list) {
        // The download runs synchronously on a new thread, and the result is delivered on the main
        // thread. An empty result clears the local list, otherwise its paths replace the list, and
        // loadData runs in both cases.
        showProgressView(getString(R.string.loading_data));
        Observable.create((Subscriber<? super List<String>> subscriber) -> {
            List<String> downloadPath = DownloadUtils.build(getActivity(), getUser_2().getUserName()).downloadSyn(list);
            subscriber.onNext(downloadPath);
            subscriber.onCompleted();
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<String> downloadPaths) -> {
                    dissmissProgressView();
                    if (Lists.isEmpty(downloadPaths)) {
                        remoteHeadPicDownloadedList.clear();
                    } else {
                        remoteHeadPicDownloadedList = downloadPaths;
                    }
                    loadData();
                });
    }

    /**
     * Fills the detail text and builds one photo section for each comma-separated type in
     * actDaRequireName. Example: types "门头照,活动照" with a single example path give two sections, and
     * the second one has an empty example.
     */
    private void initDetailView() {
        name.setText(checkInfo.actName);
        costAccountName.setText(checkInfo.costAccountName);
        amount.setText(checkInfo.amount);
        actCount.setText(checkInfo.quantity);
        actTypeName.setText(checkInfo.displayTypeName);
        premiumProductName.setText(checkInfo.productName);
        time.setText(checkInfo.beginDate + "至" + checkInfo.endDate);
        materialCode.setText(checkInfo.auditMaterialName);
        tvRemark.setText(checkInfo.remark);


        photoType = checkInfo.actDaRequireName.split(",");
        examplePath = checkInfo.getExampleImgPath().split(",");

        // Cleared so that a rebuild does not keep the adapters from an earlier pass.
        imageAdapterList.clear();
        for (int i = 0; i < photoType.length; i++) {
            LinearLayout lll = new LinearLayout(this);
            ImageAdapter adapter = addPhotoView(lll, 0, i < examplePath.length ? examplePath[i] : "", checkInfo.getIsLocalPicture());
            photoTitle.setText(photoType[i] + " ");
            if ("门头照".equals(photoType[i])) {
                if (Lists.isNotEmpty(remoteHeadPicDownloadedList)) {
                    // Only indices 0 to 2 are added. With five downloaded door photos, the fourth
                    // and fifth are skipped.
                    int count = 2;//门头照最多显示前3张（下标0至2）
                    for (int i1 = 0; i1 < remoteHeadPicDownloadedList.size(); i1++) {
                        if (i1 > count) {
                            continue;
                        }
                        adapter.addUrl(remoteHeadPicDownloadedList.get(i1));
                    }
                }
            }
            // saveData names this tag in its toast, and initPhotoData maps it to a type code.
            adapter.setTag(photoType[i]);
            imageAdapterList.add(adapter);

            viewPhoto.addView(lll);
        }
    }

    /**
     * Returns the adapter's photo list cut from the end down to getPhotoCount() entries, or an
     * empty list for a null adapter or null list. Example: with a limit of 3 and five paths,
     * indices 4 and 3 are removed, leaving the first three.
     */
    protected List<String> getLimitPhoto(ImageAdapter imageAdapter) {
        List<String> list = imageAdapter == null ? null : imageAdapter.getList();
        if (list == null) {
            list = Lists.newArrayList();
        }
        if (list.size() > getPhotoCount()) {
            if (getPhotoCount() < list.size()) {
                for (int i = list.size() - 1; i > getPhotoCount() - 1; i--) {
                    list.remove(i);
                }
            }
        }
        return list;
    }


    private void checkDistance() {
        if (attendance == null || TextUtils.isEmpty(attendance.getAddress())) {
            ToastUtil.showToastAtCenter(this, "定位失败不能提交");
            return;
        }
        String longitude = attendance.getLongitude() + "";
        String latitude = attendance.getLatitude() + "";
        String customerCode = workCustomerListInfo.getCustomerCode();
        showProgressView("请求中...");
        Request.<GsonResponseBean<Boolean>>builder()
                .method("tsEnclosureConfigApiController:checkDistance")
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
                        showToast("超出定位距离要求，请去门店编辑界面刷新定位并提交，现在去吗？");
                    }
                }, e -> {
                    e.printStackTrace();
                    dissmissProgressView();
                    showToast(e);
                }, () -> dissmissProgressView());
    }
}
