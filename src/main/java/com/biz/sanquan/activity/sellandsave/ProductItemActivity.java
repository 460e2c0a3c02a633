/*
 * Shows one material's day-by-day purchase, sales and inventory quantities for a customer and
 * saves the cells the user edits. initView reads the launch extras written by start, binds the
 * views and calls initData, which loads the rows from the server into MyAdapter. Each editable
 * cell gets a TextWatcher that writes the value into its row item, sets isModify and records the
 * item in map keyed by row position. submit sends the recorded items and closes with RESULT_OK on
 * success; the back key and toolbar arrow both go through back, which asks before dropping unsaved
 * edits.
 */
package com.biz.sanquan.activity.sellandsave;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.ProductItemInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductItemActivity extends BaseTitleActivity {

    @InjectView(R.id.list)
    SuperRecyclerView list;
    @InjectView(R.id.submit)
    Button btnSubmit;
    @InjectView(R.id.tv_tab_1)
    TextView tvTab1;
    @InjectView(R.id.tv_tab_5)
    TextView tvTab5;

    /**
     * Becomes true on any edit through a cell watcher and false again only after a successful
     * save; back uses it to decide whether to ask before closing.
     */
    private boolean isModify = false;
    private String deliveryDate;
    private String kaDate;
    MyAdapter adapter;
    /**
     * Edited rows keyed by adapter position; editing several cells of the same row overwrites one
     * entry, so each edited row is sent once and unedited rows are not sent.
     */
    private Map<Integer, ProductItemInfo> map = new HashMap<>();
    private String title;
    private String matnr;
    private String kunwe;

    /**
     * The extra keys here must match those read in initView; the deliveryData argument is stored
     * under "deliveryDate". The outcome reaches the caller's onActivityResult with requestCode.
     */
    public static void start(String title, String kunwe, String matnr, String deliveryData, String kaDate,
                             int requestCode, Activity activity) {
        Intent intent = new Intent(activity, ProductItemActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("kunwe", kunwe);
        intent.putExtra("matnr", matnr);
        intent.putExtra("deliveryDate", deliveryData);
        intent.putExtra("kaDate", kaDate);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_product_item);
        ButterKnife.inject(this);
        tvTab1.setText(R.string.text_date);
        // This table has no fifth column, so its header is hidden here and each row's fifth cell
        // is hidden in onBindViewHolder.
        tvTab5.setVisibility(View.GONE);
        title = getIntent().getStringExtra("title");
        kunwe = getIntent().getStringExtra("kunwe");
        matnr = getIntent().getStringExtra("matnr");
        deliveryDate = getIntent().getStringExtra("deliveryDate");
        kaDate = getIntent().getStringExtra("kaDate");
        // A missing title shows an empty toolbar title rather than passing null.
        setToolbarTitle(title == null ? "" : title);
        adapter = new MyAdapter();
        list.addDefaultItemDecoration(1);
        list.setAdapter(adapter);
        btnSubmit.setOnClickListener(v -> {
            submit();
        });
        // The toolbar arrow is routed through back so it gets the same unsaved-data prompt as the
        // back key.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> back());
        }
        initData();
    }


    @Override
    public void onBackPressed() {
        back();
    }

    private void initData() {
        showProgressView(getString(R.string.loading_data));
        String url = "tsTkPsiManagementController:findTsMatnrPsiDetailList";
        // Loads the rows for the current user, customer kunwe, material matnr and the two dates.
        // The progress view is hidden by the error callback or by the completion callback; the
        // success callback leaves it to completion.
        Request.<GsonResponseBean<List<ProductItemInfo>>>builder()
                .method(url)
                .actionType(ActionType.myCustomers)
                .addBody("userName", getUser_2().getUserName())
                .addBody("kunwe", kunwe)
                .addBody("matnr", matnr)
                .addBody("deliveryDate", deliveryDate)
                .addBody("kaDate", kaDate)
                .toJsonType(new TypeToken<GsonResponseBean<List<ProductItemInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        // A response with no businessObject leaves the table as it was; a response
                        // that is not effective only shows its message.
                        if (bean.businessObject != null) {
                            adapter.setList((List) bean.businessObject);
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
     * With unsaved edits, asks whether to save: No closes and drops the edits, Yes calls submit,
     * which closes only if the save succeeds; without edits it closes at once.
     */
    private void back() {
        if (isModify) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("有未保存的数据，请确认是否保存");
            builder.setNegativeButton("否", (dialog, which) -> {
                finish();
            });
            builder.setPositiveButton("是", (dialog, which) -> {
                submit();
            });
            builder.create().show();
        } else {
            finish();
        }
    }

    private void submit() {
        // Only rows recorded in map are sent, so with no edits the list is empty; HashMap
        // iteration order is not row order.
        List<ProductItemInfo> list = new ArrayList<>();
        for (Integer key : map.keySet()) {
            ProductItemInfo value = map.get(key);
            list.add(value);
        }
        showProgressView(getString(R.string.loading_data));
        String url = "tsTkPsiManagementController:saveTsMatnrPsiDetail";
        // The save request carries the user, kunwe, the two dates and the edited items, but not
        // matnr.
        Request.<GsonResponseBean<Object>>builder()
                .method(url)
                .actionType(ActionType.myCustomers)
                .addBody("userName", getUser_2().getUserName())
                .addBody("kunwe", kunwe)
                .addBody("deliveryDate", deliveryDate)
                .addBody("kaDate", kaDate)
                .addBody("list", list)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        Toast.makeText(this, R.string.save_success, Toast.LENGTH_SHORT).show();
                        // On success isModify is cleared and RESULT_OK is set before closing; on a
                        // failed save the screen stays open and isModify stays true, so back still
                        // prompts.
                        isModify = false;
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
     * Binds ProductItemInfo rows into table rows; cells 2 to 4 hold purchase, sales and inventory
     * and are editable row by row as each item's flags say.
     */
    public class MyAdapter extends BaseRecyclerViewAdapter<ProductItemInfo> {

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_table_content_sell_and_saves_manager, parent, false);
            return new TableContentViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, final int position) {
            final TableContentViewHolder viewHolder = (TableContentViewHolder) holder;
            final ProductItemInfo item = mList.get(position);
            Utils.setText(viewHolder.tvCol1, item.getDayAndWeek());
            viewHolder.tvCol5.setVisibility(View.GONE);
            // Only the value "1" makes the purchase cell editable; any other value, null included,
            // shows it read-only with a blank background.
            if (!TextUtils.equals(item.getPurchaseEditable(), "1")) {
                // RecyclerView reuses holders, so the watcher left on this cell by an earlier bind
                // is removed first; otherwise it would keep writing into the row that used to be
                // shown here.
                if (viewHolder.etCol2.getTag() instanceof TextWatcher) {
                    viewHolder.etCol2.removeTextChangedListener((TextWatcher) viewHolder.etCol2.getTag());
                }
                Utils.setUnEditable(viewHolder.etCol2);
                viewHolder.etCol2.setBackgroundResource(R.drawable.shape_et_bg_blank);
                Utils.setText(viewHolder.etCol2, item.getPurchaseNum());
            } else {
                if (viewHolder.etCol2.getTag() instanceof TextWatcher) {
                    viewHolder.etCol2.removeTextChangedListener((TextWatcher) viewHolder.etCol2.getTag());
                }
                Utils.setEditable(viewHolder.etCol2);
                viewHolder.etCol2.setBackgroundResource(R.drawable.shape_et_bg_normal);
                // The new watcher is not attached yet, so filling in the stored value does not
                // mark the screen modified.
                Utils.setText(viewHolder.etCol2, item.getPurchaseNum());
                final TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The selection is read before the buffer is changed, since the delete
                        // below is measured from the cursor.
                        int start = viewHolder.etCol2.getSelectionStart();
                        int end = viewHolder.etCol2.getSelectionEnd();
                        if (editable.length() > 0 && !Utils.isOnlyPointNumber(viewHolder.etCol2.getText().toString())) {
                            // Removes the characters from just before the cursor to the selection
                            // end: with the cursor at 4 after typing a fourth character, delete(3,
                            // 4) drops that character. Writing the text back calls this watcher
                            // again with the shortened text.
                            editable.delete(start - 1, end);
                            viewHolder.etCol2.setText(editable);
                        }
                        // The item object itself is changed, so the adapter list and map hold the
                        // same updated value.
                        item.setPurchaseNum(viewHolder.etCol2.getText().toString());
                        isModify = true;
                        map.put(position, item);
                    }
                };
                viewHolder.etCol2.addTextChangedListener(textWatcher);
                // The watcher is stored in the cell's tag so the next bind of this holder can find
                // and remove it.
                viewHolder.etCol2.setTag(textWatcher);
            }
            // Sales cell: same handling as the purchase cell, using getSalesEditable, getSalesNum
            // and setSalesNum.
            if (!TextUtils.equals(item.getSalesEditable(), "1")) {
                if (viewHolder.etCol3.getTag() instanceof TextWatcher) {
                    viewHolder.etCol3.removeTextChangedListener((TextWatcher) viewHolder.etCol3.getTag());
                }
                Utils.setUnEditable(viewHolder.etCol3);
                viewHolder.etCol3.setBackgroundResource(R.drawable.shape_et_bg_blank);
                Utils.setText(viewHolder.etCol3, item.getSalesNum());
            } else {
                if (viewHolder.etCol3.getTag() instanceof TextWatcher) {
                    viewHolder.etCol3.removeTextChangedListener((TextWatcher) viewHolder.etCol3.getTag());
                }
                Utils.setEditable(viewHolder.etCol3);
                viewHolder.etCol3.setBackgroundResource(R.drawable.shape_et_bg_normal);
                Utils.setText(viewHolder.etCol3, item.getSalesNum());
                final TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        int start = viewHolder.etCol3.getSelectionStart();
                        int end = viewHolder.etCol3.getSelectionEnd();
                        if (editable.length() > 0 && !Utils.isOnlyPointNumber(viewHolder.etCol3.getText().toString())) {
                            editable.delete(start - 1, end);
                            viewHolder.etCol3.setText(editable);
                        }
                        item.setSalesNum(viewHolder.etCol3.getText().toString());
                        isModify = true;
                        map.put(position, item);
                    }
                };
                viewHolder.etCol3.addTextChangedListener(textWatcher);
                viewHolder.etCol3.setTag(textWatcher);
            }
            // Inventory cell: same handling again, using getInventoryEditable, getInventoryNum and
            // setInventoryNum.
            if (!TextUtils.equals(item.getInventoryEditable(), "1")) {
                if (viewHolder.etCol4.getTag() instanceof TextWatcher) {
                    viewHolder.etCol4.removeTextChangedListener((TextWatcher) viewHolder.etCol4.getTag());
                }
                Utils.setUnEditable(viewHolder.etCol4);
                viewHolder.etCol4.setBackgroundResource(R.drawable.shape_et_bg_blank);
                Utils.setText(viewHolder.etCol4, item.getInventoryNum());
            } else {
                if (viewHolder.etCol4.getTag() instanceof TextWatcher) {
                    viewHolder.etCol4.removeTextChangedListener((TextWatcher) viewHolder.etCol4.getTag());
                }
                Utils.setEditable(viewHolder.etCol4);
                viewHolder.etCol4.setBackgroundResource(R.drawable.shape_et_bg_normal);
                Utils.setText(viewHolder.etCol4, item.getInventoryNum());
                final TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        int start = viewHolder.etCol4.getSelectionStart();
                        int end = viewHolder.etCol4.getSelectionEnd();
                        if (editable.length() > 0 && !Utils.isOnlyPointNumber(viewHolder.etCol4.getText().toString())) {
                            editable.delete(start - 1, end);
                            viewHolder.etCol4.setText(editable);
                        }
                        item.setInventoryNum(viewHolder.etCol4.getText().toString());
                        isModify = true;
                        map.put(position, item);
                    }
                };
                viewHolder.etCol4.addTextChangedListener(textWatcher);
                viewHolder.etCol4.setTag(textWatcher);
            }
        }
    }


}
