/*
 * Shows the freezers linked to one customer in a paged, pull-to-refresh list, fetching 15 rows per
 * page from the fridge list endpoint by the customer code passed in the launching intent. Refresh
 * and a successful delete set mPage to 1, so the reply replaces the adapter's rows. Load-more
 * increments mPage, so its reply is appended, and a failed later page steps mPage back. Tapping a
 * row starts FreezerDetailActivity with the customer and that freezer, its delete icon asks for
 * confirmation before calling the delete endpoint, and the bottom button opens
 * AboutFreezerListActivity for the same customer.
 */
package com.biz.sanquan.activity.workexecute;

import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.FreezerInfo;
import com.biz.sanquan.bean.WorkCustomerListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.DialogUtil;
import com.biz.sanquan.widget.CustomerDialog;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FreezerToCheckActivity extends BaseTitleActivity {

    /**
     * Intent extra key under which the caller passes the WorkCustomerListInfo this screen lists
     * freezers for.
     */
    public final static String KEY = "FreezerToCheckActivity";

    private SuperRecyclerView list;
    private Button btnOk;
    private FreezerToCheckAdapter adapter;
    private WorkCustomerListInfo mInfo;

    @Override
    protected void initView() {
        mInfo = getIntent().getParcelableExtra(KEY);

        // A missing extra falls back to an empty WorkCustomerListInfo, so initData and the button
        // handler never call methods on null; the request then sends whatever customer code that
        // empty object reports.
        if (mInfo == null)
            mInfo = new WorkCustomerListInfo();

        setToolbarTitle(getString(R.string.freezer_to_check_list));
        setContentView(R.layout.activity_freezer_to_check_layout);
        list = (SuperRecyclerView) findViewById(R.id.list);
        list.addItemDecorationShowLastDivider();
        adapter = new FreezerToCheckAdapter();
        btnOk = (Button) findViewById(R.id.btn_ok);

        addViewClick(btnOk, v -> {
            Intent intent = new Intent(this, AboutFreezerListActivity.class);
            intent.putExtra("AboutFreezerListActivity", mInfo);
            startActivity(intent);
        });
        // The load-more threshold of 15 matches the 15 rows requested per page. The listener
        // advances mPage before fetching, relying on initData to roll it back if that page fails.
        list.setupMoreListener((int firstVisibleItem, int visibleItemCount, int totalItemCount) -> {
            mPage++;
            initData();
        }, 15);
        list.setAdapter(adapter);
        // Refresh restarts at the first page, so initData replaces the list instead of appending
        // to it.
        list.setRefreshListener(() -> {
            mPage = 1;
            initData();
        });

        mPage = 1;
        initData();
    }


    /**
     * Current 1-based page, shared by refresh, load-more and delete. The reply handler reads it
     * when the reply arrives to choose between replacing and appending rows.
     */
    int mPage = 1;

    /**
     * Requests page mPage of 15 rows for the customer code and shows a progress view, which the
     * error handler or the third handler passed to subscribe hides again.
     */
    private void initData() {
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<FreezerInfo>>>builder()
                .method("ttFridgeApiController:findFridgeMainList")
                .addBody("terminalCode", mInfo.getCustomerCode())
                .addBody("page", mPage)
                .addBody("rows", 15)
                .toJsonType(new TypeToken<GsonResponseBean<List<FreezerInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    // Only an effective reply with a non-null businessObject touches the adapter,
                    // so an empty body leaves the shown rows unchanged.
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            // Page 1 replaces the rows and any later page appends to them; mPage
                            // never drops below 1, so each reply takes exactly one of the two
                            // branches.
                            if (mPage == 1) {
                                adapter.setList(bean.businessObject);
                            }
                            if (mPage > 1) {
                                adapter.addList(bean.businessObject);
                            }
                        }


                    } else {
                        // Undoes the load-more increment so the next scroll asks for the same page
                        // again. For example, a scroll moves mPage from 2 to 3, the server rejects
                        // page 3, and mPage returns to 2; on page 1 it stays 1.
                        if (mPage > 1)
                            mPage--;
                        showToast(bean.getMsg());
                    }

                }, e -> {
                    // A network or parse error rolls the page back the same way as a rejected
                    // reply.
                    if (mPage > 1)
                        mPage--;
                    dissmissProgressView();
                    showToast(e);
                }, this::dissmissProgressView);
    }

    /**
     * Deletes one freezer record by its id and shows a progress view while the request runs.
     */
    private void delete(String id) {
        showProgressView(getString(R.string.loading_data));

        Request.<GsonResponseBean<Object>>builder()
                .method("ttFridgeApiController:deleteFridgeMain")
                .actionType(ActionType.myCustomers)
                .addBody("id", id)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    // A rejected delete only shows the server message and leaves the list as it
                    // is.
                    if (bean.isEffective()) {
                        // On success the list is reloaded from page 1, so the reply replaces it.
                        mPage = 1;
                        initData();
                    } else {
                        showToast(bean.getMsg());
                    }

                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, this::dissmissProgressView);
    }

    /**
     * Asks for confirmation first; only the yes button calls delete, and the no button does
     * nothing.
     */
    private void makeSureDelete(String id) {
        DialogUtil.createCustomerDialog(getActivity(), new CustomerDialog.OnClickListener() {
            @Override
            public void onYesClick(View v) {
                delete(id);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNoClick(View v) {

            }
        }, R.string.sq_name, R.string.cancel_associated, R.string.dialog_cancel, R.string.dialog_yes).show();
    }

    /**
     * Row holder that hides the checkbox, puts the delete icon on text_line_2_right2 and fills the
     * three fixed left-hand labels once, so binding only sets the right-hand values.
     */
    class FreezerToCheckViewHolder extends BaseViewHolder {
        TextView text_line_1_left, text_line_2_left, text_line_3_left,
                text_line_1_right, text_line_2_right, text_line_3_right, text_line_4_right, text_line_5_right, text_line_2_right2;
        CheckBox checkBox;

        FreezerToCheckViewHolder(View view) {
            super(view);
            text_line_1_left = (TextView) findViewById(R.id.text_line_1_left);
            text_line_2_left = (TextView) findViewById(R.id.text_line_2_left);
            text_line_3_left = (TextView) findViewById(R.id.text_line_3_left);
            text_line_1_right = (TextView) findViewById(R.id.text_line_1_right);
            text_line_2_right = (TextView) findViewById(R.id.text_line_2_right);
            text_line_3_right = (TextView) findViewById(R.id.text_line_3_right);
            text_line_4_right = (TextView) findViewById(R.id.text_line_4_right);
            text_line_5_right = (TextView) findViewById(R.id.text_line_5_right);
            text_line_2_right2 = (TextView) findViewById(R.id.text_line_2_right2);
            checkBox = (CheckBox) findViewById(R.id.checkbox);
            checkBox.setVisibility(View.GONE);
            text_line_2_right2.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.selector_delete), null);
            text_line_1_left.setText(FreezerToCheckActivity.this.getString(R.string.text_freezer_code));
            text_line_2_left.setText(FreezerToCheckActivity.this.getString(R.string.text_freezer_name));
            text_line_3_left.setText(FreezerToCheckActivity.this.getString(R.string.text_freezer_type));
        }
    }

    class FreezerToCheckAdapter extends BaseRecyclerViewAdapter<FreezerInfo> {

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_freezer_list_layout, parent, false);
            return new FreezerToCheckViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            FreezerToCheckViewHolder viewHolder = (FreezerToCheckViewHolder) holder;
            viewHolder.text_line_1_right.setText(getItem(position).fridgeCode);
            viewHolder.text_line_2_right.setText(getItem(position).fridgeSupplier);
            viewHolder.text_line_3_right.setText(getItem(position).fridgeType);
            viewHolder.text_line_4_right.setText(getItem(position).getCheckStatusStr());
            viewHolder.text_line_5_right.setText(getItem(position).maxTime);

            // The delete click reads the item at the position captured when this row was bound.
            viewHolder.text_line_2_right2.setOnClickListener(v -> makeSureDelete(getItem(position).id));

            // A row tap passes both the customer info and the tapped freezer, each under its own
            // extra key.
            viewHolder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(FreezerToCheckActivity.this, FreezerDetailActivity.class);
                intent.putExtra("FreezerDetailActivity", mInfo);
                // The cast needs FreezerInfo to implement Parcelable; otherwise the tap throws
                // ClassCastException.
                intent.putExtra("FreezerDetailActivity_data", (Parcelable) getItem(position));
                startActivity(intent);
            });


        }
    }
}
