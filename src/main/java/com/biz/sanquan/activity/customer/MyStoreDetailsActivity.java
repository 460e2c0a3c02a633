/*
 * Shows one store or customer record as label/value rows followed by a photo grid, and lets an
 * approver accept or reject it. initView reads the caller's CustomerListInfo and mode from the
 * intent and builds the adapter over a string array of labels. It then loads a StoreInfo into
 * mInfo from one of two server methods. The inner adapter reads mInfo on every bind, so each load
 * replaces mInfo and calls notifyDataSetChanged to redraw all rows. Approve and reject both go
 * through submitData, which closes the screen on success, and the toolbar edit button opens
 * NewCustomerActivity depending on the loaded record's extChar7.
 */
package com.biz.sanquan.activity.customer;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.PhotoAdapter;
import com.biz.sanquan.bean.CustomerListInfo;
import com.biz.sanquan.bean.StoreInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.DialogUtil;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.CustomerInputDialog;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;

public class MyStoreDetailsActivity extends BaseTitleActivity {
    public static final String KEY = "StoreDetails";

    /**
     * Values the caller passes under WHICH_ACTIVITY_NAME: the list value (or an extChar7 of "2")
     * shows the edit button, and the approval value shows the approve/reject bar.
     */
    public final static int CUSTOMER_LIST_ACTIVITY = 10090;//客户维护的list
    public final static int CUSTOMER_APPROVAL_ACTIVITY = 10091;//客户审批
    public final static String WHICH_ACTIVITY_NAME = "which_activity_name";

    /**
     * Boolean extra key that picks the loader: true calls initCustInfoData, and an absent or false
     * value calls initTerminalData.
     */
    public static final String KEY_TYPE = "custinfo";

    SuperRecyclerView mRecyclerView;

    private CustomerStoreDetailsAdapter mAdapter;
    /**
     * Starts as an empty record so the adapter can bind before any load finishes, and is replaced
     * by each successful load that carries a businessObject.
     */
    private StoreInfo mInfo = new StoreInfo();

    private CustomerListInfo mCustomerListInfo;
    private Button mBtnOk, mBtnReject;
    private LinearLayout bottom;
    /**
     * Holds -1 when the extra is absent, which matches neither mode constant, so neither the edit
     * button nor the bottom bar is enabled by type.
     */
    private int type;

    /**
     * Last text confirmed in the reject dialog. It is null until then and is sent as the comment
     * field by every submitData call.
     */
    String commont;


    @Override
    protected void initView() {
        mCustomerListInfo = getIntent().getParcelableExtra(KEY);

        // A missing extra falls back to an empty object, so the getter calls below and in the
        // loaders run on a non-null value.
        if (mCustomerListInfo == null) {
            mCustomerListInfo = new CustomerListInfo();
        }

        setToolbarTitle(Utils.getText(mCustomerListInfo.getCustomerName()));

        type = getIntent().getIntExtra(WHICH_ACTIVITY_NAME, -1);

        setContentView(R.layout.activity_store_details_layout);
        // Must follow setContentView, because mRecyclerView stays null until injection finds it in
        // this layout.
        ButterKnife.inject(this);

        bottom = (LinearLayout) findViewById(R.id.bottom);
        mBtnReject = (Button) findViewById(R.id.btnReject);
        mBtnOk = (Button)  findViewById(R.id.btnOk);

        if(type == CUSTOMER_LIST_ACTIVITY || "2".equals(mCustomerListInfo.getExtChar7())){
            setToolBarRightText(getString(R.string.text_edit));
        }

        if(type == CUSTOMER_APPROVAL_ACTIVITY){
            bottom.setVisibility(View.VISIBLE);
        }

        // Approval is submitted directly with type "1", while rejection first asks for a reason
        // and then submits type "2".
        addViewClick(mBtnOk, v -> {
            submitData("1",mCustomerListInfo.getTaskId(),mCustomerListInfo.getProcessInstanceId());
        });

        addViewClick(mBtnReject, v -> {
            showInputDialog();
        });

        mRecyclerView.addDefaultItemDecoration(1);

        mAdapter = new CustomerStoreDetailsAdapter();
        // Gives one text row per string in this array, and the adapter adds the photo row after
        // them.
        mAdapter.setList(Arrays.asList(getResources().getStringArray(R.array.array_store_details)));

        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.getRecyclerView().smoothScrollToPosition(0);

        boolean from = getIntent().getBooleanExtra(KEY_TYPE, false);
        if (from) {
            initCustInfoData();
        } else {
            initTerminalData();
        }
    }

    private void showInputDialog() {

        DialogUtil.createCustomerInputDialog(this, new CustomerInputDialog.OnInputClickListener() {
            @Override
            public void onYesClick(View view, String info) {
                // Stored in the field before submitting so that submitData sends it as the
                // comment.
                commont = info;
                submitData("2",mCustomerListInfo.getTaskId(),mCustomerListInfo.getProcessInstanceId());
            }

            @Override
            public void onNoClick(View view) {

            }
        },"请填写驳回原因","否","是").show();
    }

    /**
     * Posts the decision for the given workflow task and process instance, together with the
     * user's position id and commont. On a valid response it toasts success and finishes the
     * screen; otherwise it shows the server message and stays. The progress view is closed in the
     * error and completion callbacks, not in the result callback.
     */
    private void submitData(String approvalType, String taskId, String processInstanceId) {
        showProgressView(getString(R.string.add_loading));
        Request.<GsonResponseBean<Object>>builder().method("tmTerminalForSciController:executeApprovalTerm")
                .addBody("posId", getUserInfoEntity().getPosId())
                .addBody("approvalType", approvalType)
                .addBody("taskId", taskId)
                .addBody("processInstanceId", processInstanceId)
                .addBody("comment", commont)
                .actionType(ActionType.attendance_management)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {}.getType())
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        ToastUtil.showToast(getActivity(), getString(R.string.submit_success));
                        finish();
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

    /**
     * 右上角的编辑按钮的监听
     */
    @Override
    public void onRightButtonClicked(View v) {
        // Checks the loaded record mInfo, not the intent's CustomerListInfo. A null state and
        // state 0 both show the under-approval toast, 1 and 2 open the editor, and any other
        // number does nothing.
        if(mInfo.getExtChar7() != null){
            int  state = Integer.valueOf(mInfo.getExtChar7());
            switch (state){
                case 0:
                    ToastUtil.showToast(getActivity(),"正在审批中");
                    break;
                case 1:
                case 2:
                    Intent intent = new Intent(getActivity(),NewCustomerActivity.class);
                    // Passes the loaded record under the same key as KEY, and this screen is
                    // finished after the editor starts.
                    intent.putExtra("StoreDetails", mInfo).putExtra("StoreDetailsFrom", NewCustomerActivity.KEY_FROM_TYPE);
                    startActivity(intent);
                    finish();
                    break;
            }
        }else{
            ToastUtil.showToast(getActivity(),"正在审批中");
        }

    }

    /**
     * 查询客户信息
     */
    private void initCustInfoData() {
        // Looks the record up by customerRealId with customerType "2". A valid response with a
        // null businessObject leaves mInfo and the rows unchanged.
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<StoreInfo>>builder()
                .actionType(ActionType.myCustomers)
                .method("tsVisitDetailController:findCustInfoFromPhone")
                .addBody("customerRealId", mCustomerListInfo.getCustomerRealId())
                .addBody("phoneSend", 1)
                .addBody("customerType", "2")
                .toJsonType(new TypeToken<GsonResponseBean<StoreInfo>>() {}.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            mInfo = bean.businessObject;
                            // Replacing mInfo alone shows nothing new; this rebinds every row from
                            // it, the photo row included.
                            mAdapter.notifyDataSetChanged();
                            // Switches the title from the customer name set in initView to the
                            // loaded terminal name.
                            setToolbarTitle(Utils.getText(mInfo.getTerminalName()));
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


    /**
     * 查询终端详情-查询正常的终端信息
     */
    private void initTerminalData() {
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<StoreInfo>>builder()
                .actionType(ActionType.myCustomers)
                .method("tmTerminalForSciController:findTerminalDetail")
                .addBody("id", mCustomerListInfo.getCustomerRealId())
                .addBody("phoneSend", 1)
                .addBody("imgType", "10")
                .addBody("extChar10", mCustomerListInfo.getExtChar10())
                .toJsonType(new TypeToken<GsonResponseBean<StoreInfo>>() {}.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            mInfo = bean.businessObject;
                            mAdapter.notifyDataSetChanged();
                            setToolbarTitle(Utils.getText(mInfo.getTerminalName()));
                        }
                        // Runs for any valid response, even when businessObject is null.
                        mRecyclerView.getRecyclerView().smoothScrollToPosition(0);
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

    /**
     * Rows come from the label list plus one extra photo row at the end, and values are read from
     * the outer mInfo at bind time.
     */
    private class CustomerStoreDetailsAdapter extends BaseRecyclerViewAdapter<String> {
        static final int TYPE_IMG = 3;//图片

        @Override
        public int getItemCount() {
            // Example: with 19 labels the count is 20, and position 19 is the photo row.
            return super.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position gets TYPE_IMG; every other position uses the base class type.
            if (position == getItemCount() - 1) {
                return TYPE_IMG;
            }
            return super.getItemViewType(position);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_IMG) {
                return new BaseViewHolder(inflater(R.layout.item_recyclerview, parent));
            }
            return new BaseViewHolder(inflater(R.layout.text_layout, parent));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // Decides by position, using the same test as getItemViewType.
            if (getItemViewType(position) == TYPE_IMG) {
                RecyclerView list = (RecyclerView) holder.itemView.findViewById(R.id.list);
                // A new three-column grid and PhotoAdapter are set on each bind, so rebinding
                // after a load shows the current mInfo image paths.
                list.setLayoutManager(new GridLayoutManager(getContext(), 3));
                PhotoAdapter adapter = new PhotoAdapter();
                // Null or empty image paths leave the new adapter with no list set.
                if (mInfo.getImgPath() != null && mInfo.getImgPath().size() > 0) {
                    adapter.setList(mInfo.getImgPath());
                }
                list.setAdapter(adapter);
            } else {
                // The left text is the label at this position, and the switch picks the right-hand
                // value by the same position, so the label array order must match these cases.
                holder.setTextView(R.id.text_line_1_left, (CharSequence) getItem(position));
                switch (position) {
                    case 0:
                        holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getTerminalName()));
                        break;
                    case 1:
                        holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getTerminalType()));
                        break;
                    case 2:
                        holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getTerminalCode()));
                        break;
                    case 3:
                        holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getExtChar9()));
                        break;
                    case 4:
                        holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getExtChar15()));
                        break;
                    case 5:
                        holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getLinkman()));
                        break;
                    case 6:
                        holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getLinkmanPhone()));
                        break;
                    case 7:
                        // Province, city and area are joined with no separator.
                        holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getProvince()) + Utils.getText(mInfo.getCity()) + Utils.getText(mInfo.getArea()));
                        break;
                    case 8:
                        holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getAddress()));
                        break;
                    case 9:
                        holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getExtChar11()));
                        break;
                    case 10:
                        holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getExtChar1()));
                        break;
                    case 11:
                        holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getExtChar2()));
                        break;
                    case 12:
                        holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getExtChar3()));
                        break;
                    case 13:
                        // These flags print text_no for 0 and text_yes for any other value, so for
                        // example 2 shows yes.
                        holder.setTextView(R.id.text_line_1_right, mInfo.getExtNumber1() == 0 ? getString(R.string.text_no) : getString(R.string.text_yes));
                        break;
                    case 14:
                        holder.setTextView(R.id.text_line_1_right, mInfo.getExtNumber2() == 0 ? getString(R.string.text_no) : getString(R.string.text_yes));
                        break;
                    case 15:
                        holder.setTextView(R.id.text_line_1_right, mInfo.getExtNumber3() == 0 ? getString(R.string.text_no) : getString(R.string.text_yes));
                        break;
                    case 16:
                        holder.setTextView(R.id.text_line_1_right, mInfo.getExtNumber4() == 0 ? getString(R.string.text_no) : getString(R.string.text_yes));
                        break;
                    case 17:
                        holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getApprovalContent()));
                        break;
                    case 18:
                        // Position 18 shows its label with an empty value, and positions above 18
                        // set only the label.
                        holder.setTextView(R.id.text_line_1_right, "");
                        break;
                }

            }
        }
    }

}
