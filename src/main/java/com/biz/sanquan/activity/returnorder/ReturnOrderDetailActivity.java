/*
 * Shows one return order for viewing or editing: header figures, a paged item table and three
 * pickable codes. initView reads the order and editable flag from the intent, wires the list and
 * click handlers, then calls initData, which fetches page mPage and hands the reply to loadData.
 * Page 1 fills the header, the bottom pickers and the table, and later pages append to the shared
 * datas list. Picker options are fetched by requestSelect and kept in select for showSelectDialog,
 * and the submit button calls submit or leaderSubmit according to isLeader from the server.
 */
package com.biz.sanquan.activity.returnorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.activity.sellandsave.TableContentViewHolder;
import com.biz.sanquan.bean.ReturnOrder;
import com.biz.sanquan.bean.ReturnOrderDetail;
import com.biz.sanquan.bean.ReturnOrderTable;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ReturnOrderDetailActivity extends BaseTitleActivity {
    /**
     * One-based page number sent to the server; reset to 1 on pull-to-refresh and stepped back
     * after a failed load.
     */
    private int mPage = 1;
    /**
     * Placeholder shown in a picker whose description is empty; filled from resources in initView.
     */
    private String defaultText = "";
    private ReturnOrder returnOrder;
    private MyAdapter adapter;
    private Select select;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tvBusinessType;
    TextView tvReturnType;
    TextView tvReturnReason;
    Button btnSubmit;

    SuperRecyclerView list;
    //判断是主任审核（1）还是保存（0）
    private String isLeader = "0";
    private int editable;

    /**
     * Set once a later page comes back empty, so the load-more listener stops requesting and only
     * hides its spinner.
     */
    private boolean isLoadCompleted;

    /**
     * The editable extra decides whether the screen accepts edits (1) or is read-only (any other
     * value); the result comes back to the caller under requestCode.
     */
    public static void start(Activity activity, ReturnOrder returnOrder, int editable, int requestCode) {
        Intent intent = new Intent(activity, ReturnOrderDetailActivity.class);
        intent.putExtra(ReturnOrder.class.getSimpleName(), returnOrder);
        intent.putExtra("editable", editable);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView() {
        // Read before the server reply arrives, so loadBottomDatas always has the placeholder text
        // ready.
        defaultText = getString(R.string.please_choice);
        setContentView(R.layout.activity_return_order_detail);
        // Views must be injected before any field below is touched, since all widget fields are
        // null until then.
        ButterKnife.inject(this);
        returnOrder = getIntent().getParcelableExtra(ReturnOrder.class.getSimpleName());
        editable = getIntent().getIntExtra("editable", 0);
        // Without an order there is no id to request, so the screen stays empty and no listeners
        // or loads are set up.
        if (returnOrder == null) {
            return;
        }
        if (editable == 1) {
            btnSubmit.setVisibility(View.VISIBLE);
        } else {
            btnSubmit.setVisibility(View.GONE);
        }
        list.addDefaultItemDecoration(1);
        adapter = new MyAdapter();
        list.setAdapter(adapter);
        list.setRefreshListener(() -> {
            mPage = 1;
            initData();
        });
        // The threshold 15 matches the rows value sent in initData, so one page fills roughly one
        // trigger distance.
        list.setupMoreListener((int firstVisibleItem, int visibleItemCount, int totalItemCount) -> {
            if (!isLoadCompleted) {
                mPage++;
                initData();
            } else {
                list.hideMoreProgress();
            }
        }, 15);
        tvBusinessType.setOnClickListener(clickListener);
        tvReturnReason.setOnClickListener(clickListener);
        btnSubmit.setOnClickListener(clickListener);
        initData();
    }

    /**
     * Shared by loadData and the adapter; index 0 is always an empty header row once page 1 has
     * loaded.
     */
    private List<ReturnOrderTable> datas = Lists.newArrayList();

    //==============================界面逻辑===================================
    private View.OnClickListener clickListener = v -> {
        // In read-only mode every click is ignored, including the pickers, even though the views
        // stay visible.
        if (editable != 1) return;
        switch (v.getId()) {
            case R.id.tv_return_type:
                // Options are cached after the first fetch; while the relevant list is missing or
                // empty, each click fetches again.
                if (select != null && Lists.isNotEmpty(select.returnType)) {
                    showSelectDialog(select.returnType, tvReturnType);
                } else {
                    requestSelect(v.getId());
                }
                break;
            case R.id.tv_business_type:
                if (select != null && Lists.isNotEmpty(select.businessType)) {
                    showSelectDialog(select.businessType, tvBusinessType);
                } else {
                    requestSelect(v.getId());
                }
                break;
            case R.id.tv_return_reason:
                if (select != null && Lists.isNotEmpty(select.returnCode)) {
                    showSelectDialog(select.returnCode, tvReturnReason);
                } else {
                    requestSelect(v.getId());
                }
                break;
            case R.id.submit:
                // isLeader comes from the last page-1 reply, "0" for an ordinary save and "1" for
                // the director approval call.
                if (Integer.valueOf(isLeader) == 0) {
                    submit();
                } else if (Integer.valueOf(isLeader) == 1) {
                    leaderSubmit();
                }
                break;
        }
    };


    //==============================数据处理===================================
    private void loadTopDatas(ReturnOrderDetail bean) {
        setToolbarTitle(bean.getKunweName() == null ? "" : bean.getKunweName());
        Utils.setText(tv1, bean.getKaNumber());
        Utils.setText(tv2, bean.getKaFee());
        Utils.setText(tv3, bean.getKaDate());
        // Stored so the submit click later picks the matching request, and also used to label the
        // button.
        isLeader = bean.getIsLeader();
        //判断是主任审核（1）还是保存（0）,并显示按钮的文字
        if (Integer.valueOf(bean.getIsLeader()) == 0) {
            btnSubmit.setText("保存");
        } else if (Integer.valueOf(bean.getIsLeader()) == 1) {
            btnSubmit.setText("主任审核");
        }

    }

    private void loadBottomDatas(ReturnOrderDetail bean) {
        // Text shows the description while the tag holds the code; submit and leaderSubmit read
        // only the tags.
        Utils.setText(tvReturnType, bean.getReturnTypeDesc(), defaultText);
        Utils.setText(tvBusinessType, bean.getBusinessTypeDesc(), defaultText);
        Utils.setText(tvReturnReason, bean.getReturnCodeDesc(), defaultText);
        tvBusinessType.setTag(bean.getBusinessType());
        tvReturnReason.setTag(bean.getReturnCode());
    }

    private void loadData(ReturnOrderDetail bean) {
        // Follow-up page: an empty item list marks the end; otherwise items are appended to what
        // is already shown.
        if (mPage > 1) {//加载下一页数据
            if (Lists.isEmpty(bean.getOrderItemVos())) {
                isLoadCompleted = true;
            } else {
                isLoadCompleted = false;
                datas.addAll(bean.getOrderItemVos());
                adapter.setList(datas);
            }
        } else {//第一页：加载头部、底部信息及列表数据
            // Page 1 rebuilds the whole screen. For example 15 items give datas a size of 16, the
            // blank row at index 0 being drawn as the table header by MyAdapter.
            loadTopDatas(bean);

            loadBottomDatas(bean);
            datas.clear();
            // Placeholder occupying position 0 so getItemViewType can return TYPE_HEAD there.
            datas.add(new ReturnOrderTable());
            if (Lists.isNotEmpty(bean.getOrderItemVos())) {
                datas.addAll(bean.getOrderItemVos());
            } else {
                showToast(R.string.not_found_datas);
            }
            adapter.setList(datas);
            isLoadCompleted = false;
        }
    }

    //==============================网络处理===================================

    private void initData() {
        showProgressView(getString(R.string.loading_data));
        // Requests page mPage with 15 rows of the order's items, and the subscriber passes an
        // effective reply with a body to loadData.
        Request.<GsonResponseBean<ReturnOrderDetail>>builder()
                .method("tsTkReturnOrderController:findTsTkReturnOrderDetail")
                .addBody("id", returnOrder.getId())
                .addBody("page", mPage)
                .addBody("rows", 15)
                .toJsonType(new TypeToken<GsonResponseBean<ReturnOrderDetail>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            ReturnOrderDetail orderDetail = bean.businessObject;
                            loadData(orderDetail);
                        }
                    } else {
                        showToast(bean.getMsg());
                    }
                }, e -> {
                    // Only the error path undoes the page step: if page 3 fails, mPage returns to
                    // 2 and the next scroll asks for page 3 again.
                    if (mPage > 1) {
                        mPage--;
                    }
                    dissmissProgressView();
                    showToast(e);
                }, () -> dissmissProgressView());
    }

    /**
     * Fetches all three option lists in one call, caches them in select, then opens the dialog for
     * whichever view was clicked.
     */
    private void requestSelect(int viewId) {
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<Select>>builder()
                .method("tsTkReturnOrderController:findTsTkReturnOrderOperateTypeInfo")
                .toJsonType(new TypeToken<GsonResponseBean<Select>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        select = bean.businessObject;
                        if (select != null) {
                            // If the list for the clicked view is empty, nothing is shown, but the
                            // other lists stay cached for later clicks.
                            if (viewId == R.id.tv_business_type && Lists.isNotEmpty(select.businessType)) {
                                showSelectDialog(select.businessType, tvBusinessType);
                            } else if (viewId == R.id.tv_return_type && Lists.isNotEmpty(select.returnType)) {
                                showSelectDialog(select.returnType, tvReturnType);
                            } else if (viewId == R.id.tv_return_reason && Lists.isNotEmpty(select.returnCode)) {
                                showSelectDialog(select.returnCode, tvReturnReason);
                            }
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
     * Lists the values of items; choosing one writes its value as text and its key as tag on
     * textView, then may fill the linked picker.
     */
    private void showSelectDialog(List<SelectItem> items, TextView textView) {
        String[] strs = new String[items.size()];
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        for (int i = 0; i < items.size(); i++) {
            strs[i] = items.get(i).value;
        }
        builder.setItems(strs, (dialog, which) -> {
            dialog.dismiss();
            textView.setText(items.get(which).value);
            textView.setTag(items.get(which).key);
            // Choosing a business type with a defaultCode sets the return reason whose key equals
            // it; with no defaultCode or no match, the reason is left unchanged.
            if (textView == tvBusinessType && Lists.isNotEmpty(select.returnCode)) {
                for (SelectItem item : select.returnCode) {
                    if (!TextUtils.isEmpty(items.get(which).defaultCode) && TextUtils.equals(items.get(which).defaultCode, item.key)) {
                        tvReturnReason.setText(item.value);
                        tvReturnReason.setTag(item.key);
                        break;
                    }
                }
            }
            // Choosing a reason looks for a business type whose defaultCode equals the reason key
            // and stops at the first such match.
            if (textView == tvReturnReason && Lists.isNotEmpty(select.businessType)) {
                for (SelectItem item : select.businessType) {
                    if (TextUtils.equals(items.get(which).key, item.defaultCode)) {
                        tvBusinessType.setText(item.value);
                        tvBusinessType.setTag(item.key);
                        break;
                    } else if (TextUtils.isEmpty(item.defaultCode)) {
                        tvBusinessType.setText(item.value);
                        tvBusinessType.setTag(item.key);
                    }
                }
            }
        });
        builder.create().show();
    }

    /**
     * 主任提交
     */
    private void leaderSubmit() {
        // Both codes come from the view tags, so a picker still showing only the placeholder
        // counts as unselected.
        String businessType = "";
        String returnReason = "";
        if (tvBusinessType.getTag() != null) {
            businessType = (String) tvBusinessType.getTag();
        }
        if (tvReturnReason.getTag() != null) {
            returnReason = (String) tvReturnReason.getTag();
        }
        if (TextUtils.isEmpty(businessType)) {
            showToast(R.string.select_business_type);
            return;
        }
        if (TextUtils.isEmpty(returnReason)) {
            showToast(R.string.return_return_reason);
            return;
        }
        showProgressView(getString(R.string.loading_data));
        // Director approval sends the user's posId together with the two chosen codes.
        Request.<GsonResponseBean<Object>>builder()
                .method("tsTkReturnOrderController:leaderApproveTsTkReturnOrder")
                .addBody("id", returnOrder.getId())
                .addBody("posId", getUserInfoEntity().getPosId())
                .addBody("businessType", businessType)
                .addBody("returnCode", returnReason)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        // RESULT_OK tells the activity that opened this screen with
                        // startActivityForResult that the order changed.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(bean.getMsg());
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, () -> dissmissProgressView());
    }

    /**
     * Ordinary save; it checks the same two fields as leaderSubmit but sends no posId and calls
     * the update method.
     */
    private void submit() {
        String businessType = "";
        String returnReason = "";
        if (tvBusinessType.getTag() != null) {
            businessType = (String) tvBusinessType.getTag();
        }
        if (tvReturnReason.getTag() != null) {
            returnReason = (String) tvReturnReason.getTag();
        }
        if (TextUtils.isEmpty(businessType)) {
            showToast(R.string.select_business_type);
            return;
        }
        if (TextUtils.isEmpty(returnReason)) {
            showToast(R.string.return_return_reason);
            return;
        }
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<Object>>builder()
                .method("tsTkReturnOrderController:updateTsTkReturnOrder")
                .addBody("id", returnOrder.getId())
                .addBody("businessType", businessType)
                .addBody("returnCode", returnReason)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(bean.getMsg());
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, () -> dissmissProgressView());
    }

    /**
     * Renders datas as a table whose first row is a header layout and all others are item rows.
     */
    public class MyAdapter extends BaseRecyclerViewAdapter<ReturnOrderTable> {
        public static final int TYPE_HEAD = 0;

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_HEAD) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_head_return_order, parent, false);
                return new BaseViewHolder(view);
            }
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_content_return_order, parent, false);
            return new TableContentViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // The header holder is a plain BaseViewHolder and fails this check, so the blank
            // placeholder row at position 0 is never bound.
            if (holder instanceof TableContentViewHolder) {
                TableContentViewHolder viewHolder = (TableContentViewHolder) holder;
                ReturnOrderTable table = mList.get(position);
                // Name and unit fall back to "无" when empty, while the numeric columns go through
                // the two-argument setText.
                Utils.setText(viewHolder.tvCol1, table.getMaktx(), "无");
                Utils.setText(viewHolder.tvCol2, table.getUnit(), "无");
                Utils.setText(viewHolder.tvCol3, table.getNum());
                Utils.setText(viewHolder.tvCol4, table.getPrice());
                Utils.setText(viewHolder.tvCol5, table.getFee());
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is a header; every other position uses view type 1 and the content
            // layout.
            if (position == 0) {
                return TYPE_HEAD;
            }
            return 1;
        }
    }


    /**
     * Reply body of requestSelect: the three option lists, filled by Gson from fields of the same
     * names.
     */
    public class Select {
        public List<SelectItem> returnType;
        public List<SelectItem> businessType;
        public List<SelectItem> returnCode;
    }

    /**
     * One option: key is stored as the view tag and sent to the server, value is shown, and
     * defaultCode links to an option in the other picker.
     */
    public class SelectItem {
        public String key;
        public String value;
        public String defaultCode;
    }

}
