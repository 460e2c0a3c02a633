/*
 * Shows one customer's details as label/value rows followed by a photo grid. Customer type 1 uses
 * the dealer form, and any other type uses the store form. initView reads the customer passed in
 * the intent, picks the label array for the type, attaches the adapter, then sends one network
 * request that fills mDealerInfo or mStoreInfo and refreshes the list. Until that reply arrives,
 * the adapter binds against the empty records created when the fields are initialized. The
 * toolbar's right button reads mStoreInfo's approval field to decide whether to open the customer
 * editor.
 */
package com.biz.sanquan.activity.workexecute;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.activity.customer.NewCustomerActivity;
import com.biz.sanquan.adapter.PhotoAdapter;
import com.biz.sanquan.bean.DealerInfo;
import com.biz.sanquan.bean.StoreInfo;
import com.biz.sanquan.bean.WorkCustomerListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;

/**
 * 客户信息中的详情界面,包括门店信息和经销商信息
 */

public class CustomerInfoActivity extends BaseTitleActivity {

    /**
     * Intent extra key under which callers pass the WorkCustomerListInfo parcelable that initView
     * reads.
     */
    public static final String KEY = "customer_info";
    /**
     * Set by the injector during ButterKnife.inject, so it is null before that call in initView.
     */
    SuperRecyclerView mRecyclerView;
    WorkCustomerListInfo mInfo;
    private CustomerInfoAdapter mAdapter;
    /**
     * Row labels from the resource array chosen by type; their order must match the position cases
     * in onBindViewHolder.
     */
    private String[] mItemskey;

    /**
     * Both start as empty records, so rows bound before the network reply read from an object
     * rather than null; the request callbacks replace them whole.
     */
    StoreInfo mStoreInfo = new StoreInfo();
    DealerInfo mDealerInfo = new DealerInfo();

    /**
     * Customer kind parsed from the intent: 1 means dealer, any other value means store. It
     * selects the labels, the response type of the request and the binding branch.
     */
    int type = 0;

    @Override
    protected void initView() {
        mInfo = (WorkCustomerListInfo) getIntent().getParcelableExtra(KEY);
        // A missing extra falls back to an empty record so the rest of setup still runs.
        if (mInfo == null) {
            mInfo = new WorkCustomerListInfo();
        }


        // The customer type is concatenated into text and parsed, so it must read as a decimal
        // integer, otherwise parseInt throws NumberFormatException.
        type = Integer.parseInt("" + mInfo.getCustomerType());
        // The customer name is the default title; a non-null audit terminal name replaces it.
        setToolbarTitle(mInfo.getCustomerName() + "");
        if (mInfo.getAuditToolsTerminalName() != null) {
            setToolbarTitle(mInfo.getAuditToolsTerminalName());
        }

        // The layout must be set before ButterKnife.inject, because injection looks up the list
        // view in it and findRequiredView fails when the view is absent.
        setContentView(R.layout.activity_list);

        ButterKnife.inject(this);
        setToolBarRightText(getString(R.string.text_edit));


        mRecyclerView.addDefaultItemDecoration(1);

        mAdapter = new CustomerInfoAdapter();
        // The label array here and the request below are chosen by the same type test, which keeps
        // labels and data in step.
        if (type == 1) {
            mItemskey = getResources().getStringArray(R.array.array_dealer_details);
            mAdapter.setList(Arrays.asList(mItemskey));
        } else {
            mItemskey = getResources().getStringArray(R.array.array_store_details);
            mAdapter.setList(Arrays.asList(mItemskey));
        }

        // The adapter is attached before the request starts, so notifyDataSetChanged in the
        // callback has a list to refresh.
        mRecyclerView.setAdapter(mAdapter);

        if (type == 1) {
            initDealerData();
        } else {
            initStoreData();
        }
    }

    @Override
    public void onRightButtonClicked(View v) {
        // Editing depends on the store record's approval field even when the screen shows a
        // dealer; a null value gets the same under-approval toast as 0.
        if (mStoreInfo.getExtChar7() != null) {
            // The field is parsed as an integer: 0 shows the under-approval toast, 1 and 2 both
            // open the editor, and any other number does nothing. Non-numeric text makes
            // Integer.valueOf throw.
            int check = Integer.valueOf(mStoreInfo.getExtChar7());

            switch (check) {
                case 0:
                    ToastUtil.showToast(getActivity(), "正在审批中");
                    break;
                case 1:
                    // 去编辑
                    Intent intent = new Intent(getActivity(), NewCustomerActivity.class);
                    // Passes the current store record and the editor's from-type constant, then
                    // finishes this screen so back navigation from the editor skips it.
                    intent.putExtra("StoreDetails", mStoreInfo).putExtra("StoreDetailsFrom", NewCustomerActivity.KEY_FROM_TYPE);
                    startActivity(intent);
                    finish();
                    break;
                case 2:
                    // 去编辑
                    Intent intent2 = new Intent(getActivity(), NewCustomerActivity.class);
                    intent2.putExtra("StoreDetails", mStoreInfo).putExtra("StoreDetailsFrom", NewCustomerActivity.KEY_FROM_TYPE);
                    startActivity(intent2);
                    finish();
                    break;
            }

        } else {
            ToastUtil.showToast(getActivity(), "正在审批中");
        }
    }

    /**
     * 初始化门店data
     */
    private void initStoreData() {
        // The progress view shown here is dismissed only in the error and completion callbacks,
        // not in the success handler.
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<StoreInfo>>builder()
                .actionType(ActionType.myCustomers)
                .method("tsVisitDetailController:findCustInfoFromPhone")
                .addBody("customerRealId", mInfo.getCustomerRealId() + "")
                .addBody("customerType", type)
                .addBody("phoneSend", 1)
                .toJsonType(new TypeToken<GsonResponseBean<StoreInfo>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(respondationBean -> {
                    // An effective reply with a non-null business object replaces the whole store
                    // record and rebinds every row. An effective reply without one keeps the old
                    // record, and a non-effective reply only shows the server message.
                    if (respondationBean.isEffective()) {
                        if (respondationBean.businessObject != null) {
                            mStoreInfo = respondationBean.businessObject;
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showToast(respondationBean.getMsg());
                    }
                }, exception -> {
                    dissmissProgressView();
                    showToast(exception);
                }, () -> dissmissProgressView());
    }

    /**
     * Sends the same request as initStoreData, but parses the response as DealerInfo and stores it
     * in mDealerInfo; the callbacks follow the same rules.
     */
    private void initDealerData() {
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<DealerInfo>>builder()
                .actionType(ActionType.myCustomers)
                .method("tsVisitDetailController:findCustInfoFromPhone")
                .addBody("customerRealId", mInfo.getCustomerRealId() + "")
                .addBody("customerType", type)
                .addBody("phoneSend", 1)
                .toJsonType(new TypeToken<GsonResponseBean<DealerInfo>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(respondationBean -> {
                    if (respondationBean.isEffective()) {
                        if (respondationBean.businessObject != null) {
                            mDealerInfo = respondationBean.businessObject;
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showToast(respondationBean.getMsg());
                    }
                }, exception -> {
                    dissmissProgressView();
                    showToast(exception);
                }, () -> dissmissProgressView());
    }

    /**
     * Binds the label list plus one trailing photo row; every position before the last is a
     * label/value text row.
     */
    private class CustomerInfoAdapter extends BaseRecyclerViewAdapter<String> {

        @Override
        public int getItemCount() {
            // Example: 12 labels give 13 rows, with positions 0 to 11 as text and position 12 as
            // the photo grid.
            return super.getItemCount() + 1;  //图片
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is tagged view type 3 so onCreateViewHolder inflates the grid
            // layout for it; other positions keep the base type.
            if (position == getItemCount() - 1) {
                return 3;
            }
            return super.getItemViewType(position);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 3 gets the layout holding a nested list, and every other type gets the
            // two-sided text line layout.
            if (viewType == 3) {
                return new BaseViewHolder(inflater(R.layout.item_recyclerview, parent));
            } else {
                return new BaseViewHolder(inflater(R.layout.text_layout, parent));
            }
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // A new three-column grid and PhotoAdapter are built on every bind of the photo row.
            // The image list is set only when it is non-null and non-empty; otherwise the adapter
            // gets no list.
            if (getItemViewType(position) == 3) {
                RecyclerView recyclerView = (RecyclerView) holder.itemView.findViewById(R.id.list);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
                recyclerView.setLayoutManager(gridLayoutManager);
                PhotoAdapter imgAdapter = new PhotoAdapter();

                if (type == 1) {
                    if (mDealerInfo.getImgPath() != null && mDealerInfo.getImgPath().size() > 0) {
                        imgAdapter.setList(mDealerInfo.getImgPath());
                    }
                } else {
                    if (mStoreInfo.getImgPath() != null && mStoreInfo.getImgPath().size() > 0) {
                        imgAdapter.setList(mStoreInfo.getImgPath());
                    }

                }
                recyclerView.setAdapter(imgAdapter);
            } else {
                // The left text is the label at this position. The right text comes from the
                // record field that the switch maps to the same position.
                holder.setTextView(R.id.text_line_1_left, getItem(position));

                if (type == 1) {

                    // Dealer positions 0 to 11 map to fields in label-array order; a position
                    // without a case leaves the right text unset.
                    switch (position) {
                        case 0:
                            holder.setTextView(R.id.text_line_1_right, Utils.getText(mDealerInfo.getCustomerName()));
                            break;
                        case 1:
                            holder.setTextView(R.id.text_line_1_right, Utils.getText(mDealerInfo.getChannelTypeName()));
                            break;
                        case 2:
                            holder.setTextView(R.id.text_line_1_right, Utils.getText(mDealerInfo.getCooperativeName()));
                            break;
                        case 3:
                            holder.setTextView(R.id.text_line_1_right, Utils.getText(mDealerInfo.getErpCode()));
                            break;
                        case 4:
                            holder.setTextView(R.id.text_line_1_right, Utils.getText(mDealerInfo.getLinkman()));
                            break;
                        case 5:
                            holder.setTextView(R.id.text_line_1_right, Utils.getText(mDealerInfo.getLinkmanPhone()));
                            break;
                        case 6:
                            // Province, city and area are joined with no separator, so the parts
                            // A, B and C show as ABC.
                            holder.setTextView(R.id.text_line_1_right, Utils.getText(mDealerInfo.getProvince()) +
                                    Utils.getText(mDealerInfo.getCity()) + Utils.getText(mDealerInfo.getArea()));
                            break;
                        case 7:
                            holder.setTextView(R.id.text_line_1_right, Utils.getText(mDealerInfo.getExtChar13()));
                            break;
                        case 8:
                            // A zero value shows the no string, and any other value shows the yes
                            // string.
                            String s = mDealerInfo.getExtNumber1() == 0 ? getString(R.string.text_no) : getString(R.string.text_yes);
                            holder.setTextView(R.id.text_line_1_right, s);
                            break;
                        case 9:
                            holder.setTextView(R.id.text_line_1_right, Utils.getText(mDealerInfo.getCustomerType()));
                            break;
                        case 10:
                            holder.setTextView(R.id.text_line_1_right, Utils.getText(mDealerInfo.getExtChar10()));
                            break;
                        case 11:
                            holder.setTextView(R.id.text_line_1_right, Utils.getText(mDealerInfo.getExtChar12()));
                            break;
                    }
                } else {
                    // Store positions 0 to 18 map the same way. Positions 13 to 16 show ExtNumber1
                    // to ExtNumber4 as yes/no, with zero meaning no.
                    switch (position) {
                        case 0:
                            holder.setTextView(R.id.text_line_1_right, Utils.getText(mStoreInfo.getTerminalName()));
                            break;
                        case 1:
                            holder.setTextView(R.id.text_line_1_right, Utils.getText(mStoreInfo.getTerminalType()));
                            break;
                        case 2:
                            holder.setTextView(R.id.text_line_1_right, Utils.getText(mStoreInfo.getTerminalCode()));
                            break;
                        case 3:
                            holder.setTextView(R.id.text_line_1_right, Utils.getText(mStoreInfo.getExtChar9()));
                            break;
                        case 4:
                            holder.setTextView(R.id.text_line_1_right, Utils.getText(mStoreInfo.getExtChar15()));
                            break;
                        case 5:
                            holder.setTextView(R.id.text_line_1_right, Utils.getText(mStoreInfo.getLinkman()));
                            break;
                        case 6:
                            holder.setTextView(R.id.text_line_1_right, Utils.getText(mStoreInfo.getLinkmanPhone()));
                            break;
                        case 7:
                            // Like the dealer address row, the three region parts are joined
                            // without a separator, and the street address follows in its own row.
                            holder.setTextView(R.id.text_line_1_right, Utils.getText(mStoreInfo.getProvince()) +
                                    Utils.getText(mStoreInfo.getCity()) + Utils.getText(mStoreInfo.getArea()));
                            break;
                        case 8:
                            holder.setTextView(R.id.text_line_1_right, Utils.getText(mStoreInfo.getAddress()));
                            break;
                        case 9:
                            holder.setTextView(R.id.text_line_1_right, Utils.getText(mStoreInfo.getExtChar11()));
                            break;
                        case 10:
                            holder.setTextView(R.id.text_line_1_right, Utils.getText(mStoreInfo.getExtChar1()));
                            break;
                        case 11:
                            holder.setTextView(R.id.text_line_1_right, Utils.getText(mStoreInfo.getExtChar2()));
                            break;
                        case 12:
                            holder.setTextView(R.id.text_line_1_right, Utils.getText(mStoreInfo.getExtChar3()));
                            break;
                        case 13:
                            String s = mStoreInfo.getExtNumber1() == 0 ? getString(R.string.text_no) : getString(R.string.text_yes);
                            holder.setTextView(R.id.text_line_1_right, s);
                            break;
                        case 14:
                            String s1 = mStoreInfo.getExtNumber2() == 0 ? getString(R.string.text_no) : getString(R.string.text_yes);
                            holder.setTextView(R.id.text_line_1_right, s1);
                            break;
                        case 15:
                            String s2 = mStoreInfo.getExtNumber3() == 0 ? getString(R.string.text_no) : getString(R.string.text_yes);
                            holder.setTextView(R.id.text_line_1_right, s2);
                            break;
                        case 16:
                            String s3 = mStoreInfo.getExtNumber4() == 0 ? getString(R.string.text_no) : getString(R.string.text_yes);
                            holder.setTextView(R.id.text_line_1_right, s3);
                            break;
                        case 17:
                            holder.setTextView(R.id.text_line_1_right, Utils.getText(mStoreInfo.getApprovalContent()));
                            break;
                        case 18:
                            // Position 18 always shows an empty value.
                            holder.setTextView(R.id.text_line_1_right, "");
                            break;
                    }
                }
            }
        }
    }
}
