/*
 * Shows the item lines of one order passed in through the intent, and lets the user change
 * quantities and the delivery date before saving. initView reads the order summary and fills the
 * header, then starts initData, which loads the item lines into the shared lists. The adapter
 * displays those same item objects, and each quantity field's watcher writes its edits back into
 * them. save then serialises lists with the delivery date text and posts them, and on success
 * returns RESULT_OK to the caller. The summary must be read before initData runs and before any
 * row is bound, since both use it.
 */
package com.biz.sanquan.activity.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.CommonAdapter;
import com.biz.sanquan.bean.BaseVoInfo;
import com.biz.sanquan.bean.OrderDetailInfo;
import com.biz.sanquan.bean.OrderGoodsInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.AppUtils;
import com.biz.sanquan.utils.GsonUtil;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.date.DateSearchDialog;
import com.google.gson.reflect.TypeToken;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>订单详情
 */
public class OrderDetailActivity extends BaseTitleActivity {

    TextView tvKaNumber;
    TextView tvKaFee;
    RecyclerView recyclerView;
    TextView tvSelf;
    TextView tvPresent;
    TextView tvTotalNum;
    TextView tvKaDate;
    TextView tvDeliveryDate;
    Button btnSave;
    /**
     * Each bind of a row sets its editable state, fills its texts and attaches a fresh quantity
     * watcher.
     */
    private CommonAdapter<OrderDetailInfo.OrderItemBean> adapter;
    /**
     * This one list is filled by initData, handed to the adapter, changed in place by the quantity
     * watchers through setNum, and read by save.
     */
    private List<OrderDetailInfo.OrderItemBean> lists = new ArrayList<>();

    /**
     * This is the order summary taken from the intent; it supplies the title, header texts, the
     * isEdit flag and the order id sent in both requests.
     */
    private OrderGoodsInfo.ReturnOrderBean returnOrderBean;


    /**
     * <p>初始化view
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_detail);
        ButterKnife.inject(this);

        // The extra must be present, because the next line dereferences it without a check.
        returnOrderBean = getIntent().getParcelableExtra("KEY_DATA_INFO");
        setToolbarTitle(returnOrderBean.getKunweName());
        tvKaNumber.setText(returnOrderBean.getKaNumber());
        tvKaFee.setText(returnOrderBean.getKaFee());
        tvKaDate.setText(returnOrderBean.getKaDate());
        tvDeliveryDate.setText(returnOrderBean.getDeliveryDate());
        // An isEdit value other than "1" or "0" leaves the date field's enabled state as the
        // layout sets it.
        if("1".equals(returnOrderBean.getIsEdit())){//是否允许修改   1：可修改 ,0:不可修改
            tvDeliveryDate.setEnabled(true);
        }else if("0".equals(returnOrderBean.getIsEdit())){//是否允许修改   1：可修改
            tvDeliveryDate.setEnabled(false);
        }

        initData();

        // The binder runs on every bind, including when a recycled row is reused for a different
        // item, so the state it sets must be reset each time.
        adapter = new CommonAdapter<>(R.layout.item_order_detail, (holder, bean) -> {
            EditText textView = ((EditText) holder.getView(R.id.et_num));
            // A quantity can only be edited when the order allows it and the item type is "0". For
            // example, a type "2" item in an editable order is still locked.
            if ("1".equals(returnOrderBean.getIsEdit())) {//是否允许修改   1：可修改 ,0:不可修改
                if (TextUtils.equals("0", bean.getItemType())) {
                    //商品项目类别:0 正常 ,1:赠送（仅当行） ,2:自采,3:见证用品
                    Utils.setEditable(textView);
                } else if (TextUtils.equals("1", bean.getItemType())) {
                    Utils.setUnEditable(textView);
                } else {
                    Utils.setUnEditable(textView);
                }
            } else {
                Utils.setUnEditable(textView);
            }

            // The previous watcher is kept as a tag on the field and removed before the setText
            // below. Otherwise, on a recycled row, setting this item's quantity would fire the old
            // watcher and write this quantity into the previous row's item.
            Object oldWatcher = textView.getTag(R.id.et_num);
            if (oldWatcher instanceof TextWatcher) {
                textView.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            holder.setText(R.id.tv_product_name, bean.getMaktx())
                    .setText(R.id.tv_unit, bean.getUnit())
                    .setText(R.id.tv_itemTypeStr, bean.getItemTypeStr())
                    .setText(R.id.et_num, bean.getNum() + "")
                    .setText(R.id.tv_price, bean.getPrice() + "")
                    .setText(R.id.tv_fee, bean.getFee() + "");
            // The new watcher captures this row's holder and item, so edits only update this item
            // and its fee text.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    double number = 0;
                    // Clearing the field counts as 0. Text that is not a number, such as a lone
                    // ".", also counts as 0.
                    if (s.toString().equals("")) {
                        number = 0;
                    } else {
                        try {
                            number = Double.parseDouble(s.toString());
                        } catch (NumberFormatException ex) {
                            number = 0;
                        }
                    }
                    // The fee is the price times the typed quantity, with two decimals and at
                    // least one integer digit. For example, price 12.5 and text "3" show "37.50",
                    // and price 2 with text "0.5" shows "1.00".
                    DecimalFormat df = new DecimalFormat("######0.00");
                    holder.setText(R.id.tv_fee, df.format(bean.getPrice() * number) + "");
                    // Only the quantity is stored back on the item; the fee is just displayed, and
                    // save sends only itemId and num.
                    bean.setNum(number);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            // The tag is keyed by the field's own id, so the next bind of this row can find and
            // remove this watcher.
            textView.setTag(R.id.et_num, watcher);
            textView.addTextChangedListener(watcher);
        });
        // Rows are stacked vertically with a 1-size divider, including one after the last row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(recyclerView.getContext())
                .colorResId(R.color.color_divider)
                .size(1)
                .showLastDivider()
                .build());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * <p>获取订单详情
     */
    private void initData() {
        // The spinner is closed only in the error or completion callback.
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<OrderDetailInfo>>builder()
                .method("tsPiOrderAdjustController:findTkAdjustOrderDetailList")//订单详情--按下单客户订单品项列表
                .addBody("posId", getUserInfoEntity().getPosId())
                .addBody("id", returnOrderBean == null ? null : returnOrderBean.getId())// 订单id
                .toJsonType(new TypeToken<GsonResponseBean<OrderDetailInfo>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    // When the response is not effective, the server's message is shown and no
                    // view is updated.
                    if (bean.isEffective()) {
                        // The self, present and total counts come from the order head and are
                        // filled before the item list is checked, so they show even when there are
                        // no items.
                        tvSelf.setText(bean.businessObject.getOrderHead().getSelfQuantity() + "");
                        tvPresent.setText(bean.businessObject.getOrderHead().getPresentQuantity() + "");
                        tvTotalNum.setText(bean.businessObject.getOrderHead().getQuantity() + "");

                        // An empty or missing list only shows a toast and is not handed to the
                        // adapter.
                        if (Lists.isEmpty(bean.businessObject.getOrderItem())) {
                            showToast(R.string.not_found_datas);
                            return;
                        }
                        // Items are appended to the shared list, and that same list is given to
                        // the adapter, so later edits and save use the objects shown on screen.
                        lists.addAll(bean.businessObject.getOrderItem());
                        adapter.setNewData(lists);
                    } else {
                        showToast(bean.getMsg());
                    }
                }, e -> {
                    // On error the spinner is closed here, because the completion callback does
                    // not run after an error.
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });
    }

    /**
     * <p>保存
     */
    private void save() {
        showProgressView(getString(R.string.loading_data));
        // Each row contributes only its itemId and current num. The list is sent as one JSON
        // string in the itemVoListJson field.
        List<BaseVoInfo> datas = new ArrayList<>();
        for (OrderDetailInfo.OrderItemBean info : lists) {
            BaseVoInfo info1 = new BaseVoInfo();
            info1.setItemId(info.getItemId());// 商品明细行区分ID(自增ID)
            info1.setNum(info.getNum());// itemVoListJson数量
            datas.add(info1);
        }
        String itemoStr = GsonUtil.toJson(datas);

        Request.<GsonResponseBean<Object>>builder()
                .method("tsPiOrderAdjustController:adjustOrderDetail")// 保存
                .addBody("id", returnOrderBean == null ? null : returnOrderBean.getId())
                .addBody("posId", getUserInfoEntity().getPosId())
                .addBody("deliveryDate",tvDeliveryDate.getText().toString())
                .addBody("itemVoListJson", itemoStr)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        showToast(getString(R.string.save_success));
                        // RESULT_OK tells the calling screen that the save succeeded before this
                        // screen closes. A failed save keeps the screen open with the server's
                        // message.
                        setResult(RESULT_OK);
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
     * Both ids are the views the injector wired to this method; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_deliveryDate:
                showDateDialog("出库日期",tvDeliveryDate);
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    /**
     * <p>时间选择弹框
     */
    protected void showDateDialog(String type, TextView textView) {
        // The dialog is stretched to the full screen width and pinned to the bottom with a slide
        // animation.
        final DateSearchDialog dialog = new DateSearchDialog(this, type);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = AppUtils.getScreenWidth(this);

        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        dialog.show();

        dialog.setOnTimeSelectedListener((y, m, d) -> {
            // The parts are joined without padding, parsed by TimeUtil, and reformatted as
            // yyyy-MM-dd. That pattern pads the month and day, so a month of 3 and a day of 7
            // become 03 and 07.
            String dateStr = y + "-" + m + "-" + d;
            Date date = TimeUtil.stringToDate(dateStr);
            long l = date.getTime();
            String s = new SimpleDateFormat("yyyy-MM-dd").format(l);
            textView.setText(s);
            // 关闭时间选择器
            dialog.cancel();
        });
    }
}
