/*
 * Captures storefront photos for a terminal store and saves them with the current location, or
 * shows photos from a past submission. initView reads the store and a record flag. In edit mode it
 * adds a submit button, a location row and a photo view, then requestStoreHeadPics fetches the
 * user's existing storefront photo URLs for this terminal. downloadPic downloads those photos off
 * the main thread and puts up to three into the grid. submitData checks the location and photos,
 * builds InStoreSaveParams and posts them. In record mode, getRecordData loads the saved photos
 * instead.
 */
package com.biz.sanquan.activity.audittools.inoutstore;

import android.widget.LinearLayout;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.audittools.AuditToolsUtils;
import com.biz.sanquan.activity.base.NewPhotoActivity;
import com.biz.sanquan.bean.AuditToolsTerminalStore;
import com.biz.sanquan.bean.InStoreSaveParams;
import com.biz.sanquan.bean.NewImageInfo;
import com.biz.sanquan.bean.StoreHeadPicInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.model.AuditToolsModel;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.DownloadUtils;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.SysTimeUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.viewholder.LocationViewHolder;
import com.biz.sanquan.viewholder.SubmitViewHolder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InOutStoreActivity extends NewPhotoActivity {

    private AuditToolsTerminalStore terminalStore;
    private LinearLayout llAll;
    private LinearLayout llContent;
    private boolean isRecord;
    private LocationViewHolder locationViewHolder;
    /**
     * Starts empty. It is replaced by the server's URL list when that list is non-empty, and
     * cleared when the server returns an object without paths.
     */
    private List<String> remoteHeadPicList = Lists.newArrayList();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_scroll_linear);
        setToolbarTitle("门头照采集");
        terminalStore = getIntent().getParcelableExtra("KEY_DATA");
        isRecord = getIntent().getBooleanExtra("KEY_FLAG", false);
        // A missing store parcel leaves the screen blank. The layouts are not even looked up, and
        // no request is made.
        if (terminalStore == null) {
            return;
        }
        llAll = (LinearLayout) findViewById(R.id.ll_all);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        // The location row exists only in edit mode, so it stays null in record mode and
        // onLocationRefresh checks for that. Tapping refresh calls startLocation(true).
        if (!isRecord) {
            SubmitViewHolder.createViewHolder(llAll)
                    .setOnClickListener(v -> submitData());
            locationViewHolder = LocationViewHolder.createViewHolder(llContent);
            locationViewHolder.setOnRefreshListener(v -> startLocation(true));
        }

        addPhotoView(llContent, 1, "", "");
        // Record mode turns off adding images and loads the submitted photos. Edit mode instead
        // seeds the grid with previously collected storefront photos.
        if (isRecord) {
            setIsDeleted(true);
            setIsShowAddImage(false);
            getRecordData();
        } else {
            requestStoreHeadPics();
        }
    }

    @Override
    protected String getMakeString() {
        return new StringBuffer().append(TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd HH:mm:ss")).append("\n")
                .append(getAddress()).append("\n")
                .append(terminalStore == null ? "" : terminalStore.getTerminalCode()).append("\n")
                .append(terminalStore == null ? "" : terminalStore.getTerminalName()).toString();
    }

    private void submitData() {
        // Without a location fix the submit tap does nothing, because the location fields below
        // need attendance.
        if (attendance == null) {
            return;
        }
        List<String> limitPhoto = getLimitPhoto();
        if (limitPhoto == null || limitPhoto.isEmpty()) {
            showToast("请拍照");
            return;
        }

        InStoreSaveParams params = new InStoreSaveParams();
        params.setPositionId(getUserInfoEntity().getPosId());
        params.setUsername(getUserInfoEntity().getUserName());
        params.setCustomerCode(terminalStore.getCustomerCode());
        params.setCustomerName(terminalStore.getCustomerName());
        params.setCustomerType(terminalStore.getCustomerType());
        params.setInStoreLocation(attendance.getAddress());
        params.setInStoreLng(attendance.getLongitude() + "");
        params.setInStoreLat(attendance.getLatitude() + "");
        params.setTerminalCode(terminalStore.getTerminalCode());
        params.setTerminalName(terminalStore.getTerminalName());
        // Photos are converted again from getLimitPhoto, with the fixed "30" argument and the
        // store's customer code.
        params.setPictureVoList(AuditToolsUtils.getNewImageInfoList(this, getLimitPhoto(), getImg(), "30", terminalStore.getCustomerCode()));

        showProgressView();
        // Success closes the screen. Otherwise the server's message is shown.
        AuditToolsModel.saveInStoreInfo(getActivity(), params)
                .subscribe(v -> {
                    dissmissProgressView();
                    if (v.isEffective()) {
                        showToast("保存成功");
                        finish();
                        return;
                    }
                    showToast(v.getMsg());
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                });
    }

    private void requestStoreHeadPics() {
        showProgressView(getString(R.string.loading_data));
        // Calls the remote method by name with the user name and terminal code, at immediate
        // priority. Each branch of the result dismisses the progress view itself; the completion
        // callback does nothing.
        Request.<GsonResponseBean<StoreHeadPicInfo>>builder().method("tsActCollectionController:getDoorPhotoList")
                .addBody("userName", getUser_2().getUserName())
                .addBody("terminalCode", terminalStore.getTerminalCode())
                .toJsonType(new TypeToken<GsonResponseBean<StoreHeadPicInfo>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            // Only a non-empty path list starts a download. A null business object
                            // leaves remoteHeadPicList as it was.
                            if (Lists.isNotEmpty(bean.businessObject.getImgPath())) {
                                remoteHeadPicList = bean.businessObject.getImgPath();
                                dissmissProgressView();
                                downloadPic(remoteHeadPicList);
                                return;
                            }
                            dissmissProgressView();
                            remoteHeadPicList.clear();
                            return;
                        }
                        dissmissProgressView();
                        return;
                    }
                    dissmissProgressView();
                    showToast(bean.getMsg());
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                });
    }

    private void downloadPic(List<String> urls) {
        showProgressView(getString(R.string.loading_data));
        // downloadSyn runs synchronously on a new thread, and its list is delivered on the main
        // thread so addUrl can touch the views.
        Observable.create((Subscriber<? super List<String>> subscriber) -> {
            subscriber.onNext(DownloadUtils.build(getActivity(), getUser_2().getUserName())
                    .downloadSyn(urls));
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    // A null download result adds nothing but still dismisses the progress view.
                    if (items != null) {
                        // at most the first three downloaded pictures are shown
                        for (int i = 0; i < items.size(); i++) {
                            if (i > 2) {
                                break;
                            }
                            String it = items.get(i);
                            addUrl(it);
                        }
                    }
                    dissmissProgressView();
                });
    }

    /**
     * Record mode only: loads the photos saved under this store record's id and adds them to the
     * grid as URLs.
     */
    public void getRecordData() {
        showProgressView();
        AuditToolsModel.findInStoreRecordInfo(getActivity(), terminalStore.getId())
                .subscribe(bean -> {
                            dissmissProgressView();
                            if (bean.isEffective()) {
                                if (bean.businessObject != null && !bean.businessObject.isEmpty()) {
                                    for (NewImageInfo info : bean.businessObject) {
                                        imageAdapter.addUrl(info.imgPath);
                                    }
                                }
                                return;
                            }
                            showToast(bean.getMsg());
                        },
                        e -> {
                            dissmissProgressView();
                            showToast(e);
                        });
    }


    @Override
    public int getPhotoCount() {
        // Three photos. This matches the cap of three downloaded pictures in downloadPic.
        return 3;
    }

    @Override
    protected void onLocationRefresh() {
        super.onLocationRefresh();
        // Null in record mode, where the location row is never created.
        if (locationViewHolder != null) {
            locationViewHolder.setLocationText(attendance.getAddress());
        }
    }
}
