/*
 * Shows a personal task form built from configuration sent by the server, in one of two modes
 * chosen at startup. initView asks the server whether the current user has already submitted. If
 * not, it fetches the config list and renders editable rows; otherwise it shows read-only history
 * for the date in the search box, which defaults to today. loadDatas and loadItemView inflate one
 * row per config item according to its inputType, and in editable mode each row's listener writes
 * the user's answer into a SendPersonalTaskInfo kept in sendPersonalTaskInfoMap under the item's
 * configId. submit collects those entries, refuses if any is blank, and posts them; isSubmit must
 * be set before rows are built because every row reads it.
 */
package com.biz.sanquan.activity.workexecute;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.activity.temporary.TagAdapter;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder1;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder10;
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
import com.biz.sanquan.bean.SendPersonalTaskInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.AppUtils;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.date.DateMonthDialog;
import com.biz.sanquan.widget.date.DateSearchDialog;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalTaskConfigActivity extends BaseTitleActivity {
    /**
     * These package-private fields are assigned by the generated injector during
     * ButterKnife.inject and stay null until initView has run it.
     */
    EditText etSearch;
    Button btnOk;
    LinearLayout llContent;

    /**
     * Holds one answer per configId. Rows reuse an existing entry, so a configId that appears
     * twice shares one object, and every listener mutates these objects in place rather than
     * replacing them.
     */
    private Map<String, SendPersonalTaskInfo> sendPersonalTaskInfoMap = new HashMap<>();
    /**
     * Rebuilt from the map at the start of each submit and sent as labelList. It is cleared first
     * so that a retried submit does not carry entries from the previous attempt.
     */
    private List<SendPersonalTaskInfo> sendPersonalTaskInfoList = new ArrayList<>();

    /**
     * Set by initSubmitedView or initNotSubmitView before any rows are requested; loadItemView
     * reads it to choose between read-only and editable rows.
     */
    private boolean isSubmit;//是否已经提交过了

    @Override
    protected void initView() {
        setToolbarTitle(R.string.visit_personal_tasks);
        setContentView(R.layout.activity_personal_task_config);
        // The layout must be set and injected before checkIfSubmit, because its response handlers
        // touch btnOk, etSearch and llContent.
        ButterKnife.inject(this);
        checkIfSubmit();
        btnOk.setOnClickListener(v -> submit());
    }

    private void submit() {
        sendPersonalTaskInfoList.clear();
        // No registered rows means there is nothing to send, so the same fill-everything toast is
        // shown as for a blank answer.
        if (sendPersonalTaskInfoMap.isEmpty()) {
            ToastUtil.showToastAtCenter(this, R.string.input_all_item);
            return;
        }
        // A single blank labelValue, null included, aborts the whole submit and leaves the list
        // partly filled; the list is cleared again on the next attempt. Rows of the fallback
        // layout carry "default", so they never block this check.
        for (String key : sendPersonalTaskInfoMap.keySet()) {
            SendPersonalTaskInfo temp = sendPersonalTaskInfoMap.get(key);
            if (TextUtils.isEmpty(temp.labelValue)) {
                ToastUtil.showToastAtCenter(this, R.string.input_all_item);
                return;
            }
            sendPersonalTaskInfoList.add(temp);
        }

        // The business id is the user name with the current epoch milliseconds appended. For
        // example, user "u1" at 1000 ms gives "u11000".
        String bussinesId = getUser_2().getUserName() + System.currentTimeMillis();

        showProgressView(getString(R.string.loading_data));
        // The TypeToken carries the generic response type to the JSON parser, which a plain class
        // literal cannot do because of erasure. The other three requests in this class are built
        // the same way.
        Request.<GsonResponseBean<Object>>builder().method("tsOwnerTaskController:saveOwnerTask")
                .addBody("bussinesId", bussinesId)
                .addBody("createName", getUser_2().getUserName())
                .addBody("labelList", sendPersonalTaskInfoList)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(cmd -> {
                    // An effective response closes the screen. Otherwise the server's message is
                    // shown and the map keeps its answers, so the user can press OK again.
                    if (cmd.isEffective()) {
                        finish();
                    } else {
                        showToast(cmd.getMsg());
                    }
                },
                        e -> {
                            // The error path hides the progress view itself, because the third
                            // callback, which hides it on completion, is not reached after an
                            // error.
                            dissmissProgressView();
                            showToast(e);
                        }, this::dissmissProgressView
                );
    }

    /**
     * 判断是否提交过
     */
    private void checkIfSubmit() {
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<Status>>builder().method("tsOwnerTaskController:getOwnerTaskStatus")
                .addBody("userName", getUser_2().getUserName())
                .toJsonType(new TypeToken<GsonResponseBean<Status>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(cmd -> {
                    if (cmd.isEffective()) {
                        // The mode is decided only from this reply. A null businessObject, or a
                        // reply that is not effective, leaves llContent empty with neither mode
                        // set up.
                        if (cmd.businessObject != null) {
                            // Only exists equal to Status.SUBMIT selects read-only history. Any
                            // other value, null included, builds the editable form.
                            if (TextUtils.equals(cmd.businessObject.exists, Status.SUBMIT)) {
                                initSubmitedView();
                            } else {
                                initNotSubmitView();
                            }
                        }
                    } else {
                        showToast(cmd.getMsg());
                    }
                },
                        e -> {
                            dissmissProgressView();
                            showToast(e);
                        }, this::dissmissProgressView
                );
    }

    private void initNotSubmitView() {
        // isSubmit must be false before the config request so that its rows come out editable.
        // btnOk is shown because only this mode can submit.
        isSubmit = false;
        btnOk.setVisibility(View.VISIBLE);
        requestNoSubmitDatas();
    }

    private void initSubmitedView() {
        isSubmit = true;
        // Read-only mode has no submit button. etSearch becomes a date field that reacts only to
        // clicks.
        btnOk.setVisibility(View.GONE);
        etSearch.setVisibility(View.VISIBLE);
        // TYPE_NULL together with disabled focus stops the keyboard from opening, so a tap reaches
        // the click listener below instead of editing the text.
        etSearch.setInputType(InputType.TYPE_NULL);
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(false);
        SimpleDateFormat sds = new SimpleDateFormat("yyyy-MM-dd");
        // Defaults to today's date as yyyy-MM-dd. This exact text is sent as commitTime by
        // requestHistoryData, so the pattern here and in showDateDialog must stay the same.
        etSearch.setText(sds.format(System.currentTimeMillis()));
        etSearch.setOnClickListener(v -> {
            // The dialog title comes from the field's hint, so the layout is expected to give
            // etSearch a hint.
            showDateDialog(etSearch.getHint().toString());
        });
        requestHistoryData();
    }

    /**
     * 未提交的，根据配置信息请求的数据
     */
    private void requestNoSubmitDatas() {
        showProgressView(getString(R.string.loading_data));
        // The config list needs no request body. Each returned item becomes an editable row
        // through loadDatas.
        Request.<GsonResponseBean<List<DirectoryInfo3>>>builder().method("tsOwnerTaskController:getOwnerTaskConfigList")
                .toJsonType(new TypeToken<GsonResponseBean<List<DirectoryInfo3>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(cmd -> {
                    if (cmd.isEffective()) {
                        if (cmd.businessObject != null) {
                            loadDatas(cmd.businessObject);
                        } else {
                            // A null list gets this toast and no rows, so a later submit refuses
                            // with its empty-map toast.
                            ToastUtil.showToast(getActivity(), "该门店暂无个人任务要求");
                        }
                    } else {
                        showToast(cmd.getMsg());
                    }
                },
                        e -> {
                            dissmissProgressView();
                            showToast(e);
                        }, this::dissmissProgressView
                );
    }

    /**
     * 已提交的，根据日期查询到的历史数据
     */
    private void requestHistoryData() {
        showProgressView(getString(R.string.loading_data));
        // Queries by user name and the date text currently in etSearch. showDateDialog calls this
        // again each time a new date is picked, and the rows come out read-only because isSubmit
        // is already true.
        Request.<GsonResponseBean<List<DirectoryInfo3>>>builder().method("tsOwnerTaskController:getOwnerTaskHistoryList")
                .addBody("userName", getUser_2().getUserName())
                .addBody("commitTime", etSearch.getText().toString())
                .toJsonType(new TypeToken<GsonResponseBean<List<DirectoryInfo3>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(cmd -> {
                    if (cmd.isEffective()) {
                        if (cmd.businessObject != null) {
                            loadDatas(cmd.businessObject);
                        } else {
                            ToastUtil.showToast(getActivity(), "该门店暂无个人任务要求");
                        }
                    } else {
                        showToast(cmd.getMsg());
                    }
                },
                        e -> {
                            dissmissProgressView();
                            showToast(e);
                        }, this::dissmissProgressView
                );
    }

    private void loadDatas(List<DirectoryInfo3> datas) {
        // Clearing first makes each repeated history query replace the rows instead of stacking
        // them. The answer map is not touched here.
        llContent.removeAllViews();
        for (DirectoryInfo3 info : datas) {
            loadItemView(info);
        }
    }

    /**
     * Picks a layout and view holder from info.inputType and fills the title. It then either shows
     * the stored lableValue read-only when isSubmit is set, or registers an answer entry plus a
     * listener that keeps that entry current. Unknown input types fall through to the last branch.
     * Each row is appended to llContent at the end, so rows keep the order of the list.
     */
    private void loadItemView(DirectoryInfo3 info) {
        View v;
        if (TextUtils.equals(info.inputType, "T01")) {//	文本框(单行)
            // With a null root the item's own layout_ attributes are not turned into layout
            // params; addView at the end attaches the row with llContent's default params.
            v = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t01_layout, null, false);
            TemporaryViewHolder1 holder = new TemporaryViewHolder1(v);
            holder.title.setText(info.lableName);
            holder.postfix.setText(info.postfix);
            if (isSubmit) {
                Utils.setText(holder.text, info.lableValue);
                Utils.setUnEditable(holder.text);
            } else {
                // The entry is created only once per configId, seeded with lableCode and configId.
                // Its labelValue stays null until the user types, and submit treats null as blank.
                if (sendPersonalTaskInfoMap.get(info.configId) == null) {
                    SendPersonalTaskInfo temp = new SendPersonalTaskInfo();
                    temp.labelCode = info.lableCode;
                    temp.configId = info.configId;
                    sendPersonalTaskInfoMap.put(info.configId, temp);
                }
                holder.text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each edit overwrites labelValue with the full current text, so the entry
                        // always matches what is on screen. The lookup relies on the entry put
                        // above.
                        sendPersonalTaskInfoMap.get(info.configId).labelValue = s.toString();
                    }
                });
            }
        } else if (TextUtils.equals(info.inputType, "T02")) {//	文本域
            v = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t02_layout, null, false);
            TemporaryViewHolder2 holder = new TemporaryViewHolder2(v);
            holder.title.setText(info.lableName);
            holder.postfix.setText(info.postfix);
            if (isSubmit) {
                holder.text.setText(info.lableValue);
                Utils.setUnEditable(holder.text);
            } else {
                if (sendPersonalTaskInfoMap.get(info.configId) == null) {
                    SendPersonalTaskInfo temp = new SendPersonalTaskInfo();
                    temp.labelCode = info.lableCode;
                    temp.configId = info.configId;
                    sendPersonalTaskInfoMap.put(info.configId, temp);
                }
                holder.text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        sendPersonalTaskInfoMap.get(info.configId).labelValue = s.toString();
                    }
                });
            }
        }

        else if (TextUtils.equals(info.inputType, "T03")) {

            // Wired like the other text rows, except that the watcher below also limits decimals.
            v = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t03_layout, null, false);
            TemporaryViewHolder3 holder = new TemporaryViewHolder3(v);
            holder.title.setText(info.lableName);
            holder.postfix.setText(info.postfix);
            if (isSubmit) {
                holder.text.setText(info.lableValue);
                Utils.setUnEditable(holder.text);
            } else {
                if (sendPersonalTaskInfoMap.get(info.configId) == null) {
                    SendPersonalTaskInfo temp = new SendPersonalTaskInfo();
                    temp.labelCode = info.lableCode;
                    temp.configId = info.configId;
                    sendPersonalTaskInfoMap.put(info.configId, temp);
                }
                holder.text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String temp = s.toString();
                        sendPersonalTaskInfoMap.get(info.configId).labelValue = s.toString();

                        // Limits the input to two decimals: when more than two digits follow the
                        // first dot, the character right after the second decimal is removed.
                        // Typing "1.234" gives posDot 1 and three digits after it, so delete(4, 5)
                        // drops the 4 and leaves "1.23". Editing s inside afterTextChanged runs
                        // this watcher again, and that run stores the trimmed text in labelValue.
                        int posDot = temp.indexOf(".");
                        // When there is no dot (-1) or the dot leads (0), trimming is skipped, so
                        // ".123" is kept as typed.
                        if (posDot <= 0) return;
                        if (temp.length() - posDot - 1 > 2) {
                            s.delete(posDot + 2 + 1, posDot + 2 + 2);
                        }
                    }
                });
            }
        }

        else if (TextUtils.equals(info.inputType, "T04")) {//	数值框(两位小数)

            v = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t04_layout, null, false);
            TemporaryViewHolder4 holder = new TemporaryViewHolder4(v);
            holder.title.setText(info.lableName);
            holder.postfix.setText(info.postfix);
            if (isSubmit) {
                holder.text.setText(info.lableValue);
                Utils.setUnEditable(holder.text);
            } else {
                if (sendPersonalTaskInfoMap.get(info.configId) == null) {
                    SendPersonalTaskInfo temp = new SendPersonalTaskInfo();
                    temp.labelCode = info.lableCode;
                    temp.configId = info.configId;
                    sendPersonalTaskInfoMap.put(info.configId, temp);
                }
                holder.text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String temp = s.toString();
                        sendPersonalTaskInfoMap.get(info.configId).labelValue = s.toString();

                        // Same two-decimal limit as the T03 row. labelValue is written before the
                        // delete, and again by the rerun that the delete triggers.
                        int posDot = temp.indexOf(".");
                        if (posDot <= 0) return;
                        if (temp.length() - posDot - 1 > 2) {
                            s.delete(posDot + 2 + 1, posDot + 2 + 2);
                        }
                    }
                });
            }
        }else if (TextUtils.equals(info.inputType, "T05")) {//	选择时间(年月)
            v = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t05_06_layout, null, false);
            TemporaryViewHolder5 holder = new TemporaryViewHolder5(v);
            holder.title.setText(info.lableName);
            holder.time.setHint("请选择");
            // The time field is filled only through chooseTime. Its text change fires the watcher
            // below, which copies the year-month text into labelValue.
            holder.time.setOnClickListener(v1 -> chooseTime("选择日期", holder.time));
            if (isSubmit) {
                holder.time.setText(info.lableValue);
            } else {
                if (sendPersonalTaskInfoMap.get(info.configId) == null) {
                    SendPersonalTaskInfo temp = new SendPersonalTaskInfo();
                    temp.labelCode = info.lableCode;
                    temp.configId = info.configId;
                    sendPersonalTaskInfoMap.put(info.configId, temp);
                }
                holder.time.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        sendPersonalTaskInfoMap.get(info.configId).labelValue = s.toString();
                    }
                });
            }
        } else if (TextUtils.equals(info.inputType, "T06")) {//	选择时间(年月日)
            v = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t05_06_layout, null, false);
            TemporaryViewHolder6 holder = new TemporaryViewHolder6(v);
            holder.title.setText(info.lableName);
            holder.time.setHint("请选择");
            // Same as the T05 row but uses chooseTimeYMD, so labelValue becomes a full
            // year-month-day string.
            holder.time.setOnClickListener(v1 -> chooseTimeYMD("选择日期", holder.time));
            if (isSubmit) {
                holder.time.setText(info.lableValue);
            } else {
                if (sendPersonalTaskInfoMap.get(info.configId) == null) {
                    SendPersonalTaskInfo temp = new SendPersonalTaskInfo();
                    temp.labelCode = info.lableCode;
                    temp.configId = info.configId;
                    sendPersonalTaskInfoMap.put(info.configId, temp);
                }
                holder.time.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        sendPersonalTaskInfoMap.get(info.configId).labelValue = s.toString();
                    }
                });
            }
        } else if (TextUtils.equals(info.inputType, "T07")) {//	选择单选组件
            v = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t07_layout, null, false);
            TemporaryViewHolder7 holder = new TemporaryViewHolder7(v);
            holder.title.setText(info.lableName);
            // Names are copied in dictionaryValue order, so a tag's position index maps back to
            // the same entry in dictionaryValue.
            List<String> list = new ArrayList<>();

            for (DirectoryInfo4 directoryInfo4 : info.dictionaryValue) {
                list.add(directoryInfo4.dictName);
            }

            if (isSubmit) {
                // Read-only mode hands the DirectoryInfo4 objects themselves to the adapter and
                // registers no selection listener.
                TagAdapter tagAdapterSingle = new TagAdapter<String>(getActivity());
                holder.single.setTagCheckedMode(0);
                holder.single.setAdapter(tagAdapterSingle);
                tagAdapterSingle.onlyAddAll(info.dictionaryValue);
            } else {
                if (sendPersonalTaskInfoMap.get(info.configId) == null) {
                    SendPersonalTaskInfo temp = new SendPersonalTaskInfo();
                    temp.labelCode = info.lableCode;
                    temp.configId = info.configId;
                    sendPersonalTaskInfoMap.put(info.configId, temp);
                }
                TagAdapter tagAdapterSingle = new TagAdapter<String>(getActivity());
                holder.single.setTagCheckedMode(1);
                holder.single.setAdapter(tagAdapterSingle);
                holder.single.setOnTagSelectListener((parent, selectedList) -> {
                    // Writes the dictCode of each selected index in turn, so if several indices
                    // arrive, the last one is kept.
                    for (int i : selectedList) {
                        sendPersonalTaskInfoMap.get(info.configId).labelValue = info.dictionaryValue.get(i).dictCode;
                    }
                });
                tagAdapterSingle.onlyAddAll(list);
            }
        } else if (TextUtils.equals(info.inputType, "T08")) {//	选择多选组件
            v = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t08_layout, null, false);
            TemporaryViewHolder8 holder = new TemporaryViewHolder8(v);
            holder.title.setText(info.lableName);
            List<String> list = new ArrayList<>();
            for (DirectoryInfo4 directoryInfo4 : info.dictionaryValue) {
                list.add(directoryInfo4.dictName);
            }

            if (isSubmit) {
                TagAdapter tagAdapterMultiy = new TagAdapter<String>(getActivity());
                holder.mutil.setTagCheckedMode(0);
                holder.mutil.setAdapter(tagAdapterMultiy);
                tagAdapterMultiy.onlyAddAll(info.dictionaryValue);
            } else {
                if (sendPersonalTaskInfoMap.get(info.configId) == null) {
                    SendPersonalTaskInfo temp = new SendPersonalTaskInfo();
                    temp.labelCode = info.lableCode;
                    temp.configId = info.configId;
                    sendPersonalTaskInfoMap.put(info.configId, temp);
                }
                TagAdapter tagAdapterMulti = new TagAdapter<String>(getActivity());
                holder.mutil.setTagCheckedMode(2);
                holder.mutil.setAdapter(tagAdapterMulti);
                holder.mutil.setOnTagSelectListener((parent, selectedList) -> {
                    // An emptied selection stores an empty string, which submit treats as
                    // unanswered.
                    if (Lists.isEmpty(selectedList)) {
                        sendPersonalTaskInfoMap.get(info.configId).labelValue = "";
                    } else {
                        // rebuild the comma-joined codes from the current selection only
                        String value = "";
                        // Codes are prepended, so the string lists the selection in reverse order.
                        // Indices 0 then 2, with codes A and C, give "A" and then "C,A".
                        for (int i : selectedList) {
                            String code = info.dictionaryValue.get(i).dictCode;
                            value = TextUtils.isEmpty(value) ? code : code + "," + value;
                        }
                        sendPersonalTaskInfoMap.get(info.configId).labelValue = value;
                    }
                });
                tagAdapterMulti.onlyAddAll(list);
            }
        } else if (TextUtils.equals(info.inputType, "T09")) {//	下拉选择框
            v = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t09_layout, null, false);
            TemporaryViewHolder9 holder = new TemporaryViewHolder9(v);
            holder.title.setText(info.lableName);

            if (isSubmit) {
                int i = 0;
                // Submitted rows swap the spinner for a plain text summary.
                holder.text.setVisibility(View.VISIBLE);
                holder.spinner.setVisibility(View.GONE);
                // Joins the names of entries whose isSelected is 1, with a comma before every name
                // after the first: selected B and D give "B,D". Names are appended to whatever
                // text the view already holds.
                for (DirectoryInfo4 directoryInfo4 : info.dictionaryValue) {
                    if (directoryInfo4.isSelected == 1) {//被选中了
                        i++;
                        if (i > 1) holder.text.append(",");
                        holder.text.append(directoryInfo4.dictName);
                    }
                }
            } else {
                holder.text.setVisibility(View.GONE);
                holder.spinner.setVisibility(View.VISIBLE);
                if (sendPersonalTaskInfoMap.get(info.configId) == null) {
                    SendPersonalTaskInfo temp = new SendPersonalTaskInfo();
                    temp.labelCode = info.lableCode;
                    temp.configId = info.configId;
                    sendPersonalTaskInfoMap.put(info.configId, temp);
                }
                // The map entry itself is handed to showSpinner, whose listener writes into it
                // directly.
                showSpinner(sendPersonalTaskInfoMap.get(info.configId), holder.spinner, info.dictionaryValue);
            }
        } else if (TextUtils.equals(info.inputType, "T10")) {//	多行文本框

            v = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t10_layout, null, false);
            TemporaryViewHolder10 holder = new TemporaryViewHolder10(v);
            holder.title.setText(info.lableName);
            if (isSubmit) {
                holder.text.setText(info.lableValue);
                Utils.setUnEditable(holder.text);
            } else {
                if (sendPersonalTaskInfoMap.get(info.configId) == null) {
                    SendPersonalTaskInfo temp = new SendPersonalTaskInfo();
                    temp.labelCode = info.lableCode;
                    temp.configId = info.configId;
                    sendPersonalTaskInfoMap.put(info.configId, temp);
                }
                holder.text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Reads holder.text rather than s. Both are the text of the field this
                        // watcher is attached to.
                        sendPersonalTaskInfoMap.get(info.configId).labelValue = holder.text.getText().toString();
                    }
                });
            }
        } else {
            // Any other inputType, null included, shows only a title. It registers an entry in
            // both modes with labelValue "default", so it is sent with every submit and never
            // trips the blank check.
            v = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t12_layout, null, false);
            TemporaryViewHolder12 holder = new TemporaryViewHolder12(v);
            holder.tvTitle.setText(info.lableName);
            if (sendPersonalTaskInfoMap.get(info.configId) == null) {
                SendPersonalTaskInfo temp = new SendPersonalTaskInfo();
                temp.labelCode = info.lableCode;
                temp.configId = info.configId;
                temp.labelValue = "default";
                sendPersonalTaskInfoMap.put(info.configId, temp);
            }
        }

        llContent.addView(v);
    }

    /**
     * Opens a month picker docked at the bottom at full screen width. The chosen month is written
     * into view as year-month with a two-digit month: month 3 of year Y gives "Y-03", and month 11
     * gives "Y-11". Writing the text is what triggers the row's watcher.
     */
    private void chooseTime(String tilte, TextView view) {
        DateMonthDialog monthDialog = new DateMonthDialog(this, tilte, 2017, 1);
        Window dialogWindow = monthDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = AppUtils.getScreenWidth(this);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        monthDialog.show();
        monthDialog.setOnMonthSelectedListener((year, month) -> {
            view.setText(month < 10 ? String.valueOf(year) + "-0" + String.valueOf(month) : String.valueOf(year) + "-" + String.valueOf(month));

            return true;
        });
    }

    private void chooseTimeYMD(String tilte, TextView view) {
        // Year-month-day variant of chooseTime used by T06 rows. Unlike showDateDialog, it writes
        // the padded text directly and does not cancel the dialog itself.
        DateSearchDialog timeDialog = new DateSearchDialog(this, tilte);
        Window dialogWindow = timeDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = AppUtils.getScreenWidth(this);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        timeDialog.show();
        timeDialog.setOnTimeSelectedListener((year, month, day) -> {
            // Month and day are zero-padded. For example month 3, day 5 gives "-03-05".
            String dayText = day < 10 ? "0" + String.valueOf(day) : String.valueOf(day);
            view.setText(month < 10 ? String.valueOf(year) + "-0" + String.valueOf(month) + "-" + dayText : String.valueOf(year) + "-" + String.valueOf(month) + "-" + dayText);
        });
    }

    /**
     * 显示下拉框
     *
     */
    private void showSpinner(SendPersonalTaskInfo spinnerInfo, Spinner spinner, List<DirectoryInfo4> directoryInfo4List) {
        // Names are copied in list order, so spinner positions match directoryInfo4List indices.
        // onItemSelected uses the position to store the chosen dictCode as the answer and dictName
        // as labelSpinnerText on spinnerInfo, which is the map entry itself.
        List<String> list = new ArrayList<>();
        for (DirectoryInfo4 directoryInfo4 : directoryInfo4List) {
            list.add(directoryInfo4.dictName);
        }
        ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list);

        adapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
        spinner.setAdapter( adapter );
        spinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                spinnerInfo.labelValue = directoryInfo4List.get(position).dictCode;
                spinnerInfo.labelSpinnerText = directoryInfo4List.get(position).dictName;
                parent.setVisibility(View.VISIBLE);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                parent.setVisibility(View.VISIBLE);
            }
        } );
        // Returning false leaves the touch unconsumed, so the spinner still handles it normally.
        spinner.setOnTouchListener( (v, event) -> false );
        spinner.setOnFocusChangeListener( (v, hasFocus) -> {

        } );
    }

    /**
     * 时间选择窗口
     *
     * @param tilte
     */
    protected void showDateDialog(String tilte) {
        DateSearchDialog timeDialog = new DateSearchDialog(this, tilte);
        Window dialogWindow = timeDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = AppUtils.getScreenWidth(this);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        timeDialog.show();
        timeDialog.setOnTimeSelectedListener((year, month, day) -> {
            // The picked date is assembled unpadded as year-month-day, parsed by
            // TimeUtil.stringToDate and reformatted as yyyy-MM-dd to match today's default from
            // initSubmitedView, because this text is sent as commitTime.
            SimpleDateFormat sds = new SimpleDateFormat("yyyy-MM-dd");
            String time = sds.format(TimeUtil.stringToDate(year + "-" + month + "-" + day).getTime());
            etSearch.setText(time);
            timeDialog.cancel();
            // The text has to be set before this call, because requestHistoryData reads etSearch
            // for its commitTime.
            requestHistoryData();
        });
    }

    /**
     * Response body of getOwnerTaskStatus. checkIfSubmit compares exists only against SUBMIT, so
     * any other value, NOT_SUBMIT included, shows the editable form.
     */
    public class Status {
        public static final String SUBMIT = "1";
        public static final String NOT_SUBMIT = "0";

        public String exists;
    }

}
