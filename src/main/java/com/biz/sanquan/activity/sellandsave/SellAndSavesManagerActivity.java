/*
 * Lets a user view and edit one store's purchase, sales and inventory figures for a chosen sale
 * date and out-store date. initView reads the store info from the intent, binds the views, fills
 * both date fields and calls initData. initData queries the server and rebuilds the table with an
 * empty header row first, and three server flags decide which number columns MyAdapter makes
 * editable. Edits write back into the row items and are recorded in map by position; submit sends
 * only those recorded rows, and isModify makes back() ask before leaving. Tapping a product name
 * opens ProductItemActivity with request code 1000, and a RESULT_OK result reloads the list.
 */
package com.biz.sanquan.activity.sellandsave;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.CommonsAdapter;
import com.biz.sanquan.bean.SellAndSavesManagerInfo;
import com.biz.sanquan.bean.SellAndSavesTableItem;
import com.biz.sanquan.bean.SellsAndSavesInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.AppUtils;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.utils.ViewHolder;
import com.biz.sanquan.widget.date.DateSearchDialog;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门店进销存管理
 */
public class SellAndSavesManagerActivity extends BaseTitleActivity {

    /**
     * These view fields are filled by ButterKnife.inject in initView and stay null before that
     * call.
     */
    @InjectView(R.id.edit_search)
    EditText etSearch;

    @InjectView(R.id.edit_search2)
    EditText etSearch2;

    @InjectView(R.id.btn_search)
    AppCompatImageView ivSearch;

    @InjectView(R.id.tv_order_money)
    TextView tvOrderMoney;

    @InjectView(R.id.tv_sum_money)
    TextView tvSumMoney;

    @InjectView(R.id.list)
    SuperRecyclerView list;

    @InjectView(R.id.submit)
    Button btnSubmit;

    /**
     * Created in initView and handed datas again after each successful load.
     */
    MyAdapter adapter;

    private int mPage = 1;

    /**
     * Store info from the starting intent; its ERP code is sent as kunwe in every request, and its
     * add-day count sets the default out-store date.
     */
    private SellsAndSavesInfo info;

    private boolean isLoadCompleted;

    /**
     * Set by any edit watcher and cleared only after a successful save that stays on this screen.
     */
    private boolean isModify = false;   //是否有输入框有修改

    /**
     * All three flags are set again on each successful load; any value other than "1", including
     * null, makes that column read-only.
     */
    private boolean purchaseEditable = false;   //采购数量是否可编辑
    private boolean salesNumEditable = false;   //销售数量是否可编辑
    private boolean inventoryNumEditable = false;   //库存数量是否可编辑

    /**
     * Index 0 holds an empty SellAndSavesTableItem that the adapter draws as the header, so
     * product rows start at index 1.
     */
    private List<SellAndSavesTableItem> datas = Lists.newArrayList();

    /**
     * Edited rows keyed by adapter position; a second edit of the same row replaces the entry, so
     * each edited row is sent once however many keystrokes it took.
     */
    private Map<Integer, SellAndSavesTableItem> map = new HashMap<>();

    @Override
    protected void initView() {
        // The starting intent must carry a SellsAndSavesInfo under its simple class name, because
        // the title, the default dates and every request read info.
        info = getIntent().getParcelableExtra(SellsAndSavesInfo.class.getSimpleName());

        setToolbarTitle(info.terminalName == null ? "" : info.terminalName);
        setToolBarRightText(R.string.sell_and_saves_7_day);
        setContentView(R.layout.activity_sell_and_saves_manager);
        // Injection must follow setContentView, since the views are looked up in the layout just
        // inflated.
        ButterKnife.inject(this);

        // Both date fields can change only through the date dialog opened by their click
        // listeners.
        Utils.setUnEditable(etSearch);
        Utils.setUnEditable(etSearch2);
        etSearch.setOnClickListener(v -> showDateDialog(getString(R.string.sell_save_date), etSearch));
        etSearch2.setOnClickListener(v -> showDateDialog(getString(R.string.out_store_date), etSearch2));

        adapter = new MyAdapter();

        list.addDefaultItemDecoration(1);
        list.setAdapter(adapter);

        // Saving from the button stays on this screen and reloads afterwards.
        btnSubmit.setOnClickListener(v -> submit(false));

        // The search icon reloads with whatever dates the two fields currently hold.
        ivSearch.setOnClickListener(v -> {
            mPage = 1;
            initData();
        });

        // Default dates are filled before the first initData so the first query already carries
        // both dates.
        initDefaultDate();
        initData();

        // Routing toolbar navigation to back() gives it the same unsaved-changes prompt as the
        // hardware back key.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> back());
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * 返回，有未保存的修改时先询问是否保存
     */
    private void back() {
        // The positive button saves and closes through submit(true); the negative button leaves
        // without saving.
        if (isModify) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage("有未保存的数据，请确认是否保存");
            dialog.setNegativeButton("否", (dialog1, which) -> finish());
            dialog.setPositiveButton("是", (dialog12, which) -> submit(true));
            dialog.create().show();
        } else {
            finish();
        }
    }

    /**
     * 右上角点击事件，跳转到门店进销存报表
     */
    @Override
    public void onRightButtonClicked(View view) {
        // Opens the report screen for the same store, identified by its ERP code.
        super.onRightButtonClicked(view);

        SellAndSavesLookActivity.start(this, getString(R.string.text_store_sell_and_save_report), info.getErpCode());
    }

    /**
     * 初始化默认的查询时间，为当前日期
     */
    private void initDefaultDate() {
        // Both fields are derived from the same instant, so the out-store date is always the sale
        // date plus the configured days.
        long currentTimeMillis = System.currentTimeMillis();
        etSearch.setText(TimeUtil.format(currentTimeMillis, "yyyy-MM-dd"));
        caculateOutStoreDate(currentTimeMillis);
    }

    /**
     * 出库时间默认是销售时间加上配置的天数
     *
     * @param currentTimeMillis 当前时间
     */
    private void caculateOutStoreDate(long currentTimeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);
        // Calendar.add carries into the next month; for example, an add-day count of 3 from the
        // 30th of a 31-day month gives the 2nd of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, info.getAddDayNum());

        etSearch2.setText(TimeUtil.format(calendar.getTimeInMillis(), "yyyy-MM-dd"));
    }

    /**
     * 保存点击事件，提交到服务器
     */
    private void submit(boolean isBack) {
        // HashMap iteration follows no position order, so rows are sent in no fixed order.
        List<SellAndSavesTableItem> list = new ArrayList<>();
        for (Integer key : map.keySet()) {
            SellAndSavesTableItem item = map.get(key);
            list.add(item);
        }

        // The progress view is hidden in the error callback or the completion callback.
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<SellAndSavesManagerInfo>>builder()
                .method("tsTkPsiManagementController:saveTsPsiOrderCustPrdItemDetail")
                .actionType(ActionType.myCustomers)
                .addBody("userName", getUser_2().getUserName())
                .addBody("kunwe", info.getErpCode())
                .addBody("kaDate", TextUtils.isEmpty(etSearch.getText().toString()) ? null : etSearch.getText().toString())
                .addBody("deliveryDate", TextUtils.isEmpty(etSearch2.getText().toString()) ? null : etSearch2.getText().toString())   //日期插件默认有数据，为空也无所谓，都传递
                .addBody("list", list)
                .toJsonType(new TypeToken<GsonResponseBean<SellAndSavesManagerInfo>>() {}.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    // On success with isBack, the caller receives RESULT_OK and the screen closes.
                    // Otherwise the list reloads and isModify is cleared. On failure the server
                    // message is shown and isModify stays set, so back() still prompts.
                    if (bean.isEffective()) {
                        Toast.makeText(SellAndSavesManagerActivity.this, R.string.save_success, Toast.LENGTH_SHORT).show();
                        if (isBack) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            initData();
                            isModify = false;
                        }
                    } else {
                        Toast.makeText(SellAndSavesManagerActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });
    }

    /**
     * 查询列表数据
     */
    private void initData() {
        // Empty date text is sent as null rather than as an empty string.
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<SellAndSavesManagerInfo>>builder()
                .method("tsTkPsiManagementController:findTsPsiOrderCustPrdItemDetail")
                .actionType(ActionType.myCustomers)
                .addBody("userName", getUser_2().getUserName())
                .addBody("kunwe", info.getErpCode())
                .addBody("kaDate", TextUtils.isEmpty(etSearch.getText().toString()) ? null : etSearch.getText().toString())
                .addBody("deliveryDate", TextUtils.isEmpty(etSearch2.getText().toString()) ? null : etSearch2.getText().toString())   //日期插件默认有数据，为空也无所谓，都传递
                .toJsonType(new TypeToken<GsonResponseBean<SellAndSavesManagerInfo>>() {}.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            // The flags are set before setList below, so rows bound from the new
                            // data already use the new editability.
                            if (TextUtils.equals(bean.businessObject.getPurchaseEditable(), "1")) {
                                purchaseEditable = true;
                            } else {
                                purchaseEditable = false;
                            }

                            if (TextUtils.equals(bean.businessObject.getSalesEditable(), "1")) {
                                salesNumEditable = true;
                            } else {
                                salesNumEditable = false;
                            }

                            if (TextUtils.equals(bean.businessObject.getInventoryEditable(), "1")) {
                                inventoryNumEditable = true;
                            } else {
                                inventoryNumEditable = false;
                            }

                            // Fills the order amount and the total amount from the same response.
                            Utils.setText(tvOrderMoney, bean.businessObject.getKaFee());
                            Utils.setText(tvSumMoney, bean.businessObject.getTotalKaFee());

                            //列表数据更新，第一行为表头
                            datas.clear();
                            // The header row is added even when no products return, so the table
                            // still shows its headings after the not-found toast.
                            datas.add(new SellAndSavesTableItem());
                            if (Lists.isNotEmpty(bean.businessObject.getTsTkCustPrdItemVos())) {
                                datas.addAll(bean.businessObject.getTsTkCustPrdItemVos());
                            } else {
                                showToast(R.string.not_found_datas);
                            }
                            adapter.setList(datas);
                            // If businessObject is null or the response is not effective, datas
                            // and the table keep their previous rows.
                            isLoadCompleted = false;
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
     * 请求产品近期的进销存明细
     *
     * @param item Table的item对象
     */
    private void requestProductItemList(SellAndSavesTableItem item) {
        //开始时间是一周时间前的时间
        String beginDate = Utils.getFetureDate(-7);
        //结束时间是3天后的时间
        String endDate = Utils.getFetureDate(3);

        showProgressView(getString(R.string.loading_data));
        // The date window runs from seven days back to three days ahead, for the single product
        // given by matnr and maktx.
        Request.<GsonResponseBean<List<List<SellAndSavesTableItem>>>>builder()
                .method("tsTkPsiManagementController:findTsPsiCustPrdItemList")
                .actionType(ActionType.myCustomers)
                .addBody("userName", getUser_2().getUserName())
                .addBody("kunwe", info.getErpCode())
                .addBody("beginDate", beginDate)
                .addBody("endDate", endDate)
                .addBody("matnr", item.getMatnr())
                .addBody("maktx", item.getMaktx())
                .toJsonType(new TypeToken<GsonResponseBean<List<List<SellAndSavesTableItem>>>>() {}.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        //成功
                        if (Lists.isNotEmpty(bean.businessObject)) {    //集合里有嵌套集合，只取一个
                            // An empty outer list opens no dialog; an empty first inner list still
                            // opens one showing only the header.
                            List<SellAndSavesTableItem> items = bean.businessObject.get(0);

                            showProductItemDialog(items);
                        }
                    } else {
                        showToast(bean.getMsg());
                    }
                }, e -> {
                    dissmissProgressView();
                    e.printStackTrace();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });
    }

    /**
     * 显示请求回来的数据，弹出框ListView
     *
     * @param items 近期的数据
     */
    private void showProductItemDialog(List<SellAndSavesTableItem> items) {
        // A null list returns before any dialog is built.
        if (items == null) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        View inflate = View.inflate(this, R.layout.dialog_list, null);
        ListView listView = (ListView) inflate.findViewById(R.id.listView);
        AppCompatImageView ivClose = (AppCompatImageView) inflate.findViewById(R.id.close);
        dialog.setView(inflate);
        AlertDialog alertDialog = dialog.create();

        // Reuses the main table's header layout but retitles its first column as the date and pads
        // it 20 px top and bottom.
        View inflate1 = View.inflate(this, R.layout.item_table_head_sell_and_saves_manager, null);
        TextView tvCol1 = (TextView) inflate1.findViewById(R.id.tv_tab_1);
        tvCol1.setPadding(0, 20, 0, 20);
        tvCol1.setText(R.string.text_date);

        // The header is added before setAdapter, which older platform versions require.
        listView.addHeaderView(inflate1);
        listView.setAdapter(new CommonsAdapter<SellAndSavesTableItem>(this, R.layout.item_table_content_sell_and_saves_manager, items) {
            @Override
            public int getCount() {
                // Counts only the data rows; the ListView accounts for its own header separately.
                return data.size();
            }

            @Override
            protected void convert(View view, List<SellAndSavesTableItem> data, int position) {
                TextView tvCol1 = (TextView) ViewHolder.get(view, R.id.tv_col_1);
                EditText etCol2 = (EditText) ViewHolder.get(view, R.id.et_col_2);
                EditText etCol3 = (EditText) ViewHolder.get(view, R.id.et_col_3);
                EditText etCol4 = (EditText) ViewHolder.get(view, R.id.et_col_4);

                Utils.setUnEditable(etCol2);    //弹框都不可编辑，因为只是显示的查询出来的数据
                Utils.setUnEditable(etCol3);
                Utils.setUnEditable(etCol4);

                // Each row shows the date followed by the purchase, sales and inventory figures.
                SellAndSavesTableItem item = data.get(position);
                Utils.setText(tvCol1, item.getKaDate());
                Utils.setText(etCol2, item.getPurchaseNum());
                Utils.setText(etCol3, item.getSalesNum());
                Utils.setText(etCol4, item.getInventoryNum());

                tvCol1.setPadding(0, 20, 0, 20);
                etCol2.setPadding(0, 20, 0, 20);
                etCol3.setPadding(0, 20, 0, 20);
                etCol4.setPadding(0, 20, 0, 20);
            }
        });

        // The close icon is the dialog's only dismiss control built here.
        ivClose.setOnClickListener(v -> alertDialog.dismiss());

        alertDialog.show();
    }

    /**
     * @param searchGoodsContent 弹出框的标题
     * @param editText           用来接收选择的内容
     */
    protected void showDateDialog(String searchGoodsContent, EditText editText) {
        // Dialog title and target field come from the caller, so one method serves both the sale
        // date and the out-store date.
        DateSearchDialog selectDateDialog = new DateSearchDialog(this, searchGoodsContent);
        //设置dialog的宽度为屏幕宽度
        Window window = selectDateDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = AppUtils.getScreenWidth(this);
        window.setAttributes(attributes);
        //设置dialog的位置在底部
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        selectDateDialog.show();
        // The listener writes the picked date into the given field and then reloads the list.
        selectDateDialog.setOnTimeSelectedListener((leftTime, centerTime, rightTime) -> {
            String dateStr = leftTime + "-" + centerTime + "-" + rightTime;
            long time = TimeUtil.stringToDate(dateStr).getTime();
            // SimpleDateFormat writes a zero-padded yyyy-MM-dd string whatever form the three
            // picked parts have.
            editText.setText(new SimpleDateFormat("yyyy-MM-dd").format(time));
            selectDateDialog.cancel();
            // Changing the sale date here does not move the out-store date; only initDefaultDate
            // derives one from the other.
            mPage = 1;
            initData();
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 matches the request code passed to ProductItemActivity.start in MyAdapter; only a
        // RESULT_OK result reloads.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                initData();
            }
        }
    }

    /**
     * 数据列表的Adapter
     */
    public class MyAdapter extends BaseRecyclerViewAdapter<SellAndSavesTableItem> {

        /**
         * View type of position 0; every other position gets type 1 from getItemViewType.
         */
        public final static int TYPE_HEAD = 0;

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The header gets a plain BaseViewHolder, which onBindViewHolder never fills, so the
            // header shows its layout's fixed text.
            if (viewType == TYPE_HEAD) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_head_sell_and_saves_manager, parent, false);
                BaseViewHolder holder = new BaseViewHolder(view);
                return holder;
            }

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_content_sell_and_saves_manager, parent, false);
            return new TableContentViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            if (holder instanceof TableContentViewHolder) {
                // 数据行
                TableContentViewHolder viewHolder = (TableContentViewHolder) holder;

                // Header rows never reach this branch, so position always points at a product row
                // of the list given to setList.
                SellAndSavesTableItem item = mList.get(position);
                Utils.setText(viewHolder.tvCol1, item.getMaktx());
                Utils.setText(viewHolder.tvCol5, item.getFee());

                viewHolder.tvCol1.setTextColor(getResources().getColor(R.color.colorPrimary));
                // The out-store date is passed before the sale date in this call; empty fields
                // become null.
                viewHolder.tvCol1.setOnClickListener(v -> {
                    //跳转到ProductItemActivity
                    ProductItemActivity.start(item.getMaktx(), info.getErpCode(), item.getMatnr(),
                            TextUtils.isEmpty(etSearch2.getText().toString()) ? null : etSearch2.getText().toString(),
                            TextUtils.isEmpty(etSearch.getText().toString()) ? null : etSearch.getText().toString(),
                            1000, SellAndSavesManagerActivity.this);
                });    //第一列文本颜色变色，点击

                // Read-only columns get the blank background and only show the current value.
                if (!purchaseEditable) {
                    Utils.setUnEditable(viewHolder.etCol2);
                    viewHolder.etCol2.setBackgroundResource(R.drawable.shape_et_bg_blank);
                    Utils.setText(viewHolder.etCol2, item.getPurchaseNum());
                } else {
                    // Holders are recycled, so the watcher left by an earlier bind is removed
                    // first. Removing it before setText keeps that old watcher from writing this
                    // value into another row's item and from setting isModify.
                    if (viewHolder.etCol2.getTag() instanceof TextWatcher) {
                        viewHolder.etCol2.removeTextChangedListener((TextWatcher) viewHolder.etCol2.getTag());
                    }

                    viewHolder.etCol2.setBackgroundResource(R.drawable.shape_et_bg_normal);
                    // The value is set before the new watcher is added, so filling the field is
                    // not counted as an edit.
                    Utils.setText(viewHolder.etCol2, item.getPurchaseNum());

                    TextWatcher textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // If the text fails isOnlyPointNumber, the characters from start-1 to
                            // end are deleted. For example, with "12" showing and "a" typed at the
                            // end, start and end are 3, and delete(2,3) restores "12". The
                            // deletion and setText re-enter this watcher with the shortened text.
                            int start = viewHolder.etCol2.getSelectionStart();
                            int end = viewHolder.etCol2.getSelectionEnd();
                            if (s.length() > 0) {
                                //不是合法数字时删除刚输入的字符
                                if (!Utils.isOnlyPointNumber(viewHolder.etCol2.getText().toString())) {
                                    s.delete(start - 1, end);
                                    viewHolder.etCol2.setText(s);
                                }
                            }

                            // The field's current text is stored even when empty, so a cleared
                            // field is saved as an empty string.
                            item.setPurchaseNum(viewHolder.etCol2.getText().toString());

                            isModify = true;
                            // Recording by position lets submit send this row once, however many
                            // edits it had.
                            map.put(position, item);
                        }
                    };

                    // The watcher is kept in the tag so the next bind of this holder can remove
                    // it.
                    viewHolder.etCol2.addTextChangedListener(textWatcher);
                    viewHolder.etCol2.setTag(textWatcher);
                }

                // The sales column follows the same rules as the purchase column, writing to
                // salesNum.
                if (!salesNumEditable) {
                    Utils.setUnEditable(viewHolder.etCol3);
                    viewHolder.etCol3.setBackgroundResource(R.drawable.shape_et_bg_blank);
                    Utils.setText(viewHolder.etCol3, item.getSalesNum());
                } else {
                    if (viewHolder.etCol3.getTag() instanceof TextWatcher) {
                        viewHolder.etCol3.removeTextChangedListener((TextWatcher) viewHolder.etCol3.getTag());
                    }

                    viewHolder.etCol3.setBackgroundResource(R.drawable.shape_et_bg_normal);
                    Utils.setText(viewHolder.etCol3, item.getSalesNum());

                    TextWatcher textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            int start = viewHolder.etCol3.getSelectionStart();
                            int end = viewHolder.etCol3.getSelectionEnd();
                            if (s.length() > 0) {
                                //不是合法数字时删除刚输入的字符
                                if (!Utils.isOnlyPointNumber(viewHolder.etCol3.getText().toString())) {
                                    s.delete(start - 1, end);
                                    viewHolder.etCol3.setText(s);
                                }
                            }

                            // Like the purchase column, the raw text goes into the item and the
                            // row is marked for saving.
                            item.setSalesNum(viewHolder.etCol3.getText().toString());

                            isModify = true;
                            map.put(position, item);
                        }
                    };

                    viewHolder.etCol3.addTextChangedListener(textWatcher);
                    viewHolder.etCol3.setTag(textWatcher);
                }

                // The inventory column follows the same rules, writing to inventoryNum.
                if (!inventoryNumEditable) {
                    Utils.setUnEditable(viewHolder.etCol4);
                    viewHolder.etCol4.setBackgroundResource(R.drawable.shape_et_bg_blank);
                    Utils.setText(viewHolder.etCol4, item.getInventoryNum());
                } else {
                    if (viewHolder.etCol4.getTag() instanceof TextWatcher) {
                        viewHolder.etCol4.removeTextChangedListener((TextWatcher) viewHolder.etCol4.getTag());
                    }

                    viewHolder.etCol4.setBackgroundResource(R.drawable.shape_et_bg_normal);
                    Utils.setText(viewHolder.etCol4, item.getInventoryNum());

                    TextWatcher textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            int start = viewHolder.etCol4.getSelectionStart();
                            int end = viewHolder.etCol4.getSelectionEnd();
                            if (s.length() > 0) {
                                //不是合法数字时删除刚输入的字符
                                if (!Utils.isOnlyPointNumber(viewHolder.etCol4.getText().toString())) {
                                    s.delete(start - 1, end);
                                    viewHolder.etCol4.setText(s);
                                }
                            }


                            // An emptied inventory field is stored as an empty string, as in the
                            // other two columns.
                            item.setInventoryNum(viewHolder.etCol4.getText().toString());

                            isModify = true;
                            map.put(position, item);
                        }
                    };

                    viewHolder.etCol4.addTextChangedListener(textWatcher);
                    // Tagging this watcher lets the next bind remove it before setText.
                    viewHolder.etCol4.setTag(textWatcher);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the header, matching the empty item initData puts at the front of
            // datas.
            if (position == 0) {
                return TYPE_HEAD;
            }

            return 1;
        }
    }
}
