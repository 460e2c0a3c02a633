/*
 * Screen for viewing, editing or creating a business store record. initView reads the page mode
 * and intent extras and binds the form; it then either loads the stored record (show and edit
 * modes) or, in add mode, shows a tab that switches to NewCustomerActivity. onLocationRefresh
 * takes the address and coordinates from the base photo activity's location fix, and submit sends
 * them. A duplicate-name check, a three-level channel picker and a location-type list supply the
 * remaining codes. submit posts an update in edit mode or a save otherwise; both need a location
 * fix, and a new record also needs at least one photo, while back press before submitting deletes
 * captured photos.
 */
package com.biz.sanquan.activity.audittools.newstore;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.sanquan.R;
import com.biz.sanquan.activity.audittools.AuditToolsUtils;
import com.biz.sanquan.activity.base.NewPhotoActivity;
import com.biz.sanquan.activity.customer.NewCustomerActivity;
import com.biz.sanquan.activity.workexecute.CustomerInfoActivity;
import com.biz.sanquan.adapter.CommonsAdapter;
import com.biz.sanquan.bean.AuditToolsTerminalStore;
import com.biz.sanquan.bean.BusinessTerminalStore;
import com.biz.sanquan.bean.LocationTypeInfo;
import com.biz.sanquan.bean.NewImageInfo;
import com.biz.sanquan.bean.Repeat;
import com.biz.sanquan.bean.StoreInfo;
import com.biz.sanquan.bean.StoreTypeBean;
import com.biz.sanquan.bean.Terminal;
import com.biz.sanquan.bean.WorkCustomerListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.event.DataRefresh;
import com.biz.sanquan.model.AuditToolsModel;
import com.biz.sanquan.model.CustomerModel;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.AreaUtils;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.RxUtil;
import com.biz.sanquan.utils.SysTimeUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.utils.ViewHolder;
import com.biz.sanquan.viewholder.TabViewHolder;
import com.biz.sanquan.widget.ListDialog;
import com.biz.sanquan.widget.date.TimeDialogUtil;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewBusinessStoreActivity extends NewPhotoActivity {

    /**
     * Extra under which initView reads a StoreInfo parcelable into mInfo; the page mode and the
     * store come from the literal extras "KEY_TYPE" and "KEY_DATA" instead.
     */
    public static final String KEY = "StoreDetails";
    public static final String KEY_FROM = "StoreDetailsFrom";
    /**
     * Page modes read from the "KEY_TYPE" extra. Show is the default when the extra is absent, and
     * onRightButtonClicked relaunches this activity in edit mode.
     */
    public static final int PAGE_TYPE_SHOW = 1;
    public static final int PAGE_TYPE_EDIT = 2;
    public static final int PAGE_TYPE_ADD = 3;
    /**
     * Type codes passed to showListDialog; the code decides which list is built and which field
     * the chosen entry fills.
     */
    public static final String LOCATION_TYPE = "2";
    public static final String STORE_TYPE = "1";
    private LinearLayout llAll;
    MaterialEditText storeName;
    MaterialEditText userName;
    MaterialEditText userPhone;
    TextView text_province;
    TextView text_city;
    TextView text_area;
    EditText text_town;
    MaterialEditText address_details;
    TextView storeType;
    MaterialEditText cashierNum;
    MaterialEditText storeArea;
    TextView locationType;
    TextView checkStore;
    TextView new_customer_submit;
    LinearLayout viewPhoto;
    List<StoreTypeBean> mStores;
    List<LocationTypeInfo> mLocations;
    /**
     * Store passed under "KEY_DATA". Its terminal code drives getRecordData and is appended by
     * getMakeString, and the store is forwarded unchanged when switching to edit mode.
     */
    private AuditToolsTerminalStore terminalStore;
    /**
     * Record returned by the server in show or edit mode. Edit-mode submit refuses to send without
     * it and uses its id, code, channel codes and location code as fallbacks for values the user
     * did not pick again.
     */
    private BusinessTerminalStore businessTerminalStore;
    private String customerId;
    private int pageType;
    private ListDialog listDialog = null;
    private PoiSearch mPoiSearch = null;
    /**
     * Set when address_details gains focus, so the POI lookup in the focus listener runs once per
     * focus-then-blur cycle and not on a blur that had no matching focus.
     */
    private boolean flag = false;
    private StoreInfo mInfo = new StoreInfo();
    private List<NewImageInfo> newImageInfos = new ArrayList<NewImageInfo>();
    private NewPhotoActivity.ImageAdapter imageAdapter1;
    /**
     * Cleared at the start of every submit attempt, even one that then fails validation; after
     * that, back press no longer deletes captured photos.
     */
    private boolean ifNotSubmit = true;
    /**
     * Coordinates as strings, filled by onLocationRefresh from the location fix and sent as
     * terminalLongitude and terminalLatitude; they stay empty until the first fix arrives.
     */
    private String longitude = "";
    private String latitude = "";
    private String channel;
    private String ext8;
    private String extChar3Code;
    /**
     * Second- and third-level channel codes set by showPickerView; channelType below holds the
     * first level. Edit-mode submit falls back to the record's codes when these are empty.
     */
    String extChar8;
    String extChar9;
    private String extChar9Code;
    private String storeNameTextLast;
    /**
     * Main-thread handler for town lookups. Message 1 carries a district list in obj and opens the
     * town chooser; message 2 means no towns were found, so it sets the town field to the
     * "nothing" string and shows a toast. Both cases first hide the progress view.
     */
    private Handler handler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    dissmissProgressView();
                    List<AreaUtils.Districts> arealist = (List<AreaUtils.Districts>) msg.obj;
                    initTownDatas(arealist);
                    break;
                case 2:
                    dissmissProgressView();
                    text_town.setText(R.string.nothing);
                    showToast(R.string.not_found_towns);
                    break;
            }
        }
    };
    /**
     * Parallel picker data rebuilt by initStoreData. The bean lists and the string lists have the
     * same nested shape, so index [i][j][k] in one matches the bean at [i][j][k] in the other;
     * onOptionsSelect relies on this to map picker positions back to dictionary codes.
     */
    List<StoreTypeBean> options1stores = new ArrayList<>();
    List<List<StoreTypeBean>> options2stores = new ArrayList<>();
    List<List<List<StoreTypeBean>>> options3stores = new ArrayList<>();
    List<String> options1Items = new ArrayList<>();
    List<List<String>> options2Items = new ArrayList<>();
    List<List<List<String>>> options3Items = new ArrayList<>();
    /**
     * First-level channel code from the picker; checkSubmitData treats null as no channel chosen
     * in add mode.
     */
    String channelType;
    String storeCode = null;
    /**
     * Set by the location-type dialog and sent as locationType; in edit mode an empty value falls
     * back to the loaded record's code.
     */
    String locationCode = null;

    /**
     * Reads the mode, sets the toolbar texts, inflates and binds the views, then wires the
     * listeners. ButterKnife.inject must come after setContentView so the required views exist.
     */
    @Override
    public void initView() {
        mInfo = getIntent().getParcelableExtra(KEY);
        pageType = getIntent().getIntExtra("KEY_TYPE", PAGE_TYPE_SHOW);
        terminalStore = getIntent().getParcelableExtra("KEY_DATA");
        if (pageType == PAGE_TYPE_SHOW) {
            setToolBarRightText(R.string.text_edit);
            setToolbarTitle(getString(R.string.terminal_info));
        } else {
            setToolBarRightText(R.string.reflush_local);
            setToolbarTitle(getString(pageType == PAGE_TYPE_ADD ? R.string.new_customer : R.string.edit_customer));
        }
        setContentView(R.layout.activity_new_business_store);
        ButterKnife.inject(this);
        // Only add mode shows the two-tab header. Picking tab 1 opens NewCustomerActivity with
        // KEY_TYPE true and finishes this screen, so the two forms replace each other instead of
        // stacking.
        if (pageType == PAGE_TYPE_ADD) {
            llAll = (LinearLayout) findViewById(R.id.ll_all);
            TabViewHolder tabViewHolder = TabViewHolder.createViewHolder(llAll);
            tabViewHolder.setContent("合作门店", "商机门店");
            tabViewHolder.setSelect(2);
            tabViewHolder.setOnTabClickListener((v, type) -> {
                if (type == 1) {
                    Intent intent = new Intent(NewBusinessStoreActivity.this, NewCustomerActivity.class);
                    intent.putExtra("KEY_TYPE", true);
                    startActivity(intent);
                    finish();
                }
            });
        }
        // address_details is made uneditable here, while onLocationRefresh fills it from the
        // location fix.
        Utils.setUnEditable(address_details);
        //渠道类型
        storeType.setOnClickListener(v -> {
            //若选择完之后判断是否和之前的名称一致，不一致就去验证
            if (storeName.hasFocus() && !TextUtils.isEmpty(storeName.getText()) && !TextUtils.equals(storeNameTextLast, storeName.getText().toString())) {
                // Remembering the checked name keeps a second click from validating the same text
                // again. Clearing focus afterwards means the next click takes the else branch and
                // opens the picker.
                storeNameTextLast = storeName.getText().toString();
                checkStoreName();
                storeName.clearFocus();
            } else {
                // Opening the picker first clears codes left from an earlier selection.
                extChar9Code = null;
                ext8 = null;
                channel = null;
                initStoreTypeData();
            }
        });
        //位置类型
        locationType.setOnClickListener(v -> {
            extChar3Code = null;
            initLocationTypeData();
        });
        //详细地址
        address_details.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                flag = true;
            } else {
                // On a blur that follows a focus, runs a POI search in the shown city using the
                // address text.
                if (flag) {
                    flag = false;
                    getLocationData(text_city.getText().toString() == null ? "" : text_city.getText().toString(), address_details.getText().toString() != null ? address_details.getText().toString() : "");
                }
            }

        });
        // Add mode checks the name and channel first; edit mode goes straight to submit, which
        // does its own location checks.
        addViewClick(new_customer_submit, v -> {
            if (pageType == PAGE_TYPE_ADD) {
                checkSubmitData();
            } else {
                submit();
            }
        });
        // Attaches the photo area to viewPhoto. showRecordViewData adds stored image URLs to the
        // returned adapter in show mode, and add-mode submit reads its photos from it.
        imageAdapter1 = addPhotoView(viewPhoto, 1, "", "");
        // Show and edit modes both load the server record; add mode starts empty and waits for the
        // location fix.
        if (pageType == PAGE_TYPE_SHOW || pageType == PAGE_TYPE_EDIT) {
            getRecordData();
        }
        // Show mode hides the submit button and locks the text fields; the channel and location
        // views keep their click listeners.
        if (pageType == PAGE_TYPE_SHOW) {
            new_customer_submit.setVisibility(View.INVISIBLE);
            Utils.setUnEditable(storeName);
            Utils.setUnEditable(userName);
            Utils.setUnEditable(userPhone);
            Utils.setUnEditable(storeArea);
            Utils.setUnEditable(cashierNum);
        }
    }

    /**
     * Add-mode pre-check: a terminal name and a first-level channel are required before submit. No
     * other field is checked here.
     */
    private void checkSubmitData() {
        if (TextUtils.isEmpty(storeName.getText())) {
            ToastUtil.showToast(this, "请输入终端名称");
            return;
        }
        if (channelType == null) {
            ToastUtil.showToast(this, "请选择渠道类型");
            return;
        }
        submit();
    }

    /**
     * Asks the server whether a terminal with this name already exists, sending the typed name
     * together with the current fix's coordinates, province, city and district. Without a fix it
     * only shows a toast. When the reply's repeat value is "1", the matching terminals are listed
     * in a dialog. Any effective reply with a business object then moves focus to the contact name
     * field, and the progress view closes on error or completion.
     */
    private void checkStoreName() {
        if (TextUtils.isEmpty(storeName.getText())) {
            return;
        }
        if (attendance == null) {
            showToast(R.string.not_found_location);
            return;
        }
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<Repeat>>builder().method("tmTerminalForSciController:validateTerminalRepeat")
                .addBody("terminalName", storeName.getText().toString())
                .addBody("realLongitude", attendance.getLongitude())
                .addBody("realLatitude", attendance.getLatitude())
                .addBody("province", attendance.getProvince())
                .addBody("city", attendance.getCity())
                .addBody("area", attendance.getDistract())
                .toJsonType(new TypeToken<GsonResponseBean<Repeat>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(repeat -> {
                    if (repeat.isEffective()) {
                        if (repeat.businessObject != null) {
                            if (TextUtils.equals(repeat.businessObject.getRepeat(), "1")) {
                                showStoreListDialog(repeat.businessObject.getTerminal());
                            }
                            userName.requestFocus();
                        }
                    } else {
                        showToast(repeat.getMsg());
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });
    }

    /**
     * Lists possible duplicate terminals by name and address. Tapping one closes the dialog and
     * opens CustomerInfoActivity with a WorkCustomerListInfo built from that terminal (customer
     * type "2", real id set to the terminal id); the single button only dismisses.
     */
    private void showStoreListDialog(final List<Terminal> list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // 得到加载view
        View layout = View.inflate(this, R.layout.dialog_list_with_bottom_1_btn, null);
        // 加载布局
        ListView listView = (ListView) layout.findViewById(R.id.listView);
        Button confirm = (Button) layout.findViewById(R.id.btn_ok);
        builder.setView(layout);
        AlertDialog dialog = builder.create();
        listView.setAdapter(new CommonsAdapter<Terminal>(this, R.layout.item_store, list) {

            @Override
            public int getCount() {
                // The count is taken from the adapter's data, which is the list passed in.
                return data.size();
            }

            @Override
            protected void convert(View view, List<Terminal> data1, int position) {
                TextView text_line_1_left = ViewHolder.get(view, R.id.text_line_1_left);
                TextView text_line_1_right = ViewHolder.get(view, R.id.text_line_1_right);
                TextView text_line_2_left = ViewHolder.get(view, R.id.text_line_2_left);
                TextView text_line_2_right = ViewHolder.get(view, R.id.text_line_2_right);
                Terminal terminal = data1.get(position);
                text_line_1_left.setText(R.string.text_store_name);
                text_line_2_left.setText(R.string.text_store_address);
                Utils.setText(text_line_1_right, terminal.getTerminalName());
                Utils.setText(text_line_2_right, terminal.getAddress());
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            // Checks the tapped position against the list size before indexing; a position outside
            // the list shows a not-found toast instead.
            if (position < list.size()) {
                Terminal terminal = list.get(position);
                WorkCustomerListInfo item = new WorkCustomerListInfo();
                item.setCustomerName(terminal.getTerminalName());
                item.setCustomerType("2");
                item.setCustomerRealId(terminal.getId());
                Intent intent = new Intent(this, CustomerInfoActivity.class);
                intent.putExtra("customer_info", item);
                startActivity(intent);
            } else {
                showToast(R.string.not_found_terminal);
            }
        });
        confirm.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }


    /**
     * 根据区/县查询镇数据
     *
     * @param arealist
     */
    private void initTownDatas(List<AreaUtils.Districts> arealist) {
        // Builds a chooser array one longer than the district list and puts "无" in the last slot,
        // so the user can pick no town. For 3 districts the array has 4 entries, indices 0 to 3,
        // with "无" at 3. A list that Lists.isNotEmpty rejects opens no dialog.
        if (Lists.isNotEmpty(arealist)) {
            String[] strings = new String[arealist.size() + 1];
            int i = 0;
            for (AreaUtils.Districts item : arealist) {
                strings[i] = item.getName();
                i = i + 1;
            }
            strings[arealist.size()] = "无";
            showTownListDialog(strings);
        }
    }

    private void showTownListDialog(final String[] names) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        //设置一个下拉的列表选择项
        builder.setItems(names, (dialog, which) -> {
            // Writes the chosen name straight into text_town, including the trailing "无" entry.
            text_town.setText(names[which]);
            dialog.dismiss();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 查看时进入编辑，否则刷新定位
     */
    @Override
    public void onRightButtonClicked(View v) {
        // In show mode, relaunches this activity in edit mode with the same store and finishes
        // this one. Otherwise it restarts location and sets isFirst, so the next onLocationRefresh
        // overwrites the address fields with the new fix.
        super.onRightButtonClicked(v);
        if (pageType == PAGE_TYPE_SHOW) {
            Intent intent = new Intent(getActivity(), NewBusinessStoreActivity.class);
            intent.putExtra("KEY_TYPE", PAGE_TYPE_EDIT);
            intent.putExtra("KEY_DATA", terminalStore);
            startActivity(intent);
            finish();
        } else {
            startLocation(true);
            showToast("正在刷新定位");
            isFirst = true;
        }
    }


    /**
     * Checks only the length: for example "1234567" passes and "123456" fails. Digits and format
     * are not checked.
     */
    public boolean checkPhone(String phone) {
        if (phone.length() < 7) {
            return false;
        }
        return true;
    }

    /**
     * Called only in show and edit modes, where terminalStore must have been passed under
     * "KEY_DATA"; its terminal code is read without a null check. The business object goes to
     * showRecordViewData, and a non-effective reply shows the server message.
     */
    private void getRecordData() {
        showProgressView();
        AuditToolsModel.findBusinessTerminalStoreInfo(getActivity(), terminalStore.getTerminalCode()).subscribe(businessTerminalStoreResponseBean -> {
            dissmissProgressView();
            if (businessTerminalStoreResponseBean.isEffective()) {
                showRecordViewData(businessTerminalStoreResponseBean.businessObject);
            } else {
                showToast(businessTerminalStoreResponseBean.getMsg());
            }
        }, e -> {
            showToast(e);
            dissmissProgressView();
        });
    }

    /**
     * Keeps the record for submit's fallbacks and copies its fields into the form. The channel
     * text is the three channel names joined with no separator, the same format showPickerView
     * writes. Only in show mode are stored pictures added and the add-image control turned off.
     */
    private void showRecordViewData(BusinessTerminalStore businessTerminalStore) {
        if (businessTerminalStore == null) {
            return;
        }
        this.businessTerminalStore = businessTerminalStore;
        storeName.setText(businessTerminalStore.getTerminalName());
        storeType.setText(businessTerminalStore.getFirstChannelName() + businessTerminalStore.getSecondChannelName() + businessTerminalStore.getThirdChannelName());
        userName.setText(businessTerminalStore.getTerminalContact());
        userPhone.setText(businessTerminalStore.getContactPhone());
        text_province.setText(businessTerminalStore.getProvince());
        text_city.setText(businessTerminalStore.getCity());
        text_area.setText(businessTerminalStore.getArea());
        text_town.setText(businessTerminalStore.getTown());
        address_details.setText(businessTerminalStore.getTerminalAddress());
        storeArea.setText(businessTerminalStore.getTerminalAcreage());
        cashierNum.setText(businessTerminalStore.getCheckOutNumber());
        locationType.setText(businessTerminalStore.getLocationTypeName());
        if (pageType == PAGE_TYPE_SHOW) {
            List<NewImageInfo> pictureVoList = businessTerminalStore.getPictureVoList();
            if (pictureVoList != null && !pictureVoList.isEmpty()) {
                for (NewImageInfo item : pictureVoList) {
                    imageAdapter1.addUrl(item.imgPath);
                }
            }
            setIsDeleted(true);
            setIsShowAddImage(false);
        }
    }

    /**
     * 上传数据
     */
    private void submit() {
        // Cleared first, so even a submit that fails the checks below stops back press from
        // deleting photos.
        ifNotSubmit = false;
        // Edit mode needs a non-zero fix and a loaded record. Each channel and location code falls
        // back to the record's value when nothing new was picked, and no photo is required.
        if (pageType == PAGE_TYPE_EDIT) {
            // A zero longitude or latitude counts as no fix. attendance.getAdCode() is sent later
            // in the request, so this check also keeps that call from reaching a null attendance.
            if (attendance == null || attendance.getLongitude() == 0 || attendance.getLatitude() == 0) {
                ToastUtil.showToastAtCenter(this, "定位失败不能提交");
                return;
            }
            List<String> photoPath = getLimitPhoto();
            List<NewImageInfo> newImageInfos = AuditToolsUtils.getNewImageInfoList(this, photoPath, getImg(), "84", "");
            if (businessTerminalStore == null) {
                showToast("未获取到门店数据，无法修改");
                return;
            }
            showProgressView(R.string.loading_data);
            Request.<GsonResponseBean<Object>>builder().method("tsBusinessTerminalApiController:updateTerminalInfo")
                    .addBody("id", businessTerminalStore.getId())
                    .addBody("terminalCode", businessTerminalStore.getTerminalCode())
                    .addBody("userName", getUserInfoEntity().getUserName())
                    .addBody("terminalName", storeName.getText().toString())
                    .addBody("terminalContact", userName.getText().toString())
                    .addBody("contactPhone", userPhone.getText().toString())
                    .addBody("firstChannel", TextUtils.isEmpty(channelType) ? businessTerminalStore.getFirstChannel() : channelType)
                    .addBody("secondChannel", TextUtils.isEmpty(extChar8) ? businessTerminalStore.getSecondChannel() : extChar8)
                    .addBody("thirdChannel", TextUtils.isEmpty(extChar9) ? businessTerminalStore.getThirdChannel() : extChar9)
                    .addBody("province", text_province.getText().toString())
                    .addBody("city", text_city.getText().toString())
                    .addBody("area", text_area.getText().toString())
                    .addBody("town", text_town.getText().toString())
                    .addBody("terminalAddress", address_details.getText().toString())
                    .addBody("terminalAcreage", storeArea.getText().toString())
                    .addBody("checkOutNumber", cashierNum.getText().toString())
                    .addBody("terminalLongitude", longitude)
                    .addBody("terminalLatitude", latitude)
                    .addBody("locationType", TextUtils.isEmpty(locationCode) ? businessTerminalStore.getLocationType() : locationCode)
                    .addBody("pictureVoList", newImageInfos)
                    .addBody("areaCode", attendance.getAdCode())
                    .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                    }.getType())
                    .priorityType(PriorityType.immediate)
                    .requestPI(getActivity())
                    .subscribe(objectGsonResponseBean -> {
                        // On success, clears local images, posts a DataRefresh event for
                        // subscribers and closes the screen; onComplete or onError closes the
                        // progress view.
                        if (objectGsonResponseBean.isEffective()) {
                            showToast(getString(R.string.text_edit_success));
                            cleanImageLocal();
                            EventBus.getDefault().post(new DataRefresh(2000));
                            finish();
                        } else {
                            showToast(objectGsonResponseBean.getMsg());
                        }
                    }, e -> {
                        dissmissProgressView();
                        showToast(e);
                    }, () -> dissmissProgressView());
        } else {
            // Add mode applies the same location check and also needs at least one photo from the
            // adapter. Channel and location codes are sent as picked, so they may be null.
            if (attendance == null || attendance.getLongitude() == 0 || attendance.getLatitude() == 0) {
                ToastUtil.showToastAtCenter(this, "定位失败不能提交");
                return;
            }
            List<String> photoPath = imageAdapter1.getLimitPhoto();
            if (photoPath == null || photoPath.isEmpty()) {
                showToast("请拍照");
                return;
            }
            List<NewImageInfo> newImageInfos = AuditToolsUtils.getNewImageInfoList(this, photoPath, getImg(), "84", "");
            showProgressView(R.string.loading_data);
            //method : tsBusinessTerminalApiController
            Request.<GsonResponseBean<Object>>builder().method("tsBusinessTerminalApiController:saveTerminalInfo")
                    .actionType(ActionType.newcustomers)
                    .addBody("userName", getUserInfoEntity().getUserName())
                    .addBody("terminalName", storeName.getText().toString())
                    .addBody("terminalContact", userName.getText().toString())
                    .addBody("contactPhone", userPhone.getText().toString())
                    .addBody("firstChannel", channelType)
                    .addBody("secondChannel", extChar8)
                    .addBody("thirdChannel", extChar9)
                    .addBody("province", text_province.getText().toString())
                    .addBody("city", text_city.getText().toString())
                    .addBody("area", text_area.getText().toString())
                    .addBody("town", text_town.getText().toString())
                    .addBody("terminalAddress", address_details.getText().toString())
                    .addBody("terminalAcreage", storeArea.getText().toString())
                    .addBody("checkOutNumber", cashierNum.getText().toString())
                    .addBody("terminalLongitude", longitude)
                    .addBody("terminalLatitude", latitude)
                    .addBody("locationType", locationCode)
                    .addBody("pictureVoList", newImageInfos)
                    .addBody("areaCode", attendance.getAdCode())
                    .priorityType(PriorityType.immediate)
                    .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                    }.getType())
                    .requestPI(getActivity())
                    .subscribe(objectGsonResponseBean -> {
                        // On success, clears local images and closes; unlike edit mode, no
                        // DataRefresh event is posted.
                        if (objectGsonResponseBean.isEffective()) {
                            showToast(getString(R.string.submit_success));
                            cleanImageLocal();
                            finish();
                        } else {
                            showToast(objectGsonResponseBean.getMsg());
                        }
                    }, e -> {
                        dissmissProgressView();
                        showToast(e);
                    }, () -> dissmissProgressView());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the first back key event (repeat count 0), if no submit was attempted, every captured
        // photo is deleted; the event then goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {   //点击了返回键
            if (ifNotSubmit) {
                List<String> photoPath = getLimitPhoto();//把没提交的照片都删掉
                for (int i = 0; i < photoPath.size(); i++) {
                    deteleBeforeImage(photoPath.get(i));
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 初始化渠道类型
     */
    private void initStoreTypeData() {
        // Loads the flat channel dictionary on a new thread, delivers it on the main thread, and
        // opens the three-level picker. A non-effective reply opens nothing; the progress view
        // still closes on completion.
        showProgressView(getResources().getString(R.string.loading_data));
        RxUtil.bindNewThreadSendMainThread(getActivity(), CustomerModel.getStores())
                .subscribe(backmsg -> {
                    if (backmsg.isEffective()) {
                        mStores = backmsg.businessObject;
                        if (mStores != null) {
                            showPickerView();
                        } else {
                            showToast("数据加载失败");
                        }
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });
    }

    /**
     * Turns the flat dictionary into picker levels by parent id: entries with an empty parent id
     * are roots, their children form level 2, and each child's children form level 3. Every root
     * gets a level-2 list and every level-2 entry a level-3 list, even when empty, so the nested
     * indices line up. Example: root A with child B and grandchild C gives options1Items [A],
     * options2Items [[B]] and options3Items [[[C]]]. All six lists are cleared first, so repeated
     * openings do not append duplicates.
     */
    private void initStoreData() {
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        options1stores.clear();
        options2stores.clear();
        options3stores.clear();
        for (StoreTypeBean item : mStores) {
            if (TextUtils.isEmpty(item.getParentId())) {
                options1Items.add(item.getDictValue());
                options1stores.add(item);
                List<StoreTypeBean> storeTypeBeansss2 = new ArrayList<>();
                List<List<StoreTypeBean>> storeTypeBeansss3 = new ArrayList<>();
                List<String> storeTypeBeansss22 = new ArrayList<>();
                List<List<String>> storeTypeBeansss33 = new ArrayList<>();
                for (StoreTypeBean item2 : mStores) {
                    if (TextUtils.equals(item.getId(), item2.getParentId())) {
                        storeTypeBeansss2.add(item2);
                        storeTypeBeansss22.add(item2.getDictValue());
                        List<StoreTypeBean> storeTypeBeansss32 = new ArrayList<>();
                        List<String> storeTypeBeansss222 = new ArrayList<>();
                        for (StoreTypeBean item3 : mStores) {
                            if (TextUtils.equals(item2.getId(), item3.getParentId())) {
                                storeTypeBeansss222.add(item3.getDictValue());
                                storeTypeBeansss32.add(item3);
                            }
                        }
                        storeTypeBeansss33.add(storeTypeBeansss222);
                        storeTypeBeansss3.add(storeTypeBeansss32);
                    }
                }
                options3stores.add(storeTypeBeansss3);
                options2stores.add(storeTypeBeansss2);
                options3Items.add(storeTypeBeansss33);
                options2Items.add(storeTypeBeansss22);
            }
        }
    }

    /**
     * Rebuilds the picker data on each call, then maps the three selected positions back to
     * dictionary codes.
     */
    private void showPickerView() {// 弹出选择器
        initStoreData();
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                List<String> items3 = options3Items.get(options1).get(options2);
                String tx = options1Items.get(options1)
                        + options2Items.get(options1).get(options2)
                        + (items3.isEmpty() ? "" : items3.get(options3));
                channelType = options1stores.get(options1).getDictCode();
                extChar8 = options2stores.get(options1).get(options2).getDictCode();
                List<StoreTypeBean> stores3 = options3stores.get(options1).get(options2);
                extChar9 = stores3.isEmpty() ? null : stores3.get(options3).getDictCode();
                // All three codes must be present; when one is missing the user is told to pick
                // again. The display text is still updated and the codes that were found stay set.
                if (TextUtils.isEmpty(channelType) || TextUtils.isEmpty(extChar8) || TextUtils.isEmpty(extChar9)) {
                    ToastUtil.showToast(getActivity(), "请重选渠道类型");
                }
                storeType.setText(tx);
            }
        }).build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * 初始化位置类型
     */
    private void initLocationTypeData() {
        // Requests location types for the user's position id. A non-empty list opens the chooser;
        // an empty one resets mLocations to an empty list and shows a no-result toast. A null
        // business object does nothing, and a non-effective reply shows the server message.
        showProgressView(getResources().getString(R.string.loading_data));
        Request.<GsonResponseBean<List<LocationTypeInfo>>>builder().method("tmTerminalForSciController:findLocationType")
                .actionType(ActionType.newcustomers)
                .addBody("posId", getUserInfoEntity().getPosId())
                .toJsonType(new TypeToken<GsonResponseBean<List<LocationTypeInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(backmsg -> {
                    if (backmsg.isEffective()) {
                        if (backmsg.businessObject != null) {
                            mLocations = backmsg.businessObject;
                            if (mLocations != null && mLocations.size() > 0) {
                                showListDialog(LOCATION_TYPE, "位置类型");
                            } else {
                                mLocations = new ArrayList<>();
                                showToast(getResources().getString(R.string.no_result));
                            }
                        }
                    } else {
                        showToast(backmsg.getMsg());
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, () -> dissmissProgressView());
    }

    @Override
    protected String getMakeString() {

        return new StringBuffer()
                .append(TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd HH:mm:ss"))
                .append("\n")
                .append(getAddress())
                .append("\n")
                .append(terminalStore == null ? "" : terminalStore.getTerminalCode())
                .append("\n")
                .append(terminalStore == null ? "" : terminalStore.getTerminalName())
                .toString();
    }

    /**
     * Builds display strings for the given type code and opens a string chooser.
     */
    private void showListDialog(final String typeCode, final String typeName) {
        if (listDialog == null) {
            listDialog = new ListDialog(this);
        }
        final List<String> dataList = new ArrayList<>();
        switch (typeCode) {
            case LOCATION_TYPE:
                for (LocationTypeInfo item : mLocations) {
                    dataList.add(item.getDictValue());
                }
                break;
            case STORE_TYPE:
                break;
        }
        TimeDialogUtil.showStringDialog(getActivity(), typeName, dataList, (v, selectPosition) -> {
            switch (typeCode) {
                case LOCATION_TYPE:
                    // The selected index is used on both dataList and mLocations; they line up
                    // because dataList was built from mLocations in the same order.
                    locationType.setText(dataList.get(selectPosition));
                    locationCode = mLocations.get(selectPosition).getDictCode();
                    break;
                case STORE_TYPE:
                    storeType.setText(dataList.get(selectPosition));
                    break;
            }
        });
    }

    @Override
    protected void onLocationRefresh() {
        if (isFirst) { //每进入一次页面定位一次
            attendance = getAttendance();
            QCity = attendance.getCity();
            QProvince = attendance.getProvince();
            QArea = attendance.getDistract();
            QAddress = attendance.getAddress();
            latitude = attendance.getLatitude() + "";
            longitude = attendance.getLongitude() + "";
            text_province.setText(QProvince);
            text_city.setText(QCity);
            text_area.setText(QArea);
            address_details.setText(QAddress);
            Log.e("定位地址：====>", attendance.getAdCode());
            if (QProvince == null || QProvince.equals("")) {
                showToast("定位失败,请重新进入并检查网络！");
            }
            isFirst = false;
            Log.e("定位地址：", QProvince + "-" + QCity + "-" + QArea + "==" + QAddress);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getPhotoCount() {
        return 3;
    }

    @Override
    protected void onDestroy() {
        // Resets isFirst and clears local images before the base teardown, so every exit from the
        // screen ends with local photos cleared.
        isFirst = true;
        cleanImageLocal();
        super.onDestroy();
    }

    /**
     * Starts a city-scoped POI keyword search with the typed address; any exception from the call
     * is caught and its stack trace printed, so the focus listener that calls this does not
     * propagate it.
     */
    public void getLocationData(String city, final String poiName) {
        try {
            mPoiSearch.searchInCity(new PoiCitySearchOption()
                    .city(city)
                    .keyword(poiName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last resolved address parts, written by onLocationRefresh; isFirst gates that method and is
     * set back to true by onRightButtonClicked and onDestroy.
     */
    public String QCity = "";
    public String QProvince = "";
    public String QArea = "";
    public String QAddress = "";
    public boolean isFirst = true;
}
