/*
 * Lets the user enter a daily work plan and summary with three expense amounts, pick a work type
 * loaded from the server, confirm and submit. When the `TYPE` extra is non-empty, it instead shows
 * an earlier record read-only. `initView` wires the submit button, the type picker, the length
 * limits and the expense listeners, and `calTotal` keeps the total in step with the expense
 * fields. `showWorkTypeDialog` fills `typesValue` and sets `type`, which `submit` uses to choose
 * the code it sends, so a type must be picked before submitting. After a successful save, a local
 * record is written and the screen closes.
 */
package com.biz.sanquan.activity.workexecute;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.WorkPlanAndVisitInfo;
import com.biz.sanquan.bean.WorkPlanSummaryInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.db.WorkplanSummaryDaoHelper;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.DialogUtil;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.MaxTextWatcher;
import com.biz.sanquan.utils.RxUtil;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * 工作计划与总结
 *
 */
public class WorkPlanAndSummaryActivity extends BaseTitleActivity {

    /**
     * Intent extra keys: `TIME` and `POSID` give the date and position id of the record to load.
     * Any non-empty value under `TYPE` switches the screen to view-only.
     */
    public final static String TIME = "time";
    public final static String POSID = "posid";
    public final static String TYPE = "check";

    @InjectView(R.id.tvTotal)
    TextView tvTotal;
    @InjectView(R.id.etSubsidies)
    EditText etSubsidies;
    @InjectView(R.id.etTicket)
    EditText etTicket;
    @InjectView(R.id.etAccommodation)
    EditText etAccommodation;

    /**
     * 文本框1
     */
    @InjectView(R.id.text_line_1_left)
    EditText mTextline1left;

    /**
     * 文本框2
     */
    @InjectView(R.id.text_line_2_left)
    EditText mTextline2left;

    /**
     * 文本框3
     */
    @InjectView(R.id.text_line_3_left)
    EditText mTextline3left;

    /**
     * 文本框4
     */
    @InjectView(R.id.text_line_4_left)
    EditText mTextline4left;

    @InjectView(R.id.tv_work_type)
    TextView mTvWorkType;

    /**
     * 提交按钮
     */
    @InjectView(R.id.btnSubmit)
    Button mBtnSubmit;
    /**
     * Work type codes (`dictCode`), stored at the same index as their labels in `typesList` and in
     * the dialog's items.
     */
    private List<String> typesValue;
    private List<String> typesList;
    /**
     * Index of the chosen work type in `typesValue`. The value -1 means none is chosen, and the
     * submit check rejects it.
     */
    int type=-1;

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.work_plan_and_summary));

        setContentView(R.layout.activity_work_plan_and_summary);
        // Views are injected after `setContentView`, so the annotated fields can be found in the
        // inflated layout.
        ButterKnife.inject(this);

        //点击提交按钮
        addViewClick(mBtnSubmit, v -> {
            //输入检查
            if (TextUtils.isEmpty(mTextline3left.getText())) {
                // Checks run in order: key priorities, work plan, work type, then subsidy, ticket
                // and lodging. The first missing one shows a toast and stops. Text boxes 1 and 2
                // are not required.
                ToastUtil.showToast(this, "请输入重点事项");
                return;
            }
            if (TextUtils.isEmpty(mTextline4left.getText())) {
                ToastUtil.showToast(this, "请输入工作计划");
                return;
            }
            // `typesValue` is empty if the type list was never loaded. `type` stays -1 until an
            // item is tapped in the dialog.
            if (Lists.isEmpty(typesValue) || type < 0) {
                ToastUtil.showToast(this, "请选择工作类型");
                return;
            }
            if (TextUtils.isEmpty(etSubsidies.getText().toString())) {
                ToastUtil.showToast(this, "请填写补助(交通+膳食)");
                return;
            }
            if (TextUtils.isEmpty(etTicket.getText().toString())) {
                ToastUtil.showToast(this, "请填写车票");
                return;
            }
            if (TextUtils.isEmpty(etAccommodation.getText().toString())) {
                ToastUtil.showToast(this, "请填写住宿");
                return;
            }

            String subsidy=etSubsidies.getText().toString();
            String ticket=etTicket.getText().toString();
            String accommodation=etAccommodation.getText().toString();
            // The confirmation message lists the three amounts and the total currently shown in
            // `tvTotal`, as computed by `calTotal`.
            String submit=getString(R.string.confirm_tip)+"\n补助(交通+膳食)："+subsidy
                    +"\n车票："+ticket
                    +"\n住宿："+accommodation
                    +"\n昨日差旅费金额："+tvTotal.getText().toString()+" (元)";
            // Cancel only dismisses the dialog. Yes calls `submit`, which sends the fields as they
            // are at that moment.
            DialogUtil.createDialogView(getActivity(), R.string.sq_name, submit,
                    (dialog1, which) -> dialog1.dismiss(), R.string.dialog_cancel,
                    (dialog12, which) -> submit(), R.string.dialog_yes
            ).show();
        });

        //工作类型选择
        mTvWorkType.setOnClickListener(v -> {
            showWorkTypeDialog();

        });

        if (getIntent() != null) {
            // View-only mode: the text boxes stop taking focus, the expense fields are locked, and
            // the submit button is hidden, so the validation and `submit` cannot be reached.
            if (!TextUtils.isEmpty(getIntent().getStringExtra(TYPE))) {
                //只能查看
                mTextline1left.setFocusable(false);
                mTextline2left.setFocusable(false);
                mTextline3left.setFocusable(false);
                mTextline4left.setFocusable(false);
                mBtnSubmit.setVisibility(View.GONE);
                Utils.editTextable(etAccommodation,false);
                Utils.editTextable(etTicket,false);
                Utils.editTextable(etSubsidies,false);
                // Loads the record named by the `POSID` and `TIME` extras into the fields.
                initData();
            }
        }

        //限制输入数
        mTextline1left.addTextChangedListener(new MaxTextWatcher(500, this, mTextline1left));
        // Each of the four text boxes gets a `MaxTextWatcher` built with 500 and the box itself.
        mTextline2left.addTextChangedListener(new MaxTextWatcher(500, this, mTextline2left));
        mTextline3left.addTextChangedListener(new MaxTextWatcher(500, this, mTextline3left));
        mTextline4left.addTextChangedListener(new MaxTextWatcher(500, this, mTextline4left));
        // A change in any of the three expense fields recalculates the total.
        RxUtil.afterNumChangeEvents(etSubsidies).subscribe(s -> calTotal());
        RxUtil.afterNumChangeEvents(etTicket).subscribe(s -> calTotal());
        RxUtil.afterNumChangeEvents(etAccommodation).subscribe(s -> calTotal());
    }

    /**
     * Sums the three fields as floats parsed by `Utils.getFloat` and shows the result with
     * `String.valueOf`. For example, 30, 12.5 and 100 give "142.5". A whole sum such as 30, 0 and
     * 100 shows as "130.0".
     */
    private void calTotal() {
        String subsidies=etSubsidies.getText().toString();
        String ticket=etTicket.getText().toString();
        String accommodation=etAccommodation.getText().toString();

        tvTotal.setText(
                String.valueOf(
                        Utils.getFloat(subsidies)+Utils.getFloat(ticket)+Utils.getFloat(accommodation)
                        ));
    }

    /**
     * 选择工作类型
     */
    private void showWorkTypeDialog() {
        // The progress view is dismissed in the error callback or the completion callback, not in
        // the success callback.
        showProgressView(getString(R.string.add_loading));
        Request.<GsonResponseBean<List<Map<String,String>>>>builder()
                .method("tsWorkPlanSummaryController:getPointWorkTypeList")
                .actionType(ActionType.attendance_management)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<List<Map<String,String>>>>() {}.getType())
                .requestPI(getActivity())
                .subscribe(gsonResponseBean -> {
                    if (gsonResponseBean.isEffective()) {
                        List<Map<String,String>> types=gsonResponseBean.businessObject;
                        String[] workTypes=new String[types.size()];
                        int i=0;
                        // Both lists are rebuilt each time the picker opens. Each entry adds its
                        // `dictValue` label and its `dictCode` code at the same index, and the
                        // label also goes into `workTypes` for the dialog.
                        typesList=Lists.newArrayList();
                        typesValue=Lists.newArrayList();
                        for (Map<String,String> map:types) {
                            typesList.add(map.get("dictValue"));
                            typesValue.add(map.get("dictCode"));
                            workTypes[i]=map.get("dictValue");
                            i++;
                        }
                        AlertDialog.Builder build = new AlertDialog.Builder(this);
                        build.setItems(workTypes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mTvWorkType.setText(workTypes[which]);
                                // The tapped position indexes `typesValue` directly, and `submit`
                                // reads `typesValue.get(type)`.
                                type = which;
                            }
                        });
                        build.create().show();
                    }else {
                        // For a response that is not effective, the server message is shown and no
                        // dialog opens.
                        showToast(gsonResponseBean.getMsg());
                    }
                }, throwable -> {
                    dissmissProgressView();
                    showToast(throwable);
                }, () -> dissmissProgressView());
    }

    /**
     * 请求工作总结信息
     */
    private void initData() {
        // Both values come from the extras the caller put under `POSID` and `TIME`, and are sent
        // as `posId` and `createDateStr`.
        String posid = getIntent().getStringExtra(POSID);
        String createDate = getIntent().getStringExtra(TIME);

        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<WorkPlanAndVisitInfo>>>builder()
                .method("tsWorkPlanSummaryController:findTsWorkPlanSummaryPhone")
                .actionType(ActionType.myCustomers)
                .addBody("posId", posid)
                .addBody("createDateStr", createDate)
                .toJsonType(new TypeToken<GsonResponseBean<List<WorkPlanAndVisitInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(gsonResponseBean -> {
                    if (gsonResponseBean.isEffective()) {
                        // Only the first record in the list is shown. A null or empty list shows a
                        // toast and leaves the fields blank.
                        if (gsonResponseBean.businessObject != null && gsonResponseBean.businessObject.size() != 0) {
                            setText(gsonResponseBean.businessObject.get(0));
                        } else {
                            showToast("无工作计划与总结");
                        }
                    } else {
                        showToast(gsonResponseBean.getMsg());
                    }
                }, throwable -> {
                    dissmissProgressView();
                    showToast(throwable);
                }, () -> dissmissProgressView());
    }

    /**
     * Fills every field from the loaded record. The three amounts are written with
     * `String.valueOf`, and those changes also pass through the expense listeners that drive
     * `calTotal`.
     */
    private void setText(WorkPlanAndVisitInfo workPlanAndVisitInfo) {
        mTextline1left.setText(Utils.getText(workPlanAndVisitInfo.getTrip()));
        mTextline2left.setText(Utils.getText(workPlanAndVisitInfo.getWorkAchievement()));
        mTextline3left.setText(Utils.getText(workPlanAndVisitInfo.getKeyPriorities()));
        mTextline4left.setText(Utils.getText(workPlanAndVisitInfo.getWorkPlan()));
        // Only the type label is shown here; `type` and `typesValue` are left unchanged.
        mTvWorkType.setText(workPlanAndVisitInfo.getPointWorkTypeStr());
        etSubsidies.setText(String.valueOf(workPlanAndVisitInfo.getAllowance()));
        etTicket.setText(String.valueOf(workPlanAndVisitInfo.getTicket()));
        etAccommodation.setText(String.valueOf(workPlanAndVisitInfo.getLodging()));
    }

    /**
     * Sends the form to the save method and uses today's date, formatted year-month-day, as the
     * creation date.
     */
    private void submit() {
        String subsidies=etSubsidies.getText().toString();
        String ticket=etTicket.getText().toString();
        String accommodation=etAccommodation.getText().toString();
        String createTime= DateFormat.format("yyyy-MM-dd",System.currentTimeMillis()).toString();
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean>builder()
                .method("tsWorkPlanSummaryController:saveTsWorkPlanSummaryPhone")
                .actionType(ActionType.myCustomers)//cmd类型
                .addBody("pointWorkType",typesValue.get(type))
                .addBody("posId", getUserInfoEntity().getPosId())//当前登录用户的posID
                .addBody("userName",getUser_2().getUserName())//登录名
                .addBody("fullName", getUser_2().getEmployName())//姓名
                .addBody("trip", mTextline1left.getText().toString())//出差事项
                .addBody("workAchievement", mTextline2left.getText().toString())//工作成果
                .addBody("keyPriorities", mTextline3left.getText().toString())//重点事项
                .addBody("workPlan", mTextline4left.getText().toString())//工作计划
                .addBody("createDateStr", createTime)//数据创建时间
                .addBody("allowance",subsidies)//补助
                .addBody("ticket",ticket)//车票
                .addBody("lodging",accommodation)//住宿
                .toJsonType(new TypeToken<GsonResponseBean>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(gsonResponseBean -> {
                    // Saves only after the server reports success: the local record is written, a
                    // toast is shown, and the activity finishes. On failure the form stays open
                    // with the server message.
                    if (gsonResponseBean.isEffective()) {
                        saveWorkPlanAndSummary();
                        showToast(R.string.submit_success);
                        finish();
                    } else {
                        showToast(gsonResponseBean.getMsg());
                    }
                }, throwable -> {
                    // Errors dismiss the progress view here. On success it is dismissed by the
                    // completion callback.
                    dissmissProgressView();
                    showToast(throwable);
                }, () -> dissmissProgressView());
    }

    /**
     * Records locally that today's summary was submitted. The id is the user's position id
     * followed directly by the yyyy-MM-dd date, with no separator, and status 1 marks it.
     */
    private void saveWorkPlanAndSummary() {
        String currentTime= DateFormat.format("yyyy-MM-dd",System.currentTimeMillis()).toString();
        String posId = Global.getUser().getUserInfoEntity().getPosId() + ""+currentTime;
        WorkplanSummaryDaoHelper workplanSummaryUtils=new WorkplanSummaryDaoHelper(this);
        WorkPlanSummaryInfo workPlanSummaryInfo = new WorkPlanSummaryInfo();
        workPlanSummaryInfo.setId(posId);
        workPlanSummaryInfo.setStatus(1);
        workplanSummaryUtils.insert(workPlanSummaryInfo);

    }
}
