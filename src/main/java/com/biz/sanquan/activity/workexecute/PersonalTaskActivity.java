/*
 * Shows a daily personal work report form in two modes. With an empty check extra, the user fills
 * in the fields, each one is validated in order, a confirm dialog follows, and submit posts the
 * values to tsNfSummaryController:saveTsNfSummaryPhone. On success it records a local per-day
 * marker and leaves the screen. With a non-empty check extra, the form becomes read-only. initData
 * then loads the stored report for the given position and date, and setText fills the fields and
 * attaches the touch handler. That handler lets long text fields scroll inside the surrounding
 * scroll view.
 */
package com.biz.sanquan.activity.workexecute;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.PersonTaskInfo;
import com.biz.sanquan.bean.PersonalTaskRecordInfo;
import com.biz.sanquan.bean.UserAccount;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.db.PersonalTaskDaoHelper;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.DialogUtil;
import com.biz.sanquan.utils.MaxFloatTextWatcher;
import com.biz.sanquan.utils.MaxTextWatcher;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.CustomerDialog;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PersonalTaskActivity extends BaseTitleActivity implements View.OnTouchListener {

    /**
     * Intent extra keys. Any non-empty value under "check" switches the screen to read-only
     * viewing. "posid" and "time" then choose which stored report is loaded.
     */
    public static final String TYPE = "check";
    public static final String POSID = "posid";
    public static final String TIME = "time";
    @InjectView(R.id.et_trip_departure)
    EditText mEtTripDeparture;
    @InjectView(R.id.et_trip_dest)
    EditText mEtTripDest;
    @InjectView(R.id.et_month_target)
    EditText mEtMonthTarget;
    @InjectView(R.id.et_month_complete)
    EditText mEtMonthComplete;
    @InjectView(R.id.rg_whether_in_permanent_site)
    RadioGroup mRgWhetherInPermanentSite;
    @InjectView(R.id.et_town_target)
    EditText mEtTownTarget;
    @InjectView(R.id.et_town_complete)
    EditText mEtTownComplete;
    @InjectView(R.id.et_dot_development_target)
    EditText mEtDotTarget;
    @InjectView(R.id.et_dot_development_complete)
    EditText mEtDotComplete;
    @InjectView(R.id.et_shop_target)
    EditText mEtShopTarget;
    @InjectView(R.id.et_shop_complete)
    EditText mEtShopComplete;
    @InjectView(R.id.et_ka_into_store_target)
    EditText mEtKaIntoStoreTarget;
    @InjectView(R.id.et_ka_into_store_complete)
    EditText mEtKaIntoStoreComplete;
    @InjectView(R.id.et_new_target)
    EditText mEtNewTarget;
    @InjectView(R.id.et_new_complete)
    EditText mEtNetComplete;
    @InjectView(R.id.et_inventory_profile)
    EditText mEtInventoryProfile;
    @InjectView(R.id.et_summary_toady)
    EditText mEtSummary;
    @InjectView(R.id.et_plan)
    EditText mEtPlan;
    @InjectView(R.id.btn)
    Button mSubmitBtn;
    /**
     * Position id and report date used only for loading in view mode. Both stay null in edit mode
     * and are filled from the intent or by defaults in initData.
     */
    private String posId;
    private String time;

    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.visit_personal_tasks));
        setContentView(R.layout.activity_personal_task);
        // Must follow setContentView, because the injector looks every field up by id in the
        // inflated layout.
        ButterKnife.inject(this);
        // View mode. Text fields become non-focusable, so they cannot be edited but can still be
        // touched and scrolled. The submit button is hidden, and the stored report is then
        // fetched.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra(TYPE))) {
            posId = getIntent().getStringExtra(POSID);
            time = getIntent().getStringExtra(TIME);
            mEtTripDeparture.setFocusable(false);
            mEtTripDest.setFocusable(false);
            mEtMonthTarget.setFocusable(false);
            mEtMonthComplete.setFocusable(false);
            mEtTownTarget.setFocusable(false);
            mEtTownComplete.setFocusable(false);
            mEtDotTarget.setFocusable(false);
            mEtDotComplete.setFocusable(false);
            mEtShopTarget.setFocusable(false);
            mEtShopComplete.setFocusable(false);
            mEtKaIntoStoreTarget.setFocusable(false);
            mEtKaIntoStoreComplete.setFocusable(false);
            mEtNewTarget.setFocusable(false);
            mEtNetComplete.setFocusable(false);
            mEtInventoryProfile.setFocusable(false);
            mEtSummary.setFocusable(false);
            mEtPlan.setFocusable(false);
            mSubmitBtn.setVisibility(View.GONE);
            initData();
        }
        // The listener is attached in both modes but can only be reached in edit mode, where the
        // button is visible. The checks run top to bottom and stop at the first empty field, so
        // only one message is shown per tap.
        mSubmitBtn.setOnClickListener(view -> {
            if (TextUtils.isEmpty(mEtTripDeparture.getText())) {
                showToast(R.string.text_trip_departure_require);
                return;
            } else if (TextUtils.isEmpty(mEtTripDest.getText())) {
                showToast(R.string.text_trip_destination_require);
                return;
            } else if (mRgWhetherInPermanentSite.getCheckedRadioButtonId() != R.id.rb1
                    && mRgWhetherInPermanentSite.getCheckedRadioButtonId() != R.id.rb2) {
                // Shown when neither rb1 nor rb2 is checked, for example when
                // getCheckedRadioButtonId returns -1 because nothing is selected. This guarantees
                // that submit always maps a real choice.
                showToast(R.string.text_whether_in_permanent_site_require);
                return;
            } else if (TextUtils.isEmpty(mEtMonthTarget.getText())) {
                showToast(R.string.text_month_plan_require);
                return;
            } else if (TextUtils.isEmpty(mEtMonthComplete.getText())) {
                showToast(R.string.text_cumulative_reach_require);
                return;
            } else if (TextUtils.isEmpty(mEtMonthComplete.getText())) {
                showToast("" + getString(R.string.text_must_complete));
                return;
            } else if (TextUtils.isEmpty(mEtTownTarget.getText())) {
                showToast(R.string.text_one_town_one_target_require);
                return;
            } else if (TextUtils.isEmpty(mEtTownComplete.getText())) {
                showToast(R.string.text_one_town_one_complete_require);
                return;
            } else if (TextUtils.isEmpty(mEtDotTarget.getText())) {
                showToast(R.string.text_children_dot_development_target_requre);
                return;
            } else if (TextUtils.isEmpty(mEtDotComplete.getText())) {
                showToast(R.string.text_children_dot_development_ccmplete_requre);
                return;
            } else if (TextUtils.isEmpty(mEtShopTarget.getText())) {
                showToast(R.string.text_ten_thousand_yuan_shop_target_require);
                return;
            } else if (TextUtils.isEmpty(mEtShopComplete.getText())) {
                showToast(R.string.text_ten_thousand_yuan_shop_complete_require);
                return;
            } else if (TextUtils.isEmpty(mEtKaIntoStoreTarget.getText())) {
                showToast(R.string.text_ka_into_store_target_require);
                return;
            } else if (TextUtils.isEmpty(mEtKaIntoStoreComplete.getText())) {
                showToast(R.string.text_ka_into_store_complete_require);
                return;
            } else if (TextUtils.isEmpty(mEtNewTarget.getText())) {
                showToast(R.string.text_new_recruit_activity_target);
                return;
            } else if (TextUtils.isEmpty(mEtNewTarget.getText())) {
                showToast(R.string.text_new_recruit_activity_target);
                return;
            } else if (TextUtils.isEmpty(mEtNetComplete.getText())) {
                showToast(R.string.text_new_recruit_activity_complete);
                return;
            } else if (TextUtils.isEmpty(mEtInventoryProfile.getText())) {
                showToast(R.string.text_inventory_profile_require);
                return;
            } else if (TextUtils.isEmpty(mEtSummary.getText())) {
                showToast(R.string.text_summary_today_require);
                return;
            } else if (TextUtils.isEmpty(mEtPlan.getText())) {
                showToast(R.string.text_tommorrow_plan_require);
                return;
            }
            // Nothing is sent until the user confirms. A tap on the no button only closes the
            // dialog.
            DialogUtil.createCustomerDialog(getActivity(), new CustomerDialog.OnClickListener() {
                @Override
                public void onYesClick(View v) {
                    submit();
                }

                @Override
                public void onNoClick(View v) {

                }
            }, R.string.sq_name, R.string.confirm_tip, R.string.dialog_cancel, R.string.dialog_yes).show();
        });
        // Runs in both modes. In view mode the watchers only see the text that setText writes.
        addInputRestriction();
    }

    /**
     * Caps the length of free-text fields at 50, 200 or 500 characters through MaxTextWatcher. The
     * two month fields get MaxFloatTextWatcher instead, because submit parses them with
     * Float.parseFloat. The town, dot, shop, KA target and plan fields get no watcher here.
     */
    private void addInputRestriction() {
        mEtTripDeparture.addTextChangedListener(new MaxTextWatcher(50, this, mEtTripDeparture));
        mEtTripDest.addTextChangedListener(new MaxTextWatcher(50, this, mEtTripDest));
        mEtNetComplete.addTextChangedListener(new MaxTextWatcher(500, this, mEtNetComplete));
        mEtInventoryProfile.addTextChangedListener(new MaxTextWatcher(500, this, mEtInventoryProfile));
        mEtSummary.addTextChangedListener(new MaxTextWatcher(500, this, mEtSummary));
        mEtMonthTarget.addTextChangedListener(new MaxFloatTextWatcher(this, mEtMonthTarget));
        mEtMonthComplete.addTextChangedListener(new MaxFloatTextWatcher(this, mEtMonthComplete));
        mEtKaIntoStoreComplete.addTextChangedListener(new MaxTextWatcher(200, this, mEtKaIntoStoreComplete));
        mEtNewTarget.addTextChangedListener(new MaxTextWatcher(200, this, mEtNewTarget));
    }

    private void initData() {
        // Falls back to the logged-in user's position when no posid extra was given, and to
        // today's date in yyyy-MM-dd form when no time extra was given.
        if (TextUtils.isEmpty(posId)) {
            posId = getUser_2().getUserInfoEntity().getPosId();
        }
        if (TextUtils.isEmpty(time)) {
            time = TimeUtil.format(System.currentTimeMillis(), "yyyy-MM-dd");
        }
        showProgressView(getString(R.string.loading_data));
        // The body sends posId and summaryDate, and the response is parsed as a list of
        // PersonTaskInfo. The progress view opened just above is closed by the error or completion
        // callback, not by the result callback.
        Request.<GsonResponseBean<List<PersonTaskInfo>>>builder()
                .method("tsNfSummaryController:findTsNfSummaryPhone")
                .actionType(ActionType.myCustomers)
                .addBody("posId", posId)
                .addBody("summaryDate", time)
                .toJsonType(new TypeToken<GsonResponseBean<List<PersonTaskInfo>>>() {

                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        // A null or empty list means no report exists for that position and date,
                        // so the fields stay blank. When several reports come back, only the first
                        // is shown.
                        if (bean.businessObject == null || bean.businessObject.size() == 0) {
                            showToast(getString(R.string.text_no_personal_task));
                        } else {
                            setText(bean.businessObject.get(0));
                        }
                    } else {
                        showToast(bean.getMsg());
                    }
                }, e -> {
                    // The progress view is dismissed here as well as in the completion callback,
                    // so it also closes when the request fails.
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });
    }

    /**
     * Fills the read-only form from a loaded report. It is only called from initData, so it only
     * runs in view mode.
     */
    private void setText(PersonTaskInfo personTaskInfo) {
        mEtTripDeparture.setText(personTaskInfo.getStartPlace());
        mEtTripDest.setText(personTaskInfo.getGoalPlace());
        // The stored flag is compared as the string "1", which maps to rb1. Any other value, null
        // included, selects rb2. This mirrors submit, which sends 1 for rb1 and 0 otherwise.
        mRgWhetherInPermanentSite.check(TextUtils.equals(personTaskInfo.getHasInResident(), "1") ? R.id.rb1 : R.id.rb2);
        // Concatenating with "" turns the numeric getter result into its string form before
        // setText. The following fields also pass that string through Utils.getText.
        mEtMonthTarget.setText("" + personTaskInfo.getMonTask());
        mEtMonthComplete.setText("" + personTaskInfo.getMonFinish());
        mEtTownTarget.setText(Utils.getText("" + personTaskInfo.getTerminalTask()));
        mEtTownComplete.setText(Utils.getText("" + personTaskInfo.getTerminalFinish()));
        mEtDotTarget.setText(Utils.getText("" + personTaskInfo.getMilkTerm()));
        mEtDotComplete.setText(Utils.getText("" + personTaskInfo.getMilkTermTotal()));
        mEtShopTarget.setText(Utils.getText("" + personTaskInfo.getExtension()));
        mEtShopComplete.setText(Utils.getText("" + personTaskInfo.getExtensionTotal()));
        mEtKaIntoStoreTarget.setText(Utils.getText("" + personTaskInfo.getExhibitMontask()));
        mEtKaIntoStoreComplete.setText(Utils.getText("" + personTaskInfo.getExhibitNum()));
        mEtNewTarget.setText(personTaskInfo.getMonthNum());
        mEtNetComplete.setText(personTaskInfo.getDayNum());
        mEtInventoryProfile.setText(personTaskInfo.getStockDescript());
        mEtSummary.setText(personTaskInfo.getTodaySum());
        mEtPlan.setText(personTaskInfo.getWorkPlan());
        // The scroll-conflict handler is attached only here, so only the read-only view gets it.
        // Each listed id must also appear in the switch in onTouch, or that field's touches are
        // ignored.
        mEtTripDeparture.setOnTouchListener(this);
        mEtTripDest.setOnTouchListener(this);
        mEtMonthTarget.setOnTouchListener(this);
        mEtMonthComplete.setOnTouchListener(this);
        mEtTownTarget.setOnTouchListener(this);
        mEtTownComplete.setOnTouchListener(this);
        mEtDotTarget.setOnTouchListener(this);
        mEtDotComplete.setOnTouchListener(this);
        mEtShopTarget.setOnTouchListener(this);
        mEtShopComplete.setOnTouchListener(this);
        mEtKaIntoStoreTarget.setOnTouchListener(this);
        mEtKaIntoStoreComplete.setOnTouchListener(this);
        mEtNewTarget.setOnTouchListener(this);
        mEtNetComplete.setOnTouchListener(this);
        mEtInventoryProfile.setOnTouchListener(this);
        mEtSummary.setOnTouchListener(this);
        mEtPlan.setOnTouchListener(this);
    }

    final void submit() {
        // This local time, with seconds, shadows the field of the same name. The summaryDate that
        // is sent is therefore always the current moment, not the date loaded in view mode.
        String time = TimeUtil.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        showProgressView(getString(R.string.add_loading));
        final UserAccount user = Global.getUser();
        // Month fields are sent as floats and the town, dot and shop fields as integers, both
        // parsed from the text. The KA, new and text fields are sent as raw strings. The field
        // mEtNetComplete fills dayNum and mEtNewTarget fills monthNum.
        Request.<GsonResponseBean>builder()
                .method("tsNfSummaryController:saveTsNfSummaryPhone")
                .actionType(ActionType.myCustomers)
                .addBody("posId", user.getUserInfoEntity().getPosId())
                .addBody("userName", user.getUserName())
                .addBody("fullName", user.getEmployName())
                .addBody("summaryDate", time)//发送时间
                .addBody("startPlace", mEtTripDeparture.getText().toString())//出发地点
                .addBody("goalPlace", mEtTripDest.getText().toString())//目的地
                .addBody("hasInResident", mRgWhetherInPermanentSite.getCheckedRadioButtonId() == R.id.rb1 ? 1 : 0)
                .addBody("monTask", Float.parseFloat(mEtMonthTarget.getText().toString()))//月任务
                .addBody("monFinish", Float.parseFloat(mEtMonthComplete.getText().toString()))//月完成
                .addBody("terminalTask", Integer.parseInt(mEtTownTarget.getText().toString()))//终端镇
                .addBody("terminalFinish", Integer.parseInt(mEtTownComplete.getText().toString()))//已完成
                .addBody("milkTerm", Integer.parseInt(mEtDotTarget.getText().toString()))//乳业终端点
                .addBody("milkTermTotal", Integer.parseInt(mEtDotComplete.getText().toString()))//已完成
                .addBody("extension", Integer.parseInt(mEtShopTarget.getText().toString()))//万元任务
                .addBody("extensionTotal", Integer.parseInt(mEtShopComplete.getText().toString()))//已完成
                .addBody("exhibitMontask", mEtKaIntoStoreTarget.getText().toString())//形象店任务
                .addBody("exhibitNum", mEtKaIntoStoreComplete.getText().toString())//已完成
                .addBody("dayNum", mEtNetComplete.getText().toString())//当天任务
                .addBody("monthNum", mEtNewTarget.getText().toString())//当月任务
                .addBody("stockDescript", mEtInventoryProfile.getText().toString())
                .addBody("todaySum", mEtSummary.getText().toString())//今日总结
                .addBody("workPlan", mEtPlan.getText().toString())//明天工作计划
                .toJsonType(new TypeToken<GsonResponseBean>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    // The local record is written only after the server accepts the report. A
                    // rejected or failed request leaves no local marker and keeps the user on the
                    // form.
                    if (bean.isEffective()) {
                        savePersonalTaskRecordInfo();
                        showToast(R.string.submit_success);
                        onBackPressed();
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

    private void savePersonalTaskRecordInfo() {
        // One record per position per day. The id is the position id followed directly by the
        // yyyy-MM-dd date, so the same user submitting twice on one day produces the same id.
        String date = DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString();
        String posId = Global.getUser().getUserInfoEntity().getPosId();
        String id = posId + date;
        PersonalTaskDaoHelper helper = new PersonalTaskDaoHelper(this);
        PersonalTaskRecordInfo info = new PersonalTaskRecordInfo();
        info.setId(id);
        // Status 1 is written for every successful submit, and this method never writes any other
        // status.
        info.setStatus(1);
        helper.insert(info);
    }

    /**
     * 解决edittext、scrollview滑动冲突
     *
     * @param view
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the seventeen listed text fields are handled. Touches on any other view fall
        // through and do nothing here.
        switch (view.getId()) {
            case R.id.et_trip_departure:
            case R.id.et_trip_dest:
            case R.id.et_month_target:
            case R.id.et_month_complete:
            case R.id.et_town_target:
            case R.id.et_town_complete:
            case R.id.et_dot_development_target:
            case R.id.et_dot_development_complete:
            case R.id.et_shop_target:
            case R.id.et_shop_complete:
            case R.id.et_ka_into_store_target:
            case R.id.et_ka_into_store_complete:
            case R.id.et_new_target:
            case R.id.et_new_complete:
            case R.id.et_inventory_profile:
            case R.id.et_summary_toady:
            case R.id.et_plan:
                if (canVerticalScroll((EditText) view)) {
                    // While the field can still scroll its own text, the parent is asked not to
                    // steal the gesture, so a vertical drag scrolls the field instead of the page.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            // Lifting the finger hands interception back to the parent, so later
                            // drags outside the field scroll the page again.
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                break;
        }
        // Returning false leaves the event to the EditText's own handling. The text therefore
        // still scrolls, and the view-mode fields still react to taps.
        return false;
    }

    /**
     * EditText竖直方向是否可以滚动
     *
     * @param editText 需要判断的EditText
     * @return true：可以滚动   false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // A difference of zero means the text exactly fits, so there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // Example: text 300 pixels high in a 200-pixel window gives a difference of 100. At
        // scrollY 0 the test is 0 < 99, so it is true, and at scrollY 99 the test 99 > 0 is also
        // true. With shorter text, say a difference of -50 at scrollY 0, both tests fail and the
        // result is false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}
