/*
 * Shows a sell-and-save report for one customer code as swipeable pages of tables, filtered by a
 * product name and a start and end date. initView reads the title and code from the launch intent,
 * injects the views, fills a default date range and loads data at once; the search icon reloads
 * with the current field values. initData posts a request and, on a valid reply, builds a pager
 * adapter that turns each inner list into one page holding a recycler view of table rows. The date
 * fields are set through a bottom date dialog.
 */
package com.biz.sanquan.activity.sellandsave;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.SellAndSavesTableItem;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.AppUtils;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.date.DateSearchDialog;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 一个筛选条件+PagerAdapter
 */

public class SellAndSavesLookActivity extends BaseTitleActivity {
    EditText         etSearch;
    EditText         etStart;
    EditText         etEnd;
    AppCompatImageView ivSearch;
    Button           btnSubmit;
    ViewPager        viewPager;

    /**
     * Both come from the intent extras written by start; erpCode is sent as the kunwe body field.
     */
    private String erpCode, title;
    /**
     * Launch point; the extra keys "title" and "erpCode" must match the keys read in initView.
     */
    public static void start(Context context, String title, String erpCode) {
        Intent intent = new Intent(context, SellAndSavesLookActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("erpCode", erpCode);
        context.startActivity(intent);
    }
    @Override
    protected void initView() {

        setContentView(R.layout.activity_sell_and_saves_7_day);

        // Injection must follow setContentView so the finder can see the layout's views, and must
        // come before any use of the fields below.
        ButterKnife.inject(this);
        erpCode = getIntent().getStringExtra("erpCode");
        title = getIntent().getStringExtra("title");

        setToolbarTitle(title);
        etSearch.setHint(R.string.product_sample_name);
        etStart.setHint(R.string.start_time);
        etEnd.setHint(R.string.end_time);

        // The date fields are filled by caculate7daysTime and showDateDialog, and both of them
        // write the yyyy-MM-dd form that is sent to the server.
        Utils.setUnEditable(etStart);
        Utils.setUnEditable(etEnd);


        if (TextUtils.equals(title, getString(R.string.text_store_sell_and_save_report)))
            caculate7daysTime();
        else
            caculate7daysTime();
        // The hint doubles as the dialog title, so it has to be set above before these listeners
        // can fire.
        etStart.setOnClickListener(v -> showDateDialog(etStart.getHint().toString(), etStart));
        etEnd.setOnClickListener(v -> showDateDialog(etEnd.getHint().toString(), etEnd));

        ivSearch.setOnClickListener(v -> initData());

        // The first load runs with the default date range and whatever search text the field
        // holds.
        initData();
    }

    /**
     * 七天，默认七天
     */
    private void caculate7daysTime() {
        // Both dates are offset from one captured instant. The start is seven days before now and
        // the end is three days after now; resetting the calendar to nowLong between the two adds
        // keeps the second offset from stacking on the first.
        long nowLong = System.currentTimeMillis();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nowLong);
        //开始时间
        calendar.add(Calendar.DATE, -7);
        etStart.setText(TimeUtil.format(calendar.getTimeInMillis(), "yyyy-MM-dd"));
        calendar.setTimeInMillis(nowLong);
        //结束时间
        calendar.add(Calendar.DATE, 3);
        etEnd.setText(TimeUtil.format(calendar.getTimeInMillis(), "yyyy-MM-dd"));
    }

    private void initData() {
        // The progress view is closed in the error and completion callbacks, not in the success
        // callback.
        showProgressView(getString(R.string.loading_data));

        // The reply body is a list of lists, one inner list per page. The body fields carry the
        // user name, the customer code, both dates as shown in the fields, and the product filter.
        Request.<GsonResponseBean<List<List<SellAndSavesTableItem>>>>builder()
                .method("tsTkPsiManagementController:findTsPsiCustPrdItemList")
                .actionType(ActionType.myCustomers)
                .addBody("userName", getUser_2().getUserName())
                .addBody("kunwe", erpCode)
                .addBody("beginDate", etStart.getText().toString())
                .addBody("endDate", etEnd.getText().toString())
                .addBody("maktx", etSearch.getText().toString())
                .toJsonType(new TypeToken<GsonResponseBean<List<List<SellAndSavesTableItem>>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    // An ineffective reply shows its message, while an effective reply with a null
                    // businessObject leaves the current pages as they are.
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            Log.e("datas", "datas.size:" + bean.businessObject.size());
                            viewPager.setAdapter(new MyPageAdapter(bean.businessObject));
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
     * Opens a full-width date picker that slides in from the bottom; the chosen date is written
     * into textView and the dialog closes.
     */
    protected void showDateDialog(String titel, EditText textView) {
        final DateSearchDialog dialog = new DateSearchDialog(this, titel);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = AppUtils.getScreenWidth(this);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.show();
        dialog.setOnTimeSelectedListener((y, m, d) -> {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // y, m and d are joined with dashes, parsed by TimeUtil and reformatted as yyyy-MM-dd,
            // so a month of 3 and a day of 5 come out as 03 and 05.
            textView.setText(sdf.format(TimeUtil.stringToDate(y + "-" + m + "-" + d).getTime()));
            dialog.cancel();
        });
    }

    /**
     * One page per inner list of datas, so the page count is the size of datas.
     */
    public class MyPageAdapter extends PagerAdapter {
        private List<List<SellAndSavesTableItem>> datas;

        public MyPageAdapter(List<List<SellAndSavesTableItem>> datas) {
            this.datas = datas;
        }

        /**
         * Clears the held list itself and refills it from contacts; null contacts leaves zero
         * pages.
         */
        public void update(List<List<SellAndSavesTableItem>> contacts) {
            datas.clear();
            if (contacts != null) {
                datas.addAll(contacts);
            }
            SellAndSavesLookActivity.MyPageAdapter.this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view as its key, so an identity comparison matches
            // a key to its view.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Each page inflates its own recycler view and table adapter, bound to the inner list
            // at position.
            View view = View.inflate(SellAndSavesLookActivity.this,
                    R.layout.activity_vertical_recyclerview, null);
            SuperRecyclerView superRecyclerView = (SuperRecyclerView) view.findViewById(R.id.list);
            MyAdapter adapter = new MyAdapter();
            superRecyclerView.addDefaultItemDecoration(1);
            superRecyclerView.setAdapter(adapter);
            adapter.setList(datas.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the page view returned by instantiateItem, so it can be removed from the
            // container directly.
            container.removeView((View) object);
        }

    }

    /**
     * Table adapter for one page; rows are read from mList by position.
     */
    public class MyAdapter extends BaseRecyclerViewAdapter<SellAndSavesTableItem> {

        // 区分表头和内容
        public final static int TYPE_HEAD = 0;

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewTYpe) {

            //区分表头和内容
            if (viewTYpe == TYPE_HEAD) {
                View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_table_head_sell_and_saves_7day, viewGroup, false);
                return new BaseViewHolder(rootView);
            } else {
                View rootView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_table_content_sell_and_saves_7day, viewGroup, false);
                return new TableContentViewHolder(rootView);
            }

        }

        @Override
        public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
            // Only content holders are bound; a header holder is left as it was inflated.
            if (viewHolder instanceof TableContentViewHolder) {
                TableContentViewHolder mv = (TableContentViewHolder) viewHolder;
                SellAndSavesTableItem item = mList.get(position);

                // Columns in order: maktx, kaDate, and the purchase, sales and inventory numbers.
                Utils.setText(mv.tvCol1, item.getMaktx());
                Utils.setText(mv.tvCol2, item.getKaDate());
                Utils.setText(mv.tvCol3, item.getPurchaseNum());
                Utils.setText(mv.tvCol4, item.getSalesNum());
                Utils.setText(mv.tvCol5, item.getInventoryNum());
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Every position reports type 1, so onCreateViewHolder builds content rows for all of
            // them.
            return 1;
        }
    }
}
