/*
 * Shows a server-configured form of personal-task fields and either collects answers for saving or
 * shows the answers already submitted for a chosen date. initView injects the views, installs
 * MyAdapter and calls checkIfSubmit. The status reply picks one of two modes: with isSubmit true,
 * etSearch becomes a read-only date field and history for that date is loaded; otherwise the OK
 * button is shown and the field configuration is loaded. In the editable mode, MyAdapter picks a
 * row layout per inputType code and writes edits into sendPersonalTaskInfoMap, keyed by configId,
 * so values survive row recycling. saveData sends the map's values, and ifNotSubmit decides
 * whether the back key deletes photos first.
 */
package com.biz.sanquan.activity.workexecute;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.NewSurfaceActivity;
import com.biz.sanquan.activity.temporary.FlowTagLayout;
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
import com.biz.sanquan.bean.DirectoryInfo3;
import com.biz.sanquan.bean.DirectoryInfo4;
import com.biz.sanquan.bean.NewImageInfo;
import com.biz.sanquan.bean.SendPersonalTaskInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.AppUtils;
import com.biz.sanquan.utils.GsonUtil;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.date.DateMonthDialog;
import com.biz.sanquan.widget.date.DateSearchDialog;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalTaskConfigurableActivity extends NewSurfaceActivity {
    /**
     * Filled by ButterKnife.inject in initView; none of these views may be touched before that
     * call.
     */
    @InjectView(R.id.edit_search)
    EditText etSearch;

    @InjectView(R.id.list)
    SuperRecyclerView list;

    @InjectView(R.id.btn_ok)
    Button btnOk;

    @InjectView(R.id.photo)
    LinearLayout photo;

    @Override
    public void initView() {
        setToolbarTitle(R.string.visit_personal_tasks);
        setContentView(R.layout.activity_temporary_details_layout);

        // Must follow setContentView, because the views are looked up in the layout that call
        // inflates.
        ButterKnife.inject(this);

        list.addItemDecorationShowLastDivider();

        // The adapter starts empty; initData or getHistoryData fills it later through setList once
        // a reply arrives.
        mAdapter = new MyAdapter(this);
        list.setAdapter(mAdapter);

        // The OK button sends whatever sendPersonalTaskInfoMap holds at the moment of the click.
        addViewClick(btnOk, v -> {
            saveData();
        });

        // The mode is decided asynchronously, so until the status reply arrives the list is empty
        // and isSubmit keeps its default of false.
        checkIfSubmit();
    }

    private void checkIfSubmit() {
        // Asks the server whether the current user has already submitted. The progress view is
        // closed either by the error handler or by the third handler after a normal finish.
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<Status>>builder()
                .method("tsOwnerTaskController:getOwnerTaskStatus")//接口名称
                .addBody("userName", getUser_2().getUserName())
                .toJsonType(new TypeToken<GsonResponseBean<Status>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(responseInfo -> {
                    if (responseInfo.isEffective()) {
                        // A valid reply without a body selects neither mode and leaves the list
                        // empty.
                        if (responseInfo.businessObject == null)
                            return;
                        // Only exists equal to Status.SUBMIT selects the read-only history mode.
                        // Any other value, including NOT_SUBMIT or null, selects the editable
                        // form.
                        if (TextUtils.equals(responseInfo.businessObject.exists, Status.SUBMIT)) {
                            //已提交
                            initSubmitedView();
                        } else {
                            //未提交
                            initNotSubmitView();
                        }
                    } else {
                        // An ineffective reply only shows the server message; neither mode is set
                        // up.
                        showToast(responseInfo.getMsg());
                    }
                }, e -> {
                    // The error path closes the progress view itself, since the final handler
                    // covers the normal finish.
                    dissmissProgressView();
                    showToast(e);
                }, this::dissmissProgressView);

    }

    /**
     * Set by initSubmitedView or initNotSubmitView. MyAdapter reads it on every bind to choose
     * between read-only rows showing server values and editable rows writing into the map.
     */
    private boolean isSubmit;
    private void initSubmitedView() {
        isSubmit = true;
        // With OK hidden, saveData cannot be triggered in this mode.
        btnOk.setVisibility(View.GONE);
        etSearch.setVisibility(View.VISIBLE);
        // No input type and no focus make the field act like a button: no keyboard appears, and
        // its text changes only through the date dialog opened by the click listener.
        etSearch.setInputType(InputType.TYPE_NULL);
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(false);
        // Starts on today's date in yyyy-MM-dd form, the same pattern showDateDialog writes.
        etSearch.setText(new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()));
        etSearch.setOnClickListener(v -> {
            // The current hint text becomes the dialog's title argument.
            showDateDialog(etSearch.getHint().toString());
        });

        // Runs after the text is set, because getHistoryData sends that text as commitTime.
        getHistoryData();
    }

    private void initNotSubmitView() {
        isSubmit = false;
        // OK is the only path to saveData, so it is shown only in this mode.
        btnOk.setVisibility(View.VISIBLE);

        // initData loads the field configuration, which the adapter then shows as editable rows
        // because isSubmit is false.
        initData();
    }

    private void getHistoryData() {
        // Loads the user's submitted entries for the date currently in etSearch. Each call is
        // triggered again by a date pick in showDateDialog.
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<DirectoryInfo3>>>builder()
                .method("tsOwnerTaskController:getOwnerTaskHistoryList")//接口名称
                .addBody("userName", getUser_2().getUserName())
                .addBody("commitTime", etSearch.getText().toString())
                .toJsonType(new TypeToken<GsonResponseBean<List<DirectoryInfo3>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(responseInfo -> {
                    if (responseInfo.isEffective()) {
                        if (responseInfo.businessObject != null) {
                            // The new list replaces whatever the adapter showed before, so
                            // switching dates swaps the rows.
                            mAdapter.setList(responseInfo.businessObject);
                        } else {
                            // A null body keeps the previous list on screen and only shows a
                            // notice toast.
                            ToastUtil.showToast(getActivity(), "该门店暂无个人任务要求");
                        }
                    } else {
                        showToast(responseInfo.getMsg());
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, this::dissmissProgressView);
    }

    /**
     * Body of the status reply. exists carries NOT_SUBMIT or SUBMIT as a string, and checkIfSubmit
     * compares it with TextUtils.equals, so a null value counts as not submitted.
     */
    public class Status {
        //未提交
        public static final String NOT_SUBMIT = "0";
        //已提交
        public static final String SUBMIT = "1";

        public String exists;
    }

    @Override
    public void initData() {
        // Loads the field configuration without any user parameter. A non-null list replaces the
        // adapter content; a null body keeps the list and shows a notice toast.
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<DirectoryInfo3>>>builder()
                .method("tsOwnerTaskController:getOwnerTaskConfigList")//接口名称
                .toJsonType(new TypeToken<GsonResponseBean<List<DirectoryInfo3>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(responseInfo -> {
                    if (responseInfo.isEffective()) {
                        if (responseInfo.businessObject != null) {
                            mAdapter.setList(responseInfo.businessObject);
                        } else {
                            ToastUtil.showToast(getActivity(), "该门店暂无个人任务要求");
                        }
                    } else {
                        showToast(responseInfo.getMsg());
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, this::dissmissProgressView);
    }

    MyAdapter mAdapter;

    /**
     * Rebuilt from the map on every save and sent as the labelList body of the save request.
     */
    List<SendPersonalTaskInfo> sendPersonalTaskInfoList = new ArrayList<>();
    private TagAdapter<String> singleAdapter, mutilAdapter;

    private List<NewImageInfo> newImageInfos = new ArrayList<>();

    /**
     * Replaced with a fresh object on each editable T09 bind; see the T09 branch of
     * onBindViewHolder.
     */
    private SendPersonalTaskInfo spinnerInfo = new SendPersonalTaskInfo();

    /**
     * True until saveData starts. While true, the first back press deletes the photos returned by
     * getLimitPhoto. It is cleared before the request is sent, so it stays false whatever the
     * reply.
     */
    private boolean ifNotSubmit = true;
    /**
     * Holds one answer per configId. An entry is created the first time a row with that configId
     * is bound and is kept across rebinds, so recycled rows restore their value from it and
     * saveData can send all answers at once.
     */
    private Map<String, SendPersonalTaskInfo> sendPersonalTaskInfoMap = new HashMap<>();
    /**
     * Holds the selected tag indices per configId for single- and multi-choice rows, so a rebound
     * row can show its earlier selection.
     */
    private Map<String, List<Integer>> selectedMap = new HashMap<>();
    private void saveData() {
        // Cleared first, so from here on the back key no longer deletes photos.
        ifNotSubmit = false;

        Log.e("test", "json:" + GsonUtil.toJson(sendPersonalTaskInfoMap));
        // Cleared and refilled so repeated saves do not send entries twice. Entries follow HashMap
        // order, not row order, and rows that were bound but never filled are included with a null
        // labelValue. Rows never scrolled into view have no entry at all.
        sendPersonalTaskInfoList.clear();
        sendPersonalTaskInfoList.addAll(sendPersonalTaskInfoMap.values());

        showProgressView(getString(R.string.loading_data));
        // bussinesId comes from getImg() and createName from the current user, alongside the
        // collected labels.
        Request.<GsonResponseBean<Object>>builder()
                .method("tsOwnerTaskController:saveOwnerTask")
                .addBody("bussinesId", getImg().businessid)
                .addBody("createName", getUser_2().getUserName())
                .addBody("labelList", sendPersonalTaskInfoList)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(responseInfo -> {
                    if (responseInfo.isEffective()) {
                        // On an effective reply the activity closes; otherwise the server message
                        // is shown and the form stays open for another try.
                        finish();
                    } else {
                        showToast(responseInfo.getMsg());
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, this::dissmissProgressView);
    }

    protected void showDateDialog(String string) {
        // Opens a full-width date dialog anchored at the bottom with the bottom animation. Picking
        // a date rewrites etSearch and reloads history.
        DateSearchDialog dialog = new DateSearchDialog(this, string);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = AppUtils.getScreenWidth(this);
        window.setAttributes(params);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.show();

        dialog.setOnTimeSelectedListener((year, month, day) -> {
            // The picked parts are joined unpadded, for example year-3-5 for month 3 and day 5,
            // parsed by TimeUtil.stringToDate, then formatted with the yyyy-MM-dd pattern, so the
            // text keeps the form etSearch started with.
            String startTime = new SimpleDateFormat("yyyy-MM-dd").format(TimeUtil.stringToDate(year + "-" + month + "-" + day).getTime());
            //刷新列表
            etSearch.setText(startTime);

            // The dialog is closed before the history reload starts.
            dialog.cancel();

            // Reloads with the new etSearch text as commitTime.
            getHistoryData();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back event with repeat count 0, before any save, deletes photos. Both branches
        // then hand the key to the base class, so the back action itself is unchanged.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0 && ifNotSubmit) {
            List<String> lsitImageId = getLimitPhoto();
            // Makes one deteleBeforeImage call per id returned by getLimitPhoto.
            for (int i = 0; i < lsitImageId.size(); i++) {
                deteleBeforeImage(lsitImageId.get(i));
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fills a T09 spinner with each option's dictName and writes the chosen option into
     * spinnerInfo. Because the caller passes the row's map entry, the choice becomes part of the
     * next save.
     */
    private void showSpinner(final SendPersonalTaskInfo spinnerInfo, Spinner spinner, final List<DirectoryInfo4> dictionaryValue) {
        List<String> nameList = new ArrayList<>();
        for (DirectoryInfo4 d :
                dictionaryValue) {
            nameList.add(d.dictName);
        }
        ArrayAdapter<String> adapter;
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
                nameList);
        //设置adapter样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //将adapter 添加到spinner中
        spinner.setAdapter(adapter);
        // Restores an earlier choice by matching dictCode with labelValue. The first match wins;
        // with no match, the spinner keeps its default position.
        for (int i = 0; i < dictionaryValue.size(); i++) {
            if (TextUtils.equals(dictionaryValue.get(i).dictCode, spinnerInfo.labelValue)) {
                spinner.setSelection(i);
                break;
            }
        }
        //添加事件Spinner事件监听
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { //选择item的选择点击监听事件

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // arg2 indexes dictionaryValue directly, which holds because nameList was built in
                // the same order. Both the code and the display name are stored.
                spinnerInfo.labelValue = dictionaryValue.get(arg2).dictCode;
                spinnerInfo.labelSpinnerText = dictionaryValue.get(arg2).dictName;

                arg0.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                arg0.setVisibility(View.VISIBLE);
            }
        });
        // Returning false lets the spinner handle touches as usual; the focus listener below does
        // nothing.
        spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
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

    /**
     * Full-date picker for T06 rows. The text goes straight into textView, whose watcher in
     * onBindViewHolder copies it into the map.
     */
    private void chooseTimeYMD(String string, TextView textView) {
        DateSearchDialog dialog = new DateSearchDialog(this, string);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = AppUtils.getScreenWidth(this);
        window.setAttributes(params);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.show();

        dialog.setOnTimeSelectedListener((year, month, day) -> {
            // Only the month is zero-padded: year 2020, month 3, day 5 gives 2020-03-5, and month
            // 11, day 5 gives 2020-11-5.
            if (month < 10) {
                textView.setText(String.valueOf(year) + "-0" + String.valueOf(month) + "-" + String.valueOf(day));
            } else {
                textView.setText(String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(day));
            }
        });
    }

    /**
     * Year-month picker for T05 rows. The dialog receives the fixed arguments 2017 and 1 as they
     * stand.
     */
    private void chooseTime(String string, TextView textView) {
        DateMonthDialog dialog = new DateMonthDialog(this, string, 2017, 1);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = AppUtils.getScreenWidth(this);
        window.setAttributes(params);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.show();
        dialog.setOnMonthSelectedListener((year, month) -> {
            // A month below 10 is padded: year 2020, month 3 gives 2020-03, and month 12 gives
            // 2020-12.
            if (month < 10) {
                textView.setText(String.valueOf(year) + "-0" + String.valueOf(month));
            } else {
                textView.setText(String.valueOf(year) + "-" + String.valueOf(month));
            }
            return true;
        });
    }

    /**
     * Renders one DirectoryInfo3 per row. getItemViewType maps its inputType code (T01 to T12) to
     * a TYPE constant, onCreateViewHolder inflates the matching layout and holder, and
     * onBindViewHolder fills the holder for the current mode.
     */
    class MyAdapter extends BaseRecyclerViewAdapter<DirectoryInfo3> {
        //T01 单行文本输入框
        public static final int TYPE_1 = 100001;
        //T02 多行文本输入框
        public static final int TYPE_2 = 100002;
        //T03 数字输入框
        public static final int TYPE_3 = 100003;
        //T04 金额输入框
        public static final int TYPE_4 = 100004;
        //T05 日期选择
        public static final int TYPE_5 = 100005;
        //T06 日期选择
        public static final int TYPE_6 = 100006;
        //T07 单选
        public static final int TYPE_7 = 100007;
        //T08 多选
        public static final int TYPE_8 = 100008;
        //T09 下拉列表单选
        public static final int TYPE_9 = 100009;
        //T10 文本框
        public static final int TYPE_10 = 1000010;
        //T11一个照片拍摄控件
        public static final int TYPE_11 = 1000011;
        //T12一行空白表头
        public static final int TYPE_12 = 1000012;

        public MyAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any viewType not matched below, including TYPE_12 and any fallback type from
            // getItemViewType, gets the blank header row.
            if (TYPE_1 == viewType) {
                //单行文本
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_t01_layout, parent, false);
                return (new TemporaryViewHolder1(itemView));
            } else if (TYPE_2 == viewType) {
                //多行文本
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_t02_layout, parent, false);
                return (new TemporaryViewHolder2(itemView));
            } else if (TYPE_3 == viewType) {
                //数字输入
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_t03_layout, parent, false);
                return (new TemporaryViewHolder3(itemView));
            } else if (TYPE_4 == viewType) {
                //金额输入
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_t04_layout, parent, false);
                return (new TemporaryViewHolder4(itemView));
            } else if (TYPE_5 == viewType) {
                //日期选择(年月)
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_t05_06_layout, parent, false);
                // TYPE_5 and TYPE_6 share one layout. Only the holder class differs, and
                // onBindViewHolder uses it to choose the month picker or the full-date picker.
                return (new TemporaryViewHolder5(itemView));
            } else if (TYPE_6 == viewType) {
                //日期选择（年月日）
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_t05_06_layout, parent, false);
                return (new TemporaryViewHolder6(itemView));
            } else if (TYPE_7 == viewType) {
                //单选
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_t07_layout, parent, false);
                return (new TemporaryViewHolder7(itemView));
            } else if (TYPE_8 == viewType) {
                //多选
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_t08_layout, parent, false);
                return (new TemporaryViewHolder8(itemView));
            } else if (TYPE_9 == viewType) {
                //下拉列表单选
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_t09_layout, parent, false);
                return (new TemporaryViewHolder9(itemView));
            } else if (TYPE_10 == viewType) {
                //文本框
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_t10_layout, parent, false);
                return (new TemporaryViewHolder10(itemView));
            } else if (TYPE_11 == viewType) {
                //照片控件
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_t11_layout, parent, false);
                return (new TemporaryViewHolder11(itemView));
            } else {
                //一行空白表头
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_t12_layout, parent, false);
                return (new TemporaryViewHolder12(itemView));
            }
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, final int position) {
            if (holder instanceof TemporaryViewHolder1) {
                TemporaryViewHolder1 temporaryViewHolder1 = (TemporaryViewHolder1) holder;
                temporaryViewHolder1.title.setText(getItem(position).lableName);
                temporaryViewHolder1.postfix.setText(getItem(position).postfix);
                // Creates the map entry on the first bind of this configId; later binds reuse it,
                // so a typed value persists while rows scroll.
                if (sendPersonalTaskInfoMap.get(getItem(position).configId) == null) {
                    SendPersonalTaskInfo info = new SendPersonalTaskInfo();
                    info.labelCode = getItem(position).lableCode;
                    info.configId = getItem(position).configId;
                    sendPersonalTaskInfoMap.put(getItem(position).configId, info);
                }
                Log.e("load", "-->position:" + position + ",lableCode:" + getItem(position).lableCode + ",configId:" + getItem(position).configId +
                    "value:" + sendPersonalTaskInfoMap.get(getItem(position).configId).labelValue);

                // Submitted mode shows the server's lableValue and locks the field. Nothing is
                // written to the map.
                if(isSubmit) {
                    temporaryViewHolder1.text.setText(getItem(position).lableValue);
                    Utils.setUnEditable(temporaryViewHolder1.text);
                }
                else {
                    String info = sendPersonalTaskInfoMap.get(getItem(position).configId).labelValue;
                    // The watcher in the tag was added for whatever row this holder showed before.
                    // Removing it before setText keeps that row's entry from receiving this row's
                    // text.
                    if (temporaryViewHolder1.text.getTag() instanceof TextWatcher) {
                        temporaryViewHolder1.text.removeTextChangedListener((TextWatcher) temporaryViewHolder1.text.getTag());
                    }
                    // A null stored value shows as empty text.
                    temporaryViewHolder1.text.setText(info == null ? "" : info);
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The entry is looked up again on every edit, using the configId of the
                        // item at the captured position.
                        sendPersonalTaskInfoMap.get(getItem(position).configId).labelValue = s.toString();
                    }
                };
                temporaryViewHolder1.text.addTextChangedListener(watcher);
                // Stored in the tag so the next bind of this holder can remove it first.
                temporaryViewHolder1.text.setTag(watcher);}
            } else if (holder instanceof TemporaryViewHolder2) {
                TemporaryViewHolder2 temporaryViewHolder2 = (TemporaryViewHolder2) holder;
                temporaryViewHolder2.title.setText(getItem(position).lableName);
                temporaryViewHolder2.postfix.setText(getItem(position).postfix);
                if (sendPersonalTaskInfoMap.get(getItem(position).configId) == null) {
                    SendPersonalTaskInfo info = new SendPersonalTaskInfo();
                    info.labelCode = getItem(position).lableCode;
                    info.configId = getItem(position).configId;
                    sendPersonalTaskInfoMap.put(getItem(position).configId, info);
                }
                Log.e("load", "-->position:" + position + ",lableCode:" + getItem(position).lableCode + ",configId:" + getItem(position).configId +
                        "valud:" + sendPersonalTaskInfoMap.get(getItem(position).configId).labelValue);

                if(isSubmit) {
                    temporaryViewHolder2.text.setText(getItem(position).lableValue);
                    Utils.setUnEditable(temporaryViewHolder2.text);
                }
                else {
                    String info = sendPersonalTaskInfoMap.get(getItem(position).configId).labelValue;
                    temporaryViewHolder2.text.setText(info == null ? "" : info);
                temporaryViewHolder2.text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        sendPersonalTaskInfoMap.get(getItem(position).configId).labelValue = s.toString();
                    }
                });
                }
            } else if (holder instanceof TemporaryViewHolder3) {
                TemporaryViewHolder3 temporaryViewHolder3 = (TemporaryViewHolder3) holder;
                temporaryViewHolder3.title.setText(getItem(position).lableName);
                temporaryViewHolder3.postfix.setText(getItem(position).postfix);
                if (sendPersonalTaskInfoMap.get(getItem(position).configId) == null) {
                    SendPersonalTaskInfo info = new SendPersonalTaskInfo();
                    info.labelCode = getItem(position).lableCode;
                    info.configId = getItem(position).configId;
                    sendPersonalTaskInfoMap.put(getItem(position).configId, info);
                }
                Log.e("load", "-->position:" + position + ",lableCode:" + getItem(position).lableCode + ",configId:" + getItem(position).configId +
                        "valud:" + sendPersonalTaskInfoMap.get(getItem(position).configId).labelValue);

                if(isSubmit) {
                    temporaryViewHolder3.text.setText(getItem(position).lableValue);
                    Utils.setUnEditable(temporaryViewHolder3.text);
                }
                else {
                    String info = sendPersonalTaskInfoMap.get(getItem(position).configId).labelValue;
                    temporaryViewHolder3.text.setText(info == null ? "" : info);
                temporaryViewHolder3.text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        //最多保留两位小数
                        String content = s.toString();
                        // The raw text is stored before trimming. The delete below changes s,
                        // which calls this method again and stores the trimmed text. For 12.345,
                        // posDot is 2 and 6 - 2 - 1 = 3 > 2, so index 5 is deleted, giving 12.34.
                        sendPersonalTaskInfoMap.get(getItem(position).configId).labelValue = s.toString();
                        int posDot = content.indexOf(".");
                        // No dot (-1) or a leading dot (0) skips trimming, so .345 keeps its three
                        // decimals.
                        if (posDot <= 0) return;
                        if (content.length() - posDot - 1 > 2) {
                            s.delete(posDot + 3, posDot + 4);
                        }
                    }
                });
                }
            } else if (holder instanceof TemporaryViewHolder9) {
                // Submitted mode lists the names of options with isSelected == 1 in a TextView;
                // editable mode shows a spinner bound to the row's map entry.
                TemporaryViewHolder9 temporaryViewHolder9 = (TemporaryViewHolder9) holder;
                temporaryViewHolder9.title.setText(getItem(position).lableName);
                int mutilNumber = 0;
                if(isSubmit) {
                    temporaryViewHolder9.text.setVisibility(View.VISIBLE);
                    temporaryViewHolder9.spinner.setVisibility(View.GONE);
                    temporaryViewHolder9.text.setText("");
                    for (DirectoryInfo4 v :
                            getItem(position).dictionaryValue) {
                        if (v.isSelected == 1) {
                            // mutilNumber counts selected options so that a comma goes before the
                            // second and later names. A(1), B(0), C(1) gives A,C.
                            mutilNumber++;
                            if (mutilNumber > 1) {
                                temporaryViewHolder9.text.append(",");
                            }
                            temporaryViewHolder9.text.append(v.dictName);
                        }
                    }
                }
                else {
                    temporaryViewHolder9.text.setVisibility(View.GONE);
                    temporaryViewHolder9.spinner.setVisibility(View.VISIBLE);
                    // spinnerInfo is a fresh object on each bind. It becomes the map entry only for a
                    // configId that has none yet.
                    spinnerInfo = new SendPersonalTaskInfo();
                    spinnerInfo.labelCode = getItem(position).lableCode;
                    spinnerInfo.configId = getItem(position).configId;
                    if (sendPersonalTaskInfoMap.get(getItem(position).configId) == null) {
                        sendPersonalTaskInfoMap.put(getItem(position).configId, spinnerInfo);
                    }
                    // Passes the map entry, not spinnerInfo, so an entry from an earlier bind
                    // keeps its choice.
                    showSpinner(sendPersonalTaskInfoMap.get(getItem(position).configId), temporaryViewHolder9.spinner, getItem(position).dictionaryValue);
                }
            } else if (holder instanceof TemporaryViewHolder11) {
                TemporaryViewHolder11 tsPhotoViewHolder = (TemporaryViewHolder11) holder;
                // The photo view is added only when the container is empty, so rebinding a
                // recycled holder does not add a second one.
                if (tsPhotoViewHolder.linear.getChildCount() == 0) {
                    tsPhotoViewHolder.linear.addView(getPhotoView(tsPhotoViewHolder.linear, getPhotoCount()));
                }
            } else if (holder instanceof TemporaryViewHolder7) {
                final DirectoryInfo3 reportBean = getItem(position);
                // Tag names follow dictionaryValue order, so a tag index equals an option index in
                // the listener below.
                ArrayList<String> singles = new ArrayList<>();
                for (DirectoryInfo4 bean : reportBean.dictionaryValue) {
                    singles.add(bean.dictName);
                }

                TemporaryViewHolder7 temporaryViewHolder7 = (TemporaryViewHolder7) holder;
                temporaryViewHolder7.title.setText(getItem(position).lableName);

                if (sendPersonalTaskInfoMap.get(getItem(position).configId) == null) {
                    SendPersonalTaskInfo info = new SendPersonalTaskInfo();
                    info.labelCode = getItem(position).lableCode;
                    info.configId = getItem(position).configId;
                    sendPersonalTaskInfoMap.put(getItem(position).configId, info);
                }

                if(isSubmit) {
                    // Read-only: checked mode is none, and the adapter receives the DirectoryInfo4
                    // objects themselves rather than the names.
                    TagAdapter singleAdapter = new TagAdapter<>(getActivity());
                    temporaryViewHolder7.single.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_NONE);
                    temporaryViewHolder7.single.setAdapter(singleAdapter);
                    singleAdapter.onlyAddAll(reportBean.dictionaryValue);
                }
                else {
                    TagAdapter singleAdapter = new TagAdapter<>(getActivity());
                    temporaryViewHolder7.single.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
                    temporaryViewHolder7.single.setAdapter(singleAdapter);
                    SendPersonalTaskInfo info = sendPersonalTaskInfoMap.get(getItem(position).configId);
                    // The loop leaves labelValue at the dictCode of the last index in
                    // selectedList. An empty list leaves labelValue as it was, while selectedMap
                    // still records the list.
                    temporaryViewHolder7.single.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {

                        @Override
                        public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                            for (int selected : selectedList) {
                                info.labelValue = reportBean.dictionaryValue.get(selected).dictCode;
                            }
                            selectedMap.put(getItem(position).configId, selectedList);
                        }
                    });
                    // Tags are added after the listener is set. Saved indices from selectedMap are
                    // then reapplied, so a rebound row shows its earlier choice.
                    singleAdapter.onlyAddAll(singles);
                    if (selectedMap.get(getItem(position).configId) != null) {
                        singleAdapter.setSelectedList(selectedMap.get(getItem(position).configId));
                        singleAdapter.notifyDataSetChanged();
                    }
                }
            } else if (holder instanceof TemporaryViewHolder5) {
                TemporaryViewHolder5 temporaryViewHolder5 = (TemporaryViewHolder5) holder;
                temporaryViewHolder5.title.setText(getItem(position).lableName);
                // The click listener is set in both modes. In editable mode, the year-month text
                // that chooseTime writes into time is copied into the map by the watcher below.
                temporaryViewHolder5.time.setHint("请选择");
                temporaryViewHolder5.time.setOnClickListener(v -> {
                    chooseTime("选择日期", temporaryViewHolder5.time);
                });

                if (sendPersonalTaskInfoMap.get(getItem(position).configId) == null) {
                    SendPersonalTaskInfo info = new SendPersonalTaskInfo();
                    info.labelCode = getItem(position).lableCode;
                    info.configId = getItem(position).configId;
                    sendPersonalTaskInfoMap.put(getItem(position).configId, info);
                }

                if(isSubmit) {
                    // Submitted mode shows only the stored server value.
                    temporaryViewHolder5.time.setText(getItem(position).lableValue);
                }
                else {
                    String info = sendPersonalTaskInfoMap.get(getItem(position).configId).labelValue;
                    temporaryViewHolder5.time.setText(info == null ? "" : info);
                    temporaryViewHolder5.time.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            sendPersonalTaskInfoMap.get(getItem(position).configId).labelValue = s.toString();
                        }
                    });
                }
            } else if (holder instanceof TemporaryViewHolder6) {
                TemporaryViewHolder6 temporaryViewHolder6 = (TemporaryViewHolder6) holder;
                temporaryViewHolder6.title.setText(getItem(position).lableName);
                // Same flow as T05, but with the full-date picker chooseTimeYMD.
                temporaryViewHolder6.time.setHint("请选择");
                temporaryViewHolder6.time.setOnClickListener(v -> {
                    chooseTimeYMD("选择日期", temporaryViewHolder6.time);
                });

                if (sendPersonalTaskInfoMap.get(getItem(position).configId) == null) {
                    SendPersonalTaskInfo info = new SendPersonalTaskInfo();
                    info.labelCode = getItem(position).lableCode;
                    info.configId = getItem(position).configId;
                    sendPersonalTaskInfoMap.put(getItem(position).configId, info);
                }

                if(isSubmit) {
                    temporaryViewHolder6.time.setText(getItem(position).lableValue);
                }
                else {
                    String info = sendPersonalTaskInfoMap.get(getItem(position).configId).labelValue;
                    temporaryViewHolder6.time.setText(info == null ? "" : info);
                temporaryViewHolder6.time.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        sendPersonalTaskInfoMap.get(getItem(position).configId).labelValue = s.toString();
                    }
                });
                }
            } else if (holder instanceof TemporaryViewHolder8) {
                // Tag names follow dictionaryValue order, so a tag index equals an option index.
                final DirectoryInfo3 reportBean = getItem(position);
                ArrayList<String> mutils = new ArrayList<>();
                for (DirectoryInfo4 bean : reportBean.dictionaryValue) {
                    mutils.add(bean.dictName);
                }
                TemporaryViewHolder8 temporaryViewHolder8 = (TemporaryViewHolder8) holder;
                temporaryViewHolder8.title.setText(getItem(position).lableName);

                if (sendPersonalTaskInfoMap.get(getItem(position).configId) == null) {
                    SendPersonalTaskInfo info = new SendPersonalTaskInfo();
                    info.labelCode = getItem(position).lableCode;
                    info.configId = getItem(position).configId;
                    sendPersonalTaskInfoMap.put(getItem(position).configId, info);
                }

                if(isSubmit) {
                    TagAdapter mutilAdapter = new TagAdapter<>(getActivity());
                    // Read-only like the T07 branch: checked mode none, fed with the option
                    // objects.
                    temporaryViewHolder8.mutil.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_NONE);
                    temporaryViewHolder8.mutil.setAdapter(mutilAdapter);
                    mutilAdapter.onlyAddAll(reportBean.dictionaryValue);
                }
                else {
                    TagAdapter mutilAdapter = new TagAdapter<>(getActivity());
                    temporaryViewHolder8.mutil.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
                    temporaryViewHolder8.mutil.setAdapter(mutilAdapter);
                    SendPersonalTaskInfo info = sendPersonalTaskInfoMap.get(getItem(position).configId);


                    temporaryViewHolder8.mutil.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {

                        @Override
                        public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                            // The selection is stored even when it is empty. An empty selection
                            // clears labelValue and returns.
                            selectedMap.put(getItem(position).configId, selectedList);

                            if (Lists.isEmpty(selectedList)) {
                                info.labelValue = null;
                                return;
                            }
                            // Each code is prepended with a comma after it. For indices [0, 2]
                            // over codes a, b, c, the value goes from empty to a, then to c,a, so
                            // codes end up in reverse order with a trailing comma.
                            info.labelValue = "";
                            for (int selected : selectedList) {
                                String values = info.labelValue;
                                info.labelValue = reportBean.dictionaryValue.get(selected).dictCode + "," + values;
                            }
                        }
                    });

                    mutilAdapter.onlyAddAll(mutils);

                    // Reapplies the indices saved by the listener, so a rebound row keeps its
                    // checks.
                    if (selectedMap.get(getItem(position).configId) != null) {
                        mutilAdapter.setSelectedList(selectedMap.get(getItem(position).configId));
                        mutilAdapter.notifyDataSetChanged();
                    }
                }
            } else if (holder instanceof TemporaryViewHolder4) {
                // Amount row, with the same map entry, storing and two-decimal trimming as the T03
                // number row.
                TemporaryViewHolder4 temporaryViewHolder4 = (TemporaryViewHolder4) holder;
                temporaryViewHolder4.title.setText(getItem(position).lableName);
                temporaryViewHolder4.postfix.setText(getItem(position).postfix);

                if (sendPersonalTaskInfoMap.get(getItem(position).configId) == null) {
                    SendPersonalTaskInfo info = new SendPersonalTaskInfo();
                    info.labelCode = getItem(position).lableCode;
                    info.configId = getItem(position).configId;
                    sendPersonalTaskInfoMap.put(getItem(position).configId, info);
                }

                if(isSubmit) {
                    temporaryViewHolder4.text.setText(getItem(position).lableValue);
                    Utils.setUnEditable(temporaryViewHolder4.text);
                }
                else {
                    String info = sendPersonalTaskInfoMap.get(getItem(position).configId).labelValue;
                    temporaryViewHolder4.text.setText(info == null ? "" : info);
                temporaryViewHolder4.text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        //最多保留两位小数
                        String content = s.toString();
                        sendPersonalTaskInfoMap.get(getItem(position).configId).labelValue = s.toString();
                        int posDot = content.indexOf(".");
                        // As in T03: 7.125 has three decimals, so the last one is deleted, giving
                        // 7.12.
                        if (posDot <= 0) return;
                        if (content.length() - posDot - 1 > 2) {
                            s.delete(posDot + 3, posDot + 4);
                        }
                    }
                });
                }
            } else if (holder instanceof TemporaryViewHolder10) {
                // Plain text-box row, stored without any trimming.
                TemporaryViewHolder10 temporaryViewHolder10 = (TemporaryViewHolder10) holder;
                temporaryViewHolder10.title.setText(getItem(position).lableName);
                if (sendPersonalTaskInfoMap.get(getItem(position).configId) == null) {
                    SendPersonalTaskInfo info = new SendPersonalTaskInfo();
                    info.labelCode = getItem(position).lableCode;
                    info.configId = getItem(position).configId;
                    sendPersonalTaskInfoMap.put(getItem(position).configId, info);
                }

                if(isSubmit) {
                    temporaryViewHolder10.text.setText(getItem(position).lableValue);
                    Utils.setUnEditable(temporaryViewHolder10.text);
                }
                else {
                    String info = sendPersonalTaskInfoMap.get(getItem(position).configId).labelValue;
                    temporaryViewHolder10.text.setText(info == null ? "" : info);
                temporaryViewHolder10.text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Reads the view's own text, which holds the same content as s at this
                        // point.
                        sendPersonalTaskInfoMap.get(getItem(position).configId).labelValue = temporaryViewHolder10.text.getText().toString();
                    }
                });}
            } else {
                // Header row: shows only lableName and creates no map entry, so headers are never
                // part of the save.
                TemporaryViewHolder12 temporaryViewHolder12 = (TemporaryViewHolder12) holder;
                temporaryViewHolder12.tvTitle.setText(getItem(position).lableName);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Compares inputType with the codes T01 to T12 in turn. Any other code returns the
            // base class's type, which onCreateViewHolder turns into a header row unless it equals
            // a TYPE constant.
            DirectoryInfo3 directoryInfo3 = getItem(position);
            if (directoryInfo3.inputType.equals("T01")) {
                return TYPE_1;
            } else if (directoryInfo3.inputType.equals("T02")) {
                return TYPE_2;
            } else if (directoryInfo3.inputType.equals("T03")) {
                return TYPE_3;
            } else if (directoryInfo3.inputType.equals("T04")) {
                return TYPE_4;
            } else if (directoryInfo3.inputType.equals("T05")) {
                return TYPE_5;
            } else if (directoryInfo3.inputType.equals("T06")) {
                return TYPE_6;
            } else if (directoryInfo3.inputType.equals("T07")) {
                return TYPE_7;
            } else if (directoryInfo3.inputType.equals("T08")) {
                return TYPE_8;
            } else if (directoryInfo3.inputType.equals("T09")) {
                return TYPE_9;
            } else if (directoryInfo3.inputType.equals("T10")) {
                return TYPE_10;
            } else if (directoryInfo3.inputType.equals("T11")) {
                return TYPE_11;
            } else if (directoryInfo3.inputType.equals("T12")) {
                return TYPE_12;
            }
            return super.getItemViewType(position);
        }
    }

    @Override
    protected String getMakeString() {
        return " ";
    }

}
