/*
 * Shows one market activity's details, collects the photos it requires, uploads them and submits
 * an inspection record. initView chooses one of two loaders by launch type. Each loader fetches
 * the full activity record, then requestStoreHeadPics fetches and downloads existing head
 * pictures, and loadData builds either the full or the reduced view with one photo section per
 * required type. The OK button runs an electric-fence check when the record has a terminal code
 * and then calls saveData. saveData checks that each section has photos, and initPhotoData uploads
 * them on a background thread and posts the record only if every image succeeds. actionCheckInfo,
 * imageAdapterList and the location fields filled by onLocationRefresh are shared across these
 * steps.
 */
package com.biz.sanquan.activity.marketinspection;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.NewPhotoActivity;
import com.biz.sanquan.activity.customer.NewCustomerActivity;
import com.biz.sanquan.bean.ActionCheckInfo;
import com.biz.sanquan.bean.ImagesEntity;
import com.biz.sanquan.bean.NewImageInfo;
import com.biz.sanquan.bean.StoreHeadPicInfo;
import com.biz.sanquan.bean.StoreInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.event.DataRefresh;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.offlinrequeue.OfflineRequestDataHelper;
import com.biz.sanquan.utils.ConnectionDetector;
import com.biz.sanquan.utils.DownloadUtils;
import com.biz.sanquan.utils.ErrorLogUtils;
import com.biz.sanquan.utils.GsonUtil;
import com.biz.sanquan.utils.ImageXMLHandler;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.LogUtil;
import com.biz.sanquan.utils.SysTimeUtil;
import com.biz.sanquan.utils.SystemUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.utils.UpLoadUtils;
import com.biz.sanquan.utils.UploadImageModel;
import com.biz.sanquan.utils.UtilElectricFence;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActionDetailActivity extends NewPhotoActivity {

    /**
     * Intent extra key for the ActionCheckInfo parcel; KEY_FROM is the extra key for the launch
     * type.
     */
    public static final String KEY = "ActionDetailActivity";
    public static final String KEY_FROM = "ActionDetailActivity_from";
    /**
     * These two are keys into SPUtils preferences, not intent extras; initView reads them there.
     */
    public static final String KEY_REALID = "customerRealId";
    public static final String KEY_TERMINAL_CODE = "terminalCode";
    /**
     * When the KEY_FROM extra equals this value, initView loads through initNoActionData and the
     * reduced view. Any other value, including the default -1 when the extra is missing, takes
     * initData plus initStoreData.
     */
    public static final int KEY_TYPE = 239486;

    TextView name;
    TextView costAccountName;
    TextView amount;
    TextView actCount;
    TextView actTypeName;
    TextView premiumProductName;
    TextView time;
    TextView materialCode;
    TextView tvRemark;
    TextView tvAddress;
    LinearLayout viewPhoto;
    EditText etRemark;
    Button btnOk;
    LinearLayout llCount;
    LinearLayout llType;
    private String customerRealId;
    private String terminalCode;
    int fromtype;

    /**
     * Record passed in the intent; only its id and terminal code and name are read. It is replaced
     * by an empty ActionCheckInfo when absent, so it is never null after initView.
     */
    private ActionCheckInfo mInfo;

    /**
     * Parallel arrays split from comma lists: index i of photoType pairs with index i of
     * examplePath.
     */
    private String[] photoType, examplePath;
    /**
     * One adapter per photo section, in build order; saveData validates and initPhotoData uploads
     * by walking this list.
     */
    private List<ImageAdapter> imageAdapterList = Lists.newArrayList();
    /**
     * Single image template created lazily by getImgs; its fields are overwritten for each photo
     * and cloned into the upload list.
     */
    private ImagesEntity images;
    /**
     * Rebuilt on every submit and sent as picVoList alongside the uploaded images.
     */
    private List<NewImageInfo> newImageInfos = new ArrayList<>();
    private boolean isAdd = true;
    /**
     * True until saveData starts; the back key deletes local photos only while it is still true.
     */
    private boolean ifNotSubmit = true;
    /**
     * Server URLs of head pictures, and below them the local paths after download; only the
     * downloaded list feeds the photo sections.
     */
    private List<String> remoteHeadPicList = Lists.newArrayList();
    private List<String> remoteHeadPicDownloadedList = Lists.newArrayList();
    private StoreInfo mStoreInfo = new StoreInfo();
    private ConnectionDetector c = null;
    private ImageXMLHandler imageXMLHandler = null;
    public static final String TAG = "UpLoadPic";
    private boolean isUpload = true;
    public boolean isFirst = true;
    /**
     * Location parts captured once, on the first location refresh, and shown joined in tvAddress.
     */
    public String QCity = "";
    public String QProvince = "";
    public String QArea = "";
    public String QAddress = "";

    /**
     * Full record fetched from the server, null until a loader succeeds; views, watermark text and
     * the submit body all read it.
     */
    private ActionCheckInfo actionCheckInfo;
    /**
     * Limits uploadImg to writing at most one error log per activity instance.
     */
    private boolean isFirstCreateLog = true;

    @Override
    public void initView() {
        // Intent and preference values are read before the layout is set. inject must follow
        // setContentView so the views exist, and the click listener must follow inject, because
        // btnOk is null until then.
        mInfo = getIntent().getParcelableExtra(KEY);
        c = new ConnectionDetector(this);
        OfflineRequestDataHelper.getHelper(this);
        imageXMLHandler = new ImageXMLHandler();
        if (mInfo == null)
            mInfo = new ActionCheckInfo();
        fromtype = getIntent().getIntExtra(KEY_FROM, -1);
        customerRealId = SPUtils.getInstance().getString(KEY_REALID);
        terminalCode = SPUtils.getInstance().getString(KEY_TERMINAL_CODE);
        setToolbarTitle(R.string.action_detail);
        setContentView(R.layout.activity_action_detail_layout);
        ButterKnife.inject(this);

        btnOk.setOnClickListener(v -> {
            //电子围栏
            if (TextUtils.isEmpty(mInfo.getTerminalCode())) {
                saveData();
                return;
            }
            // The fence check gets the terminal, the user name, the current coordinates from
            // attendance as strings, and the current position id.
            UtilElectricFence.checkElectricFence(this, new UtilElectricFence.ElectricFenceCheckParams(
                            mInfo.getTerminalCode(), mInfo.getTerminalName(), Global.getUser().getUserName()
                            , attendance.getLatitude() + "", attendance.getLongitude() + "", Global.getCurrentPosId()),
                    new UtilElectricFence.IElectricFenceMonitor() {
                        @Override
                        public void onElectricFenceOver(int result) {
                            // Result 1 goes on to save and result 4 closes the screen; any other
                            // result leaves the user on the page.
                            if (result == 1)
                                saveData();
                            else if (result == 4) {
                                finish();
                            }
                        }
                    });
        });
        // Picks the loader; only the non-KEY_TYPE path also loads store info for mStoreInfo.
        if (fromtype == KEY_TYPE) {
            initNoActionData();
        } else {
            initData();
            initStoreData();
        }
    }

    @Override
    protected void onLocationRefresh() {
        // isFirst makes only the first fix fill the address, so later refreshes never overwrite
        // what the user saw. For example, province P, city C, area A and address D show as "P C A
        // D".
        if (isFirst) {
            attendance = getAttendance();
            QCity = attendance.getCity();
            QProvince = attendance.getProvince();
            QArea = attendance.getDistract();
            QAddress = attendance.getAddress();
            tvAddress.setText(QProvince + " " + QCity + " " + QArea + " " + QAddress);
            // An empty or null province is taken as a failed fix and the user is told to re-enter.
            if (QProvince == null || QProvince.equals("")) {
                showToast("定位失败,请重新进入并检查网络！");
            }
            isFirst = false;
        }
    }

    @Override
    protected String getMakeString() {
        // Returns empty text when the base class's type is 81. Otherwise the text is four lines:
        // system time, the shown address, the user name, and then the terminal code and activity
        // name.
        if (type == 81)
            return "";
        return TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd HH:mm:ss") + "\n" +
                tvAddress.getText().toString() + "\n" + Global.getUser().getUserName() + "\n" +
                actionCheckInfo.terminalCode + " " + actionCheckInfo.actName;
    }

    //请求门头照片
    private void requestStoreHeadPics(boolean isDetail) {
        // Returns before showing progress while no record is loaded, so no view gets built.
        if(actionCheckInfo==null)
            return;
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<StoreHeadPicInfo>>builder()
                .method("tsActCollectionController:getDoorPhotoList")
                .addBody("userName", getUser_2().getUserName())
                .addBody("terminalCode", actionCheckInfo.getTerminalCode())
                .toJsonType(new TypeToken<GsonResponseBean<StoreHeadPicInfo>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(res -> {
                    // Every branch ends in loadData, so the photo sections are built even when the
                    // picture request fails. Only a non-empty list detours through downloadPic
                    // first. Progress is dismissed before that call because downloadPic shows its
                    // own.
                    if (res.isEffective()) {
                        if (res.businessObject != null) {
                            if (Lists.isNotEmpty(res.businessObject.getImgPath())) {
                                remoteHeadPicList = res.businessObject.getImgPath();
                                dissmissProgressView();
                                downloadPic(remoteHeadPicList, isDetail);
                            } else {
                                dissmissProgressView();
                                // Both lists are cleared so no earlier pictures are placed into
                                // the new section.
                                remoteHeadPicDownloadedList.clear();
                                remoteHeadPicList.clear();
                                loadData(isDetail);
                            }
                        } else {
                            dissmissProgressView();
                            loadData(isDetail);
                        }
                    } else {
                        dissmissProgressView();
                        showToast(res.getMsg());
                        loadData(isDetail);
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                    loadData(isDetail);
                }, () -> {

                });
    }

    /**
     * isDetail is true on the initData path and false on the initNoActionData path.
     */
    private void loadData(boolean isDetail) {
        if (isDetail) {
            initDetailView(actionCheckInfo);
        } else {
            initNonDetailView(actionCheckInfo);
        }
    }

    /**
     * Downloads on a new thread and delivers the paths on the main thread, where the views are
     * built. A null or empty result clears the downloaded list, and the views are built either
     * way.
     */
    private void downloadPic(List<String> remoteHeadPicList, boolean isDetail) {

        showProgressView(getString(R.string.loading_data));
        rx.Observable.create(new rx.Observable.OnSubscribe<List<String>>() {
                    @Override
                    public void call(Subscriber<? super List<String>> subscriber) {
                        // Blocking call; it runs here only because subscribeOn moves this block
                        // off the main thread.
                        List<String> downloadFilePath = DownloadUtils.build(getActivity(), getUser_2().getUserName()).downloadSyn(remoteHeadPicList);
                        subscriber.onNext(downloadFilePath);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filePaths -> {
                    dissmissProgressView();
                    if (Lists.isEmpty(filePaths)) {
                        remoteHeadPicDownloadedList.clear();
                    } else {
                        remoteHeadPicDownloadedList = filePaths;
                    }
                    loadData(isDetail);
                });
    }


    /**
     * businessid is the user name followed by the current millis; user u1 at millis 12345 gives
     * "u112345". ifNotSubmit is cleared first, so the back key stops deleting photos even if the
     * check below aborts.
     */
    final void saveData() {
        ifNotSubmit = false;
        getImgs().businessid = getUser_2().getUserName() + String.valueOf(System.currentTimeMillis());
        // 做判断
        for (ImageAdapter imageAdapter : imageAdapterList) {
            String photoTitle = imageAdapter.getTag().toString();
            List<String> limitPhoto = getLimitPhoto(imageAdapter);
            if (limitPhoto == null || limitPhoto.size() < 1) {
                cleanImageLocal();
                showToast(photoTitle + "不能为空");
                return;
            }
        }
        isUpload = true;
        initPhotoData();

    }


    /**
     * Lazily creates the shared template, so every caller gets the same instance.
     */
    private ImagesEntity getImgs() {
        if (images == null)
            images = getDefaultImages();
        return images;
    }

    /**
     * Builds the upload list and the matching picVoList from every tagged section, then uploads
     * off the main thread.
     */
    private void initPhotoData() {
        if (newImageInfos != null) {
            newImageInfos.clear();
        }
        List<ImagesEntity> dataList = Lists.newArrayList();

        for (ImageAdapter imageAdapter : imageAdapterList) {
            // Sections without a tag are skipped.
            if (imageAdapter.getTag() == null)
                continue;
            String photoTitle = imageAdapter.getTag().toString();
            List<String> limitPhoto = getLimitPhoto(imageAdapter);
            Log.e("照片地址为:", "" + GsonUtil.toJson(limitPhoto));
            String nowDate = "";
            String nowTime = "";
            // pstime holds only the day and uploadtime the full timestamp, both from SysTimeUtil's
            // time.
            getImgs().pstime = nowDate + TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd");
            getImgs().uploadtime = nowTime + TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd HH:mm:ss");
            getImgs().userId = getUser_2().getUserID();
            getImgs().state = 0;
            // Maps the section title to an image type code. A title matching none of these leaves
            // the template's type as it was, which is the previous section's code because the
            // template is reused.
            if (photoTitle.equals("活动照")) {
                getImgs().type = "87";
            } else if (photoTitle.equals("物料照")) {
                getImgs().type = "86";
            } else if (photoTitle.equals("全景照")) {
                getImgs().type = "85";
            } else if (photoTitle.equals("门头照")) {
                getImgs().type = "84";
            } else if (photoTitle.equals("远景照")) {
                getImgs().type = "83";
            } else if (photoTitle.equals("近景照")) {
                getImgs().type = "82";
            } else if (photoTitle.equals("售卖")) {
                getImgs().type = "81";
            } else if (photoTitle.equals("会议照")) {
                getImgs().type = "88";
            }
            // For each non-null path, the template gets a fresh id and the path. Its clone goes
            // into dataList, because the template is overwritten for the next photo. A
            // NewImageInfo copies the same business id, dates, type, user and path.
            for (String aLimitPhoto : limitPhoto) {
                if (aLimitPhoto == null)
                    continue;
                getImgs().id = System.currentTimeMillis();
                getImgs().path = aLimitPhoto;
                dataList.add(getImgs().clone());
                NewImageInfo imageInfo = new NewImageInfo();
                imageInfo.businessId = getImgs().businessid;
                imageInfo.imgedate = getImgs().pstime;
                imageInfo.imgType = getImgs().type;
                imageInfo.psTime = getImgs().uploadtime;
                imageInfo.uaccount = getImgs().userId;
                imageInfo.imgPath = getImgs().path;
                newImageInfos.add(imageInfo);
            }
        }
        showProgressView(getString(R.string.loading_data));
        // Success requires a non-empty result with as many entries as dataList. For example, 3
        // photos and 3 results go on to submit, while 2 results show "图片上传失败"; an empty dataList
        // never submits.
        new Thread(() -> UploadImageModel.getInstance().uploadImages(getActivity(), dataList, new UploadImageModel.OnUpLoadImageListener() {
            @Override
            public void onUpLoadImage(List<String> result) {
                if (Lists.isNotEmpty(result) && result.size() == dataList.size()) {
                    // The request and view calls need the UI thread, since the listener fires on
                    // the worker thread.
                    runOnUiThread(() -> {
                        showProgressView(getString(R.string.loading_data));
                        // Sends the record with the shared businessId, which links it to the
                        // uploaded images, plus location, remark, device details and the picture
                        // list.
                        Request.<GsonResponseBean<Object>>builder()
                                .method("tsActCollectionController:saveTtActCollection")
                                .addBody("actId", actionCheckInfo.id)
                                .addBody("createName", getUserInfoEntity().getUserName())
                                .addBody("businessId", getImgs().businessid)
                                .addBody("longitude", attendance.getLongitude())
                                .addBody("latitude", attendance.getLatitude())
                                .addBody("executionPlace", tvAddress.getText().toString())
                                .addBody("remark", etRemark.getText().toString())
                                .addBody("phoneModel", SystemUtil.getSystemModel())
                                .addBody("phoneSystemVersion", Build.VERSION.RELEASE)
                                .addBody("createPsDate", TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd HH:mm:ss"))
                                .addBody("positionId", getUserInfoEntity().getPosId())
                                .addBody("seasonNum", actionCheckInfo.seasonNum)
                                .addBody("terminalCode", actionCheckInfo.terminalCode)
                                .addBody("terminalName", actionCheckInfo.terminalName)
                                .addBody("picVoList", newImageInfos == null ? null : newImageInfos)
                                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                                }.getType())
                                .priorityType(PriorityType.immediate)
                                .requestPI(getActivity())
                                .subscribe(res -> {
                                    // On success, subscribers are told to refresh with
                                    // DataRefresh(1000) and the screen closes; otherwise the
                                    // server message is shown and the user can retry.
                                    if (res.isEffective()) {
                                        EventBus.getDefault().post(new DataRefresh(1000));
                                        finish();
                                        showToast(getString(R.string.submit_success));
                                    } else {
                                        showToast(res.getMsg());
                                    }
                                }, e -> {
                                    dissmissProgressView();
                                    showToast(e);
                                }, () -> {
                                    dissmissProgressView();
                                });
                    });
                } else {
                    runOnUiThread(() -> {
                        showToast("图片上传失败");
                        dissmissProgressView();
                    });
                }
            }
        })).start();
        // Set as soon as the upload thread starts, not when the upload finishes.
        isAdd = true;
    }

    /**
     * Loads the record for the reduced view. A valid response with a null businessObject builds
     * nothing.
     */
    private void initNoActionData() {
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<ActionCheckInfo>>builder()
                .method("tsActCollectionMarketController:getTsActCollectionMarketNotTerminalList")
                .addBody("id", mInfo.id)
                .toJsonType(new TypeToken<GsonResponseBean<ActionCheckInfo>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(res -> {
                    if (res.isEffective()) {
                        if (res.businessObject != null) {
                            actionCheckInfo = res.businessObject;
                            requestStoreHeadPics(false);
                        }
                    } else {
                        showToast(res.getMsg());
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });
    }

    /**
     * Loads the record for the full view, then fetches head pictures with isDetail true.
     */
    public void initData() {
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<ActionCheckInfo>>builder()
                .method("tsActCollectionMarketController:getTsActCollectionMarketById")
                .addBody("id", mInfo.id)
                .toJsonType(new TypeToken<GsonResponseBean<ActionCheckInfo>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(res -> {
                    if (res.isEffective()) {
                        if (res.businessObject != null) {
                            actionCheckInfo = res.businessObject;
                            requestStoreHeadPics(true);
                        }
                    } else {
                        showToast(res.getMsg());
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });
    }

    /**
     * Fills every detail field, then builds one photo section per name in actDaRequireName.
     * examplePath is indexed by the same i, so it needs at least as many comma entries as
     * photoType; "A,B" with "x.jpg" alone would fail at i = 1.
     */
    private void initDetailView(ActionCheckInfo actionCheckInfo) {
        name.setText(actionCheckInfo.actName);
        costAccountName.setText(actionCheckInfo.costAccountName);
        amount.setText(actionCheckInfo.amount);
        actCount.setText(actionCheckInfo.quantity);
        actTypeName.setText(actionCheckInfo.displayTypeName);
        premiumProductName.setText(actionCheckInfo.productName);
        time.setText(actionCheckInfo.beginDate + "至" + actionCheckInfo.endDate);
        materialCode.setText(actionCheckInfo.auditMaterialName);
        tvRemark.setText(actionCheckInfo.remark);
        photoType = actionCheckInfo.actDaRequireName.split(",");
        examplePath = actionCheckInfo.getExampleImgPath().split(",");
        for (int i = 0; i < photoType.length; i++) {
            LinearLayout photoLayout = new LinearLayout(this);
            ImageAdapter imageAdapter = addPhotoView(photoLayout, 0, examplePath[i], actionCheckInfo.getIsLocalPicture());
            // Sets the title text for the section just added by addPhotoView.
            photoTitle.setText(photoType[i] + " ");
            if ("门头照".equals(photoType[i])) {
                //门头照片，赋值
                if (Lists.isNotEmpty(remoteHeadPicDownloadedList)) {
                    for (int k = 0; k < remoteHeadPicDownloadedList.size(); k++) {
                        // Only indices 0 to 2 are added, so at most three downloaded pictures
                        // prefill the section; 5 downloads give the first 3.
                        if (k <= 2) {
                            imageAdapter.addUrl(remoteHeadPicDownloadedList.get(k));
                        }
                    }
                }
            }
            // The tag carries the title that initPhotoData maps to a type code and saveData names
            // in its toast.
            imageAdapter.setTag(photoType[i]);
            imageAdapterList.add(imageAdapter);
            viewPhoto.addView(photoLayout);
        }
    }

    /**
     * Same as initDetailView except the count and type rows are hidden instead of filled.
     */
    private void initNonDetailView(ActionCheckInfo actionCheckInfo) {
        name.setText(actionCheckInfo.actName);
        costAccountName.setText(actionCheckInfo.costAccountName);
        amount.setText(actionCheckInfo.amount);
        llCount.setVisibility(View.GONE);
        llType.setVisibility(View.GONE);
        premiumProductName.setText(actionCheckInfo.productName);
        time.setText(actionCheckInfo.beginDate + "至" + actionCheckInfo.endDate);
        materialCode.setText(actionCheckInfo.auditMaterialName);
        tvRemark.setText(actionCheckInfo.remark);
        photoType = actionCheckInfo.actDaRequireName.split(",");
        examplePath = actionCheckInfo.getExampleImgPath().split(",");
        for (int i = 0; i < photoType.length; i++) {
            LinearLayout photoLayout = new LinearLayout(this);
            ImageAdapter imageAdapter = addPhotoView(photoLayout, 0, examplePath[i], actionCheckInfo.getIsLocalPicture());
            photoTitle.setText(photoType[i] + " ");
            if ("门头照".equals(photoType[i])) {
                //门头照片，赋值
                if (Lists.isNotEmpty(remoteHeadPicDownloadedList)) {
                    for (int k = 0; k < remoteHeadPicDownloadedList.size(); k++) {
                        if (k <= 2) {
                            imageAdapter.addUrl(remoteHeadPicDownloadedList.get(k));
                        }
                    }
                }
            }
            imageAdapter.setTag(photoType[i]);
            imageAdapterList.add(imageAdapter);
            viewPhoto.addView(photoLayout);
        }
    }


    /**
     * Returns the section's paths capped at getPhotoCount(), trimming from the end. With 5 paths
     * and a limit of 3, indices 4 and then 3 are removed, leaving 0 to 2. A null adapter or list
     * yields an empty list.
     */
    protected List<String> getLimitPhoto(ImageAdapter imageAdapter) {
        List<String> imagePath = imageAdapter == null ? null : imageAdapter.getList();
        if (imagePath == null)
            imagePath = Lists.newArrayList();
        if (imagePath.size() > getPhotoCount()) {
            if (getPhotoCount() < imagePath.size()) {
                for (int i = imagePath.size() - 1; i > getPhotoCount() - 1; i--) {
                    imagePath.remove(i);
                }
            }
        }
        return imagePath;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first back press, not on key repeats. Unsubmitted local photos are
        // deleted, and the key still goes to the superclass either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //删除本地图片
            if (ifNotSubmit) {
                for (ImageAdapter imageAdapter : imageAdapterList) {
                    List<String> imagePath = getLimitPhoto(imageAdapter);
                    for (int j = 0; j < imagePath.size(); j++) {
                        deteleBeforeImage(imagePath.get(j));
                    }

                }
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    //获取客户信息
    private void initStoreData() {
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<StoreInfo>>builder()
                .actionType(ActionType.myCustomers)
                .method("tsVisitDetailController:findCustInfoFromPhone")
                .addBody("customerRealId", customerRealId + "")
                .addBody("terminalCode", terminalCode + "")
                .addBody("customerType", 2)
                .addBody("phoneSend", 1)
                .toJsonType(new TypeToken<GsonResponseBean<StoreInfo>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(res -> {
                    if (res.isEffective()) {
                        if (res.businessObject != null) {
                            mStoreInfo = res.businessObject;
                        }
                    } else {
                        showToast(res.getMsg());
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });
    }

    //判断距离
    private void checkDistance() {
        // Needs a location with an address; otherwise submitting is refused with a centred toast.
        if (attendance != null && !TextUtils.isEmpty(attendance.getAddress())) {
            String longitude = attendance.getLongitude() + "";
            String latitude = attendance.getLatitude() + "";
            String mTerminalCode = mInfo.getTerminalCode();
            showProgressView("请求中...");
            Request.<GsonResponseBean<Boolean>>builder()
                    .method("tsEnclosureConfigApiController:checkDistance")
                    .addBody("terminalCode", mTerminalCode)
                    .addBody("longitude", longitude)
                    .addBody("latitude", latitude)
                    .toJsonType(new TypeToken<GsonResponseBean<Boolean>>() {
                    }.getType())
                    .priorityType(PriorityType.immediate)
                    .requestPI(getActivity())
                    .subscribe(res -> {
                        // A true response saves. False asks whether to open the store editor to
                        // refresh the location, and both answers close this screen.
                        if (res.businessObject) {
                            saveData();
                        } else {
                            DialogInterface.OnClickListener listener = (dialogInterface, i) -> {
                                switch (i) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // initStoreData is asynchronous, so the intent carries
                                        // mStoreInfo as it is at this moment, not the reloaded
                                        // value.
                                        initStoreData();
                                        Intent intent = new Intent(getActivity(), NewCustomerActivity.class);
                                        intent.putExtra("StoreDetails", mStoreInfo)
                                                .putExtra("StoreDetailsFrom", NewCustomerActivity.KEY_FROM_TYPE);
                                        startActivity(intent);
                                        finish();
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        finish();
                                        break;
                                }
                            };

                            android.app.AlertDialog dlg = new android.app.AlertDialog.Builder(this).create();
                            dlg.setTitle("系统提示");
                            // Not cancelable, so the user must pick one of the two buttons.
                            dlg.setCancelable(false);
                            dlg.setMessage("超出定位距离要求，请去门店编辑界面刷新定位并提交，现在去吗？");
                            dlg.setButton("是", listener);
                            dlg.setButton2("否", listener);
                            dlg.show();
                        }
                    }, e -> {
                        e.printStackTrace();
                        dissmissProgressView();
                        showToast(e);
                    }, () -> {
                        dissmissProgressView();
                    });
        } else {
            ToastUtil.showToastAtCenter(this, "定位失败不能提交");
        }

    }


    /**
     * Uploads one image synchronously, so it must run off the main thread, and it does nothing
     * when offline. A non-empty reply whose return code is 100 counts as success.
     */
    private void uploadImg(ImagesEntity imagestemp) {
        try {
            if (c.isConnectingToInternet()) {
                LogUtil.print("exists:" + new File(imagestemp.path).exists());
                Log.e(TAG, "-----------upload" + imagestemp.toString());
                String results = UpLoadUtils.upload(imagestemp);
                Log.e(TAG, "-----------upload log:" + results);
                if (!TextUtils.isEmpty(results) && imageXMLHandler.getReturnCode(results) == 100) {
                    runOnUiThread(() -> {
                        isUpload = isUpload;
                        showToast("图片上传成功");
                    });
                } else {
                    try {
                        if (isFirstCreateLog) {
                            String requestStr = GsonUtil.toJson(imagestemp);
                            // The log name is uploadtime with spaces, colons and hyphens removed,
                            // so "yyyy-MM-dd HH:mm:ss" becomes "yyyyMMddHHmmss".
                            ErrorLogUtils.saveParameter(imagestemp.uploadtime.replace(" ", "-").replace(":", "").replace("-", "")
                                    , "uploadServlet", requestStr, results);
                            isFirstCreateLog = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(() -> {
                        showToast("图片上传失败");
                        boolean wasUploaded = isUpload;
                        isUpload = false;
                    });
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "-----------upload error " + e.getMessage());
            if (imagestemp != null)
                try {
                    // On any exception the image's sort counter is raised by one before failure is
                    // reported on the UI thread.
                    imagestemp.sort += 1;
                } catch (Exception e2) {
                }
            runOnUiThread(() -> {
                boolean wasUploaded = isUpload;
                isUpload = false;
                showToast("图片上传失败");
            });
            e.printStackTrace();
        }
    }


}
