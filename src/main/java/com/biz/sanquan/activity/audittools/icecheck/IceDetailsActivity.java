/*
 * Shows one fridge of a terminal store and lets the user record whether its type matches, what
 * share of the fridge holds the company's products, and photos, then saves all of it as one
 * record. initView reads the fridge, the store and a record-mode flag from the intent. It builds
 * read-only rows, two radio groups and the photo grid, then calls getRecordData. getRecordData
 * fills the groups and photos from any saved record and keeps that record in hadSaveMessage, so a
 * later save reuses its id. calSaveParams checks the inputs and builds a SaveIceCheckAboutJLB for
 * saveData. In record mode the groups are disabled and no submit button is added.
 */
package com.biz.sanquan.activity.audittools.icecheck;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.audittools.AuditToolsConstant;
import com.biz.sanquan.activity.audittools.AuditToolsUtils;
import com.biz.sanquan.activity.base.NewPhotoActivity;
import com.biz.sanquan.bean.AuditToolsTerminalStore;
import com.biz.sanquan.bean.IceItem;
import com.biz.sanquan.bean.IceItemEditMessage;
import com.biz.sanquan.bean.NewImageInfo;
import com.biz.sanquan.bean.SaveIceCheckAboutJLB;
import com.biz.sanquan.model.AuditToolsModel;
import com.biz.sanquan.utils.SysTimeUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.viewholder.RadioButtonViewHolder;
import com.biz.sanquan.viewholder.RadioSixButtonViewHolder;
import com.biz.sanquan.viewholder.SubmitViewHolder;
import com.biz.sanquan.viewholder.TextItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class IceDetailsActivity extends NewPhotoActivity {

    private IceItem iceItem;
    private AuditToolsTerminalStore terminalStore;
    private LinearLayout llAll;
    private LinearLayout llContent;
    /**
     * True when the screen was opened with KEY_FLAG to view a past record. It disables editing
     * here and changes the query sent by getRecordData.
     */
    private boolean isRecord = false;
    private TextItemViewHolder locationViewHolder;
    private RadioButtonViewHolder radioButtonViewHolder;
    private RadioSixButtonViewHolder radioSixButtonViewHolder;
    /**
     * Stays null until getRecordData gets an effective response with a business object.
     * calSaveParams sends its id, or an empty id when it is still null.
     */
    private IceItemEditMessage hadSaveMessage;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_scroll_linear);
        setToolbarTitle("冰柜详情");
        llAll = (LinearLayout) findViewById(R.id.ll_all);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        iceItem = getIntent().getParcelableExtra("KEY_DATA");
        terminalStore = getIntent().getParcelableExtra("KEY_DATA_2");
        isRecord = getIntent().getBooleanExtra("KEY_FLAG", false);
        // If either parcel is missing, the screen stays empty: no rows, no submit button and no
        // record request. The methods below dereference both objects, and this return keeps them
        // from being reached.
        if (iceItem == null || terminalStore == null) {
            return;
        }
        TextItemViewHolder.createViewHolder(llContent)
                .setTitleAndContent("冰柜编号：", iceItem.getFridgeCode());
        TextItemViewHolder.createViewHolder(llContent)
                .setTitleAndContent("冰柜型号：", iceItem.getFridgeModel());
        TextItemViewHolder.createViewHolder(llContent)
                .setTitleAndContent("冰柜品牌：", iceItem.getFridgeBrand());
        TextItemViewHolder.createViewHolder(llContent)
                .setTitleAndContent("冰柜类型：", iceItem.getFridgeTypeName());
        TextItemViewHolder.createViewHolder(llContent)
                .setTitleAndContent("冰柜规格：", iceItem.getFridgeStandard());
        locationViewHolder = TextItemViewHolder.createViewHolder(llContent);
        // attendance comes from the base class. Its address is shown now and shown again in
        // onLocationRefresh whenever the location updates.
        locationViewHolder.setTitleAndContent("执行地点：", attendance.getAddress());
        radioButtonViewHolder = RadioButtonViewHolder.createViewHolder(llContent)
                .setRadioText("冰柜类型是否相符", AuditToolsConstant.ICE_TYPE_FIT);
        // This adds a third option, index 3, which calSaveParams treats as "no such fridge in this
        // store" and for which it does not require a share.
        radioButtonViewHolder.showLastViewHolder("本店无此柜");
        radioSixButtonViewHolder = RadioSixButtonViewHolder.createViewHolder(llContent)
                .setText("冰柜本品占比", AuditToolsConstant.ICE_PRODUCT_PERCENT);
        View photoView = getPhotoView(llContent, 0);
        llContent.addView(photoView);
        // Only edit mode gets a submit button. Record mode locks both groups and the photo grid
        // instead.
        if (!isRecord) {
            SubmitViewHolder.createViewHolder(llAll)
                    .setOnClickListener(v -> calSaveParams());
        } else {
            radioButtonViewHolder.setEnable(false);
            radioSixButtonViewHolder.setEnable(false);
            setIsShowAddImage(false);
            setIsDeleted(true);
        }
        // Runs in both modes. In edit mode a matching saved record pre-fills the form; in record
        // mode the record is only displayed.
        getRecordData();
    }

    private void calSaveParams() {
        int select = radioButtonViewHolder.getSelect();//类型是否符合
        // The code treats 0 from the type group as "nothing chosen". The options are 1 to 3.
        if (select == 0) {
            showToast("请选择冰柜类型");
            return;
        }
        int select1 = radioSixButtonViewHolder.getSelect();//本品占比
        // The six-button group uses -1 for "nothing chosen". That is accepted only when the type
        // answer is 3, "本店无此柜".
        if (select1 == -1 && select != 3) {
            showToast("请选择冰柜占比");
            return;
        }
        List<String> limitPhoto = getLimitPhoto();
        if (limitPhoto == null || limitPhoto.isEmpty()) {
            showToast("请拍照");
            return;
        }
        // A null or empty conversion result stops the save with no toast.
        List<NewImageInfo> newImageInfoList = AuditToolsUtils.getNewImageInfoList(this, limitPhoto, getImg(), "80", terminalStore.getCustomerCode());
        if (newImageInfoList == null || newImageInfoList.isEmpty()) {
            return;
        }
        SaveIceCheckAboutJLB jlb = new SaveIceCheckAboutJLB();
        jlb.setId(hadSaveMessage == null ? "" : hadSaveMessage.getId());
        jlb.setAuditTime(TimeUtil.getYMDHMS());
        jlb.setPositionName(getUserInfoEntity().getPosName());
        jlb.setUsername(getUserInfoEntity().getUserName());
        jlb.setFullname(getUserInfoEntity().getRealName());
        jlb.setCustomerType(terminalStore.getCustomerType());
        // The share is sent 1-based. Button index 2 becomes "3". A skipped share under option 3 is
        // -1 and is sent as "0".
        jlb.setProportion("" + (select1 + 1));
        // Maps the radio index to the stored code: 1 to "1", 2 to "0", 3 to "2". getRecordData
        // applies the reverse mapping.
        switch (select) {
            case 1:
                jlb.setTypeIsMatch("1");
                break;
            case 2:
                jlb.setTypeIsMatch("0");
                break;
            case 3:
                jlb.setTypeIsMatch("2");
                break;
        }
        jlb.setTerminalCode(terminalStore.getTerminalCode());
        jlb.setTerminalName(terminalStore.getTerminalName());

        jlb.setFridgeCode(iceItem.getFridgeCode());
        jlb.setFridgeType(iceItem.getFridgeType());
        jlb.setFridgeTypeName(iceItem.getFridgeTypeName());
        jlb.setExecutedAddress(attendance.getAddress());
        jlb.setPicVoList(newImageInfoList);
        saveData(jlb);
    }

    private void saveData(SaveIceCheckAboutJLB jlb) {
        List<SaveIceCheckAboutJLB> list = new ArrayList<SaveIceCheckAboutJLB>();
        list.add(jlb);
        showProgressView();
        // The single record is wrapped in a list for the model call. Every callback, including
        // completion, dismisses the progress view.
        AuditToolsModel.saveIceCheckAboutJLB(getActivity(), list)
                .subscribe(bean -> {
                            dissmissProgressView();
                            if (bean.isEffective()) {
                                showToast("保存数据成功");
                                finish();
                            } else {
                                showToast("保存失败");
                            }
                        }, e -> {
                            dissmissProgressView();
                            showToast(e);
                        }, this::dissmissProgressView
                );
    }

    private void getRecordData() {
        showProgressView();
        // In record mode the store's id is sent as well, with the flag. In edit mode the id
        // argument is null, so the lookup relies on the fridge, terminal, user and customer type.
        AuditToolsModel.findIceCheckAboutJLBRecord(getActivity(),
                iceItem.getFridgeCode(),
                iceItem.getFridgeType(),
                terminalStore.getTerminalCode(),
                getUserInfoEntity().getUserName(),
                terminalStore.getCustomerType(),
                isRecord, isRecord ? terminalStore.getId() : null)
                .subscribe(bean -> {
                            dissmissProgressView();
                            if (bean.isEffective()) {
                                hadSaveMessage = bean.businessObject;
                                if (hadSaveMessage != null) {
                                    // Reverses the mapping used in calSaveParams, for example "0"
                                    // selects index 2. Any other non-empty code selects index 0,
                                    // which leaves the type unanswered.
                                    if (!TextUtils.isEmpty(hadSaveMessage.getTypeIsMatch())) {
                                        switch (hadSaveMessage.getTypeIsMatch()) {
                                            case "0":
                                                radioButtonViewHolder.setCheckIndex(2);
                                                break;
                                            case "1":
                                                radioButtonViewHolder.setCheckIndex(1);
                                                break;
                                            case "2":
                                                radioButtonViewHolder.setCheckIndex(3);
                                                break;
                                            default:
                                                radioButtonViewHolder.setCheckIndex(0);
                                                break;
                                        }
                                    }
                                    if (!TextUtils.isEmpty(hadSaveMessage.getProportion())) {
                                        // Turns the stored 1-based share back into a button index,
                                        // for example "3" gives index 2.
                                        int i = Integer.valueOf(hadSaveMessage.getProportion());
                                        radioSixButtonViewHolder.setSelect(i - 1);
                                    }
                                    if (hadSaveMessage.getPicVoList() != null) {
                                        for (NewImageInfo info : hadSaveMessage.getPicVoList()) {
                                            // Saved photos are added to the grid as remote URLs,
                                            // not local files.
                                            imageAdapter.addUrl(info.imgPath);
                                        }
                                    }
                                }
                                return;
                            }
                            showToast(bean.getMsg());
                        }, e -> {
                            dissmissProgressView();
                            showToast(e);
                        }
                );
    }

    @Override
    public int getPhotoCount() {
        return 6;
    }

    @Override
    protected String getMakeString() {
        // Four lines of text: system time, address, terminal code and terminal name. The store
        // fields become empty strings when terminalStore is null.
        return new StringBuffer().append(TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd HH:mm:ss")).append("\n")
                .append(getAddress()).append("\n")
                .append(terminalStore == null ? "" : terminalStore.getTerminalCode()).append("\n")
                .append(terminalStore == null ? "" : terminalStore.getTerminalName()).toString();
    }

    @Override
    protected void onLocationRefresh() {
        super.onLocationRefresh();
        locationViewHolder.setTitleAndContent("执行地点：", attendance.getAddress());
    }
}
