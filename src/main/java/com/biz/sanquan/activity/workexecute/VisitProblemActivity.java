/*
 * Lets the user record a problem, its improvement plan and completion notes for one customer
 * visit, with up to six photos. initView reads the customer from the intent, wires the submit
 * checks and calls initData. initData fetches today's saved record for this position and customer,
 * fills the three fields from its first entry and hands any picture list to downloadPic. On
 * submit, addProblem fills the shared getImg() record for each photo, queues it, collects matching
 * NewImageInfo metadata and posts everything in one save request, while onLocationRefresh keeps
 * the address current.
 */
package com.biz.sanquan.activity.workexecute;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.NewPhotoActivity;
import com.biz.sanquan.bean.Attendance;
import com.biz.sanquan.bean.NewImageInfo;
import com.biz.sanquan.bean.ProblemInfo;
import com.biz.sanquan.bean.WorkCustomerListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.DownloadUtils;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.MaxTextWatcher;
import com.biz.sanquan.utils.SysTimeUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 拜访问题描述
 */
public class VisitProblemActivity extends NewPhotoActivity {
    /**
     * Intent extra key under which callers pass the WorkCustomerListInfo for the visited customer.
     */
    public static final String KEY = "visit_problem";
    @InjectView(R.id.edit)
    EditText mEditProblem;
    @InjectView(R.id.btnSubmit)
    Button mBtnSubmit;
    @InjectView(R.id.viewPhoto)
    LinearLayout viewPhoto;
    /**
     * Customer being visited; initView replaces a missing extra with an empty instance, so later
     * getter calls always have an object to work on.
     */
    WorkCustomerListInfo mInfo;

    @InjectView(R.id.et_problem)
    EditText etProblem;

    @InjectView(R.id.et_change)
    EditText etChange;
    /**
     * Photo metadata sent as picVoList; addProblem clears and rebuilds it on every submit, so
     * repeated taps do not duplicate entries.
     */
    private List<NewImageInfo> newImageInfos = new ArrayList<>();
    /**
     * Latest fix from onLocationRefresh; it only feeds address, while the submit check reads the
     * inherited attendance field.
     */
    protected Attendance mAttendance;
    /**
     * Stays empty until the first location refresh that carries an address, so early photo
     * captions have a blank second line.
     */
    private String address = "";

    @Override
    public void initView() {
        mInfo = getIntent().getParcelableExtra(KEY);
        if (mInfo == null) {
            mInfo = new WorkCustomerListInfo();
        }
        setToolbarTitle("问题描述");
        // The layout must be set before ButterKnife.inject, which looks up each bound id in the
        // content view.
        setContentView(R.layout.activity_add_problem);
        ButterKnife.inject(this);
        addViewClick(mBtnSubmit, v -> {
            // All three text fields are required; any empty one stops the submit before location
            // is checked.
            if(TextUtils.isEmpty(etProblem.getText()) ||TextUtils.isEmpty(mEditProblem.getText())||TextUtils.isEmpty(etChange.getText())){
                showToast("请填写完整！");
                return;
            }

            // Submitting also needs a current location with an address; without it the user gets a
            // centred toast and nothing is sent.
            if(attendance==null || TextUtils.isEmpty(attendance.getAddress()) || TextUtils.isEmpty(attendance.getLongitude()+"") || TextUtils.isEmpty(attendance.getLatitude()+"")){
                ToastUtil.showToastAtCenter(VisitProblemActivity.this,"定位失败不能提交");
                return;
            }

            addProblem();

        });

        initData();

        // Only etProblem gets the MaxTextWatcher with 300; the other two fields have no watcher
        // here.
        etProblem.addTextChangedListener(new MaxTextWatcher(300, this, etProblem));


        // The count is set first because getPhotoView is built with getPhotoCount(), so the photo
        // area offers six slots.
        setPhotoCount(6);
        viewPhoto.addView(getPhotoView(viewPhoto, getPhotoCount()));

    }

    /**
     * Loads the problem already saved for today's visit, so the form can be edited rather than
     * started empty. Only the first element of the returned list is used; an empty or null list
     * leaves the fields blank.
     */
    public void initData() {
        showProgressView(getString(R.string.loading_data));
        String local = DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString();
        Request.<GsonResponseBean<List<ProblemInfo>>>builder().method("tsVisitDetailController:findQuestInfoFromPhone")
                .actionType(ActionType.myCustomers)
                .addBody("posId", getUserInfoEntity().getPosId())
                .addBody("visitDate", local)
                .addBody("customerType", mInfo.getCustomerType() + "")
                .addBody("customerCode", mInfo.getCustomerCode() + "")
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<List<ProblemInfo>>>() {
                }.getType()).requestPI(getActivity()).subscribe(bean -> {
            if (bean.isEffective()) {
                if (bean.businessObject != null && bean.businessObject.size() > 0) {

                    mEditProblem.setText(Utils.getText(bean.businessObject.get(0).getCompleteInfo()));
                    etProblem.setText(Utils.getText(bean.businessObject.get(0).getProblemDescription()));
                    etChange.setText(Utils.getText(bean.businessObject.get(0).getImprovementPlan()));
                    // With pictures, downloadPic shows its own progress view; without them the
                    // progress view is closed here.
                    if (Lists.isNotEmpty(bean.businessObject.get(0).getPicList())) {

                        downloadPic(bean.businessObject.get(0).getPicList());
                    } else {
                        dissmissProgressView();
                    }
                }
            } else {
                // A response the server marks not effective only shows its message, and the form
                // stays as it was.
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
    protected void onLocationRefresh() {
        // Caches the attendance from the base class and keeps its address for getMakeString; a fix
        // without an address leaves the previous address in place.
        mAttendance = getAttendance();
        if (mAttendance != null && mAttendance.getAddress() != null) {
            address = mAttendance.getAddress();
        }
    }

    /**
     * Saves the form. visitDate uses the day only, while createDateStr carries the full time; both
     * come from the device clock, whereas the photo times use SysTimeUtil.
     */
    private void addProblem() {
        String local = DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()).toString();
        String vlodate = DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString();
        List<String> upPhotos = getLimitPhoto();
        {
            // getImg() returns one shared record reused for every photo. The fields set here stay
            // the same, and only id and path change inside the loop before each addQueue. The
            // business id joins user name, customer code and day, so user u1 with code C9 gets
            // u1C9 followed by the day string, linking all of today's photos for that customer.
            getImg().pstime = TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd") + "";
            getImg().uploadtime = TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd HH:mm:ss") + "";
            getImg().userId = getUser_2().getUserID();
            getImg().state = 0;
            getImg().type = "35";
            getImg().businessid = getUser_2().getUserName() + mInfo.getCustomerCode() + getImg().pstime;

            newImageInfos.clear();

            for (String uppath : upPhotos) {
                // Empty photo slots come back as null and are skipped.
                if (uppath == null) {
                    continue;
                }
                getImg().id = System.currentTimeMillis();
                getImg().path = uppath;

                // The metadata is copied from the shared record before queueing, so picVoList
                // describes the same photos that are handed to addQueue.
                NewImageInfo info = new NewImageInfo();
                info.businessId = getImg().businessid;
                info.imgedate = getImg().pstime;
                info.imgPath = getImg().path;
                info.imgType = getImg().type;
                info.psTime = getImg().uploadtime;
                info.uaccount = getImg().userId;


                newImageInfos.add(info);

                // If a photo cannot be queued, the method returns and no save request is sent for
                // this submit.
                boolean isAdd = addQueue(getImg());
                if (!isAdd) {
                    showToast(R.string.add_image_error);
                    return;
                }
            }
        }

        showProgressView(getString(R.string.loading_data));
        // Posts the form fields and customer identity in one request. arriveType is fixed to
        // arriveQuestion, and picVoList carries the metadata gathered above.
        Request.<GsonResponseBean>builder().method("tsVisitDetailController:saveCustInfoFromPhone")
                .actionType(ActionType.myCustomers)
                .addBody("visitDate", vlodate)
                .addBody("userName", getUser_2().getUserName())
                .addBody("fullName", getUser_2().getEmployName())
                .addBody("posId", getUserInfoEntity().getPosId())
                .addBody("createDateStr", local)
                .addBody("customerType", mInfo.getCustomerType() + "")
                .addBody("arriveType", "arriveQuestion")
                .addBody("problemDescription", etProblem.getText().toString())
                .addBody("improvementPlan", etChange.getText().toString())
                .addBody("completeInfo", mEditProblem.getText().toString())

                .addBody("customerName", mInfo.getCustomerName() + "")
                .addBody("customerRealId", mInfo.getCustomerRealId() + "")
                .addBody("customerCode", mInfo.getCustomerCode() + "")
                .addBody("picVoList", newImageInfos == null ? null : newImageInfos)
                .toJsonType(new TypeToken<GsonResponseBean>() {
                }.getType()).priorityType(PriorityType.immediate).requestPI(getActivity()).subscribe(bean -> {
            // On success the caller receives RESULT_OK and the screen closes; the completion
            // handler closes the progress view.
            if (bean.isEffective()) {
                showToast(getString(R.string.submit_success));
                setResult(RESULT_OK);
                onBackPressed();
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
     * Returns three lines: customer name, the last known address and the current system time. The
     * address line is empty until onLocationRefresh has stored one.
     */
    @Override
    protected String getMakeString() {
        String text = mInfo.getCustomerName() + "\n" + address + "\n"
                + TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd HH:mm:ss");
        return text;

    }
    /**
     * Binds the annotated views once more after super.onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * Downloads the saved pictures synchronously on a new thread, then adds them to the photo area
     * on the main thread.
     */
    private void downloadPic(final List<String> showLoadList) {
        showProgressView(getString(R.string.loading_data));
        Observable.create((Observable.OnSubscribe<List<String>>) subscriber -> {
            subscriber.onNext(DownloadUtils.build(getActivity(), getUser_2().getUserName())
                    .downloadSyn(showLoadList));
            subscriber.onCompleted();
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloads -> {
                    if (downloads != null) {
                        for (int i = 0; i < downloads.size(); i++) {
                            // Only the first three downloads are shown. With five results, indices
                            // 0, 1 and 2 are added and the loop stops at 3, even though six photo
                            // slots exist.
                            if (i > 2) {
                                break;
                            }
                            addUrl(downloads.get(i));
                        }

                    }
                    dissmissProgressView();
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                });
    }
}
