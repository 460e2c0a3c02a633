/*
 * Screen for creating a store terminal or editing an existing one. It collects contact, address,
 * channel type, location type, dealer, checkbox flags and photos, then posts them to the terminal
 * controller. initView reads the intent extras, binds the views and wires the listeners. When
 * KEY_FROM equals KEY_FROM_TYPE the form is prefilled from the StoreInfo parcel and submit calls
 * editTmTerminal; otherwise it calls saveTmTerminal. The address fields come from the inherited
 * location callback onLocationRefresh, which copies a fix only while isFirst is true. The
 * three-level channel picker is built from one flat StoreTypeBean list linked by parentId, and the
 * chosen dealer arrives as a NewCustomerEvent.
 */
package com.biz.sanquan.activity.customer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.activity.audittools.newstore.NewBusinessStoreActivity;
import com.biz.sanquan.activity.base.NewPhotoActivity;
import com.biz.sanquan.activity.workexecute.CustomerInfoActivity;
import com.biz.sanquan.adapter.CommonsAdapter;
import com.biz.sanquan.bean.DealerInfo;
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
import com.biz.sanquan.event.NewCustomerEvent;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewCustomerActivity extends NewPhotoActivity {

    /**
     * Intent extra carrying the StoreInfo parcel to edit. initView reads it into mInfo whether or
     * not it is present.
     */
    public static final String KEY = "StoreDetails";
    public static final String KEY_FROM = "StoreDetailsFrom";
    /**
     * Value of the KEY_FROM extra that switches the screen into edit mode. Any other value,
     * including the -1 default when the extra is absent, leaves it in create mode.
     */
    public static final int KEY_FROM_TYPE = 1234321;

    @InjectView(R.id.store_name)
    EditText storeName;
    @InjectView(R.id.userName)
    EditText userName;
    @InjectView(R.id.userPhone)
    EditText userPhone;

    @InjectView(R.id.text_province)
    TextView text_province;
    @InjectView(R.id.text_city)
    TextView text_city;
    @InjectView(R.id.text_area)
    TextView text_area;
    @InjectView(R.id.text_town)
    EditText text_town;

    @InjectView(R.id.address_details)
    EditText address_details;
    @InjectView(R.id.storeType)
    TextView storeType;
    @InjectView(R.id.cashier_num)
    TextView cashierNum;
    @InjectView(R.id.storeArea)
    EditText storeArea;
    @InjectView(R.id.locationType)
    TextView locationType;
    @InjectView(R.id.dealer_select)
    TextView dealer_select;
    @InjectView(R.id.check_store)
    TextView checkStore;

    @InjectView(R.id.viewPhoto)
    LinearLayout viewPhoto;

    @InjectView(R.id.checkbox1)
    CheckBox mCheckBox1;
    @InjectView(R.id.checkbox2)
    CheckBox mCheckBox2;
    @InjectView(R.id.checkbox3)
    CheckBox mCheckBox3;
    @InjectView(R.id.checkbox4)
    CheckBox mCheckBox4;

    @InjectView(R.id.new_customer_submit)
    TextView new_customer_submit;

    @InjectView(R.id.text_Customer)
    TextView textCustomer;

    private ListDialog listDialog = null;
    private PoiSearch mPoiSearch = null;
    /**
     * Set when the detailed-address field gains focus, so the next loss of focus triggers exactly
     * one POI search and then resets it.
     */
    private boolean flag = false;
    /**
     * Overwritten in initView by the KEY extra, which getParcelableExtra returns as null when the
     * caller supplied none. The edit branch and checkDistance read it.
     */
    private StoreInfo mInfo = new StoreInfo();
    /**
     * Selector passed to showListDialog. It chooses which list is filled and which text field the
     * picked label goes to.
     */
    public static final String LOCATION_TYPE = "2";
    public static final String STORE_TYPE = "1";
    List<StoreTypeBean> mStores;
    List<LocationTypeInfo> mLocations;
    private List<NewImageInfo> newImageInfos = new ArrayList<>();

    /**
     * Cleared at the start of submit. While it is still true, a back press deletes the photos
     * taken so far.
     */
    private boolean ifNotSubmit = true;

    /**
     * Coordinates stored as strings from the first accepted fix in onLocationRefresh and sent as
     * extChar5 and extChar6. They stay empty until a fix arrives.
     */
    private String longitude = "";
    private String latitude = "";

    private LinearLayout llAll;

    /**
     * Taken from the boolean KEY_TYPE extra. It decides whether the tab header leading to the
     * business-store screen is shown.
     */
    private boolean isAuditTools = false;

    /**
     * Parallel to the label lists below, with the same nesting and indices, built by
     * initStoreData. A picked index is looked up here to get the bean's dictCode.
     */
    List<StoreTypeBean> options1stores = new ArrayList<>();
    List<List<StoreTypeBean>> options2stores = new ArrayList<>();
    List<List<List<StoreTypeBean>>> options3stores = new ArrayList<>();


    /**
     * Labels for the three picker columns. options2Items.get(i) holds the second-level labels
     * under root i, and options3Items.get(i).get(j) holds the third-level labels under child j of
     * that root.
     */
    List<String> options1Items = new ArrayList<>();
    List<List<String>> options2Items = new ArrayList<>();
    List<List<List<String>>> options3Items = new ArrayList<>();
    String storeCode = null;
    /**
     * dictCode of the location type picked in showListDialog. It is the create-mode extChar3 and
     * the edit-mode fallback.
     */
    String locationCode = null;
    /**
     * Id of the dealer chosen in the dealer list, delivered by onEventMainThread. Create mode
     * sends it as customerId.
     */
    String dealerCode = null;
    /**
     * Last store name sent to the duplicate check, so tapping store type again with unchanged text
     * opens the picker instead of rechecking.
     */
    private String storeNameTextLast;
    /**
     * Dealer id used by edit mode, copied from mInfo. It is nulled when the dealer list is opened.
     */
    private String customerId;

    @Override
    public int getPhotoCount() {
        // Number of photo slots passed to getPhotoView when the photo row is built.
        return 3;
    }

    @Override
    public void initView() {

        // In create mode these extras are usually absent, which leaves mInfo null, fromType at -1
        // and isAuditTools false.
        mInfo = getIntent().getParcelableExtra(KEY);
        fromType = getIntent().getIntExtra(KEY_FROM, -1);
        isAuditTools = getIntent().getBooleanExtra("KEY_TYPE", false);

        setToolbarTitle(getString(R.string.new_customer));
        // The right toolbar action is the location refresh handled in onRightButtonClicked.
        setToolBarRightText(R.string.reflush_local);

        // The layout must be set before ButterKnife.inject, because inject looks the views up in
        // it. Every later line uses the injected fields.
        setContentView(R.layout.activity_new_customer);
        ButterKnife.inject(this);

        // In audit-tools mode a two-tab header is shown with selection 1 set. A click reporting
        // position 2 replaces this screen with NewBusinessStoreActivity, passing KEY_TYPE 3, and
        // finishes this one.
        if (isAuditTools) {
            llAll = (LinearLayout) findViewById(R.id.ll_all);
            TabViewHolder viewHolder = TabViewHolder.createViewHolder(llAll);
            viewHolder.setContent("合作门店", "商机门店");
            viewHolder.setSelect(1);
            viewHolder.setOnTabClickListener((v, position) -> {
                if (position == 2) {
                    Intent intent = new Intent(NewCustomerActivity.this, NewBusinessStoreActivity.class);
                    intent.putExtra("KEY_TYPE", 3);
                    startActivity(intent);
                    finish();
                }
            });
        }

        // The detailed address is filled from the location fix in onLocationRefresh. Its focus
        // listener below drives the POI search.
        Utils.setUnEditable(address_details);

        //门店类型
        storeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap while the name field still has focus and holds new, non-empty text
                // runs the duplicate-name check instead of opening the picker. Focus is then
                // cleared, so the next tap opens it. For example, type "A" and tap: the check runs
                // and storeNameTextLast becomes "A"; tap again and the picker opens.
                if (storeName.hasFocus() && !TextUtils.isEmpty(storeName.getText()) && !TextUtils.equals(storeNameTextLast, storeName.getText().toString())) {
                    storeNameTextLast = storeName.getText().toString();
                    checkStoreName();
                    storeName.clearFocus();
                } else {
                    // Nulling the edit-mode codes makes submit fall back to the channelType,
                    // extChar8 and extChar9 that the picker is about to set.
                    extChar9Code = null;
                    ext8 = null;
                    channel = null;
                    initStoreTypeData();

                }
            }
        });



        //位置类型
        locationType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nulling the edit-mode location code makes submit use the locationCode chosen in
                // the new dialog.
                extChar3Code = null;
                initLocationTypeData();
            }
        });

        //所属经销商
        dealer_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dealer list result comes back through onEventMainThread, which sets
                // dealerCode and the label.
                customerId = null;
                startActivity(DealerListActivity.class);
            }
        });

        address_details.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override

            public void onFocusChange(View v, boolean hasFocus) {
                // Entering the field only arms the flag. The search runs when focus leaves, with
                // the text as it stands then.
                if (hasFocus) {
                    flag = true;
                } else {
                    if (flag) {
                        flag = false;
                        // The city field's text is what gets passed as the search city, despite
                        // the local variable's name.
                        String province = (text_city.getText().toString() == null ? "" : text_city.getText().toString());
                        String add = (address_details.getText().toString() != null ? address_details.getText().toString() : "");
                        getLocationData(province, add);
                    }
                }
            }
        });

        addViewClick(new_customer_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and stop at the first failure with a toast, so one tap
                // shows at most one message.
                if (TextUtils.isEmpty(storeName.getText())) {
                    ToastUtil.showToast(NewCustomerActivity.this,"请输入终端名称");
                    return;
                }

                if (TextUtils.isEmpty(userName.getText())) {
                    ToastUtil.showToast(NewCustomerActivity.this, getString(R.string.contact_name_empty));
                    return;
                }
                if (TextUtils.isEmpty(userPhone.getText())) {
                    ToastUtil.showToast(NewCustomerActivity.this, getString(R.string.contact_phone_empty));
                    return;
                }
                // checkPhone only tests the length of the trimmed text, so "1234567" passes.
                if (!checkPhone(userPhone.getText().toString().trim())) {
                    ToastUtil.showToast(NewCustomerActivity.this,"手机号码不合法");
                    return;
                }

                if (TextUtils.isEmpty(address_details.getText())) {
                    ToastUtil.showToast(NewCustomerActivity.this, getString(R.string.detailed_ddress_empty));
                    return;
                }

                if (TextUtils.isEmpty(storeType.getText())) {
                    ToastUtil.showToast(NewCustomerActivity.this,"请选择门店类型");
                    return;
                }

                if (TextUtils.isEmpty(dealer_select.getText())) {
                    ToastUtil.showToast(NewCustomerActivity.this, getString(R.string.dealer_empty));
                    return;
                }

                if (TextUtils.isEmpty(storeArea.getText())) {
                    ToastUtil.showToast(NewCustomerActivity.this, getString(R.string.text_store_area_not_null));
                    return;
                }

                if (TextUtils.isEmpty(cashierNum.getText())) {
                    ToastUtil.showToast(NewCustomerActivity.this, getString(R.string.text_cashiers_num_not_null));
                    return;
                }

                if (TextUtils.isEmpty(locationType.getText())) {
                    ToastUtil.showToast(NewCustomerActivity.this, getString(R.string.text_address_type_not_null));
                    return;
                }

                // With no local image list yet, nothing is sent. Location is restarted and isFirst
                // reset so the next fix refills the address, and the user must tap submit again.
                if (imageLocals == null) {
                    startLocation(true);
                    showToast("正在刷新定位");
                    isFirst = true;
                    return;
                }


                submit();
            }
        });


        // The photo row is added after injection because viewPhoto must already exist. Its slot
        // count comes from getPhotoCount.
        viewPhoto.addView(getPhotoView(viewPhoto, getPhotoCount()));

        // Edit mode prefills the form from mInfo. The extChar slots hold the area, cashier count,
        // location label, store-type label and town, and extNumber1 to extNumber4 equal to 1 tick
        // the matching checkboxes.
        if (fromType == KEY_FROM_TYPE) {
            setToolbarTitle("编辑门店");
            textCustomer.setTextColor(getResources().getColor(R.color.color_545454));
            storeName.setText(mInfo.getTerminalName());

            userName.setText(mInfo.getLinkman());
            userPhone.setText(mInfo.getLinkmanPhone());

            storeArea.setText(mInfo.getExtChar1());
            cashierNum.setText(mInfo.getExtChar2());
            locationType.setText(mInfo.getExtChar3());
            storeType.setText(mInfo.getExtChar9());
            text_town.setText(mInfo.getExtChar11());
            if (mInfo.getExtNumber1() == 1) {
                mCheckBox1.setChecked(true);
            }
            if (mInfo.getExtNumber2() == 1) {
                mCheckBox2.setChecked(true);
            }
            if (mInfo.getExtNumber3() == 1) {
                mCheckBox3.setChecked(true);
            }
            if (mInfo.getExtNumber4() == 1) {
                mCheckBox4.setChecked(true);
            }


            // The dealer is locked while editing, so customerId below stays the dealer id from
            // mInfo.
            dealer_select.setText(mInfo.getExtChar15());
            dealer_select.setEnabled(false);
            dealer_select.setFocusable(false);
            dealer_select.setTextColor(getResources().getColor(R.color.color_text_aaa));
            customerId = mInfo.customerId;
            /**
             * 渠道类型
             */
            extChar9Code = mInfo.extChar9Code;
            // The stored codes are kept so that an unchanged store or location type is resubmitted
            // with its original codes. The click listeners null them when the user picks again.
            ext8 = mInfo.getExtChar8();
            channel = mInfo.getChannelType();
            extChar3Code = mInfo.extChar3Code;

            LinearLayout linePhoto = (LinearLayout) findViewById(R.id.photo_layout);
            ImageView icon1 = (ImageView) findViewById(R.id.icon1);
            ImageView icon2 = (ImageView) findViewById(R.id.icon2);
            ImageView icon3 = (ImageView) findViewById(R.id.icon3);

            TextView photoText1 = (TextView) findViewById(R.id.tv_photo);
        }
    }

    /**
     * 获取下级数据
     *
     */
    private void getDistricts() {
        String qArea;
        // Without a located district there is nothing to query, so only a toast is shown.
        if (TextUtils.isEmpty(QArea)) {
            showToast(R.string.not_found_location);
            return;
        }

        Log.e("test", "QArea:" + QArea);

        // A trailing 市 or 区 is dropped when the name is longer than two characters. A
        // three-character name ending in 区 is sent as its first two characters, while a
        // two-character name is sent unchanged.
        if ((QArea.length() > 2) && (QArea.endsWith("市") || QArea.endsWith("区"))) {
            qArea = QArea;
            qArea = qArea.substring(0, qArea.length() - 1);
        } else {
            qArea = QArea;
        }

        Log.e("test", "params:" + qArea);

        showProgressView(getString(R.string.loading_data));
        // The result comes back asynchronously on handler, with what 1 for a district list and
        // what 2 for none. Both cases dismiss the progress view shown here.
        AreaUtils.getInstance(this).getDistricts(qArea, handler);
    }

    /**
     * Asks the server whether a terminal with this name already exists near the current fix,
     * sending the attendance coordinates and region. It needs a fix; without one it only shows a
     * toast.
     */
    private void checkStoreName() {
        if (TextUtils.isEmpty(storeName.getText()))
            return;

        if (attendance == null) {
            showToast(R.string.not_found_location);
            return;
        }

        showProgressView(getString(R.string.loading_data));

        Request.<GsonResponseBean<Repeat>>builder()
                .method("tmTerminalForSciController:validateTerminalRepeat")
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
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            // A repeat value of "1" means matches were returned, and they are
                            // listed. In both cases, focus moves to the contact name once a
                            // business object arrives.
                            if (TextUtils.equals(bean.businessObject.getRepeat(), "1")) {
                                showStoreListDialog(bean.businessObject.getTerminal());
                            }
                            userName.requestFocus();
                        }
                    } else
                        showToast(bean.getMsg());
                }, e -> {
                    // The progress view is dismissed on error and on completion, not in the
                    // success callback.
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });
    }

    /**
     * Lists possible duplicates returned by the name check. Tapping one closes the dialog and
     * opens CustomerInfoActivity for that terminal as customer type "2", with its id as the real
     * id.
     */
    private void showStoreListDialog(List<Terminal> datas) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(this, R.layout.dialog_list_with_bottom_1_btn, null);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        Button button = (Button) view.findViewById(R.id.btn_ok);
        builder.setView(view);
        AlertDialog dialog = builder.create();

        CommonsAdapter<Terminal> adapter = new CommonsAdapter<Terminal>(this, R.layout.item_store, datas) {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            protected void convert(View view, List<Terminal> list, int position) {
                TextView textLine1Left = ViewHolder.get(view, R.id.text_line_1_left);
                TextView textLine1Right = ViewHolder.get(view, R.id.text_line_1_right);
                TextView textLine2Left = ViewHolder.get(view, R.id.text_line_2_left);
                TextView textLine2Right = ViewHolder.get(view, R.id.text_line_2_right);
                Terminal bean = list.get(position);
                textLine1Left.setText(R.string.text_store_name);
                textLine2Left.setText(R.string.text_store_address);

                Utils.setText(textLine1Right, bean.getTerminalName());
                Utils.setText(textLine2Right, bean.getAddress());
            }
        };

        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, v, position, id) -> {
            dialog.dismiss();
            // The index is checked against the list before it is read. An out-of-range position
            // shows a not-found toast instead.
            if (position < datas.size()) {
                Terminal terminal = datas.get(position);
                WorkCustomerListInfo data = new WorkCustomerListInfo();
                data.setCustomerName(terminal.getTerminalName());
                data.setCustomerType("2");
                data.setCustomerRealId(terminal.getId());

                Intent intent = new Intent(this, CustomerInfoActivity.class);
                intent.putExtra("customer_info", data);
                startActivity(intent);
            } else {
                showToast(R.string.not_found_terminal);
            }
        });
        button.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
    /**
     * Builds an array one longer than the district list: the names first, then a trailing "无"
     * entry. For example, three districts give four items, with the extra one at index 3. When
     * Lists.isNotEmpty is false, no dialog appears.
     */
    private void initTownDatas(List<AreaUtils.Districts> districts) {
        if (Lists.isNotEmpty(districts)) {
            String[] items = new String[districts.size() + 1];
            int p = 0;
            for (AreaUtils.Districts districts1 : districts) {
                items[p] = districts1.getName();
                p++;
            }
            items[districts.size()] = "无";
            showTownListDialog(items);
        }
    }

    private void showTownListDialog(String[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, (dialog, which) -> {
            // The chosen label is written directly into the editable town field, which submit
            // sends as extChar11.
            text_town.setText(items[which]);
            dialog.dismiss();
        });
        builder.create().show();
    }

    /**
     * Receives the AreaUtils results. The Handler is created during field initialisation, so it
     * runs on that thread's looper. msg.obj is cast to a district list only for what 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    dissmissProgressView();
                    List<AreaUtils.Districts> districts = (List<AreaUtils.Districts>) msg.obj;
                    initTownDatas(districts);
                    break;

                case 2:
                    dissmissProgressView();
                    // When no towns are found, the town field is set to the nothing string.
                    text_town.setText(R.string.nothing);
                    showToast(R.string.not_found_towns);
                    break;
            }
        }
    };


    @Override
    public void onRightButtonClicked(View v) {
        super.onRightButtonClicked(v);
        // Resetting isFirst after restarting location lets the next fix overwrite the address
        // fields.
        startLocation(true);
        showToast("正在刷新定位");
        isFirst = true;
    }


    /**
     * Accepts any string of at least seven characters without checking its content: "123456" fails
     * and "1234567" passes. The caller trims first.
     */
    public boolean checkPhone(String phone) {
        if (phone.length() < 7)
            return false;
        else
            return true;
    }

    /**
     * Edit-mode originals copied from mInfo. When they are non-null, submit prefers them over the
     * picker values.
     */
    private String channel;
    /**
     * dictCodes of the three picked channel levels, set in showPickerView. Create mode sends them
     * directly.
     */
    String channelType;
    String extChar8;
    String extChar9;
    private String extChar3Code;

    /**
     * Copied from the KEY_FROM extra. Only KEY_FROM_TYPE selects the edit branch of submit and the
     * prefill in initView.
     */
    private int fromType;

    private String extChar9Code;
    private String ext8;

    /**
     * Both branches need a fix with nonzero coordinates, attach the photos and post the form. Edit
     * mode sends the record id to editTmTerminal and may have no photos. Create mode needs at
     * least one photo and posts to saveTmTerminal.
     */
    private void submit() {
        // Cleared before any check, so once submit has been tried the back key no longer deletes
        // photos, even if a check below returns early.
        ifNotSubmit = false;
        if (fromType == KEY_FROM_TYPE) {

            if (attendance == null || attendance.getLongitude() == 0 || attendance.getLatitude() == 0) {
                ToastUtil.showToastAtCenter(this,"定位失败不能提交");
                return;
            }

            List<String> items = getLimitPhoto();
            if (items != null && items.size() > 0) {
                Log.e("照片地址为:", "" + getImageLocals());
                // The object from getImg is reused. Shared fields are set once, then id and path
                // are overwritten for each photo before it is queued. businessid ties the photos
                // to this submission and is also sent as businessId.
                getImg().pstime = TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd") + "";
                getImg().uploadtime = TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd HH:mm:ss") + "";
                getImg().userId = getUser_2().getUserID();
                getImg().state = 0;
                getImg().type = "50";
                getImg().businessid = getUser_2().getUserName() + System.currentTimeMillis();


                newImageInfos.clear();
                for (String item : items) {
                    // Null slots in the photo list are skipped, so picVoList holds only real
                    // paths.
                    if (item == null)
                        continue;

                    getImg().id = System.currentTimeMillis();
                    getImg().path = item;


                    NewImageInfo imgInfo = new NewImageInfo();
                    imgInfo.businessId = getImg().businessid;
                    imgInfo.imgedate = getImg().pstime;
                    imgInfo.imgPath = getImg().path;
                    imgInfo.imgType = getImg().type;
                    imgInfo.psTime = getImg().uploadtime;
                    imgInfo.uaccount = getImg().userId;
                    this.newImageInfos.add(imgInfo);

                    // A failed queue stops submit before any request is sent.
                    if (!addQueue(getImg())) {
                        showToast(R.string.add_image_error);
                        return;
                    }
                }
            }

            showProgressView(R.string.loading_data);

            // Edit request. Each code falls back from the edit-mode original to the picker value,
            // extChar3Code repeats mInfo's stored code, and the dealer is the customerId from
            // mInfo.
            Request.<GsonResponseBean<Object>>builder()
                    .method("tmTerminalForSciController:editTmTerminal")
                    .actionType(ActionType.newcustomers)
                    .addBody("id", mInfo.getId())
                    .addBody("uaccount", Global.getUser().getUserInfoEntity().getUserId())
                    .addBody("terminalName", storeName.getText().toString())
                    .addBody("channelType", channel == null ? channelType : channel)
                    .addBody("extChar8", ext8 == null ? extChar8 : ext8)
                    .addBody("extChar9", extChar9Code == null ? extChar9 : extChar9Code)
                    .addBody("linkman", userName.getText().toString())
                    .addBody("linkmanPhone", userPhone.getText().toString())
                    .addBody("province", text_province.getText().toString())
                    .addBody("city", text_city.getText().toString())
                    .addBody("area", text_area.getText().toString())
                    .addBody("address", address_details.getText().toString())
                    .addBody("extChar1", storeArea.getText().toString())
                    .addBody("extChar2", cashierNum.getText().toString())
                    .addBody("extChar3", extChar3Code == null ? locationCode : extChar3Code)
                    .addBody("extChar3Code", mInfo.extChar3Code)
                    .addBody("extChar5", longitude)
                    .addBody("extChar6", latitude)
                    .addBody("extChar11", text_town.getText().toString())
                    .addBody("extNumber1", mCheckBox1.isChecked() ? 1 : 0)
                    .addBody("extNumber2", mCheckBox2.isChecked() ? 1 : 0)
                    .addBody("extNumber3", mCheckBox3.isChecked() ? 1 : 0)
                    .addBody("extNumber4", mCheckBox4.isChecked() ? 1 : 0)
                    .addBody("customerId", customerId)
                    .addBody("alignType",alignType)
                    .addBody("posId", Global.getUser().getUserInfoEntity().getPosId())
                    .addBody("areaCode",attendance.getAdCode())
                    .addBody("businessId", getImg().businessid)
                    .priorityType(PriorityType.immediate)
                    .addBody("picVoList", newImageInfos == null ? null : newImageInfos)
                    .toJsonType(new TypeToken<GsonResponseBean<Object>>() {}.getType())
                    .requestPI(getActivity())
                    .subscribe(bean -> {
                                // On success the local images are cleared and a DataRefresh(2000)
                                // event is posted before the screen closes. On a failed result
                                // only the message is shown and the form stays.
                                if (bean.isEffective()) {
                                    showToast(getString(R.string.text_edit_success));
                                    cleanImageLocal();
                                    EventBus.getDefault().post(new DataRefresh(2000));
                                    finish();
                                } else {
                                    showToast(bean.getMsg());
                                }
                            }, e -> {
                                dissmissProgressView();
                                showToast(e);
                            }, () -> {
                                dissmissProgressView();
                            }
                    );

        } else {
            if (attendance == null || attendance.getLongitude() == 0 || attendance.getLatitude() == 0) {
                ToastUtil.showToastAtCenter(this, "定位失败不能提交");
                return;
            }

            List<String> items = getLimitPhoto();
            // Create mode refuses to submit without photos and clears the local image list before
            // the toast.
            if(items==null || items.size() < 1)
            {
                cleanImageLocal();
                showToast(R.string.please_photo);
                return;
            }
            Log.e("照片地址为:", "" + getImageLocals());
            getImg().pstime = TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd") + "";
            getImg().uploadtime = TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd HH:mm:ss") + "";
            getImg().userId = getUser_2().getUserID();
            getImg().state = 0;
            getImg().type = "50";
            getImg().businessid = getUser_2().getUserName() + System.currentTimeMillis();


            newImageInfos.clear();
            for (String item : items) {
                if (item == null)
                    continue;

                getImg().id = System.currentTimeMillis();
                getImg().path = item;


                NewImageInfo imgInfo = new NewImageInfo();
                imgInfo.businessId = getImg().businessid;
                imgInfo.imgedate = getImg().pstime;
                imgInfo.imgPath = getImg().path;
                imgInfo.imgType = getImg().type;
                imgInfo.psTime = getImg().uploadtime;
                imgInfo.uaccount = getImg().userId;
                this.newImageInfos.add(imgInfo);

                if (!addQueue(getImg())) {
                    showToast(R.string.add_image_error);
                    return;
                }
            }
            showProgressView(R.string.loading_data);

            // Create request. It sends the picker codes directly, locationCode as extChar3 and the
            // selected dealer's id as customerId.
            Request.<GsonResponseBean<Object>>builder()
                    .method("tmTerminalForSciController:saveTmTerminal")
                    .actionType(ActionType.newcustomers)
                    .addBody("businessId", getImg().businessid)
                    .addBody("terminalName", storeName.getText().toString())
                    .addBody("channelType", channelType)
                    .addBody("extChar8", extChar8)
                    .addBody("extChar9", extChar9)
                    .addBody("linkman", userName.getText().toString())
                    .addBody("linkmanPhone", userPhone.getText().toString())
                    .addBody("province", text_province.getText().toString())
                    .addBody("city", text_city.getText().toString())
                    .addBody("address", address_details.getText().toString())
                    .addBody("area", text_area.getText().toString())
                    .addBody("extChar1", storeArea.getText().toString())
                    .addBody("extChar2", cashierNum.getText().toString())
                    .addBody("extChar3", locationCode)
                    .addBody("extChar5", longitude)
                    .addBody("extChar6", latitude)
                    .addBody("extChar11", text_town.getText().toString())
                    .addBody("extNumber1", mCheckBox1.isChecked() ? 1 : 0)
                    .addBody("extNumber2", mCheckBox2.isChecked() ? 1 : 0)
                    .addBody("extNumber3", mCheckBox3.isChecked() ? 1 : 0)
                    .addBody("extNumber4", mCheckBox4.isChecked() ? 1 : 0)
                    .addBody("customerId", dealerCode)  //经销商ID
                    .addBody("picVoList", newImageInfos == null ? null : newImageInfos)
                    .addBody("areaCode",attendance.getAdCode())
                    .addBody("alignType",alignType)
                    .priorityType(PriorityType.immediate)
                    .toJsonType(new TypeToken<GsonResponseBean<Object>>(){}.getType())
                    .requestPI(getActivity())
                    .subscribe(bean -> {
                        // Unlike the edit branch, success here posts no refresh event.
                        if (bean.isEffective()) {
                            showToast(getString(R.string.submit_success));
                            cleanImageLocal();
                            finish();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }, e -> {
                        dissmissProgressView();
                        showToast(e);
                    }, () -> {
                        dissmissProgressView();
                    }
            );
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On a first, non-repeated back press before submit, every photo returned by getLimitPhoto
        // is deleted. The key is then passed on to the parent.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && ifNotSubmit) {
            List<String> images = getLimitPhoto();
            for (int i = 0; i < images.size(); i++) {
                deteleBeforeImage(images.get(i));
            }

            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }


    private void initStoreTypeData() {
        showProgressView(getResources().getString(R.string.loading_data));

        // CustomerModel.getStores runs on a new thread and the result is handled on the main
        // thread. The picker opens only for an effective response with a non-null list.
        RxUtil.bindNewThreadSendMainThread(getActivity(), CustomerModel.getStores())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        mStores = (List) bean.businessObject;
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
     * 渠道类型选择
     */
    private void initStoreData() {
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        options1stores.clear();
        options2stores.clear();
        options3stores.clear();
        for (StoreTypeBean store :
                mStores) {
            if (TextUtils.isEmpty(store.getParentId())) {
                options1Items.add(store.getDictValue());
                options1stores.add(store);

                List<StoreTypeBean> storesA = new ArrayList<>();
                List<List<StoreTypeBean>> storesB = new ArrayList<>();
                List<String> optionA = new ArrayList<>();
                List<List<String>> optionB = new ArrayList<>();

                for (StoreTypeBean store2 :
                        mStores) {
                    if (TextUtils.equals(store.getId(), store2.getParentId())) {
                        storesA.add(store2);
                        optionA.add(store2.getDictValue());

                        List<StoreTypeBean> storesC = new ArrayList<>();
                        List<String> optionC = new ArrayList<>();

                        for (StoreTypeBean store3 :
                                mStores) {
                            if (TextUtils.equals(store2.getId(), store3.getParentId())) {
                                optionC.add(store3.getDictValue());
                                storesC.add(store3);
                            }
                        }
                        optionB.add(optionC);
                        storesB.add(storesC);
                    }
                }

                options3stores.add(storesB);
                // The bean lists and label lists are appended at the same step, so index i in each
                // refers to the same root.
                options2stores.add(storesA);

                options3Items.add(optionB);
                options2Items.add(optionA);
            }
        }

    }

    private void showPickerView() {// 弹出选择器

        // The column lists are rebuilt from mStores each time the picker opens, so they always
        // match the last load.
        initStoreData();

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options2Items.get(options1).size() <= option2 || options3Items.get(options1).get(option2).size() <= options3) {
                    ToastUtil.showToast(getActivity(),"请重选渠道类型");
                    return;
                }
                // The displayed label joins the three level labels with no separator.
                String tx = options1Items.get(options1) + options2Items.get(options1).get(option2) + options3Items.get(options1).get(option2).get(options3);
                channelType = options1stores.get(options1).getDictCode();
                extChar8 = options2stores.get(options1).get(option2).getDictCode();
                extChar9 = options3stores.get(options1).get(option2).get(options3).getDictCode();

                // An empty code only triggers a warning. The codes and the label are still set.
                if ((TextUtils.isEmpty(channelType) || TextUtils.isEmpty(extChar8) || TextUtils.isEmpty(extChar9))) {
                    ToastUtil.showToast(getActivity(),"请重选渠道类型");
                }
                storeType.setText(tx);

            }
        }).build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }


    /**
     * Fetches location types for the user's position id and opens the list dialog. When the list
     * is empty, mLocations becomes an empty list and a no-result toast is shown.
     */
    private void initLocationTypeData() {
        showProgressView(getResources().getString(R.string.loading_data));
        Request.<GsonResponseBean<List<LocationTypeInfo>>>builder()
                .method("tmTerminalForSciController:findLocationType")
                .actionType(ActionType.newcustomers)
                .addBody("posId", getUserInfoEntity().getPosId())
                .toJsonType(new TypeToken<GsonResponseBean<List<LocationTypeInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            mLocations = (List) bean.businessObject;
                            if (mLocations != null && mLocations.size() > 0) {
                                showListDialog(LOCATION_TYPE, "位置类型");
                            } else {
                                mLocations = new ArrayList<>();
                                showToast(getResources().getString(R.string.no_result));
                            }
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
    protected String getMakeString() {
        // Adds two lines to the parent text: the fix address, or the location-error string when
        // there is no fix or address, and the user's real name.
        String s = super.getMakeString()
                + "\n"
                + (attendance == null || TextUtils.isEmpty(attendance.getAddress()) ? getString(R.string.location_error) : attendance.getAddress())
                + "\n"
                + getUser_2().getUserInfoEntity().getRealName();
        return s;
    }

    @Override
    protected void addUrl(String url) {
        TextView textView = (TextView) viewPhoto.findViewById(R.id.name);
        super.addUrl(url);
    }

    /**
     * Fills labels for the given type and shows a string dialog. listDialog is created once and
     * kept between calls.
     */
    private void showListDialog(String type, String title) {

        if (listDialog == null) {
            listDialog = new ListDialog(NewCustomerActivity.this);
        }

        final List<String> types = new ArrayList<>();
        switch (type) {
            case STORE_TYPE:

                break;
            case LOCATION_TYPE:
                for (LocationTypeInfo info : mLocations) {
                    types.add(info.getDictValue());
                }
                break;
        }

        TimeDialogUtil.showStringDialog(getActivity(), title, types, (o, which) -> {
            switch (type) {
                case STORE_TYPE:
                    storeType.setText(types.get(which));
                    break;
                case LOCATION_TYPE:
                    locationType.setText(types.get(which));
                    // The code is read from mLocations at the same index as the label, which holds
                    // because types was built from mLocations in order.
                    locationCode = mLocations.get(which).getDictCode();

                    break;
            }
        });
    }

    /**
     * Region of the last accepted fix, set in onLocationRefresh. getDistricts reads QArea.
     */
    public String QCity = "";
    public String QProvince = "";
    public String QArea = "";
    public String QAddress = "";

    /**
     * Gate for onLocationRefresh. While it is true, the next fix is copied into the form, and the
     * copy sets it back to false.
     */
    public boolean isFirst = true;

    @Override
    protected void onLocationRefresh() {
        // Only the first fix after isFirst was set fills the form, so later updates do not
        // overwrite it. Refresh and submit set isFirst again to allow one more copy.
        if (isFirst) {
            QCity = attendance.getCity();
            QProvince = attendance.getProvince();
            QArea = attendance.getDistract();
            QAddress = attendance.getAddress();

            latitude = "" + attendance.getLatitude();
            longitude = "" + attendance.getLongitude();
            text_province.setText(QProvince);
            text_city.setText(QCity);
            text_area.setText(QArea);
            address_details.setText(QAddress);
            // An empty province triggers a toast asking the user to re-enter and check the
            // network.
            if (QProvince == null || QProvince.equals("")) {
                showToast("定位失败,请重新进入并检查网络！");
            }
            isFirst = false;
            Log.e("定位地址：", QProvince + "-" + QCity + "-" + QArea + "==" + QAddress);
        }
    }

    public void onEventMainThread(NewCustomerEvent mEvent) {
        if (mEvent != null) {
            DealerInfo info = mEvent.getInfo();
            // Null events and events without dealer info are ignored. Otherwise dealerCode and the
            // label are replaced.
            if (info != null) {
                dealerCode = info.getId();
                dealer_select.setText(info.getCustomerName());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    protected void onDestroy() {
        // isFirst is restored and local images are cleared before the parent tears down.
        isFirst = true;
        cleanImageLocal();
        super.onDestroy();
    }

    /**
     * Starts a POI keyword search for the address text within the given city. Any exception is
     * printed and the method returns normally.
     */
    public void getLocationData(String city, String add) {
//        地址信息查询

        try {
            mPoiSearch.searchInCity((new PoiCitySearchOption())
                    .city(city)
                    .keyword(add));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Asks the server whether the current fix is within the allowed distance of the terminal
     * identified by mInfo's code. A true answer runs submit; false only shows a toast.
     */
    private void checkDistance() {

        if (attendance == null) {
            showToast(getString(R.string.text_location_error));
            return;
        }
        String long1 = attendance.getLongitude()+"";
        String lat1 = attendance.getLatitude()+"";

        String terminalCode = mInfo.getTerminalCode();

        showProgressView("请求中...");

        Request.<GsonResponseBean<Boolean>>builder()
                .method("tsEnclosureConfigApiController:checkDistance")
                .addBody("terminalCode", terminalCode)
                .addBody("longitude", long1)
                .addBody("latitude", lat1)
                .toJsonType(new TypeToken<GsonResponseBean<Boolean>>(){}.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    // businessObject is unboxed here, so the response must carry a Boolean value.
                    if (bean.businessObject){
                        submit();
                    } else {
                        showToast("超出定位距离要求，请去门店编辑界面刷新定位并提交，现在去吗？");
                        return;
                    }
                }, e -> {
                    e.printStackTrace();
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });
    }

    /**
     * 判断GPS是否开启
     */
    public boolean hasGPSDevice(Context context) {
        if (((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }

}
