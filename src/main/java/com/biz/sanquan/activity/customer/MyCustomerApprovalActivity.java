/*
 * Shows the current position's stores awaiting approval and lets the user approve or reject them.
 * initData fetches the list, optionally filtered by the search box, hands it to the adapter and
 * replaces the selection sets. A checkbox click leaves only that row checked. On Ok or Reject,
 * initTask collects the checked rows' task and process-instance ids, and submitData joins them
 * with commas and sends them with approval type "1" or "2" plus the comment. A successful submit
 * posts CustomerApprovalEvent and reloads the list, which resets the selection sets.
 */
package com.biz.sanquan.activity.customer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.CustomerListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.event.CustomerApprovalEvent;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.DialogUtil;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.CustomerInputDialog;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * 门店审批
 */

public class MyCustomerApprovalActivity extends BaseTitleActivity {

  /**
   * Reject reason typed in the input dialog; submitData sends it as "comment".
   */
  String commont;
  private List<CustomerListInfo> mInfos = Lists.newArrayList();
  SuperRecyclerView mRecyclerView;
  EditText mEditSearch;
  ImageView mBtnSearch;
  Button mBtnOk;
  Button mBtnReject;
  /**
   * Filled by initTask just before a submit; the two sets are emptied whenever the list reloads or
   * a row's checkbox is clicked.
   */
  Set<String> taskIds = new HashSet<>();
  Set<String> processInstanceIds = new HashSet<>();

  private CustomerApprovalAdapter mAdapter;

  @Override
  protected void initView() {
    setToolbarTitle(getString(R.string.store_approval));
    setContentView(R.layout.activity_list_with_ok_yes_btn);
    ButterKnife.inject(this);

    mEditSearch.setHint(getString(R.string.hint_key));
    mRecyclerView.addItemDecorationShowLastDivider();
    mAdapter = new CustomerApprovalAdapter();
    mRecyclerView.setAdapter(mAdapter);

    // An empty search box reloads with a null key rather than an empty string.
    addViewClick(mBtnSearch, v -> {
      if (!TextUtils.isEmpty(mEditSearch.getText())) {
        initData(mEditSearch.getText().toString());
      } else {
        initData(null);
      }
    });

    addViewClick(mBtnOk, v -> {
      initTask();
      // Reached when no row is checked, or when the checked rows have empty ids.
      if (taskIds == null || taskIds.size() == 0) {
        showToast("请选择数据！");
      } else {
        // For task ids {"a", "b"} this yields "a,b"; HashSet gives no fixed order, but both sets
        // together are what the server receives.
        String task = StringUtils.join(taskIds.toArray(), ",");
        String processInstanceId = StringUtils.join(processInstanceIds.toArray(), ",");
        // Approval sends type "1" and the reject dialog sends "2". On this path, commont is
        // cleared so no earlier reject reason is sent.
        commont = null;
        submitData("1", task, processInstanceId);
        mAdapter.notifyDataSetChanged();
      }
    });

    addViewClick(mBtnReject, v -> {
      showInputDialog();
    });
    initData(null);
  }

  @Override
  protected void onResume() {
    super.onResume();
    initData(null);
  }

  /**
   * The reason text is stored in commont before submitting, so the reject request carries it.
   * Cancelling does nothing and keeps the selection.
   */
  private void showInputDialog() {
    DialogUtil
        .createCustomerInputDialog(this, new CustomerInputDialog.OnInputClickListener() {
          @Override
          public void onYesClick(View view, String content) {
            commont = content;
            initTask();
            if (taskIds == null || taskIds.size() == 0) {
              showToast("请选择数据！");
            } else {
              String task = StringUtils.join(taskIds.toArray(), ",");
              String processInstanceId =
                  StringUtils.join(processInstanceIds.toArray(), ",");
              submitData("2", task, processInstanceId);
            }
          }

          @Override
          public void onNoClick(View view) {

          }
        }, "请填写驳回原因", "否", "是")

        .show();

  }

  /**
   * Only checked items with non-empty taskId and processInstanceId are collected, and the sets
   * drop duplicates. Nothing is cleared here; the sets are replaced in initData and cleared when a
   * row is checked.
   */
  private void initTask() {
    for (CustomerListInfo customer : mInfos) {
      if (customer.isCheck() == true) {
        String task = customer.getTaskId();
        String processInstanceId = customer.getProcessInstanceId();
        if (!TextUtils.equals(task, "") && !TextUtils.equals(processInstanceId, "")) {
          taskIds.add(task);
          processInstanceIds.add(processInstanceId);

        }
      }
    }
  }

  /**
   * Sends posId, the approval type, the joined ids and the current commont. A response that is not
   * effective shows the server message and does not reload. The progress view is dismissed on
   * error or on completion.
   */
  private void submitData(String type, String task, String processInstanceId) {

    showProgressView(getString(R.string.add_loading));
    Request
        .<GsonResponseBean<Object>>builder()
        .method("tmTerminalForSciController:executeApprovalTerm")
        .addBody("posId", getUserInfoEntity().getPosId())
        .addBody("approvalType", type)
        .addBody("taskId", task)
        .addBody("processInstanceId", processInstanceId)
        .addBody("comment", commont)
        .actionType(ActionType.attendance_management)
        .priorityType(PriorityType.immediate)
        .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
        }.getType())
        .requestPI(getActivity())
        .subscribe(bean -> {
              if (bean.isEffective()) {
                ToastUtil.showToast(getActivity(), getString(R.string.submit_success));
                EventBus.getDefault().post(new CustomerApprovalEvent());
                initData(null);
              } else {
                showToast(bean.getMsg());
              }
            }, e -> {
              dissmissProgressView();
              showToast(e);
            }, () -> dissmissProgressView()
        );
  }

  /**
   * The sets are replaced before the request goes out, so ids from an earlier list are never
   * submitted against a new one.
   */
  private void initData(String queryKey) {
    mAdapter.notifyDataSetChanged();
    taskIds = new HashSet<>();
    processInstanceIds = new HashSet<>();
    showProgressView(getString(R.string.loading_data));
    Request
        .<GsonResponseBean<List<CustomerListInfo>>>builder()
        .method("tmTerminalForSciController:findMyApprovalTerm")
        .actionType(ActionType.myCustomers)
        .addBody("terminalName", queryKey)
        .addBody("posCode", getUserInfoEntity().getPosCode())
        .toJsonType(new TypeToken<GsonResponseBean<List<CustomerListInfo>>>() {
        }.getType())
        .priorityType(PriorityType.immediate)
        .requestPI(getActivity())
        .subscribe(bean -> {
          if (bean.isEffective()) {
            // With no businessObject, mInfos and the adapter keep the previous list.
            if (bean.businessObject != null) {
              mInfos = bean.businessObject;
              mAdapter.setList(mInfos);
            }
          } else {
            showToast(bean.getMsg());
          }
        }, e -> {
          dissmissProgressView();
          showToast(e);
        }, () -> dissmissProgressView());
  }

  /**
   * Adapter position 0 is a header row, so every data row sits one position after its list index.
   */
  private class CustomerApprovalAdapter extends BaseRecyclerViewAdapter<CustomerListInfo> {

    @Override
    public int getItemViewType(int position) {
      if (position == 0) {
        // View type 1 marks the header; onCreateViewHolder and onBindViewHolder test for this
        // value.
        return 1;
      }
      return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
      // The extra item is the header, so an empty list still shows one row.
      return super.getItemCount() + 1;
    }

    @Override
    public int getListPosition(int position) {
      // Subtracts one for the header from the base class's mapping, e.g. adapter position 3 gives
      // one less than the base class would for position 3.
      return super.getListPosition(position) - 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if (viewType == 1) {
        BaseViewHolder holder = new BaseViewHolder(inflater(R.layout.item_header_4, parent));
        return holder;
      } else {
        BaseViewHolder holder = new BaseViewHolder(inflater(R.layout.item_4_checkbox, parent));
        return holder;
      }
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
      if (getItemViewType(position) != 1) {
        final CustomerListInfo item = getItem(getListPosition(position));
        // Shows the adapter position as the row number, so the first data row reads "1".
        holder.setTextView(R.id.text1, "" + position);
        holder.setTextView(R.id.text2, Utils.getText(item.getTerminalName()));
        holder.setTextView(R.id.text3, Utils.getText(item.getExtChar7()));
        holder.itemView.setTag(item);
        // Opens the detail screen with the tapped item and the extra 10091 under
        // "which_activity_name".
        holder.itemView.setOnClickListener(v -> {
          final CustomerListInfo tag = (CustomerListInfo) v.getTag();
          Intent intent = new Intent(MyCustomerApprovalActivity.this,
              MyStoreDetailsActivity.class);
          intent.putExtra("which_activity_name", 10091);
          intent.putExtra("StoreDetails", tag);
          startActivity(intent);
        });
        final CheckBox box = (CheckBox) holder.itemView.findViewById(R.id.checkbox);
        box.setChecked(item.isCheck());
        // Unchecks every row in mList and checks only this one, so a click on a checked box keeps
        // it checked. The sets are cleared because initTask rebuilds them from the check flags at
        // submit time.
        box.setOnClickListener(v -> {
          for (CustomerListInfo info : mList) {
            info.setCheck(false);
          }
          item.setCheck(true);
          if (item.isCheck() == true) {
            taskIds.clear();
            processInstanceIds.clear();
          }
          notifyDataSetChanged();
        });
      }
    }
  }
}
