/*
 * Lets the user pick a dealer from those tied to their position and hands the choice back through
 * the event bus. initView sets up a searchable list and loads it unfiltered, and the search button
 * reloads it with the typed keyword. Tapping a row posts a NewCustomerEvent carrying that dealer
 * and closes the screen, so a listener for that event receives the selection.
 */
package com.biz.sanquan.activity.customer;

import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.DealerInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.event.NewCustomerEvent;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DealerListActivity extends BaseTitleActivity {
    SuperRecyclerView mRecyclerView;
    EditText          mEditSearch;
    AppCompatImageView           mBtnSearch;

    private CustomerListAdapter mAdapter;
    private List<DealerInfo>    mInfos;

    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.customer_list));
        setContentView(R.layout.activity_list_search);
        ButterKnife.inject(this);
        mEditSearch.setHint(getString(R.string.hint_key));
        mRecyclerView.addItemDecorationShowLastDivider();
        mAdapter = new CustomerListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        addViewClick(mBtnSearch, view -> {
            // Empty text is sent as a null name, which requests the list without a keyword.
            if (!TextUtils.isEmpty(mEditSearch.getText())) {
                initData(mEditSearch.getText().toString());
            } else {
                initData(null);
            }
        });
        initData(null);
    }

    private void initData(String name){
        showProgressView(getString(R.string.loading_data));
        // The request is scoped by the user's position id; the customer name is the optional
        // filter.
        Request.<GsonResponseBean<List<DealerInfo>>>builder().method("tmTerminalForSciController:findCustomerByPosId")
                .actionType(ActionType.myCustomers)
                .addBody("customerName",name)
                .addBody("positionId",getUserInfoEntity().getPosId())
                .toJsonType(new TypeToken<GsonResponseBean<List<DealerInfo>>>() {}.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(response -> {
                    if (response.isEffective()) {
                        // A successful response with no list keeps the rows already shown.
                        if (null != response.businessObject) {
                            mInfos = response.businessObject;
                            mAdapter.setList(mInfos);
                        }
                    }else{
                        // A non-effective response only shows the server message; the completion
                        // callback still clears the progress view.
                        showToast(response.getMsg());
                    }
                }, throwable -> {
                    dissmissProgressView();
                    showToast(throwable);
                }, () -> {
                    dissmissProgressView();
                });
    }


    /**
     * Renders each dealer as one line with its customer name. The row's tag holds the bound
     * DealerInfo, so the click handler reads the entry of the row that was tapped.
     */
    private class CustomerListAdapter extends BaseRecyclerViewAdapter<DealerInfo> {

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(inflater(R.layout.text_layout, parent));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            DealerInfo info = getItem(position);
            holder.setTextView(R.id.text_line_1_left, info.getCustomerName());
            holder.itemView.setTag(info);
            holder.itemView.setOnClickListener(v -> {
                DealerInfo info1 = (DealerInfo) v.getTag();
                EventBus.getDefault().post(new NewCustomerEvent(info1));
                // The event is posted before finish, so the receiving screen gets the dealer as
                // this one closes.
                finish();
            });
        }
    }
}
