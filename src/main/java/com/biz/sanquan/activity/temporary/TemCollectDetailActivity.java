/*
 * Shows a configurable data-collection form for one customer and directory, either editable for a
 * new entry or read-only for an earlier record, as chosen by the isSubmit extra. initView reads
 * the intent extras and asks the server for the form configuration (getInputConfig) or for the
 * saved record (getCollectionDetail). loadDatas then inflates one row per config item into
 * llContent, picking the layout by inputType. In edit mode each row is backed by a
 * SendPersonalTaskInfo in sendPersonalTaskInfoMap, keyed by label code, which its listeners keep
 * current. Saving runs as a fixed chain: the OK button's electric-fence check calls saveData,
 * which validates, queues the photos and calls findCollectChooseCustomer, and the customer picked
 * in its dialog lets saveDataWithCustomer post everything and close the screen on success.
 */
package com.biz.sanquan.activity.temporary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.NewPhotoActivity;
import com.biz.sanquan.activity.customer.NewCustomerActivity;
import com.biz.sanquan.bean.Attendance;
import com.biz.sanquan.bean.CollectionHistoryEntity;
import com.biz.sanquan.bean.DirectoryInfo3;
import com.biz.sanquan.bean.DirectoryInfo4;
import com.biz.sanquan.bean.NewImageInfo;
import com.biz.sanquan.bean.SendPersonalTaskInfo;
import com.biz.sanquan.bean.StoreInfo;
import com.biz.sanquan.bean.TemCustomerChooseEntity;
import com.biz.sanquan.bean.WorkCustomerListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.AppUtils;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.SysTimeUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.utils.UtilElectricFence;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.date.DateMonthDialog;
import com.biz.sanquan.widget.date.DateSearchDialog;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds on NewPhotoActivity, whose photo helpers (getImg, addQueue, getLimitPhotoWithMore,
 * getPhotoViewWithTitle, cleanImageLocal, deteleBeforeImage) this class calls to capture and queue
 * the pictures for T11 rows.
 */
public class TemCollectDetailActivity extends NewPhotoActivity {

    /**
     * Intent extra key holding the WorkCustomerListInfo of the customer being collected; when it
     * is absent, a default-constructed WorkCustomerListInfo is used instead.
     */
    public static final String KEY = "TemporaryCollectionDetailActivity";
    /**
     * Intent extra key holding the LevelSubItem whose code selects the directory configuration and
     * whose name becomes the toolbar title.
     */
    public static final String KEY_DATA = "TemporaryCollectionDetailActivity_data";

    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    @InjectView(R.id.btn_ok)
    Button btnOk;


    /**
     * Customer of an editable entry; it stays null in view mode, and initStoreData relies on that
     * null to skip its request.
     */
    private WorkCustomerListInfo mInfo;
    /**
     * Directory item of an editable entry; its code is sent to getInputConfig,
     * findCollectionCustomer and saveCollectionInfo.
     */
    LevelSubItem subItem;

    protected Attendance mAttendance;
    /**
     * One answer per distinct lableCode, created in loadItemView and updated by each row's
     * listener. A second config item with the same lableCode reuses the first entry, including its
     * configId.
     */
    private Map<String, SendPersonalTaskInfo> sendPersonalTaskInfoMap = new HashMap<>();
    /**
     * Snapshot of the map values taken in saveData and sent as labelList; its order follows
     * HashMap iteration, not the order of the rows on screen.
     */
    private List<SendPersonalTaskInfo> sendPersonalTaskInfoList = new ArrayList<>();
    /**
     * True until saveData starts; while it is true, pressing back deletes the photos taken so far
     * through deteleBeforeImage.
     */
    private boolean ifNotSubmit = true;
    /**
     * Photo descriptors built in saveData, one per non-null path, and sent as picVoList.
     */
    private List<NewImageInfo> newImageInfos = new ArrayList<>();

    /**
     * Set to "photo" by a T11 row or to "default" by an unrecognised input type, whichever of
     * those rows created its map entry last. saveData uses it to decide whether a photo is
     * mandatory and whether an all-placeholder form may pass.
     */
    private String photoLabel = "";
    /**
     * Number of T11 rows that created a map entry; saveData compares it with the count of
     * placeholder answers.
     */
    private int photoViewNumber = 0;

    /**
     * Store details loaded by initStoreData; this empty instance is kept when the response carries
     * no object.
     */
    private StoreInfo mStoreInfo = new StoreInfo();
    /**
     * Read from the isSubmit extra. True shows a saved record read-only and hides the OK button;
     * false shows an editable form.
     */
    private boolean isSubmit;
    /**
     * Saved record shown in view mode, read from the KEY_DATA_INFO extra; its id keys the detail
     * request.
     */
    private CollectionHistoryEntity mEntity;
    /**
     * Customer picked in the dialog of showCollectionChooseDialog. saveDataWithCustomer reads it,
     * so it must be set first.
     */
    private TemCustomerChooseEntity temCustomerChooseEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * setContentView has to run before ButterKnife.inject, because the generated injector looks up
     * ll_content and btn_ok in the inflated layout and fails when they are missing. Both branches
     * start asynchronous requests, so the form rows appear only once a response arrives.
     */
    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_personal_task_config);
        ButterKnife.inject(this);

        isSubmit = getIntent().getBooleanExtra("isSubmit", false);
        if (isSubmit) {
            btnOk.setVisibility(View.GONE);
            mEntity = getIntent().getParcelableExtra("KEY_DATA_INFO");
            // Without a record there is nothing to fetch, so the screen stays empty and
            // initStoreData is not reached either.
            if (mEntity == null) {
                return;
            }

            setToolbarTitle(mEntity.getDirectoryName());

            fetchData();
        } else {
            // Edit mode: missing extras are replaced by default-constructed objects, so the title
            // and the requests still run with whatever values those objects hold.
            mInfo = getActivity().getIntent().getParcelableExtra(KEY);
            if (mInfo == null) {
                mInfo = new WorkCustomerListInfo();
            }

            subItem = getActivity().getIntent().getParcelableExtra(KEY_DATA);
            if (subItem == null) {
                subItem = new LevelSubItem();
            }

            setToolbarTitle(subItem.name);

            // Loads the form configuration; the rows are built when the response returns.
            initData();

            // The OK button does not save directly. The electric-fence check runs first, with the
            // customer, the user name, the current position id and the attendance coordinates as
            // strings, and only its callback decides what happens next.
            addViewClick(btnOk, v -> UtilElectricFence.checkElectricFence(this, new UtilElectricFence.ElectricFenceCheckParams(mInfo.getCustomerCode(), mInfo.getCustomerName(), Global.getUser().getUserName(),
                            "" + attendance.getLatitude(), "" + attendance.getLongitude(), Global.getCurrentPosId()),
                    new UtilElectricFence.IElectricFenceMonitor() {
                        @Override
                        public void onElectricFenceOver(int type) {
                            // Type 1 proceeds to saveData and type 4 closes the screen; any other
                            // type leaves the form open with nothing saved.
                            switch (type) {
                                case 1:
                                    saveData();
                                    break;
                                case 4:
                                    finish();
                                    break;
                            }
                        }
                    }));
        }
        // Runs in both modes; in view mode mInfo is still null, so initStoreData returns at once.
        initStoreData();
    }

    /**
     * View mode only: asks getCollectionDetail for the saved values of mEntity and renders them
     * with the same loadDatas used for new entries, while isSubmit makes the rows display-only.
     * The progress view is dismissed by the error or completion callback, not by the success
     * callback.
     */
    private void fetchData() {
        showProgressView(getString(R.string.add_loading));
        Request.<GsonResponseBean<List<DirectoryInfo3>>>builder()
                .method("tsDirectoryConfigControllerApi:getCollectionDetail")
                .addBody("id", mEntity.getId())
                .addCommonParameter()
                .actionType(ActionType.myCustomers)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<List<DirectoryInfo3>>>() {
                }.getType())
                .requestPI(getActivity())
                .subscribe(bean -> {
                    // An effective response with a null businessObject falls to the else branch
                    // and shows the response message.
                    if (bean.isEffective() && bean.businessObject != null) {

                        Log.e("test", "fetchData");
                        loadDatas(bean.businessObject);
                    } else {
                        showToast(bean.getMsg());
                    }
                }, error -> {
                    dissmissProgressView();
                    showToast(error);
                }, () -> {
                    dissmissProgressView();
                });
    }

    /**
     * First stage of saving, reached only through the electric-fence callback. It rebuilds
     * sendPersonalTaskInfoList from the map and rejects a form whose answers are all placeholders.
     * It requires at least one photo when a T11 or unrecognised row exists, queues each photo
     * through addQueue, and then asks the server which customer the entry belongs to.
     */
    final void saveData() {
        // Cleared before validation, so even a rejected attempt stops the back key from deleting
        // the photos already taken.
        ifNotSubmit = false;
        int singleNumber = 0;
        sendPersonalTaskInfoList.clear();
        for (String key : sendPersonalTaskInfoMap.keySet()) {
            SendPersonalTaskInfo sendPersonalTaskInfo = sendPersonalTaskInfoMap.get(key);
            // Empty answers and the "photo"/"default" placeholders set in loadItemView count as
            // unanswered.
            if (TextUtils.isEmpty(sendPersonalTaskInfo.labelValue) || TextUtils.equals(sendPersonalTaskInfo.labelValue, "photo")
                    || TextUtils.equals(sendPersonalTaskInfo.labelValue, "default")) {
                singleNumber++;
            }
            sendPersonalTaskInfoList.add(sendPersonalTaskInfo);
        }
        // Rejects the form when every answer is unanswered, unless all of them are photo rows and
        // photoLabel is a placeholder. Example: two empty text rows and one T11 row give 3
        // unanswered of 3 with photoViewNumber 1, so the toast shows. A form with only one T11 row
        // gives 1 of 1 with photoViewNumber 1, so it passes. An empty map gives 0 of 0 with
        // photoLabel still "", so it is rejected.
        if (singleNumber >= sendPersonalTaskInfoMap.keySet().size() &&
                !(singleNumber == photoViewNumber && (TextUtils.equals(photoLabel, "photo") || TextUtils.equals(photoLabel, "default")))) {
            ToastUtil.showToastAtCenter(TemCollectDetailActivity.this, "请填写选项");
        } else {
            // Photos currently held for this screen, as returned by the base class.
            List<String> tmpList = getLimitPhotoWithMore();
            // A placeholder photoLabel means a T11 or unrecognised row exists, and then at least
            // one photo path is required; cleanImageLocal runs before the toast and the save
            // stops.
            if ((TextUtils.equals(photoLabel, "photo") || TextUtils.equals(photoLabel, "default")) &&
                    (tmpList == null || tmpList.size() < 1)) {
                cleanImageLocal();
                showToast(R.string.please_photo);
                return;
            }

            Log.e("照片地址为:", getImageLocals() + "");
            // These fields are set once per save: pstime carries only the day, uploadtime the full
            // time, and businessid joins the user name with the current milliseconds. Every photo
            // of one save therefore shares the same businessid, which saveDataWithCustomer later
            // sends as bussinesKey.
            getImg().pstime = "" + TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd");
            getImg().uploadtime = "" + TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd HH:mm:ss");
            getImg().userId = getUser_2().getUserID();
            getImg().state = 0;
            getImg().type = "100";
            getImg().businessid = getUser_2().getUserName() + System.currentTimeMillis();

            // Rebuilt on each attempt, so a retry does not resend descriptors from an earlier
            // attempt.
            newImageInfos.clear();
            for (String path : tmpList) {
                // Null paths are skipped, so newImageInfos can hold fewer entries than tmpList.
                if (path == null) {
                    continue;
                }
                // Only id and path change per photo; the id is taken from the current milliseconds
                // for each path.
                getImg().id = System.currentTimeMillis();
                getImg().path = path;

                NewImageInfo newImageInfo = new NewImageInfo();
                newImageInfo.businessId = getImg().businessid; //图片对应businessid
                newImageInfo.imgedate = getImg().pstime;
                newImageInfo.imgPath = getImg().path;
                newImageInfo.imgType = getImg().type;
                newImageInfo.psTime = getImg().uploadtime;
                newImageInfo.uaccount = getImg().userId;
                newImageInfos.add(newImageInfo);

                // A failed queue stops the save at once: descriptors for earlier paths stay in
                // newImageInfos, and the customer lookup is not made.
                if (!addQueue(getImg())) {
                    showToast(R.string.add_image_error);
                    return;
                }
            }
            // The progress view shown here is dismissed by the callbacks of
            // findCollectChooseCustomer.
            showProgressView(getString(R.string.loading_data));
            findCollectChooseCustomer();
        }
    }

    /**
     * Second stage: asks findCollectionCustomer which customers match this directory and terminal,
     * and offers them in a dialog. An ineffective response or a null list only dismisses the
     * progress view, so the save stops without a message.
     */
    private void findCollectChooseCustomer() {

        Request.<GsonResponseBean<List<TemCustomerChooseEntity>>>builder()
                .method("tsDirectoryConfigControllerApi:findCollectionCustomer")
                .toJsonType(new TypeToken<GsonResponseBean<List<TemCustomerChooseEntity>>>() {
                }.getType())
                .addBody("directoryCode", subItem.code)
                .addBody("terinalCode", mInfo.getCustomerCode())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    dissmissProgressView();
                    if (!bean.isEffective() || bean.businessObject == null) {
                        return;
                    }
                    showCollectionChooseDialog(bean.businessObject);
                }, error -> {
                    error.printStackTrace();
                    dissmissProgressView();
                    showToast(error);

                }, () -> {
                    dissmissProgressView();
                });
    }

    /**
     * Lists each candidate by customer name in response order, so the clicked index maps straight
     * back to chooseEntitieList. The dialog cannot be dismissed by the back key or an outside
     * touch. The cancel button closes it without saving, and pressing OK again repeats the whole
     * chain from the fence check.
     */
    private void showCollectionChooseDialog(final List<TemCustomerChooseEntity> chooseEntitieList) {
        String[] names = new String[chooseEntitieList.size()];
        for (int i = 0; i < chooseEntitieList.size(); i++) {
            names[i] = chooseEntitieList.get(i).getCustomerName();
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stores the pick before calling saveDataWithCustomer, which reads it.
                temCustomerChooseEntity = chooseEntitieList.get(which);
                saveDataWithCustomer();
            }
        });
        alertDialog.setTitle("请选择客户");
        alertDialog.setCancelable(false);
        alertDialog.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        alertDialog.show();

    }

    /**
     * Final stage: posts the answers, the photo descriptors and the chosen customer to
     * saveCollectionInfo. It depends on saveData having filled getImg().businessid,
     * sendPersonalTaskInfoList and newImageInfos, and on the dialog having set
     * temCustomerChooseEntity. The store customer from mInfo goes in terinalCode/terinalName,
     * while the picked customer goes in customerCode/customerName.
     */
    private void saveDataWithCustomer() {
        showProgressView();
        Request.<GsonResponseBean<Object>>builder()
                .method("tsDirectoryConfigControllerApi:saveCollectionInfo")
                .addBody("bussinesKey", getImg().businessid) //业务key
                .addBody("createCode", getUser_2().getUserName())
                .addBody("createName", getUserInfoEntity().getRealName())
                .addBody("terinalName", mInfo.getCustomerName()) //	客户名称
                .addBody("terinalCode", mInfo.getCustomerCode()) //客户编码
                .addBody("type", mInfo.getCustomerType()) //	门店类型
                .addBody("directoryCode", subItem.code)
                .addBody("labelList", sendPersonalTaskInfoList)
                .addBody("positionId", getUserInfoEntity().getPosId())
                .addBody("picVoList", newImageInfos)
                .addBody("customerCode", temCustomerChooseEntity.getCustomerCode())
                .addBody("customerName", temCustomerChooseEntity.getCustomerName())
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    // On an ineffective response the screen stays open with the message shown, so
                    // the user can try again; only success closes it.
                    if (!bean.isEffective()) {
                        showToast(bean.getMsg());
                        return;
                    }
                    showToast("保存成功");
                    finish();
                }, error -> {
                    dissmissProgressView();
                    showToast(error);

                }, () -> {
                    dissmissProgressView();
                });
    }

    /**
     * On a non-repeated back press before any save attempt, the photos held for this screen are
     * removed with deteleBeforeImage. In every case the key is still passed on to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && ifNotSubmit) {
            List<String> tmpList = getLimitPhoto();
            for (int i = 0; i < tmpList.size(); i++) {
                deteleBeforeImage(tmpList.get(i));
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds three lines: the current system time, the current address, and the customer code and
     * name separated by a space.
     */
    @Override
    protected String getMakeString() {
        return new StringBuffer()
                .append(TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd HH:mm:ss"))
                .append("\n").append(getAddress()).append("\n")
                .append(mInfo.getCustomerCode()).append(" ")
                .append(mInfo.getCustomerName())
                .toString();
    }

    /**
     * Edit mode: asks getInputConfig for the rows configured for subItem.code. A null list in an
     * effective response shows a toast and builds no rows, so llContent stays empty.
     */
    public void initData() {
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<DirectoryInfo3>>>builder()
                .method("tsDirectoryConfigControllerApi:getInputConfig")
                .addBody("directoryCode", subItem.code)
                .toJsonType(new TypeToken<GsonResponseBean<List<DirectoryInfo3>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            loadDatas(bean.businessObject);
                        } else {
                            ToastUtil.showToast(getActivity(), "该门店暂无临时采集要求");
                        }
                    } else {
                        showToast(bean.getMsg());
                    }
                }, error -> {
                    dissmissProgressView();
                    showToast(error);

                }, () -> {
                    dissmissProgressView();
                });
    }

    /**
     * Clears llContent before adding rows, so a second response replaces the form instead of
     * appending to it. sendPersonalTaskInfoMap is not cleared, so entries with matching label
     * codes carry over.
     */
    private void loadDatas(List<DirectoryInfo3> datas) {

        Log.e("test", "loadDatas:" + datas.size());

        llContent.removeAllViews();
        for (final DirectoryInfo3 info : datas) {
            loadItemView(info);
        }
    }

    /**
     * Inflates one row for a config item, picking the layout and view holder by inputType; an
     * unknown or null inputType falls to the last branch. In view mode most rows show the saved
     * lableValue or options without storing anything. In edit mode each branch makes sure a map
     * entry exists for lableCode and wires a listener that writes the user's input into its
     * labelValue.
     */
    private void loadItemView(final DirectoryInfo3 info) {


        View view = null;

        // 液晶屏-纯文本
        if (TextUtils.equals(info.inputType, "T01")) {
            // With a null parent, the root layout attributes of the row XML are not applied;
            // llContent.addView later gives the row default layout params.
            view = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t01_layout, null, false);
            TemporaryViewHolder1 viewHolder = new TemporaryViewHolder1(view);

            viewHolder.title.setText(info.lableName);
            viewHolder.postfix.setText(info.postfix);

            // In view mode no map entry is created for this row, since the OK button is hidden and
            // nothing is submitted.
            if (isSubmit) {
                Utils.setText(viewHolder.text, info.lableValue);
                Utils.setUnEditable(viewHolder.text);
            } else {

                // Created only once per lableCode; a repeated code reuses the existing entry and
                // its configId.
                if (sendPersonalTaskInfoMap.get(info.lableCode) == null) {
                    SendPersonalTaskInfo sendPersonalTaskInfo = new SendPersonalTaskInfo();
                    sendPersonalTaskInfo.labelCode = info.lableCode;
                    sendPersonalTaskInfo.configId = info.configId;
                    sendPersonalTaskInfoMap.put(info.lableCode, sendPersonalTaskInfo);
                }
                viewHolder.text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every edit overwrites labelValue with the full text, so clearing the
                        // field stores an empty string, which saveData counts as unanswered.
                        sendPersonalTaskInfoMap.get(info.lableCode).labelValue = s.toString();
                    }
                });
            }


        }
        // 液晶屏-数字
        else if (TextUtils.equals(info.inputType, "T02")) {
            view = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t02_layout, null, false);
            TemporaryViewHolder2 viewHolder = new TemporaryViewHolder2(view);

            viewHolder.title.setText(info.lableName);
            viewHolder.postfix.setText(info.postfix);

            if (isSubmit) {
                viewHolder.text.setText(info.lableValue);
                Utils.setUnEditable(viewHolder.text);
            } else {

                if (sendPersonalTaskInfoMap.get(info.lableCode) == null) {
                    SendPersonalTaskInfo sendPersonalTaskInfo = new SendPersonalTaskInfo();
                    sendPersonalTaskInfo.labelCode = info.lableCode;
                    sendPersonalTaskInfo.configId = info.configId;
                    sendPersonalTaskInfoMap.put(info.lableCode, sendPersonalTaskInfo);
                }
                viewHolder.text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Stores the raw text; no numeric check is made here.
                        sendPersonalTaskInfoMap.get(info.lableCode).labelValue = s.toString();
                    }
                });
            }
        }
        // 液晶屏-小数（两位）
        else if (TextUtils.equals(info.inputType, "T03")) {

            view = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t03_layout, null, false);
            TemporaryViewHolder3 viewHolder = new TemporaryViewHolder3(view);

            viewHolder.title.setText(info.lableName);
            viewHolder.postfix.setText(info.postfix);

            if (isSubmit) {
                viewHolder.text.setText(info.lableValue);
                Utils.setUnEditable(viewHolder.text);
            } else {

                if (sendPersonalTaskInfoMap.get(info.lableCode) == null) {
                    SendPersonalTaskInfo sendPersonalTaskInfo = new SendPersonalTaskInfo();
                    sendPersonalTaskInfo.labelCode = info.lableCode;
                    sendPersonalTaskInfo.configId = info.configId;
                    sendPersonalTaskInfoMap.put(info.lableCode, sendPersonalTaskInfo);
                }
                viewHolder.text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Example: typing "12.345" gives posDot 2 and 6 - 2 - 1 = 3 decimals, so
                        // the character at index 5 is deleted, leaving "12.34". A leading dot, as
                        // in ".555", gives posDot 0 and is not trimmed.
                        String temp = s.toString();
                        // The value is stored before trimming. The delete below makes the watcher
                        // run again, and that nested call stores the trimmed text.
                        sendPersonalTaskInfoMap.get(info.lableCode).labelValue = s.toString();
                        // 找到小数点
                        int posDot = temp.indexOf(".");
                        // 如果没有小数点
                        if (posDot <= 0) return;
                        //如果有小数点，但是小数位数超过两位
                        if (temp.length() - posDot - 1 > 2) {
                            //删除超出的位数
                            s.delete(posDot + 3, posDot + 4);
                        }
                    }
                });
            }
        }
        // 价格标签
        else if (TextUtils.equals(info.inputType, "T04")) {

            view = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t04_layout, null, false);
            TemporaryViewHolder4 viewHolder = new TemporaryViewHolder4(view);

            viewHolder.title.setText(info.lableName);
            viewHolder.postfix.setText(info.postfix);

            if (isSubmit) {
                viewHolder.text.setText(info.lableValue);
                Utils.setUnEditable(viewHolder.text);
            } else {

                if (sendPersonalTaskInfoMap.get(info.lableCode) == null) {
                    SendPersonalTaskInfo sendPersonalTaskInfo = new SendPersonalTaskInfo();
                    sendPersonalTaskInfo.labelCode = info.lableCode;
                    sendPersonalTaskInfo.configId = info.configId;
                    sendPersonalTaskInfoMap.put(info.lableCode, sendPersonalTaskInfo);
                }
                viewHolder.text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String temp = s.toString();
                        // Same two-decimal limit as the T03 row, including the nested call that
                        // stores the trimmed text.
                        sendPersonalTaskInfoMap.get(info.lableCode).labelValue = s.toString();
                        // 找到小数点
                        int posDot = temp.indexOf(".");
                        // 如果没有小数点
                        if (posDot <= 0) return;
                        //如果有小数点，但是小数位数超过两位
                        if (temp.length() - posDot - 1 > 2) {
                            //删除超出的位数
                            s.delete(posDot + 3, posDot + 4);
                        }
                    }
                });
            }
        }
        // 液晶屏-日期 月
        else if (TextUtils.equals(info.inputType, "T05")) {

            view = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t05_06_layout, null, false);
            TemporaryViewHolder5 viewHolder = new TemporaryViewHolder5(view);

            viewHolder.title.setText(info.lableName);

            viewHolder.time.setHint("请选择");
            // The date picker is attached in both modes. Picking a date sets the text, and in edit
            // mode the TextWatcher below copies that text into labelValue.
            viewHolder.time.setOnClickListener(v -> chooseTime("选择日期", viewHolder.time));

            if (isSubmit) {
                viewHolder.time.setText(info.lableValue);
            } else {

                if (sendPersonalTaskInfoMap.get(info.lableCode) == null) {
                    SendPersonalTaskInfo sendPersonalTaskInfo = new SendPersonalTaskInfo();
                    sendPersonalTaskInfo.labelCode = info.lableCode;
                    sendPersonalTaskInfo.configId = info.configId;
                    sendPersonalTaskInfoMap.put(info.lableCode, sendPersonalTaskInfo);
                }
                viewHolder.time.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        sendPersonalTaskInfoMap.get(info.lableCode).labelValue = s.toString();
                    }
                });
            }
        }
        // 液晶屏-日期 年月日
        else if (TextUtils.equals(info.inputType, "T06")) {

            view = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t05_06_layout, null, false);
            TemporaryViewHolder6 viewHolder = new TemporaryViewHolder6(view);

            viewHolder.title.setText(info.lableName);

            viewHolder.time.setHint("请选择");
            // Same wiring as the T05 row but through chooseTimeYMD, so the stored value is a full
            // year-month-day string.
            viewHolder.time.setOnClickListener(v -> chooseTimeYMD("选择日期", viewHolder.time));

            if (isSubmit) {
                viewHolder.time.setText(info.lableValue);
            } else {

                if (sendPersonalTaskInfoMap.get(info.lableCode) == null) {
                    SendPersonalTaskInfo sendPersonalTaskInfo = new SendPersonalTaskInfo();
                    sendPersonalTaskInfo.labelCode = info.lableCode;
                    sendPersonalTaskInfo.configId = info.configId;
                    sendPersonalTaskInfoMap.put(info.lableCode, sendPersonalTaskInfo);
                }
                viewHolder.time.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        sendPersonalTaskInfoMap.get(info.lableCode).labelValue = s.toString();
                    }
                });
            }
        }
        // 液晶屏-单选按钮
        else if (TextUtils.equals(info.inputType, "T07")) {

            view = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t07_layout, null, false);
            TemporaryViewHolder7 viewHolder = new TemporaryViewHolder7(view);

            viewHolder.title.setText(info.lableName);
            // Option names are collected in dictionaryValue order, so a selected index from the
            // tag view maps back to the same DirectoryInfo4.
            List<String> tags = new ArrayList<>();
            for (DirectoryInfo4 itemTag7 : info.dictionaryValue) {
                tags.add(itemTag7.dictName);
            }

            if (isSubmit) {
                // View mode passes the DirectoryInfo4 items themselves to onlyAddAll with checked
                // mode 0, whereas edit mode passes the names with mode 1.
                TagAdapter adapter = new TagAdapter(getActivity());
                viewHolder.single.setTagCheckedMode(0);
                viewHolder.single.setAdapter(adapter);
                adapter.onlyAddAll(info.dictionaryValue);
            } else {

                if (sendPersonalTaskInfoMap.get(info.lableCode) == null) {
                    SendPersonalTaskInfo sendPersonalTaskInfo = new SendPersonalTaskInfo();
                    sendPersonalTaskInfo.labelCode = info.lableCode;
                    sendPersonalTaskInfo.configId = info.configId;
                    sendPersonalTaskInfoMap.put(info.lableCode, sendPersonalTaskInfo);
                }
                TagAdapter adapter = new TagAdapter(getActivity());
                viewHolder.single.setTagCheckedMode(1);
                viewHolder.single.setAdapter(adapter);
                viewHolder.single.setOnTagSelectListener(((parent, selectedList) -> {
                    // Each selected index overwrites labelValue, so with several indices only the
                    // last one's dictCode remains; an empty selection leaves the previous value in
                    // place.
                    for (int index : selectedList) {
                        sendPersonalTaskInfoMap.get(info.lableCode).labelValue = info.dictionaryValue.get(index).dictCode;
                    }
                }));
                adapter.onlyAddAll(tags);
            }

        }
        // 液晶屏-多选按钮
        else if (TextUtils.equals(info.inputType, "T08")) {

            view = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t08_layout, null, false);
            TemporaryViewHolder8 viewHolder = new TemporaryViewHolder8(view);

            viewHolder.title.setText(info.lableName);

            List<String> tags = new ArrayList<>();
            for (DirectoryInfo4 itemTag8 : info.dictionaryValue) {
                tags.add(itemTag8.dictName);
            }

            if (isSubmit) {
                TagAdapter adapter = new TagAdapter(getActivity());
                viewHolder.mutil.setTagCheckedMode(0);
                viewHolder.mutil.setAdapter(adapter);
                adapter.onlyAddAll(info.dictionaryValue);
            } else {

                if (sendPersonalTaskInfoMap.get(info.lableCode) == null) {
                    SendPersonalTaskInfo sendPersonalTaskInfo = new SendPersonalTaskInfo();
                    sendPersonalTaskInfo.labelCode = info.lableCode;
                    sendPersonalTaskInfo.configId = info.configId;
                    sendPersonalTaskInfoMap.put(info.lableCode, sendPersonalTaskInfo);
                }
                TagAdapter adapter = new TagAdapter(getActivity());
                viewHolder.mutil.setTagCheckedMode(2);
                viewHolder.mutil.setAdapter(adapter);

                viewHolder.mutil.setOnTagSelectListener(((parent, selectedList) -> {
                    // An empty selection stores "", which saveData counts as unanswered.
                    if (Lists.isEmpty(selectedList)) {
                        sendPersonalTaskInfoMap.get(info.lableCode).labelValue = "";
                        return;
                    }
                    // The value is rebuilt from the whole selection; each selected code is
                    // prepended with a trailing comma. Selecting code A alone stores "A,".
                    sendPersonalTaskInfoMap.get(info.lableCode).labelValue = "";
                    // Because each code is prepended, indices giving codes A then B produce
                    // "B,A,", the reverse of the selection order.
                    for (int index : selectedList) {
                        sendPersonalTaskInfoMap.get(info.lableCode).labelValue = info.dictionaryValue.get(index).dictCode + ',' + sendPersonalTaskInfoMap.get(info.lableCode).labelValue;
                    }
                }));
                adapter.onlyAddAll(tags);
            }

        }
        // 液晶屏-下拉框
        else if (TextUtils.equals(info.inputType, "T09")) {

            view = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t09_layout, null, false);
            TemporaryViewHolder9 viewHolder = new TemporaryViewHolder9(view);

            viewHolder.title.setText(info.lableName);

            // View mode swaps the spinner for a text line listing the chosen options.
            if (isSubmit) {
                viewHolder.text.setVisibility(View.VISIBLE);
                viewHolder.spinner.setVisibility(View.GONE);

                // Joins the names of options flagged isSelected == 1 with commas: flagged names A
                // and C appear as "A,C"; with none flagged, the text stays empty.
                int count = 0;
                for (DirectoryInfo4 itemTag9 : info.dictionaryValue) {
                    if (itemTag9.isSelected == 1) {
                        count++;
                        if (count > 1) {
                            viewHolder.text.append(",");
                        }
                        viewHolder.text.append(itemTag9.dictName);
                    }
                }

            } else {
                viewHolder.text.setVisibility(View.GONE);
                viewHolder.spinner.setVisibility(View.VISIBLE);

                if (sendPersonalTaskInfoMap.get(info.lableCode) == null) {
                    SendPersonalTaskInfo sendPersonalTaskInfo = new SendPersonalTaskInfo();
                    sendPersonalTaskInfo.labelCode = info.lableCode;
                    sendPersonalTaskInfo.configId = info.configId;
                    sendPersonalTaskInfoMap.put(info.lableCode, sendPersonalTaskInfo);
                }
                // The spinner writes into this map entry, so the chosen code ends up in labelValue
                // and its display name in labelSpinnerText.
                showSpinner(sendPersonalTaskInfoMap.get(info.lableCode), viewHolder.spinner, info.dictionaryValue);
            }

        }
        // 液晶屏-纯文本长文本
        else if (TextUtils.equals(info.inputType, "T10")) {

            view = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t10_layout, null, false);
            TemporaryViewHolder10 viewHolder = new TemporaryViewHolder10(view);

            viewHolder.title.setText(info.lableName);

            if (isSubmit) {
                viewHolder.text.setText(info.lableValue);
                Utils.setUnEditable(viewHolder.text);
            } else {

                if (sendPersonalTaskInfoMap.get(info.lableCode) == null) {
                    SendPersonalTaskInfo sendPersonalTaskInfo = new SendPersonalTaskInfo();
                    sendPersonalTaskInfo.labelCode = info.lableCode;
                    sendPersonalTaskInfo.configId = info.configId;
                    sendPersonalTaskInfoMap.put(info.lableCode, sendPersonalTaskInfo);
                }
                viewHolder.text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Reads the text from the view rather than from s; both hold the same
                        // content at this point.
                        sendPersonalTaskInfoMap.get(info.lableCode).labelValue = viewHolder.text.getText().toString();
                    }
                });
            }
        }
        // 液晶屏-照片
        else if (TextUtils.equals(info.inputType, "T11")) {

            view = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t11_layout, null, false);
            TemporaryViewHolder11 viewHolder = new TemporaryViewHolder11(view);

            // Adds a titled photo view whose count argument comes from getPhotoCount.
            viewHolder.linear.addView(getPhotoViewWithTitle(viewHolder.linear, getPhotoCount(), info.lableName));

            // Unlike the other branches, this runs in view mode too. The entry is pre-filled with
            // "photo", so saveData treats the row as unanswered, and photoViewNumber counts the
            // T11 rows whose entries are created here.
            if (sendPersonalTaskInfoMap.get(info.lableCode) == null) {
                SendPersonalTaskInfo sendPersonalTaskInfo = new SendPersonalTaskInfo();
                sendPersonalTaskInfo.labelCode = info.lableCode;
                sendPersonalTaskInfo.configId = info.configId;
                sendPersonalTaskInfo.labelValue = "photo";
                photoLabel = "photo";
                sendPersonalTaskInfoMap.put(info.lableCode, sendPersonalTaskInfo);
                photoViewNumber++;
            }
        }
        // 其他类型
        else {
            // Fallback for any other inputType, including null. It shows only the title and, like
            // T11, registers a placeholder entry, here "default", that never changes and does not
            // count toward photoViewNumber.
            view = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t12_layout, null, false);
            TemporaryViewHolder12 viewHolder = new TemporaryViewHolder12(view);
            viewHolder.tvTitle.setText(info.lableName);

            if (sendPersonalTaskInfoMap.get(info.lableCode) == null) {
                SendPersonalTaskInfo sendPersonalTaskInfo = new SendPersonalTaskInfo();
                sendPersonalTaskInfo.labelCode = info.lableCode;
                sendPersonalTaskInfo.configId = info.configId;
                sendPersonalTaskInfo.labelValue = "default";
                photoLabel = "default";
                sendPersonalTaskInfoMap.put(info.lableCode, sendPersonalTaskInfo);
            }
        }

        Log.e("test", "addview:" + info.inputType);

        // Rows are appended in the order loadDatas passes them.
        llContent.addView(view);

    }

    /**
     * Opens a month picker at full screen width, sliding from the bottom, and writes the choice
     * into tv as the year, a dash and a two-digit month: month 3 gives year + "-03", month 11
     * gives year + "-11".
     */
    private void chooseTime(String title, TextView tv) {
        DateMonthDialog dialog = new DateMonthDialog(this, title, 2017, 1);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = AppUtils.getScreenWidth(this);
        window.setAttributes(attr);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.show();
        // The listener is set after show(). When tv has a TextWatcher attached, the new text
        // becomes the stored answer.
        dialog.setOnMonthSelectedListener((year, month) -> {
            String str = month < 10 ? year + "-0" + month : year + "-" + month;
            tv.setText(str);
            return true;
        });
    }

    /**
     * Same placement as chooseTime, with a year-month-day picker instead of a month picker.
     */
    private void chooseTimeYMD(String title, TextView tv) {
        DateSearchDialog dialog = new DateSearchDialog(this, title);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = AppUtils.getScreenWidth(this);
        window.setAttributes(attr);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.show();
        dialog.setOnTimeSelectedListener((year, month, day) -> {
            // Month and day are zero-padded; month 3 and day 5 give year + "-03-05".
            String dayStr = day < 10 ? "0" + day : "" + day;
            String str = month < 10 ? year + "-0" + month + "-" + dayStr : year + "-" + month + "-" + dayStr;
            tv.setText(str);
        });
    }

    /**
     * Fills the spinner with the option names in dictionaryValue order, so the position equals the
     * list index. On selection it copies that option's dictCode and dictName into spinnerInfo.
     * Android normally reports the initial position 0 once the spinner is laid out, so the first
     * option is stored even if the user never opens the list.
     */
    private void showSpinner(final SendPersonalTaskInfo spinnerInfo, Spinner spinner, final List<DirectoryInfo4> dictionaryValue) {

        List<CharSequence> tmpList = new ArrayList<>();
        for (DirectoryInfo4 itemTag9 : dictionaryValue) {
            tmpList.add(itemTag9.dictName);
        }
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, tmpList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                spinnerInfo.labelValue = dictionaryValue.get(position).dictCode;
                spinnerInfo.labelSpinnerText = dictionaryValue.get(position).dictName;
                parent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                parent.setVisibility(View.VISIBLE);
            }
        });

        spinner.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        spinner.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
    }


    @Override
    protected void onLocationRefresh() {
        mAttendance = getAttendance();
    }

    private void checkDistance() {
        if (mAttendance == null) {
            showToast(getString(R.string.text_location_error));
            return;
        }

        String longitude = "" + mAttendance.getLongitude();
        String latitude = "" + mAttendance.getLatitude();
        String terminalCode = mInfo.getCustomerCode();

        showProgressView("请求中...");

        Request.<GsonResponseBean<Boolean>>builder()
                .method("tsEnclosureConfigApiController:checkDistance")
                .addBody("terminalCode", terminalCode)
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
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    Intent intent = new Intent(getActivity(), NewCustomerActivity.class);
                                    intent.putExtra("StoreDetails", mStoreInfo).putExtra("StoreDetailsFrom", 1234321);
                                    startActivity(intent);
                                    finish();
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    finish();
                                    break;
                            }
                        };

                        AlertDialog checkTip = new AlertDialog.Builder(this).create();
                        checkTip.setTitle("系统提示");
                        checkTip.setCancelable(false);
                        checkTip.setMessage("超出定位距离要求，请去门店编辑界面刷新定位并提交，现在去吗？");
                        checkTip.setButton("是", listener);
                        checkTip.setButton2("否", listener);
                        checkTip.show();
                    }

                }, error -> {
                    error.printStackTrace();
                    dissmissProgressView();
                    showToast(error);

                }, () -> {
                    dissmissProgressView();
                });
    }

    /**
     * Edit mode only: loads the store's details by customerRealId and customerType into
     * mStoreInfo. An ineffective response shows its message; a null object keeps the previous
     * StoreInfo.
     */
    private void initStoreData() {
        // 查看已提交记录时没有门店信息
        if (mInfo == null) {
            return;
        }
        showProgressView(getString(R.string.loading_data));

        Request.<GsonResponseBean<StoreInfo>>builder()
                .actionType(ActionType.myCustomers)
                .method("tsVisitDetailController:findCustInfoFromPhone")
                .addBody("customerRealId", "" + mInfo.getCustomerRealId())
                .addBody("customerType", mInfo.getCustomerType())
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

                }, error -> {
                    dissmissProgressView();
                    showToast(error);

                }, () -> {
                    dissmissProgressView();
                });
    }

    /**
     * 返回照片上传控件个数
     */
    @Override
    public int getPhotoCount() {
        // The same count is passed to getPhotoViewWithTitle for each T11 row.
        return 6;
    }
}
