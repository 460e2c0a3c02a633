/*
 * Shows one dealer's details as a fixed list of label and value rows. initView reads the customer
 * passed under KEY, sets the title and labels, and requests the dealer record by the customer's
 * real id. When the record arrives it replaces mInfo and the rows are rebound. Each row takes its
 * label from a string array and its value from mInfo, chosen by row position. The toolbar button
 * opens the store list with whatever mInfo holds at that moment.
 */
package com.biz.sanquan.activity.customer;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.CustomerListInfo;
import com.biz.sanquan.bean.DealerInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;

public class MyDealerDetailsActivity extends BaseTitleActivity {
    /**
     * 经销商详情列表
     */

    public final static String KEY = "dealer_details";
    CustomerListInfo mCustomerListInfo;

    int type = 0;

    @InjectView(R.id.list)
    SuperRecyclerView mRecyclerView;
    private CustomerDealerDetailsAdapter mAdapter;
    /**
     * Starts as an empty DealerInfo so rows can bind before the response arrives; the response
     * replaces it.
     */
    DealerInfo mInfo = new DealerInfo();

    @Override
    protected void initView() {
        // A missing extra becomes an empty CustomerListInfo, and a null or non-numeric customer
        // type leaves type at 0.
        mCustomerListInfo = getIntent().getParcelableExtra(KEY);
        if (mCustomerListInfo == null) {
            mCustomerListInfo = new CustomerListInfo();
        }
        try {
            type = Integer.parseInt(mCustomerListInfo.getCustomerType());
        } catch (NumberFormatException e) {
            type = 0;
        }
        // The title uses the name from the passed item, not from the fetched record.
        setToolbarTitle(Utils.getText(mCustomerListInfo.getCustomerName()));
        setToolBarRightText("负责门店");
        setContentView(R.layout.activity_list);
        ButterKnife.inject(this);
        mRecyclerView.addDefaultItemDecoration(1);
        mAdapter = new CustomerDealerDetailsAdapter();
        // The adapter's items are only the labels, so this array sets the row count; the values
        // come from mInfo in onBindViewHolder.
        mAdapter.setList(Arrays.asList(getResources().getStringArray(R.array.array_dealer_details)));
        mRecyclerView.setAdapter(mAdapter);
        initData();
    }

    /**
     * If the details have not arrived yet, the store list receives the empty initial DealerInfo.
     */
    @Override
    public void onRightButtonClicked(View v) {
        if (null == mInfo) {
            mInfo = new DealerInfo();
        }
        Intent intent = new Intent(MyDealerDetailsActivity.this, MyStoreListActivity.class);
        intent.putExtra("key", mInfo);
        startActivity(intent);
    }

    private void initData() {
        showProgressView(getString(R.string.loading_data));
        // Requests the dealer record by the customer's real id, with phoneSend 1 and customerType
        // fixed at "1".
        Request.<GsonResponseBean<DealerInfo>>builder().actionType(ActionType.myCustomers).method("tsVisitDetailController:findCustInfoFromPhone").
                addBody("customerRealId", mCustomerListInfo.getCustomerRealId()).addBody("phoneSend", 1).
                addBody("customerType", "1").toJsonType(new TypeToken<GsonResponseBean<
                DealerInfo>>() {
        }.getType()).priorityType(PriorityType.immediate).requestPI(getActivity()).
                subscribe(dealerInfoGsonResponseBean -> {

                              if (dealerInfoGsonResponseBean.isEffective()) {
                                  if (dealerInfoGsonResponseBean.businessObject != null) {
                                      // Replacing mInfo leaves the label list unchanged, so
                                      // notifyDataSetChanged is enough to rebind every row with
                                      // the new values.
                                      mInfo = dealerInfoGsonResponseBean.businessObject;
                                      mAdapter.notifyDataSetChanged();
                                  }
                              } else {
                                  // An ineffective response keeps the empty record and shows the
                                  // server message.
                                  showToast(dealerInfoGsonResponseBean.getMsg());
                              }
                          }, throwable -> {
                              dissmissProgressView();
                              showToast(throwable);
                          }, () -> dissmissProgressView()
                );
    }

    private class CustomerDealerDetailsAdapter extends BaseRecyclerViewAdapter<String> {
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(inflater(R.layout.text_layout, parent));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // Position picks both the label from the array and the field shown on the right, so
            // the array order and these cases must match.
            holder.setTextView(R.id.text_line_1_left, getItem(position));

            switch (position) {
                case 0:
                    holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getCustomerName()));
                    break;
                case 1:
                    holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getChannelTypeName()));
                    break;
                case 2:
                    holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getCooperativeName()));
                    break;

                case 3:
                    holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getErpCode()));
                    break;
                case 4:
                    holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getLinkman()));
                    break;
                case 5:
                    holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getLinkmanPhone()));
                    break;
                case 6:
                    // Province, city and area are joined with no separator, each passed through
                    // Utils.getText.
                    holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getProvince()) + Utils.getText(mInfo.getCity()) + Utils.getText(mInfo.getArea()));
                    break;
                case 7:
                    holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getExtChar13()));
                    break;
                case 8:
                    // An extNumber1 of 0 shows no; any other value shows yes.
                    holder.setTextView(R.id.text_line_1_right, getString(mInfo.getExtNumber1() == 0 ? R.string.text_no : R.string.text_yes));
                    break;
                case 9:
                    holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getCustomerType()));
                    break;
                case 10:
                    holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getExtChar10()));
                    break;
                case 11:
                    holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getExtChar12()));
                    break;
            }
        }
    }
}
