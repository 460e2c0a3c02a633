/*
 * Screen for checking in to or out of a customer visit. It reads the customer and mode from the
 * intent and shows earlier storefront photos fetched from the server. The user takes photos while
 * the location refreshes, and submission runs through an optional electric-fence check and, when
 * checking out, a confirmation dialog. It then queues the photos, posts the visit to the server
 * and, on success, writes a local visit record, broadcasts refresh events and closes. The shared
 * location (attendance) and image record (getImg()) come from NewPhotoActivity and are read at
 * each step.
 */
package com.biz.sanquan.activity.workexecute;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateFormat;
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
import com.biz.sanquan.bean.NewImageInfo;
import com.biz.sanquan.bean.StoreHeadPicInfo;
import com.biz.sanquan.bean.StoreInfo;
import com.biz.sanquan.bean.VisitBean;
import com.biz.sanquan.bean.WorkCustomerListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.db.VisitDaoHelper;
import com.biz.sanquan.event.CustomerVisitEvent;
import com.biz.sanquan.event.WorkExecuteEvent;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.DialogUtil;
import com.biz.sanquan.utils.DownloadUtils;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.SysTimeUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.utils.UtilElectricFence;
import com.biz.sanquan.widget.CustomerDialog;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VisitInOutActivity extends NewPhotoActivity {

    public static final String KEY="visit";
    public static final String CUSTOMER_TYPE="visit_type";
    public static final String IS_ELECTRIC_FENCE="is_electric_fence";

    public static final int VISIT_IN=0;
    public static final int VISIT_OUT=1;

    public static final int VISIT_OVER=2;
    public static final int VISITING=1;
    /**
     * Bound by the generated injector; null until ButterKnife.inject runs in initView.
     */
    EditText etDescription;
    TextView address;
    Button btnSubmit;
    LinearLayout viewPhoto;
    TextView reflush;
    /**
     * Mode taken from the intent: 1 submits a check-in, any other value submits a check-out.
     */
    int mCustomerType;
    private WorkCustomerListInfo mInfo;
    /**
     * Photo entries rebuilt by each sureSubmit call and sent as picVoList in the visit post.
     */
    private List<NewImageInfo> newImageInfos=new ArrayList<>();
    /**
     * Stays true until a visit post starts; while true, pressing back deletes the photos taken on
     * this screen.
     */
    private boolean ifNotSubmit=true;
    /**
     * Remote storefront image paths from the last successful fetch; the first three downloads
     * become preset photos.
     */
    private List<String> remoteHeadPicList=Lists.newArrayList();
    /**
     * Store details filled by initStoreData and handed to the customer editor when the distance
     * check fails.
     */
    private StoreInfo mStoreInfo=new StoreInfo();
    /**
     * When true, the submit button runs the electric-fence check before submitting.
     */
    private boolean isElectricFence=false;
    /**
     * Local store for visit records written by updateVisitRecord.
     */
    VisitDaoHelper mDaoUtils=new VisitDaoHelper(this);

    @Override
    public  void initView(){

        isElectricFence=getIntent().getBooleanExtra(IS_ELECTRIC_FENCE,false);
        // 1 表示签到，其余表示签离
        mCustomerType=getIntent().getIntExtra(CUSTOMER_TYPE,1);
        // A missing visit extra becomes an empty info object, so later getters are called on a
        // non-null object.
        mInfo=getIntent().getParcelableExtra(KEY);
        if(mInfo==null)mInfo=new WorkCustomerListInfo();
        // String concatenation lets the comparison work for any type of customer type value. For
        // example, customer type 1 in check-in mode shows the in-store visit title, while another
        // type in check-out mode shows the check-out title.
        if((""+mInfo.getCustomerType()).equals("1")){
            if(mCustomerType==1){
                setToolbarTitle(getString(R.string.instore_visit));
            }else{
                setToolbarTitle(getString(R.string.out_store));
            }
        }else {
            if(mCustomerType==1){
                setToolbarTitle(getString(R.string.into_store_visit));
            }else{
                setToolbarTitle(getString(R.string.check_out_store));
            }
        }
        // The layout must be set before inject, because the injector requires every bound view to
        // exist in it.
        setContentView(R.layout.activity_attendance);
        ButterKnife.inject(this);


        addViewClick(btnSubmit,v->{

            // Submission requires a location fix with a non-empty address, which onLocationRefresh
            // stores in attendance.
            if (attendance==null|| TextUtils.isEmpty(attendance.getAddress())
                    || TextUtils.isEmpty(""+attendance.getLongitude())
                    || TextUtils.isEmpty(""+attendance.getLatitude())){
                ToastUtil.showToastAtCenter(this, "定位失败不能提交");
                return;
            }
            // The fence check sends customer, user, coordinates and position id, and reports back
            // with a code.
            if(isElectricFence){//电子围栏
                UtilElectricFence.checkElectricFence(this,
                        new UtilElectricFence.ElectricFenceCheckParams(
                                mInfo.getCustomerCode(),
                                mInfo.getCustomerName(),
                                Global.getUser().getUserName(),
                                ""+attendance.getLatitude(),
                                ""+attendance.getLongitude(),
                                Global.getCurrentPosId()),
                        new UtilElectricFence.IElectricFenceMonitor() {
                            @Override
                            public void onElectricFenceOver(int what) {
                                // Code 1 lets the submission continue and code 4 closes the
                                // screen; any other code leaves the screen as it is with nothing
                                // submitted.
                                if (what == 1) {
                                    submit();
                                } else if (what == 4) {
                                    finish();
                                }
                            }
                        }
                );
            }else{
            submit();
            }
        });

        addViewClick(reflush,v->{
            // Passing true requests a fresh fix; the result arrives later through
            // onLocationRefresh.
            startLocation(true);
            showToast("正在定位");
        });

        // Adds the photo picker to the container, sized by the superclass photo count.
        viewPhoto.addView(getPhotoView(viewPhoto,getPhotoCount()));
        // Starts the storefront photo fetch, which needs mInfo to be set earlier in this method.
        requestStoreHeadPics();
    }
    /**
     * Check-in goes straight to sureSubmit; check-out first asks for confirmation, and choosing no
     * does nothing.
     */
    final  void submit(){
        if(mCustomerType==1){
            sureSubmit();
        }else {
            DialogUtil.createCustomerDialog(this, new CustomerDialog.OnClickListener() {
                @Override
                public void onYesClick(View view) {
                    sureSubmit();
                }

                @Override
                public void onNoClick(View view) {

                }
            },getString(R.string.text_notice),getString(R.string.text_confirm_out_store),
                    getString(R.string.text_no),getString(R.string.text_yes)).show();
        }
    }
    private void sureSubmit(){
        List<String> photos=getLimitPhoto();
        // With no photos, local image files are cleared and nothing is posted; at least one photo
        // is required.
        if(photos==null||photos.size()<1){
            cleanImageLocal();
            showToast(R.string.please_photo);
            return;
        }
        Log.e("照片地址为:",""+getImageLocals());
        // pstime holds only the day and uploadtime the full timestamp, both from SysTimeUtil's
        // time rather than being read again per photo.
        getImg().pstime = "" + TimeUtil.format(SysTimeUtil.getSysTime(getActivity()),"yyyy-MM-dd");
        getImg().uploadtime= "" + TimeUtil.format(SysTimeUtil.getSysTime(getActivity()),"yyyy-MM-dd HH:mm:ss");
        getImg().userId=getUser_2().getUserID();
        getImg().state=0;
        // The image type code is 30 for check-in and 40 for check-out.
        getImg().type=(mCustomerType==1 ? "30" : "40");
        // For user "u1" and customer code "C9", the business id is "u1C9" followed by the day
        // string, so all photos of one visit share it. The visit post rebuilds the same value.
        getImg().businessid=getUser_2().getUserName() + mInfo.getCustomerCode() + getImg().pstime;
        // Cleared first so that a repeated submit does not send photos from an earlier attempt.
        newImageInfos.clear();
        for(int i=0,length=photos.size();i<length;i++){
            // Null slots are skipped, so the number of entries can be smaller than photos.size().
            if(photos.get(i)==null)continue;
            // Each photo reuses the same image record with a new id and path before it is queued.
            getImg().id=System.currentTimeMillis();
            getImg().path=photos.get(i);
            NewImageInfo newFile = new NewImageInfo();
            newFile.businessId = getImg().businessid;
            newFile.imgedate =getImg().pstime;
            newFile.imgPath = getImg().path;
            newFile.imgType = getImg().type;
            newFile.psTime = getImg().uploadtime;
            newFile.uaccount = getImg().userId;
            newImageInfos.add(newFile);

            // A failed enqueue stops the loop and skips the post; photos queued in earlier
            // iterations are not removed here.
            if(!addQueue(getImg())){
                showToast(R.string.add_image_error);
                return;
            }
        }

        if(mCustomerType==1){//签到访店
            visitInPost("",getImg().pstime,getImg().uploadtime);
        }else {//签离访店
            visitOutPost("",getImg().pstime,getImg().uploadtime);
        }
    }

    /**
     * Requests the storefront photo list for this user and customer code. Every outcome branch
     * dismisses the progress view it showed.
     */
    private void requestStoreHeadPics(){
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<StoreHeadPicInfo>>builder()
                .method("tsActCollectionController:getDoorPhotoList")
                .addBody("userName",getUser_2().getUserName())
                .addBody("terminalCode",mInfo.getCustomerCode())
                .toJsonType(new TypeToken<GsonResponseBean<StoreHeadPicInfo>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(
                        (bean) -> {
                            if (bean.isEffective()) {
                                if (bean.businessObject != null) {
                                    if(Lists.isNotEmpty(bean.businessObject.getImgPath())){
                                        // Keeps the list and downloads the files; an empty result
                                        // clears any earlier list instead.
                                        remoteHeadPicList=bean.businessObject.getImgPath();
                                        dissmissProgressView();
                                        downloadPic(remoteHeadPicList);
                                    }else {
                                        dissmissProgressView();
                                        this.remoteHeadPicList.clear();
                                    }
                                } else {
                                    dissmissProgressView();
                                }
                            } else {
                                dissmissProgressView();
                                this.showToast(bean.getMsg());
                            }
                        }, (e) -> {
                            dissmissProgressView();
                            this.showToast(e);
                        }, () -> {
                        });
    }

    /**
     * Downloads the given paths on a new thread and adds the results on the main thread. The
     * parameter shadows the field of the same name.
     */
    private void downloadPic(List<String> remoteHeadPicList){
        showProgressView(getString(R.string.loading_data));
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                subscriber.onNext(DownloadUtils.build(getActivity(),getUser_2().getUserName())
                        .downloadSyn(remoteHeadPicList));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<String>>() {
            @Override
            public void call(List<String> list) {
                if(list!=null){
                    // The condition i<=2 limits the additions to indices 0, 1 and 2, so at most
                    // three downloaded images become photos.
                    for(int i=0;i<list.size()&&i<=2;i++){
                        addUrl(list.get(i));
                    }
                }
                dissmissProgressView();
            }
        });
    }
    @Override
    protected void photo() {
        // Refreshes the location each time a photo is taken, so the address shown on screen is
        // current.
        startLocation(true);
        super.photo();
    }

    @Override
    protected String getMakeString() {
        // Three lines: current time from SysTimeUtil, the displayed address, and the customer
        // name.
        return "" + TimeUtil.format(SysTimeUtil.getSysTime(getActivity()),"yyyy-MM-dd HH:mm:ss")+"\n"
                +address.getText().toString()+"\n"
                +""+mInfo.getCustomerName();
    }
    /**
     * Posts a check-out with the departure time, remark, address and coordinates. The picids
     * argument is not read.
     */
    public void visitOutPost(String picids,String pstime,String uploadtime){
        // Cleared before the location check, so even an early return stops back-press photo
        // deletion.
        ifNotSubmit=false;
        if(attendance==null){
            showToast(getString(R.string.text_location_error));
            return ;
        }
        String addressStr =attendance.getAddress();
        String lon = "" + attendance.getLongitude();
        String lat = "" + attendance.getLatitude();
        showProgressView("请求中...");
        Request.<GsonResponseBean<Object>>builder()
                .method("tsVisitDetailController:saveCustInfoFromPhone")
                .actionType(ActionType.visit_out)
                .addBody("isCooperative",mInfo.getVisitType()==1?1:0) //合作店标识(1合作)
                .addBody("businessId", getUser_2().getUserName() + mInfo.getCustomerCode() + getImg().pstime)
                .addBody("userName",getUser_2().getUserName())//用户名
                .addBody("fullName", getUser_2().getEmployName())//姓名
                .addBody("createDateStr", uploadtime)//当前时间yyyy-MM-dd HH:mm:ss
                .addBody("posId", getUserInfoEntity().getPosId())//职位id
                .addBody("customerType", "" + mInfo.getCustomerType())// 客户类型
                .addBody("customerCode", "" + mInfo.getCustomerCode())// 客户code
                .addBody("customerName", "" + mInfo.getCustomerName())// 客户名称
                .addBody("arriveType","arriveEnd") // 访问类型
                .addBody("visitDate",pstime) // 拜访日期
                .addBody("outStoreDateStr",uploadtime) // 离店时间
                .addBody("outStoreRemark",etDescription.getText().toString()) // 离店备注
                .addBody("outStoreAddress",addressStr) // 离店地址
                .addBody("outStoreLongitude",lon) // 离店经度
                .addBody("outStoreLatitude",lat) // 离店纬度
                .addBody("phoneSend","1")
                .addBody("customerRealId",""+mInfo.getCustomerRealId())// 客户Id
                .addBody("picVoList",newImageInfos==null?null:newImageInfos)//门店图片
                .priorityType(PriorityType.immediate)
                .addCommonParameter()
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .requestPI(getActivity())
                .map(bean->{
                    if(bean.isEffective()){
                        return true;
                    }else {
                        return false;
                    }
                })
                .subscribe(success->{
                    if(success){
                        // The local record and screen close happen only after the server accepts
                        // the post.
                        updateVisitRecord(VISIT_OUT);
                    }else {
                        showToast(getString(R.string.text_error));
                    }
                }, e->{
                    e.printStackTrace();
                    // onNext does not dismiss progress; onError and onCompleted do.
                    dissmissProgressView();
                    showToast(e);
                }, ()->{
                    dissmissProgressView();
                });
    }
    /**
     * Same request as visitOutPost, but with arriveType "arrive", the intoStore fields and the
     * superclass alignType.
     */
    public void visitInPost(String picids,String pstime,String uploadtime){
        // Set before the location check, as in the check-out path, so a failed attempt no longer
        // deletes photos on back.
        ifNotSubmit=false;
        if(attendance==null){
            showToast(getString(R.string.text_location_error));
            return ;
        }
        String addressStr =attendance.getAddress();
        String lon = "" + attendance.getLongitude();
        String lat = "" + attendance.getLatitude();
        showProgressView("请求中...");
        Request.<GsonResponseBean<Object>>builder()
                .method("tsVisitDetailController:saveCustInfoFromPhone")
                .actionType(ActionType.visit_in)
                .addBody("isCooperative",mInfo.getVisitType()==1?1:0) //合作店标识(1合作)
                .addBody("businessId", getUser_2().getUserName() + mInfo.getCustomerCode() + getImg().pstime)
                .addBody("userName",getUser_2().getUserName())//用户名
                .addBody("fullName", getUser_2().getEmployName())//姓名
                .addBody("createDateStr", uploadtime)//当前时间yyyy-MM-dd HH:mm:ss
                .addBody("posId", getUserInfoEntity().getPosId())//职位id
                .addBody("customerType", "" + mInfo.getCustomerType())// 客户类型
                .addBody("customerCode", "" + mInfo.getCustomerCode())// 客户code
                .addBody("customerName", "" + mInfo.getCustomerName())// 客户名称
                .addBody("arriveType", "arrive")// 访问类型
                .addBody("visitDate", pstime)// 拜访日期
                .addBody("intoStoreDateStr", uploadtime)// 到店时间
                .addBody("intoStoreRemark", etDescription.getText().toString())// 到店备注
                .addBody("intoStoreAddress",addressStr) // 到店地址
                .addBody("intoStoreLongitude", lon) //  到店经度
                .addBody("intoStoreLatitude", lat)  // 到店纬度
                .addBody("phoneSend", "1")
                .addBody("customerRealId",""+mInfo.getCustomerRealId())// 客户Id
                .addBody("picVoList", newImageInfos == null ? null : newImageInfos)//门店图片
                .addBody("alignType",this.alignType)
                .priorityType(PriorityType.immediate)
                .addCommonParameter()
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .requestPI(getActivity())
                .map(bean->{
                    if(bean.isEffective()){
                        return true;
                    }else {
                        return false;
                    }
                })
                .subscribe(success->{
                    if(success){
                        // A rejected response only shows an error toast; the queued photos and the
                        // screen stay as they are.
                        updateVisitRecord(VISIT_IN);

                    }else {
                        showToast(getString(R.string.text_error));
                    }
                }, e->{
                    e.printStackTrace();
                    dissmissProgressView();
                    showToast(e);
                }, ()->{
                    dissmissProgressView();
                });
    }

    /**
     * Writes a local record for today's visit, sets the result code for the caller, closes the
     * screen, then broadcasts refresh events.
     */
    public void updateVisitRecord(int type){
        //更新访问记录和性质
        String m_nowdate = DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString();
        // The key is position id plus customer code plus day, so repeated records for the same
        // store on the same day share one id.
        String id = Global.getUser().getUserInfoEntity().getPosId()+mInfo.getCustomerCode()+m_nowdate;
        if(type==VISIT_IN){
            VisitBean visitBean = new VisitBean();
            visitBean.setId(id);
            // A check-in stores status 1 with type 0, matching VISITING; a check-out stores status
            // 2 with type 1, matching VISIT_OVER.
            visitBean.setStatus(1);
            visitBean.setType(0);
            mDaoUtils.insert(visitBean);
            setResult(VisitActivity.VISIT_IN_OK);
            // A check-in leaves through onBackPressed, while a check-out calls finish directly.
            onBackPressed();
        }else{
            VisitBean visitBean = new VisitBean();
            visitBean.setId(id);
            visitBean.setStatus(2);
            visitBean.setType(1);
            mDaoUtils.insert(visitBean);
            setResult(VisitActivity.VISIT_OUT_OK);
            finish();
        }

        // Posted after the screen begins closing, so listeners such as customer and work lists can
        // reload.
        EventBus.getDefault().post(new CustomerVisitEvent());
        EventBus.getDefault().post(new WorkExecuteEvent());
        showToast(getString(R.string.text_ok));
    }
    @Override
    protected void onLocationRefresh() {
        // Caches the newest fix for submission; the address label is only updated when the fix
        // carries an address.
        attendance=getAttendance();
        if(attendance!=null&&attendance.getAddress()!=null)
            address.setText(attendance.getAddress());
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event before any post deletes the taken photos; in every branch
        // the key is still passed to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0 && ifNotSubmit){
            List<String> photos=getLimitPhoto();
            for(int i=0;i<photos.size();i++){
                deteleBeforeImage(photos.get(i));
            }
            return super.onKeyDown(keyCode, event);
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 加载门店详情
     */
    private void initStoreData() {
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<StoreInfo>>builder()
                .actionType(ActionType.myCustomers)
                .method("tsVisitDetailController:findCustInfoFromPhone")
                .addBody("customerRealId", ""+mInfo.getCustomerRealId())
                .addBody("customerType", 2)
                .addBody("phoneSend", 1)
                .toJsonType(new TypeToken<GsonResponseBean<StoreInfo>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(
                        (dataBean) -> {
                            if (dataBean.isEffective()) {
                                if (dataBean.businessObject != null) {
                                    mStoreInfo = dataBean.businessObject;
                                }
                            } else {
                                showToast(dataBean.getMsg());
                            }
                        }, (e) -> {
                            dissmissProgressView();
                            showToast(e);
                        }, () -> {
                            dissmissProgressView();
                        });
    }
    /**
     * Asks the server whether the current coordinates lie within range of this store's terminal
     * code. In range, it continues to submit; out of range, it offers to open the store editor.
     */
    private void checkDistance() {
        if (attendance == null) {
            showToast(getString(R.string.text_location_error));
            return ;
        }
        String lon = "" + attendance.getLongitude();
        String lat = "" + attendance.getLatitude();
        String terminalCode = mInfo.getCustomerCode();
        showProgressView("请求中...");
        Request.<GsonResponseBean<Boolean>>builder()
                .method("tsEnclosureConfigApiController:checkDistance")
                .addBody("terminalCode", terminalCode)
                .addBody("longitude", lon)
                .addBody("latitude", lat)
                .toJsonType(new TypeToken<GsonResponseBean<Boolean>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    // A true result continues to the normal submit flow.
                    if (bean.businessObject) {
                        submit();
                    }else {
                        //弹出是否跳转编辑页面刷新定位
                        DialogInterface.OnClickListener onClickListener = (dialogInterface, i) -> {
                            switch (i) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    Intent editIntent = new Intent(getActivity(),NewCustomerActivity.class);
                                    // The editor receives the details loaded by initStoreData,
                                    // with its source extra set to the value shown.
                                    editIntent.putExtra("StoreDetails",mStoreInfo).putExtra("StoreDetailsFrom",1234321);
                                    startActivity(editIntent);
                                    // The screen closes after opening the editor, so the visit
                                    // must be started again once the location is updated.
                                    finish();
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    finish();
                                    break;
                                default:
                                    break;
                            }
                        };
                        AlertDialog alertDialog = new AlertDialog.Builder(VisitInOutActivity.this).create();
                        alertDialog.setTitle("系统提示");
                        // The dialog cannot be cancelled, so the user must pick yes or no, and
                        // both choices close this screen.
                        alertDialog.setCancelable(false);
                        alertDialog.setMessage("超出定位距离要求，请去门店编辑界面刷新定位并提交，现在去吗？");
                        alertDialog.setButton("是", onClickListener);
                        alertDialog.setButton2("否", onClickListener);
                        alertDialog.show();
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
