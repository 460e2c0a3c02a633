/*
 * Shows one activity's details for a terminal and, in entry mode, lets the user audit it.
 * "KEY_TYPE" "1" is a display activity and "0" a promotion, and "KEY_FLAG" chooses between entry
 * and read-only record viewing. initView builds the whole form into llContent from the
 * DisplayActEntity passed in. In entry mode a submit button runs saveData, which checks the
 * inputs, writes the answers and location back onto the same entity, and posts it through
 * AuditToolsModel. The base photo activity supplies attendance, the photo grid and the location
 * refresh hook.
 */
package com.biz.sanquan.activity.audittools.displaycheck;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.audittools.AuditToolsConstant;
import com.biz.sanquan.activity.audittools.AuditToolsUtils;
import com.biz.sanquan.activity.base.NewPhotoActivity;
import com.biz.sanquan.bean.AuditToolsTerminalStore;
import com.biz.sanquan.bean.DisplayActEntity;
import com.biz.sanquan.bean.NewImageInfo;
import com.biz.sanquan.model.AuditToolsModel;
import com.biz.sanquan.utils.SysTimeUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.viewholder.InputFourTextViewHolder;
import com.biz.sanquan.viewholder.RadioButtonViewHolder;
import com.biz.sanquan.viewholder.RemarkViewHolder;
import com.biz.sanquan.viewholder.SubmitViewHolder;
import com.biz.sanquan.viewholder.TextItemViewHolder;

import java.util.List;

/**
 * Description:活动核查-录入(陈列活动、促销活动)
 */
public class DisplayActDetailsActivity extends NewPhotoActivity {

    private LinearLayout llAll;
    private LinearLayout llContent;
    private TextItemViewHolder locationViewHolder;
    /**
     * Entity passed in by the list screen; in entry mode saveData writes the audit results onto
     * this same object before sending it.
     */
    private DisplayActEntity displayActEntity;

    private String isDisplay;
    private InputFourTextViewHolder inputFourTextViewHolder;
    private RadioButtonViewHolder radioButtonViewHolder;
    private RemarkViewHolder remarkViewHolder;
    /**
     * Terminal chosen upstream; its customer code is attached to the uploaded images and its code
     * and name go into getMakeString.
     */
    private AuditToolsTerminalStore terminalStore;

    /**
     * True when viewing a saved check: every input is filled from the entity and locked, and no
     * submit button is added.
     */
    private boolean isRecord = false;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_scroll_linear);
        llAll = (LinearLayout) findViewById(R.id.ll_all);
        llContent = (LinearLayout) findViewById(R.id.ll_content);

        displayActEntity = getIntent().getParcelableExtra("KEY_DATA");
        terminalStore = getIntent().getParcelableExtra("KEY_DATA_2");
        isDisplay = getIntent().getStringExtra("KEY_TYPE");
        isRecord = getIntent().getBooleanExtra("KEY_FLAG", false);

        // Without an entity or type the screen stays empty and no submit button is added, so
        // saveData can never run with a null entity.
        if (displayActEntity == null || TextUtils.isEmpty(isDisplay)){
            return;
        }

        setToolbarTitle("1".equals(isDisplay) ? "陈列活动详情" : "活动详情");
        TextItemViewHolder.createViewHolder(llContent).setTitleAndContent("活动名称", displayActEntity.getActName());
        TextItemViewHolder.createViewHolder(llContent).setTitleAndContent("活动细类", displayActEntity.getAccountName());

        if ("1".equals(isDisplay)){
            TextItemViewHolder.createViewHolder(llContent).setTitleAndContent("数量", displayActEntity.getDispalyNum());
            TextItemViewHolder.createViewHolder(llContent).setTitleAndContent("长(m)*宽(m)*层", displayActEntity.getActLength() + " * " + displayActEntity.getActWidth() + " * " + displayActEntity.getActLayers());
        }
        TextItemViewHolder.createViewHolder(llContent).setTitleAndContent("类型", displayActEntity.getDisplayTypeName());
        TextItemViewHolder.createViewHolder(llContent).setTitleAndContent("活动产品", displayActEntity.getProductName());
        TextItemViewHolder.createViewHolder(llContent).setTitleAndContent("活动时间", displayActEntity.getBeginDate() + "至" + displayActEntity.getEndDate());
        if ("0".equals(isDisplay)){
            TextItemViewHolder.createViewHolder(llContent).setTitleAndContent("核销材料", displayActEntity.getAuditMaterialName());
            TextItemViewHolder.createViewHolder(llContent).setTitleAndContent("文本描述", displayActEntity.getActRemark());
        }

        // Kept in a field so onLocationRefresh can rewrite the address once a newer location
        // arrives.
        locationViewHolder = TextItemViewHolder.createViewHolder(llContent);
        locationViewHolder.setTitleAndContent("执行地点", attendance.getAddress());

        // The four audit inputs exist only for display activities; saveData tells the two types
        // apart by whether this holder is null.
        if ("1".equals(isDisplay)){
            inputFourTextViewHolder = InputFourTextViewHolder.createViewHolder(llContent);
            inputFourTextViewHolder.setTitle("稽核");

            if (isRecord) {
                // Order is length, width, layers, count, matching indexes 0 to 3 that saveData
                // reads back.
                inputFourTextViewHolder.setContentText(new String[]{displayActEntity.getRealLength(), displayActEntity.getRealWidth(), displayActEntity.getRealLayers(), displayActEntity.getRealDisplayNum()});
                inputFourTextViewHolder.setEnable(false);
            } else {
                inputFourTextViewHolder.setInputDescText(AuditToolsConstant.DISPLAY_ACT_CHECK_AUDIT);
                inputFourTextViewHolder.setInputNumberDecimalAll();
            }
        }

        radioButtonViewHolder = RadioButtonViewHolder.createViewHolder(llContent);
        radioButtonViewHolder.setRadioText("是否合格", "合格", "未合格");
        // Adds a third option, so selections run 1 to 3 and 0 means nothing chosen.
        radioButtonViewHolder.showLastViewHolder("未执行");
        if (isRecord) {
            radioButtonViewHolder.setEnable(false);

            int select;
            // Stored code to radio position: "1" gives option 1, "0" gives option 2, "2" gives the
            // added third option, and any other code shows no selection. saveData applies the
            // reverse mapping.
            switch (displayActEntity.getIsQualified()) {
                case "0":
                    select = 2;
                    break;
                case "1":
                    select = 1;
                    break;
                case "2":
                    select = 3;
                    break;
                default:
                    select = 0;
                    break;
            }
            radioButtonViewHolder.showChooseSelect(select);
        }

        // In record mode the saved images are loaded by URL and adding new ones is hidden.
        addPhotoView(llContent, 1, "", "");
        if (isRecord) {
            setIsDeleted(true);
            setIsShowAddImage(false);

            for (NewImageInfo newImageInfo : displayActEntity.getPictureVoList()) {
                imageAdapter.addUrl(newImageInfo.imgPath);
            }
        }

        remarkViewHolder = RemarkViewHolder.createViewHolder(llContent);
        remarkViewHolder.setTitleAndContent("备注", "");
        if (isRecord) {
            // Replaces the empty remark with the saved one before locking the field.
            remarkViewHolder.setTitleAndContent("", displayActEntity.getRemark());
            remarkViewHolder.setEnable(false);
        }

        if (!isRecord) {
            SubmitViewHolder.createViewHolder(llAll).setOnClickListener(view -> saveData());
        }
    }

    /**
     * Validation stops at the first failure, with a toast: all audit fields filled (display type
     * only), then a qualification choice, then at least one photo. Nothing is written to the
     * entity until every check passes.
     */
    private void saveData() {
        if (inputFourTextViewHolder != null) {
            for (String text : inputFourTextViewHolder.getInputText()) {
                if (TextUtils.isEmpty(text)) {
                    showToast("请输入稽核信息");
                    return;
                }
            }
        }

        int select = radioButtonViewHolder.getSelect();
        if (select == 0) {
            showToast("请选择是否合格");
            return;
        }

        List<String> limitPhoto = getLimitPhoto();
        if (limitPhoto == null || limitPhoto.isEmpty()) {
            showToast("请拍照");
            return;
        }

        String remark = remarkViewHolder.getContent();
        displayActEntity.setUserName(getUser_2().getUserName());

        //稽核栏
        if (inputFourTextViewHolder != null) {
            String[] inputText = inputFourTextViewHolder.getInputText();
            displayActEntity.setRealLength(inputText[0]);
            displayActEntity.setRealWidth(inputText[1]);
            displayActEntity.setRealLayers(inputText[2]);
            displayActEntity.setRealDisplayNum(inputText[3]);
        }

        // Reverse of the initView mapping, for example option 3 is saved as "2". Because select is
        // already known to be nonzero, one of the three cases always matches.
        String isQualified = "";
        switch (select) {
            case 1:
                isQualified = "1";
                break;
            case 2:
                isQualified = "0";
                break;
            case 3:
                isQualified = "2";
                break;
        }
        displayActEntity.setIsQualified(isQualified);

        // Wraps the photo paths into image records tagged "80" and the terminal's customer code.
        List<NewImageInfo> newImageInfoList = AuditToolsUtils.getNewImageInfoList(this, limitPhoto, getImg(), "80", terminalStore.getCustomerCode());
        displayActEntity.setPictureVoList(newImageInfoList);

        displayActEntity.setRemark(remark);
        displayActEntity.setAddress(attendance.getAddress());
        displayActEntity.setLng(attendance.getLongitude() + "");
        displayActEntity.setLat(attendance.getLatitude() + "");
        // Records which kind of activity this check belongs to, taken straight from the incoming
        // type.
        displayActEntity.setHasDisplayAccount(isDisplay);
        displayActEntity.setPositionId(getUserInfoEntity().getPosId());

        showProgressView();
        // On success the screen closes, and the list screen reloads in its onResume; on failure
        // the server message or error is shown and the form stays as entered.
        AuditToolsModel.saveDisplayActCheck(getActivity(), displayActEntity).subscribe(bean -> {
            dissmissProgressView();
            if (bean.isEffective()) {
                showToast("保存成功");
                finish();
            } else {
                showToast(bean.getMsg());
            }
        }, e -> {
            dissmissProgressView();
            showToast(e);
        });

    }

    @Override
    protected void onLocationRefresh() {
        super.onLocationRefresh();
        locationViewHolder.setTitleAndContent("执行地点", attendance.getAddress());
    }

    @Override
    protected String getMakeString() {
        return new StringBuffer()
                .append(TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd HH:mm:ss")).append("\n")
                .append(getAddress()).append("\n")
                .append(terminalStore == null ? "" : terminalStore.getTerminalCode()).append("\n")
                .append(terminalStore == null ? "" : terminalStore.getTerminalName()).toString();
    }
}
