/*
 * Shows this month's planned-visit figures for the logged-in position, split into two
 * customer-type rows plus a total. initView inflates the layout, binds the views and reads a
 * VisitCount from the launching intent. Only when that is present does fetchData request per-type
 * counts for the current month. renderView then fills the totals from the intent data and the two
 * rows from the response.
 */
package com.biz.sanquan.activity.plannedvisit;

import android.text.format.DateFormat;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.VisitCount;
import com.biz.sanquan.bean.VisitCountDetailEntity;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PlannedVisitActivity extends BaseTitleActivity {

  TextView tvPlanCount1;
  TextView tvVisitCount1;
  TextView tvRate1;

  TextView tvPlanCount2;
  TextView tvVisitCount2;
  TextView tvRate2;

  TextView tvPlanCount;
  TextView tvVisitCount;

  /**
   * Holds the totals passed in by the caller; renderView reads it for the two total fields, so it
   * must be non-null before any fetch.
   */
  private VisitCount mVisitCount;

  @Override protected void initView() {
    setContentView(R.layout.activity_planned_visit);
    setToolbarTitle(R.string.planed_visit_detail);
    ButterKnife.inject(this);
    mVisitCount = getIntent().getParcelableExtra("KEY_DATA_INFO");
    // Without the intent data nothing is requested, and the views keep whatever the layout sets.
    if (mVisitCount == null) {
      return;
    }
    fetchData();
  }

  private void fetchData() {
    String posCode = getUserInfoEntity().getPosCode();
    // Gives the current month as a four-digit year, a dash and a two-digit month, which is what
    // the server receives as visitdate.
    String month = DateFormat.format("yyyy-MM", System.currentTimeMillis()).toString();
    showProgressView(getString(R.string.add_loading));
    Request.<GsonResponseBean<List<VisitCountDetailEntity>>>builder()
        .method("customermesagecontroller:findVisitNumber")
        .addBody("posCode", posCode)
        .addBody("visitdate", month)
        .addBody("name", getUser_2().getUserName())
        .addCommonParameter()
        .actionType(ActionType.myCustomers)
        .priorityType(PriorityType.immediate)
        .toJsonType(new TypeToken<GsonResponseBean<List<VisitCountDetailEntity>>>(){}.getType())
        .requestPI(getActivity())
        .subscribe(action1 -> {
          // A response that is not effective, or has no body, only shows its message and leaves
          // the views untouched.
          if(!action1.isEffective() || action1.businessObject == null){
            showToast(action1.getMsg());
            return;
          }
          renderView(action1.businessObject);
        },throwable -> {
          // The error path dismisses the progress view itself, because the completion callback
          // that normally does so is not reached after an error.
          dissmissProgressView();
          showToast(throwable);
        },() -> dissmissProgressView());
  }

  private void renderView(List<VisitCountDetailEntity> list){
    // Totals come from the intent's VisitCount, not from this response, so they can disagree with
    // the per-type rows.
    tvPlanCount.setText(String.valueOf(mVisitCount.getPlanvist()));
    tvVisitCount.setText(String.valueOf(mVisitCount.getMonvist()));

    // Customer type "1" fills the second row and "2" fills the first. Entities of any other type
    // are ignored. If two entities share a type, the later one overwrites the earlier one's text.
    for (VisitCountDetailEntity entity : list){
      if("1".equals(entity.getCustomerType())){
        tvPlanCount2.setText(entity.getVisitNumber());
        tvVisitCount2.setText(entity.getVisitTrueNumber());
        tvRate2.setText(entity.getFinishRate());
      }
      if("2".equals(entity.getCustomerType())){
        tvPlanCount1.setText(entity.getVisitNumber());
        tvVisitCount1.setText(entity.getVisitTrueNumber());
        tvRate1.setText(entity.getFinishRate());
      }
    }
  }

}
