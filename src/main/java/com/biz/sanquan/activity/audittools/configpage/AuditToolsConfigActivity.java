/*
 * Builds a dynamic audit check form for one terminal store and one audit item. The boolean intent
 * flag chooses between an editable entry page and a read-only view of a saved record. initView
 * reads the extras and fetches either the item's config list or the saved record through
 * AuditToolsModel. showConfigData adds a title row per config entity and calls loadItemView for
 * each label, which inflates one view per control type code; in entry mode each label gets a
 * SendPersonalTaskInfo that listeners keep current, and photo labels register ImageAdapters.
 * submitConfigData then walks configEntityList, copies collected values onto the label beans,
 * enforces required and numeric rules, gathers photos and posts everything in one save call.
 */
package com.biz.sanquan.activity.audittools.configpage;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.audittools.AuditToolsUtils;
import com.biz.sanquan.activity.base.NewPhotoActivity;
import com.biz.sanquan.activity.temporary.TagAdapter;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder1;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder10;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder11;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder12;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder2;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder3;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder4;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder5;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder6;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder7;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder8;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder9;
import com.biz.sanquan.bean.AuditToolsCheckConfigEntity;
import com.biz.sanquan.bean.AuditToolsItems;
import com.biz.sanquan.bean.AuditToolsTerminalStore;
import com.biz.sanquan.bean.SendPersonalTaskInfo;
import com.biz.sanquan.model.AuditToolsModel;
import com.biz.sanquan.utils.AppUtils;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.LogUtil;
import com.biz.sanquan.utils.SysTimeUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.viewholder.SubmitViewHolder;
import com.biz.sanquan.viewholder.TextItemViewHolder;
import com.biz.sanquan.widget.date.DateMonthDialog;
import com.biz.sanquan.widget.date.DateSearchDialog;
import com.biz.sanquan.widget.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends NewPhotoActivity, so the photo views come from addPhotoView, getImg and the
 * getMakeString override come from that base class.
 */
public class AuditToolsConfigActivity extends NewPhotoActivity {

    private LinearLayout llAll;
    private LinearLayout llContent;
    /**
     * Both the store and the item come from intent extras; if either is missing, initView returns
     * before any layout or request, so every later method assumes they are non-null.
     */
    private AuditToolsTerminalStore terminalStore;
    private AuditToolsItems auditToolsItem;
    /**
     * True for read-only record viewing: inputs are made uneditable, no submit button is added and
     * no entries are put into sendPersonalTaskInfoMap except for the fallback control type.
     */
    private boolean isRecord;
    /**
     * Keyed by label id, one entry per label, created on first load and mutated in place by the
     * view listeners; submitConfigData reads the typed values back from here by matching configId.
     */
    private Map<String, SendPersonalTaskInfo> sendPersonalTaskInfoMap = new HashMap<>();
    /**
     * Holds the list last passed to showConfigData; submitConfigData iterates it, so an empty or
     * failed load leaves nothing but photos to submit.
     */
    private List<AuditToolsCheckConfigEntity> configEntityList = new ArrayList<>();
    /**
     * Photo adapters for T11 labels that carry an item code, keyed by that code; a second label
     * with the same code replaces the earlier adapter.
     */
    private Map<String, ImageAdapter> itemImageAdapterMap = new HashMap<>();
    /**
     * Photo adapters for T11 labels without an item code; their photos are submitted under the
     * fixed code "200".
     */
    private List<ImageAdapter> onlyImageAdapterList = new ArrayList<>();
    /**
     * Reads the store, item and record flag from the intent, then sets up the page for one of two
     * modes. Record mode shows saved values fetched by collection id. Entry mode adds a submit
     * button and fetches the editable config by item id and the user's position id.
     */
    @Override
    protected void initView() {
        super.initView();
        terminalStore = getIntent().getParcelableExtra("KEY_DATA");
        auditToolsItem = getIntent().getParcelableExtra("KEY_DATA_2");
        isRecord = getIntent().getBooleanExtra("KEY_FLAG", false);
        // An early return here leaves the activity without its content layout or toolbar title.
        if (terminalStore == null) {
            return;
        }
        if (auditToolsItem == null) {
            return;
        }
        setToolbarTitle(auditToolsItem.getCatalogueName());
        setContentView(R.layout.activity_scroll_linear);
        llAll = findViewById(R.id.ll_all);
        llContent = findViewById(R.id.ll_content);
        // The order matters: setContentView must run before findViewById, and the containers must
        // exist before the async loads call showConfigData.
        if (isRecord) {
            setIsDeleted(true);
            setIsShowAddImage(false);
            getConfigRecordData();
        } else {
            // The submit button is created only in entry mode, so submitConfigData can never run
            // while viewing a record.
            SubmitViewHolder.createViewHolder(llAll).setOnClickListener(v -> {
                submitConfigData();
            });
            getConfigData();
        }
    }

    /**
     * Supplies the base activity with four lines of text: the formatted system time, the address,
     * then the terminal code and terminal name, each replaced by an empty string when the store is
     * null.
     */
    @Override
    protected String getMakeString() {
        StringBuffer makeString = new StringBuffer();
        makeString.append(TimeUtil.format(SysTimeUtil.getSysTime(getActivity()),"yyyy-MM-dd HH:mm:ss")).append("\n");
        makeString.append(getAddress()).append("\n");
        makeString.append(terminalStore == null ? "" : terminalStore.getTerminalCode()).append("\n");
        makeString.append(terminalStore == null ? "" : terminalStore.getTerminalName());
        return makeString.toString();
    }

    /**
     * Loads the editable form definition for the current audit item and position, and hides the
     * progress view on both success and error paths before reporting.
     */
    private void getConfigData() {
        showProgressView();
        AuditToolsModel.findAuditToolsCheckConfigData(getActivity(), auditToolsItem.getId(), getUserInfoEntity().getPosId())
                .subscribe(bean -> {
                    dissmissProgressView();
                    if (bean.isEffective()) {
                        // The raw List cast assumes businessObject holds
                        // AuditToolsCheckConfigEntity items; showConfigData ignores a null or
                        // empty list.
                        showConfigData((List) bean.businessObject);
                    } else {
                        showToast(bean.getMsg());
                    }
                }, ex -> {
                    dissmissProgressView();
                    showToast(ex);
                });
    }

    /**
     * Validates and collects every label of every config entity, then gathers photos and saves.
     * All validation returns happen before showProgressView and the network call, so a rejected
     * form sends nothing and keeps the page open.
     */
    private void submitConfigData() {
        // Collects one bean per label in config order, both the labels with a value and those
        // without, so the save call receives the full label set.
        List<AuditToolsCheckConfigEntity.LableListBean> lists = new ArrayList<>();
        for (AuditToolsCheckConfigEntity entity:configEntityList) {
            List<AuditToolsCheckConfigEntity.LableListBean> lableList = entity.getLableList();
            if (lableList == null) {
                continue;
            }
            for (AuditToolsCheckConfigEntity.LableListBean bean:lableList) {
                boolean isSave = false;
                // Scans all map entries for one whose configId equals this label's id and whose
                // value is non-empty; the first match sets the bean's value and breaks out.
                for (String key :sendPersonalTaskInfoMap.keySet()) {
                    String configId = sendPersonalTaskInfoMap.get(key).configId;
                    String labelValue = sendPersonalTaskInfoMap.get(key).labelValue;
                    if (configId.equals(bean.getId()) && !TextUtils.isEmpty(labelValue)) {
                        isSave = true;
                        if (!TextUtils.isEmpty(labelValue)) {
                            // Number rule for T03 and T04 only: a value such as ".5" or "-.5"
                            // makes isStartPoint true and aborts the whole submit with a toast. A
                            // value such as "0.5" passes.
                            boolean isNumber = "T03".equals(bean.getControlType()) || "T04".equals(bean.getControlType());
                            boolean isStartPoint = labelValue.startsWith(".") || labelValue.startsWith("-.");
                            if (isNumber && isStartPoint) {
                                showToast("文本数值输入不规范，请重新输入");
                                return;
                            }
                        }
                        // Writes the collected text onto the label bean itself, which is the
                        // object handed to the save call.
                        bean.setControlValue(labelValue);
                        lists.add(bean);
                        break;
                    }
                }
                // A label whose isMust is "1" and that found no non-empty value stops the submit;
                // the toast joins product name and control name, each treated as "" when empty.
                if ("1".equals(bean.getIsMust()) && !isSave) {
                    String productName = TextUtils.isEmpty(bean.getProductName()) ? "" : bean.getProductName();
                    String controlName = TextUtils.isEmpty(bean.getControlName()) ? "" : bean.getControlName();
                    ToastUtil.showToast(getActivity(),productName + controlName + "为必填项目");
                    return;
                }
                // Optional labels without a value are still sent, carrying whatever controlValue
                // the bean already had.
                if (!isSave) {
                    lists.add(bean);
                }
            }
        }

        LogUtil.print("保存的数据为："+lists);

        // Photos are gathered after the label validation, so a failed check never touches the
        // image lists.
        List<com.biz.sanquan.bean.NewImageInfo> imageList = new ArrayList<>();
        for (String itemCode :itemImageAdapterMap.keySet()) {
            ImageAdapter imageAdapter = itemImageAdapterMap.get(itemCode);
            // Each keyed adapter contributes its photos tagged with its own item code plus the
            // terminal code.
            imageList.addAll(AuditToolsUtils.getNewImageInfoList(this,imageAdapter.getLimitPhoto(),getImg(),itemCode,terminalStore.getTerminalCode()));
        }
        for (ImageAdapter imageAdapter:onlyImageAdapterList) {
            // Adapters for photo labels without an item code all use the fixed code "200".
            imageList.addAll(AuditToolsUtils.getNewImageInfoList(this,imageAdapter.getLimitPhoto(),getImg(),"200",terminalStore.getTerminalCode()));
        }
        LogUtil.print("保存的图片为："+imageList);
        // One save call carries the labels, item id, user name, terminal code and customer type,
        // the images and the position id; on success the page shows a toast and finishes.
        showProgressView();
        AuditToolsModel.saveAuditToolsCheckConfigData(getActivity(), lists, auditToolsItem.getId(), getUserInfoEntity().getUserName(),
                terminalStore.getTerminalCode(), terminalStore.getCustomerType(), imageList, getUserInfoEntity().getPosId()).subscribe(result -> {
            dissmissProgressView();
            if (result.isEffective()) {
                showToast("保存成功");
                finish();
            } else {
                showToast(result.getMsg());
            }
        }, ex -> {
            showToast(ex);
            dissmissProgressView();
        });

    }

    /**
     * Renders the form from a list of config entities and is shared by entry and record modes; the
     * isRecord flag decides how each label view behaves.
     */
    private void showConfigData(List<AuditToolsCheckConfigEntity> mList) {
        // A null or empty list leaves the page blank and keeps the previous configEntityList.
        if (mList == null || mList.isEmpty()) {
            return;
        }
        // Stored before any view is built so submitConfigData iterates exactly the entities shown
        // on screen.
        configEntityList = mList;
        for (AuditToolsCheckConfigEntity bean:mList) {
            // Each entity first adds a title row with an empty content side, then its labels below
            // it in list order.
            TextItemViewHolder.createViewHolder(llContent).setTitleAndContent(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle(),"");
            List<AuditToolsCheckConfigEntity.LableListBean> lableListBeans = bean.getLableList();
            if (lableListBeans == null || lableListBeans.isEmpty()) {
                continue;
            }
            for (AuditToolsCheckConfigEntity.LableListBean labelInfo :lableListBeans) {
                loadItemView(labelInfo);
            }
        }
    }

    /**
     * Loads a saved record by the item's collection id for read-only display; a null
     * businessObject on success leaves the page empty without a toast.
     */
    private void getConfigRecordData() {
        showProgressView();
        AuditToolsModel.findAuditToolsCheckConfigRecordData(getActivity(), auditToolsItem.getCollectionId()).subscribe(bean -> {
            dissmissProgressView();
            if (bean.isEffective()) {
                if (bean.businessObject != null) {
                    showConfigData((List) bean.businessObject);
                }
            } else {
                showToast(bean.getMsg());
            }
        }, ex -> {
            dissmissProgressView();
            showToast(ex);
        });
    }

    /**
     * Inflates one row for a label according to its control type code and appends it to llContent.
     * Entry-mode branches create the label's map entry only when absent, so repeated label ids
     * share one entry. Any code outside T01 to T11 falls through to the T12 layout.
     */
    private void loadItemView(AuditToolsCheckConfigEntity.LableListBean labelInfo) {
        View rootView = null;
        // T01 and T02 are text inputs: record mode shows the saved value and locks the field,
        // while entry mode mirrors every edit into the label's map entry.
        if (TextUtils.equals(labelInfo.getControlType(),"T01")){
            //输入框
            rootView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t01_layout,null,false);
            TemporaryViewHolder1 holder1 = new TemporaryViewHolder1(rootView);
            holder1.title.setText(labelInfo.getControlName());
            holder1.postfix.setText(labelInfo.getControlSuffix());
            if (isRecord) {
                Utils.setText(holder1.text,labelInfo.getControlValue());
                Utils.setUnEditable(holder1.text);
            } else {
                if (sendPersonalTaskInfoMap.get(labelInfo.getId()) == null) {
                    SendPersonalTaskInfo info = new SendPersonalTaskInfo();
                    info.labelCode = labelInfo.getControlCode();
                    info.configId = labelInfo.getId();
                    sendPersonalTaskInfoMap.put(labelInfo.getId(), info);
                }
                holder1.text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The map entry was created just above for this label id, so the lookup
                        // here finds it on every edit.
                        sendPersonalTaskInfoMap.get(labelInfo.getId()).labelValue = s.toString();
                    }
                });
            }
        } else if (TextUtils.equals(labelInfo.getControlType(),"T02")){
            //输入框
            rootView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t02_layout,null,false);
            TemporaryViewHolder2 holder2 = new TemporaryViewHolder2(rootView);
            holder2.title.setText(labelInfo.getControlName());
            holder2.postfix.setText(labelInfo.getControlSuffix());
            if (isRecord) {
                holder2.text.setText(labelInfo.getControlValue());
                Utils.setUnEditable(holder2.text);
            } else {
                if (sendPersonalTaskInfoMap.get(labelInfo.getId()) == null) {
                    SendPersonalTaskInfo info = new SendPersonalTaskInfo();
                    info.labelCode = labelInfo.getControlCode();
                    info.configId = labelInfo.getId();
                    sendPersonalTaskInfoMap.put(labelInfo.getId(), info);
                }
                holder2.text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        sendPersonalTaskInfoMap.get(labelInfo.getId()).labelValue = s.toString();
                    }
                });
            }
        } else if (TextUtils.equals(labelInfo.getControlType(),"T03")){
            //数字框
            rootView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t03_layout,null,false);
            TemporaryViewHolder3 holder3 = new TemporaryViewHolder3(rootView);
            holder3.title.setText(labelInfo.getControlName());
            holder3.postfix.setText(labelInfo.getControlSuffix());
            if (isRecord) {
                holder3.text.setText(labelInfo.getControlValue());
                Utils.setUnEditable(holder3.text);
            } else {
                if (sendPersonalTaskInfoMap.get(labelInfo.getId()) == null) {
                    SendPersonalTaskInfo info = new SendPersonalTaskInfo();
                    info.labelCode = labelInfo.getControlCode();
                    info.configId = labelInfo.getId();
                    sendPersonalTaskInfoMap.put(labelInfo.getId(), info);
                }
                // T03 and T04 are number inputs; besides recording the text, the watcher trims
                // input to at most two digits after the decimal point.
                holder3.text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The value is recorded before any trimming; deleting from the Editable
                        // makes afterTextChanged run again, which then records the trimmed text.
                        String temp = s.toString();
                        sendPersonalTaskInfoMap.get(labelInfo.getId()).labelValue = s.toString();
                        int posDot = temp.indexOf(".");
                        // A result of -1 means there is no dot, and 0 means a leading dot; both
                        // skip trimming, and leading-dot values are rejected later by
                        // submitConfigData.
                        if (posDot <= 0) return;
                        // Counts the digits after the dot; for "12.345", posDot is 2, the length
                        // is 6, and 6 - 2 - 1 = 3, which is over 2.
                        if (temp.length() - posDot - 1 > 2)
                        {
                            // Removes the single character at posDot + 3, so "12.345" becomes
                            // "12.34"; a paste of several extra digits loses one per pass as the
                            // watcher re-runs.
                            s.delete(posDot + 3, posDot + 4);
                        }
                    }
                });
            }
        } else if (TextUtils.equals(labelInfo.getControlType(),"T04")){
            //数字框
            rootView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t04_layout,null,false);
            TemporaryViewHolder4 holder4 = new TemporaryViewHolder4(rootView);
            holder4.title.setText(labelInfo.getControlName());
            holder4.postfix.setText(labelInfo.getControlSuffix());
            if (isRecord) {
                holder4.text.setText(labelInfo.getControlValue());
                Utils.setUnEditable(holder4.text);
            } else {
                if (sendPersonalTaskInfoMap.get(labelInfo.getId()) == null) {
                    SendPersonalTaskInfo info = new SendPersonalTaskInfo();
                    info.labelCode = labelInfo.getControlCode();
                    info.configId = labelInfo.getId();
                    sendPersonalTaskInfoMap.put(labelInfo.getId(), info);
                }
                holder4.text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String temp = s.toString();
                        sendPersonalTaskInfoMap.get(labelInfo.getId()).labelValue = s.toString();
                        int posDot = temp.indexOf(".");
                        if (posDot <= 0) return;
                        if (temp.length() - posDot - 1 > 2)
                        {
                            s.delete(posDot + 3, posDot + 4);
                        }
                    }
                });
            }
        } else if (TextUtils.equals(labelInfo.getControlType(),"T05")){
            //日期
            rootView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t05_06_layout,null,false);
            TemporaryViewHolder5 holder5 = new TemporaryViewHolder5(rootView);
            holder5.title.setText(labelInfo.getControlName());
            holder5.time.setHint("请选择");
            // T05 opens the month picker only when not in record mode, and the chosen text reaches
            // the map through the watcher below.
            holder5.time.setOnClickListener(v -> {
                if (!isRecord) {
                    chooseTime("选择日期",holder5.time);
                }
            });
            if (isRecord) {
                holder5.time.setText(labelInfo.getControlValue());
            } else {
                if (sendPersonalTaskInfoMap.get(labelInfo.getId()) == null) {
                    SendPersonalTaskInfo info = new SendPersonalTaskInfo();
                    info.labelCode = labelInfo.getControlCode();
                    info.configId = labelInfo.getId();
                    sendPersonalTaskInfoMap.put(labelInfo.getId(), info);
                }
                holder5.time.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        sendPersonalTaskInfoMap.get(labelInfo.getId()).labelValue = s.toString();
                    }
                });
            }
        } else if (TextUtils.equals(labelInfo.getControlType(),"T06")){
            //日期
            rootView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t05_06_layout,null,false);
            TemporaryViewHolder6 holder6 = new TemporaryViewHolder6(rootView);
            holder6.title.setText(labelInfo.getControlName());
            holder6.time.setHint("请选择");
            // Unlike T05, this click handler has no record-mode check, so the day picker opens in
            // both modes; only entry mode has a watcher that records the value.
            holder6.time.setOnClickListener(v -> {
                chooseTimeYMD("选择日期",holder6.time);
            });
            if (isRecord) {
                holder6.time.setText(labelInfo.getControlValue());
            } else {
                if (sendPersonalTaskInfoMap.get(labelInfo.getId()) == null) {
                    SendPersonalTaskInfo info = new SendPersonalTaskInfo();
                    info.labelCode = labelInfo.getControlCode();
                    info.configId = labelInfo.getId();
                    sendPersonalTaskInfoMap.put(labelInfo.getId(), info);
                }
                holder6.time.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        sendPersonalTaskInfoMap.get(labelInfo.getId()).labelValue = s.toString();
                    }
                });
            }
        } else if (TextUtils.equals(labelInfo.getControlType(),"T07")){
            //单选
            rootView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t07_layout,null,false);
            TemporaryViewHolder7 holder7 = new TemporaryViewHolder7(rootView);
            holder7.title.setText(labelInfo.getControlName());
            List<String> mOptionLists = new ArrayList<>();
            if (labelInfo.getOptionList() != null) {
                for (AuditToolsCheckConfigEntity.OptionListItemBean bean:labelInfo.getOptionList()) {
                    mOptionLists.add(bean.getDetailName());
                }
            }
            if (isRecord) {
                TagAdapter singleAdapter = new TagAdapter<>(getActivity());
                // Record mode passes checked mode 0 and fills the adapter with the option beans
                // themselves, while entry mode below passes mode 1 and fills it with option names.
                holder7.single.setTagCheckedMode(0);
                holder7.single.setAdapter(singleAdapter);
                if (labelInfo.getOptionList() != null) {
                    singleAdapter.onlyAddAll(labelInfo.getOptionList());
                }
            } else {
                if (sendPersonalTaskInfoMap.get(labelInfo.getId()) == null) {
                    SendPersonalTaskInfo info = new SendPersonalTaskInfo();
                    info.labelCode = labelInfo.getControlCode();
                    info.configId = labelInfo.getId();
                    sendPersonalTaskInfoMap.put(labelInfo.getId(), info);
                }
                TagAdapter singleAdapter = new TagAdapter<>(getActivity());
                // The selection listener is attached before the adapter is filled, and its indexes
                // refer to positions in getOptionList, which match mOptionLists because that list
                // was built from it in order.
                holder7.single.setTagCheckedMode(1);
                holder7.single.setAdapter(singleAdapter);
                holder7.single.setOnTagSelectListener((parent, selectedList) -> {
                    if (selectedList != null && !selectedList.isEmpty()){
                        // If several indexes arrive, each overwrites the last, so the final index
                        // wins; an empty or null selection stores "".
                        for (int index:selectedList){
                            sendPersonalTaskInfoMap.get(labelInfo.getId()).labelValue = labelInfo.getOptionList().get(index).getDetailName();
                        }
                    } else {
                        sendPersonalTaskInfoMap.get(labelInfo.getId()).labelValue = "";
                    }
                });
                singleAdapter.onlyAddAll(mOptionLists);
            }
        } else if (TextUtils.equals(labelInfo.getControlType(),"T08")){
            //多选
            rootView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t08_layout,null,false);
            TemporaryViewHolder8 holder8 = new TemporaryViewHolder8(rootView);
            holder8.title.setText(labelInfo.getControlName());
            List<String> mOptionLists = new ArrayList<>();
            if (labelInfo.getOptionList() != null) {
                for (AuditToolsCheckConfigEntity.OptionListItemBean bean:labelInfo.getOptionList()) {
                    mOptionLists.add(bean.getDetailName());
                }
            }
            if (isRecord) {
                TagAdapter mutilAdapter = new TagAdapter<>(getActivity());
                holder8.mutil.setTagCheckedMode(0);
                holder8.mutil.setAdapter(mutilAdapter);
                if (labelInfo.getOptionList() != null) {
                    mutilAdapter.onlyAddAll(labelInfo.getOptionList());
                }
            } else {
                if (sendPersonalTaskInfoMap.get(labelInfo.getId()) == null) {
                    SendPersonalTaskInfo info = new SendPersonalTaskInfo();
                    info.labelCode = labelInfo.getControlCode();
                    info.configId = labelInfo.getId();
                    sendPersonalTaskInfoMap.put(labelInfo.getId(), info);
                }
                TagAdapter mutilAdapter = new TagAdapter<>(getActivity());
                // Entry mode for T08 passes checked mode 2 and records the names of all selected
                // options.
                holder8.mutil.setTagCheckedMode(2);
                holder8.mutil.setAdapter(mutilAdapter);
                holder8.mutil.setOnTagSelectListener((parent, selectedList) -> {
                    if (Lists.isEmpty(selectedList)) {
                        sendPersonalTaskInfoMap.get(labelInfo.getId()).labelValue = "";
                        return;
                    }
                    // Joins the selected names in list order, each followed by a comma; indexes 0
                    // and 2 over options A, B and C give "A,C,".
                    StringBuilder buffer = new StringBuilder();
                    for (int index:selectedList) {
                        buffer.append(labelInfo.getOptionList().get(index).getDetailName()).append(",");
                    }
                    sendPersonalTaskInfoMap.get(labelInfo.getId()).labelValue = buffer.toString();
                });
                mutilAdapter.onlyAddAll(mOptionLists);
            }
        } else if (TextUtils.equals(labelInfo.getControlType(),"T09")){
            //下拉框
            rootView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t09_layout,null,false);
            TemporaryViewHolder9 holder9 = new TemporaryViewHolder9(rootView);
            holder9.title.setText(labelInfo.getControlName());
            if (isRecord) {
                holder9.text.setVisibility(View.VISIBLE);
                holder9.spinner.setVisibility(View.GONE);
                // Counts the options marked isSelect "1" so a comma goes between names but not
                // before the first; selections A and C show "A,C".
                int selPos = 0;
                // A null option list is replaced by an empty list, so no names are shown rather
                // than failing.
                for (AuditToolsCheckConfigEntity.OptionListItemBean bean:labelInfo.getOptionList() == null ? new ArrayList<AuditToolsCheckConfigEntity.OptionListItemBean>() : labelInfo.getOptionList()) {
                    if ("1".equals(bean.getIsSelect())) {
                        selPos ++;
                        if (selPos > 1) {
                            holder9.text.append(",");
                        }
                        holder9.text.append(bean.getDetailName());
                    }
                }
            } else {
                holder9.text.setVisibility(View.GONE);
                holder9.spinner.setVisibility(View.VISIBLE);
                if (sendPersonalTaskInfoMap.get(labelInfo.getId()) == null) {
                    SendPersonalTaskInfo info = new SendPersonalTaskInfo();
                    info.labelCode = labelInfo.getControlCode();
                    info.configId = labelInfo.getId();
                    sendPersonalTaskInfoMap.put(labelInfo.getId(), info);
                }
                // The spinner writes straight into the label's map entry; a null option list
                // becomes an empty list, leaving the spinner with no items.
                showSpinner(sendPersonalTaskInfoMap.get(labelInfo.getId()), holder9.spinner,
                        labelInfo.getOptionList() == null ? new ArrayList<AuditToolsCheckConfigEntity.OptionListItemBean>() : labelInfo.getOptionList());
            }
        } else if (TextUtils.equals(labelInfo.getControlType(),"T10")){
            //输入框
            rootView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t10_layout,null,false);
            TemporaryViewHolder10 holder10 = new TemporaryViewHolder10(rootView);
            holder10.title.setText(labelInfo.getControlName());
            if (isRecord) {
                holder10.text.setText(labelInfo.getControlValue());
                holder10.text.setEnabled(false);
            } else {
                if (sendPersonalTaskInfoMap.get(labelInfo.getId()) == null) {
                    SendPersonalTaskInfo info = new SendPersonalTaskInfo();
                    info.labelCode = labelInfo.getControlCode();
                    info.configId = labelInfo.getId();
                    sendPersonalTaskInfoMap.put(labelInfo.getId(), info);
                }
                holder10.text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Reads the text from the view instead of s; both hold the same content
                        // once the change is applied.
                        sendPersonalTaskInfoMap.get(labelInfo.getId()).labelValue = holder10.text.getText().toString();
                    }
                });
            }
        } else if (TextUtils.equals(labelInfo.getControlType(),"T11")){
            //图片
            rootView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t11_layout,null,false);
            TemporaryViewHolder11 holder11 = new TemporaryViewHolder11(rootView);
            if (isRecord) {
                // In record mode the saved controlValue is a comma-separated list of photo URLs,
                // each added to a fresh adapter for display.
                ImageAdapter imageAdapter = addPhotoView(holder11.linear,1,"","");
                if (!TextUtils.isEmpty(labelInfo.getControlValue())) {
                    String[] photoArr = labelInfo.getControlValue().split(",");
                    for (String url:photoArr) {
                        imageAdapter.addUrl(url);
                    }
                }
            } else {
                // Entry mode routes the adapter by item code: no code goes to
                // onlyImageAdapterList, and a present code keys itemImageAdapterMap for
                // submitConfigData to read.
                if (TextUtils.isEmpty(labelInfo.getItemCode())) {
                    ImageAdapter imageAdapter = addPhotoView(holder11.linear,1,"","");
                    onlyImageAdapterList.add(imageAdapter);
                } else {
                    ImageAdapter imageAdapter = addPhotoView(holder11.linear,1,"","");
                    itemImageAdapterMap.put(labelInfo.getItemCode(),imageAdapter);
                }
            }
        } else {
            // Fallback for any other control type: only a title is shown, in both modes.
            rootView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t12_layout,null,false);
            TemporaryViewHolder12 holder12 = new TemporaryViewHolder12(rootView);
            holder12.tvTitle.setText(labelInfo.getControlName());
            if (sendPersonalTaskInfoMap.get(labelInfo.getId()) == null) {
                SendPersonalTaskInfo info = new SendPersonalTaskInfo();
                info.labelCode = labelInfo.getControlCode();
                info.configId = labelInfo.getId();
                // Pre-filling "default" makes submitConfigData treat this label as answered, so a
                // required label of this kind never blocks the submit.
                info.labelValue = "default";
                sendPersonalTaskInfoMap.put(labelInfo.getId(), info);
            }
        }
        // Rows appear in llContent in the order loadItemView is called, which follows the entity
        // and label order from showConfigData.
        llContent.addView(rootView);
    }

    /**
     * 选择日期
     */
    private void chooseTime(String title, TextView textView) {
        // Opens a bottom-anchored, screen-wide month picker and writes the pick as year, dash,
        // then month zero-padded below 10, so month 3 gives "-03". The constructor numbers are
        // passed to the dialog as they stand.
        DateMonthDialog dialog = new DateMonthDialog(this,title,2017,1);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = AppUtils.getScreenWidth(AuditToolsConfigActivity.this);
        window.setAttributes(params);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.show();
        // The listener is set after show; the dialog only calls it once the user picks. Setting
        // the text then fires the T05 watcher, which records the value.
        dialog.setOnMonthSelectedListener((year, month) -> {
            if (month < 10) {
                textView.setText(String.valueOf(year) + "-0" + String.valueOf(month));
            } else {
                textView.setText(String.valueOf(year) + "-" + String.valueOf(month));
            }
            return true;
        });
    }

    /**
     * 选择日期
     */
    private void chooseTimeYMD(String title, TextView textView) {
        // Opens a bottom-anchored, screen-wide day picker and writes year-month-day into the given
        // view, which the T06 watcher records in entry mode.
        DateSearchDialog dialog = new DateSearchDialog(this,title);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = AppUtils.getScreenWidth(AuditToolsConfigActivity.this);
        window.setAttributes(params);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.show();
        dialog.setOnTimeSelectedListener((year, month, day) -> {
            // Only the month is zero-padded; the day is appended as given, so month 7, day 5
            // yields "-07-5".
            if (month < 10) {
                textView.setText(String.valueOf(year) + "-0" + String.valueOf(month) + "-" + String.valueOf(day));
            } else {
                textView.setText(String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(day));
            }
        });
    }

    /**
     *  显示 SPINNER
     */
    private void showSpinner(SendPersonalTaskInfo spinnerInfo,Spinner spinner, List<AuditToolsCheckConfigEntity.OptionListItemBean> dictionaryValue) {
        // Fills a spinner with the option names and, on each selection, stores the option's
        // control code as labelValue and its name as labelSpinnerText in the given entry.
        List<String> mSpinnerList = new ArrayList<>();
        for (AuditToolsCheckConfigEntity.OptionListItemBean bean : dictionaryValue) {
            mSpinnerList.add(bean.getDetailName());
        }
        // The adapter positions line up with dictionaryValue because mSpinnerList is built from it
        // in the same order.
        ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,mSpinnerList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // A Spinner with items reports its initial selection, position 0, once laid out, so
            // the first option is recorded even if the user never opens the list.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerInfo.labelValue = dictionaryValue.get(position).getControlCode();
                spinnerInfo.labelSpinnerText = dictionaryValue.get(position).getDetailName();
                parent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                parent.setVisibility(View.VISIBLE);
            }
        });
        // Returning false leaves touch handling to the Spinner, so tapping still opens the
        // dropdown.
        spinner.setOnTouchListener((v, event) -> {
            return false;
        });
        spinner.setOnFocusChangeListener((v, hasFocus) -> {});
    }

}
