/*
 * Lists the freezers of the signed-in user's position and lets the user accept those not yet
 * accepted. initView builds the adapter and runs the first load. Tapping an unaccepted row opens a
 * confirm dialog, and its yes button posts the freezer with status ACCEPTED and today's date. A
 * successful save reloads the list, so the row then shows as accepted. Both requests go out as
 * immediate, and each shows a progress view that both the result and the error path hide again.
 */
package com.biz.sanquan.freezer;

import android.view.View;
import android.view.ViewGroup;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.FreezerInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.DialogUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.CustomerDialog;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Freezer acceptance: the freezers delivered to my stores; accepting one records today as its
 * acceptance date.
 */
public class FreezerAcceptanceActivity extends BaseTitleActivity {

    /** acceptanceStatus of a freezer that has been accepted. */
    public static final String ACCEPTED = "1";

    /**
     * Filled by getData; each successful reload replaces its whole list.
     */
    private BaseRecyclerViewAdapter<FreezerInfo> adapter;

    @Override
    protected void initView() {
        setToolbarTitle(R.string.ice_acceptance);
        setContentView(R.layout.activity_list);
        SuperRecyclerView list = (SuperRecyclerView) findViewById(R.id.list);
        list.addItemDecorationShowLastDivider();
        adapter = new BaseRecyclerViewAdapter<FreezerInfo>(this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder(inflater(R.layout.item_line4, parent));
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                FreezerInfo info = getItem(position);
                holder.setTextView(R.id.text_line_1_left, getString(R.string.text_freezer_code) + "：");
                holder.setTextView(R.id.text_line_2_left, getString(R.string.text_freezer_model) + "：");
                holder.setTextView(R.id.text_line_3_left, getString(R.string.store) + "：");
                holder.setTextView(R.id.text_line_4_left, getString(R.string.check_status) + "：");
                holder.setTextView(R.id.text_line_1_right, Utils.getText(info.fridgeCode));
                holder.setTextView(R.id.text_line_2_right, Utils.getText(info.fridgeModel));
                holder.setTextView(R.id.text_line_3_right, Utils.getText(info.terminalName));
                // A freezer counts as accepted only when its status equals ACCEPTED exactly; null
                // or any other value shows as not accepted.
                boolean accepted = ACCEPTED.equals(info.acceptanceStatus);
                holder.setTextView(R.id.text_line_4_right, accepted
                        ? getString(R.string.text_accepted) + " " + Utils.getText(info.getAcceptanceDate())
                        : getString(R.string.text_not_accepted));
                // Rows are recycled, so the listener is set on every bind. An accepted row gets
                // null; otherwise a row reused from an unaccepted freezer would still open the
                // dialog.
                holder.itemView.setOnClickListener(accepted ? null : v -> confirm(info));
            }
        };
        list.setAdapter(adapter);
        // Pull to refresh calls the same loader as the first load.
        list.setRefreshListener(this::getData);
        getData();
    }

    private void getData() {
        showProgressView(getString(R.string.loading_data));
        // Asks for the freezers of the user's position; the reply's businessObject is the list to
        // show.
        Request.<GsonResponseBean<List<FreezerInfo>>>builder()
                .method("ttFridgeApiController:findFridgeMainList")
                .addBody("positionId", getUserInfoEntity().getPosId())
                .toJsonType(new TypeToken<GsonResponseBean<List<FreezerInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    dissmissProgressView();
                    if (bean.isEffective()) {
                        adapter.setList(bean.businessObject);
                    } else {
                        showToast(bean.getMsg());
                    }
                }, throwable -> {
                    // On a failed request the list also stays as it was.
                    dissmissProgressView();
                    showToast(throwable);
                });
    }

    /**
     * Puts the freezer code into the confirm message; only the yes button sends anything, and no
     * does nothing here.
     */
    private void confirm(FreezerInfo info) {
        DialogUtil.createCustomerDialog(this, new CustomerDialog.OnClickListener() {
            @Override
            public void onYesClick(View view) {
                accept(info);
            }

            @Override
            public void onNoClick(View view) {
            }
        }, getString(R.string.ice_acceptance), getString(R.string.text_confirm_acceptance, info.fridgeCode),
                getString(R.string.btn_cancel), getString(R.string.btn_confirm)).show();
    }

    private void accept(FreezerInfo info) {
        showProgressView(getString(R.string.add_loading));
        // Saves this freezer as accepted with today's date from TimeUtil.getYMD; id and fridgeCode
        // say which freezer it is.
        Request.<GsonResponseBean<Object>>builder()
                .method("ttFridgeApiController:saveFridgeMain")
                .addBody("id", info.id)
                .addBody("fridgeCode", info.fridgeCode)
                .addBody("acceptanceStatus", ACCEPTED)
                .addBody("acceptanceDate", TimeUtil.getYMD())
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    dissmissProgressView();
                    showToast(bean.isEffective() ? getString(R.string.submit_success) : bean.getMsg());
                    // Reloads only after a successful save, so the list then shows the new status
                    // and date.
                    if (bean.isEffective()) getData();
                }, throwable -> {
                    dissmissProgressView();
                    showToast(throwable);
                });
    }
}
