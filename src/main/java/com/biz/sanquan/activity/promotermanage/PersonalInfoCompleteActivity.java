/*
 * Screen where a promoter completes and submits personal details along with three photos: a
 * portrait and the two sides of an ID card. initView binds the views, builds one photo slot per
 * picture type, tagged "1", "2" and "3", and then calls initData. initData fetches the saved
 * record, and loadData and downloadPic fill the fields and download any stored photos into their
 * slots. save checks the phone, entry date and ID number, turns each slot's photos into
 * NewImageInfo entries and upload-queue items through initPhotoData, and posts everything in one
 * request. The ifNotSubmit flag decides whether pressing back deletes the locally held photos.
 */
package com.biz.sanquan.activity.promotermanage;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.NewPhotoActivity;
import com.biz.sanquan.bean.NewImageInfo;
import com.biz.sanquan.bean.PersonalInfoBean;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.DownloadUtils;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.SysTimeUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人信息完善
 */

public class PersonalInfoCompleteActivity extends NewPhotoActivity {
    EditText etAccount;
    EditText etFullname;
    MaterialEditText etPhone;
    MaterialEditText etIdCard;
    TextView etDate;
    Spinner spSex;
    Button btnSubmit;
    LinearLayout viewPhoto;
    /**
     * One slot per photo type; imageAdapterList holds the same three in the order portrait, ID
     * front, ID back, which is the order that save checks and initPhotoData walks.
     */
    private ImageAdapter imageAdapter, imageAdapter1, imageAdapter2;    //处理多张图片
    private List<ImageAdapter> imageAdapterList = Lists.newArrayList();
    private List<NewImageInfo> newImageInfos = new ArrayList<NewImageInfo>();
    /**
     * Reset to true at the start of each initPhotoData and set false if any photo fails to enter
     * the upload queue; save only sends the request while it stays true.
     */
    private boolean isAdd = true;
    /**
     * True until save's three field checks pass; it is cleared before the portrait check. While it
     * is true, a back press deletes the photos in every slot.
     */
    private boolean ifNotSubmit = true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_personal_info_complete);
        setToolbarTitle("个人信息完善");
        ButterKnife.inject(this);
        // Each slot keeps at most one photo, and getLimitPhoto trims every slot's list down to
        // this count.
        setPhotoCount(1);

        // The tag becomes the image type sent with each photo: "1" portrait, "2" ID front, "3" ID
        // back.
        imageAdapter = addPhotoView(viewPhoto, 1, "", "", "人像照（拍摄上半身）：");
        imageAdapterList.add(imageAdapter);
        imageAdapter.setTag("1");

        imageAdapter1 = addPhotoView(viewPhoto, 1, "", "", "身份证照（正面）：");
        imageAdapter1.setTag("2");
        imageAdapterList.add(imageAdapter1);

        imageAdapter2 = addPhotoView(viewPhoto, 1, "", "", "身份证照（反面）：");
        imageAdapter2.setTag("3");
        imageAdapterList.add(imageAdapter2);

        btnSubmit.setOnClickListener(view -> save());
        etDate.setOnClickListener(view -> chooseTimeYMDDialog("选择入职时间", etDate));

        // Called last because loadData writes into the views and the three slots created above.
        initData();
    }

    /**
     * Checks run in the order phone, entry date, ID number, and the first failure shows a toast
     * and returns before any state changes.
     */
    private void save() {
        if (!Utils.isMobile(etPhone.getText().toString())) {
            showToast("手机号不合法");
            return;
        }
        if (TextUtils.isEmpty(etDate.getText())) {
            showToast("请选择入职时间");
            return;
        }
        if (!Utils.isLegalId(etIdCard.getText().toString())) {
            Toast.makeText(getActivity(), "身份证不合法", Toast.LENGTH_SHORT).show();
            return;
        }
        ifNotSubmit = false;
        // A fresh business id, made of the user name plus the current milliseconds, ties this
        // submission's photos together, for example user "u1" at 1234 gives "u11234". It must be
        // set before initPhotoData copies it into every NewImageInfo.
        getImg().businessid = getUser_2().getUserName() + System.currentTimeMillis();
        initPhotoData();

        // Only the slot tagged "1" is required, so empty ID photo slots pass; a missing portrait
        // runs cleanImageLocal before returning.
        for (ImageAdapter adapter : imageAdapterList) {
            List<String> paths = getLimitPhoto(adapter);    //过滤数量
            if ("1".equals(adapter.getTag())) {
                if (paths == null || paths.size() < 1) {
                    cleanImageLocal();
                    showToast("人像照不能为空");
                    return;
                }
            }
        }

        // isAdd is false when at least one photo did not go into the upload queue, and then no
        // request is sent.
        if (isAdd) {
            showProgressView(getString(R.string.loading_data));
            // userName and fullName come from the logged-in user rather than the two text fields.
            // sex is sent as the spinner index, the same index loadData derives from the stored
            // value.
            Request.<GsonResponseBean<Object>>builder()
                    .method("tsPromoterInfoController:saveTsPromoterInfo")
                    .addBody("userName", getUserInfoEntity().getUserName())
                    .addBody("fullName", getUserInfoEntity().getRealName())
                    .addBody("businessId", getImg().businessid)
                    .addBody("sex", spSex.getSelectedItemPosition())
                    .addBody("phone", etPhone.getText().toString())
                    .addBody("entryDate", etDate.getText().toString())
                    .addBody("idCard", etIdCard.getText().toString())
                    .addBody("picVoList", newImageInfos == null ? null : newImageInfos)
                    .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                    }.getType())
                    .priorityType(PriorityType.normal)
                    .requestPI(getActivity())
                    .subscribe(bean -> {
                        // On success the screen closes before the toast shows; on a rejected
                        // response it stays open with the server message. The progress view closes
                        // in onCompleted, or in the error handler if the call fails.
                        if (bean.isEffective()) {
                            finish();
                            showToast(getString(R.string.submit_success));
                        } else {
                            showToast(bean.getMsg());
                        }
                    }, throwable -> {
                        dissmissProgressView();
                        showToast(throwable);
                    }, this::dissmissProgressView);
        } else {
            showToast(R.string.add_image_error);
        }
    }

    /**
     * Loads the stored record at immediate priority; a null businessObject leaves the fields empty
     * and shows a toast.
     */
    private void initData() {
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<PersonalInfoBean>>builder()
                .method("tsPromoterInfoController:getTsPromoterInfo")
                .addBody("userName", getUserInfoEntity().getUserName())
                .addBody("fullName", getUserInfoEntity().getRealName())
                .toJsonType(new TypeToken<GsonResponseBean<PersonalInfoBean>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            loadData(bean.businessObject);
                        } else {
                            showToast("未获取到信息");
                        }
                    } else {
                        showToast(bean.getMsg());
                    }
                }, throwable -> {
                    dissmissProgressView();
                    showToast(throwable);
                }, this::dissmissProgressView);
    }

    private void loadData(PersonalInfoBean bean) {
        etAccount.setText(Utils.getText(bean.userName));
        etFullname.setText(Utils.getText(bean.fullName));
        // Only "0" selects position 0; any other value, null included, selects position 1.
        if ("0".equals(bean.sex)) {
            spSex.setSelection(0);
        } else {
            spSex.setSelection(1);
        }
        etPhone.setText(Utils.getText(bean.phone));
        etDate.setText(Utils.getText(bean.entryDate));
        etIdCard.setText(Utils.getText(bean.idCard));

        // Each non-empty photo id is downloaded into the slot of its own type, so portrait, ID
        // front and ID back stay matched to slots "1", "2" and "3".
        if (!TextUtils.isEmpty(bean.headPhoto)) {
            List<String> picId = new ArrayList<>();
            picId.add(bean.headPhoto);
            downloadPic(picId, imageAdapter);
        }
        if (!TextUtils.isEmpty(bean.idPositivePhoto)) {
            List<String> picId = new ArrayList<>();
            picId.add(bean.idPositivePhoto);
            downloadPic(picId, imageAdapter1);
        }
        if (!TextUtils.isEmpty(bean.idOtherSidePhoto)) {
            List<String> picId = new ArrayList<>();
            picId.add(bean.idOtherSidePhoto);
            downloadPic(picId, imageAdapter2);
        }
    }

    /**
     * Runs the blocking download on a new thread and adds the returned local files to the given
     * slot on the main thread. Each call shows its own progress view, and loadData may start up to
     * three of these calls.
     */
    private void downloadPic(List<String> picId, ImageAdapter imageAdapter) {
        showProgressView(getString(R.string.loading_data));
        Observable.<List<String>>create(subscriber -> {
            DownloadUtils downs = DownloadUtils.build(getActivity(), getUser_2().getUserName());
            List<String> files = downs.downloadSyn(picId);    //同步
            subscriber.onNext(files);
            subscriber.onCompleted();
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                    if (files != null) {
                        for (int i = 0; i < files.size(); i++) { // 循环取出id对应的file对象，得到地址放到数据中
                            // 然后布局中用到的图片顺序应该和返回的数据一致
                            if (i > 2) {
                                break;
                            }
                            addUrl(files.get(i), imageAdapter);
                        }
                    }
                    dissmissProgressView();
                });
    }


    /**
     * 初始化图片数据
     */
    private void initPhotoData() {
        // Cleared first so that repeated submit taps don't pile up entries from earlier attempts.
        newImageInfos.clear();
        isAdd = true;
        for (ImageAdapter adapter : imageAdapterList) {
            // Slots without a tag have no image type and are skipped.
            if (adapter.getTag() == null) {
                continue;
            }
            String imgtype = adapter.getTag().toString();
            List<String> paths = getLimitPhoto(adapter);    //过滤数量
            // The shared getImg() record is reused: dates, user and type are set once per slot, id
            // and path once per photo, and each photo's values are copied into a new NewImageInfo
            // before the next photo overwrites them.
            getImg().pstime = "" + TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd");
            getImg().uploadtime = ""
                    + TimeUtil.format(SysTimeUtil.getSysTime(getActivity()),
                    "yyyy-MM-dd HH:mm:ss");
            getImg().userId = getUser_2().getUserID();
            getImg().state = 0;
            getImg().type = imgtype;
            for (String path : paths) {
                if (path == null) {
                    continue;
                }
                getImg().id = System.currentTimeMillis();
                getImg().path = path;  //图片地址

                NewImageInfo bean = new NewImageInfo();
                bean.businessId = getImg().businessid;
                bean.imgedate = getImg().pstime;
                bean.imgPath = getImg().path;
                bean.imgType = getImg().type;
                bean.psTime = getImg().uploadtime;
                bean.uaccount = getImg().userId;
                newImageInfos.add(bean);

                // One failed addQueue is enough to block the request in save.
                if (!addQueue(getImg())) {
                    isAdd = false;
                }
            }
        }
    }

    /**
     * Returns the slot's list, or a new empty list for a null slot or list, trimmed from the end
     * in place to getPhotoCount() entries. With a count of 1 and three paths, i runs 2 then 1 and
     * removes both, leaving only the first path.
     */
    private List<String> getLimitPhoto(ImageAdapter adapter) {
        List<String> paths = adapter == null ? null : adapter.getList();
        if (paths == null) {
            paths = Lists.newArrayList();
        }
        //图片路径过滤数量控制
        if (paths.size() > getPhotoCount() && getPhotoCount() < paths.size()) {
            for (int i = paths.size() - 1; i > getPhotoCount() - 1; i--) {
                paths.remove(i);
            }
        }
        return paths;
    }

    /**
     * 监听返回键，清空本地数据
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first, non-repeated back press before submit deletes the slots' local photos; in
        // both branches the base class then handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && ifNotSubmit) {
            for (ImageAdapter adapter : imageAdapterList) {
                List<String> paths = getLimitPhoto(adapter);    //过滤数量
                for (int i = 0; i < paths.size(); i++) {
                    deteleBeforeImage(paths.get(i));
                }
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
