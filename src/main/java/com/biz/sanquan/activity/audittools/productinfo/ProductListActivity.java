/*
 * Shows a paged, filterable list of product items for one terminal store and returns the items the
 * user newly checks to the calling screen. initView reads the store, two dictionary lists and the
 * already-fixed item codes from the Intent. It then builds a header with three filter pickers, a
 * submit/cancel bar and the list adapter, and loads page one. Each picker choice stores an index
 * in chooseIndexList, resets paging and reloads through getProductListData, which turns those
 * indexes into request codes. Check state is kept in two lists: nowChooseIds holds item ids for
 * the result, and templeChooseIds holds item codes for redrawing checkboxes.
 */
package com.biz.sanquan.activity.audittools.productinfo;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.CommonAdapter;
import com.biz.sanquan.bean.AuditToolsTerminalStore;
import com.biz.sanquan.bean.DicMapData;
import com.biz.sanquan.bean.ProductInfoItem;
import com.biz.sanquan.model.AuditToolsModel;
import com.biz.sanquan.utils.GsonUtil;
import com.biz.sanquan.utils.LogUtil;
import com.biz.sanquan.viewholder.AuditToolsStoreListHeaderViewHolder;
import com.biz.sanquan.viewholder.SubmitViewHolder;
import com.biz.sanquan.widget.date.TimeDialogUtil;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.biz.sanquan.widget.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品信息列表页
 */
public class ProductListActivity extends BaseTitleActivity {

    /**
     * Read from the Intent extra "KEY_DATA"; its terminal code is sent with every list request.
     */
    private AuditToolsTerminalStore terminalStore;
    private List<DicMapData> brandDicMapData = new ArrayList<>();
    public static final String BRAND_DIC_KEY = "audit_brand";

    private List<DicMapData> materialDicMapData = new ArrayList<>();
    public static final String MATERIAL_DIC_KEY = "material_category";
    /**
     * Parallel to itemTypeCode: the picker shows these labels, and the position picked selects the
     * code at the same position, so position 1 sends "20".
     */
    private List<String> itemTypeText = new ArrayList<String>() {{
        add("本品");
        add("竞品");
    }};
    private List<String> itemTypeCode = new ArrayList<String>() {{
        add("10");
        add("20");
    }};

    /**
     * One slot per filter: 0 is item type, 1 is brand, 2 is material category; -1 means no filter
     * and becomes an empty string in the request.
     */
    private List<Integer> chooseIndexList = new ArrayList<Integer>() {{
        add(-1);
        add(-1);
        add(-1);
    }};

    private LinearLayout llAll;

    private View searchView;

    private SuperRecyclerView recyclerView;

    private CommonAdapter<ProductInfoItem> adapter;
    private AuditToolsStoreListHeaderViewHolder headerViewHolder;

    private ArrayList<String> nowChooseIds = new ArrayList<>();//当前选中的产品ID

    /**
     * Codes of items fixed by the caller; matching rows render checked, disabled and grey, and
     * they are never added to the result.
     */
    private ArrayList<String> oldChooseProductCodeList;//之前固定选中的item

    private ArrayList<String> templeChooseIds = new ArrayList<>();//临时存储选中的产品编码

    @Override
    protected void initView() {
        setContentView(R.layout.activity_list_search);
        setToolbarTitle("产品信息");
        terminalStore = getIntent().getParcelableExtra("KEY_DATA");
        brandDicMapData = getIntent().getParcelableArrayListExtra("KEY_DATA_2");
        materialDicMapData = getIntent().getParcelableArrayListExtra("KEY_DATA_3");
        oldChooseProductCodeList = getIntent().getStringArrayListExtra("KEY_CHOOSE");

        // If any required extra is missing, the method returns before views and the adapter are
        // set up, so nothing is loaded; a missing KEY_CHOOSE list is tolerated further down.
        if (terminalStore == null || brandDicMapData == null || materialDicMapData == null) {
            ToastUtil.showToast(getActivity(), "未获取到配置信息");
            return;
        }

        llAll = findViewById(R.id.ll_list_search_all);

        searchView = findViewById(R.id.layout);

        searchView.setVisibility(View.GONE);

        recyclerView = findViewById(R.id.list);

        //header
        headerViewHolder = AuditToolsStoreListHeaderViewHolder.createViewHolder(getActivity());
        // Index 0 places the filter header above the list inside the same container.
        llAll.addView(headerViewHolder.itemView, 0);
        headerViewHolder.setPageType(1);
        headerViewHolder.invisibleTabView();
        headerViewHolder.setAreaHintText("选择物料类型", "选择品牌", "选择物料类别");
        // Header area types 0, 1 and 2 map to the same dialog index; any other type is ignored.
        headerViewHolder.setOnChooseAreaListener(((view, type) -> {
            switch (type) {
                case 0:
                    showChooseDialog(0);
                    break;
                case 1:
                    showChooseDialog(1);
                    break;
                case 2:
                    showChooseDialog(2);
                    break;
            }
        }));


        SubmitViewHolder submitViewHolder = SubmitViewHolder.createViewHolder(llAll);
        submitViewHolder.setOnClickListener((view -> {

            LogUtil.print("选中的id为 = " + nowChooseIds);

            ArrayList<ProductInfoItem> chooseListItem = new ArrayList<>();
            // Only items currently loaded in the adapter can be returned, and each id is removed
            // after its first match, so an id shared by two rows is returned once.
            for (ProductInfoItem item : adapter.getData()) {
                if (nowChooseIds.contains(item.getId())) {
                    chooseListItem.add(item);
                    nowChooseIds.remove(item.getId());
                }
            }

            LogUtil.print("选中的列表为 = " + GsonUtil.toJson(chooseListItem));

            Intent intent = new Intent();
            intent.putExtra("KEY_DATA", chooseListItem);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }));


        submitViewHolder.setOnCancelListener((view -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }));


        int disableColor = getResources().getColor(R.color.color_F5F5F5);
        int enableColor = getResources().getColor(R.color.white);

        // The adapter binder calls contains on this list for every row, so it must not be null.
        if (oldChooseProductCodeList == null) {
            oldChooseProductCodeList = new ArrayList<>();
        }
        // Seeds the temporary codes with the fixed ones so fixed rows also count as checked.
        templeChooseIds.addAll(oldChooseProductCodeList);
        adapter = new CommonAdapter<>(R.layout.item_choose_product_info, (holder, item) -> {
            holder.setText(R.id.tv_1, item.getProductName());
            holder.setText(R.id.tv_2, item.getUnitName());
            holder.setText(R.id.tv_3, item.getItemTypeName());
            holder.setText(R.id.tv_4, item.getBrandName());


            CheckBox checkBox = holder.getView(R.id.cb_choose);

            //设置是否选中和是否启用
            boolean isChoose = oldChooseProductCodeList.contains(item.getItemCode());

            checkBox.setEnabled(!isChoose);
            holder.getView(R.id.ll_all).setBackgroundColor(isChoose ? disableColor : enableColor);

            // Fixed rows get no click listener; setEnabled(false) keeps them from being toggled.
            if (isChoose) {
                checkBox.setChecked(isChoose);
            } else {
                // Check state is restored from templeChooseIds on every bind, so recycled rows
                // show the correct state.
                checkBox.setChecked(templeChooseIds.contains(item.getItemCode()));

                checkBox.setOnClickListener((view -> {

                    if (isChoose) {
                        return;
                    }
                    // Membership of the code decides the toggle, and id and code are added or
                    // removed together. A first click on a row adds both; a second click removes
                    // both.
                    if (!templeChooseIds.contains(item.getItemCode())) {
                        LogUtil.print("\n添加ID = " + item.toString());
                        nowChooseIds.add(item.getId());
                        templeChooseIds.add(item.getItemCode());
                    } else {
                        LogUtil.print("\n删除ID = " + item.getId());
                        nowChooseIds.remove(item.getId());
                        templeChooseIds.remove(item.getItemCode());
                    }

                }));
            }

        });

        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_choose_product_info_header, null);
        adapter.setHeaderView(headerView);

        // Pull-to-refresh restarts at page 1 and drops the unsaved ids. getProductListData then
        // resets the temporary codes.
        recyclerView.setRefreshListener(() -> {
            page = 1;
            nowChooseIds.clear();
            getProductListData();
        });

        recyclerView.setupMoreListener((overallItemsCount, itemsBeforePosition, maxLastVisiblePosition) -> {
            // A full page holds 15 items, so a size equal to page * 15 (for example 30 on page 2)
            // may mean more data; any shorter list means the end was reached.
            if (adapter.getData().size() == page * 15) {
                page++;
                getProductListData();
            } else {
                recyclerView.hideMoreProgress();
            }
        }, 15);

        recyclerView.addItemDecorationShowLastDivider();
        recyclerView.setAdapter(adapter);

        getProductListData();
    }

    /**
     * Builds a title and labels for one filter. The labels keep dictionary order, so the position
     * picked indexes the same dictionary list later.
     */
    private void showChooseDialog(int index) {

        String chooseTitle = "";
        List<String> chooseList = new ArrayList<>();


        switch (index) {
            case 0:

                chooseTitle = "选择物料类型";

                chooseList.addAll(itemTypeText);
                break;
            case 1:

                chooseTitle = "选择品牌";
                for (DicMapData data : brandDicMapData) {
                    chooseList.add(data.getDictName());
                }
                break;
            case 2:

                chooseTitle = "选择物料类别";
                for (DicMapData data : materialDicMapData) {
                    chooseList.add(data.getDictName());
                }
                break;
        }


        TimeDialogUtil.showStringDialog(getActivity(), chooseTitle, chooseList, (item, position) -> {

            // Stores the position, then reloads from page 1 and clears unsaved ids, so checks made
            // under the old filter are discarded.
            chooseIndexList.set(index, position);

            //刷新列表
            page = 1;
            nowChooseIds.clear();
            getProductListData();

            String chooseText1 = chooseIndexList.get(0) == -1 ? "" : itemTypeText.get(chooseIndexList.get(0));
            // The size check guards against an index outside the dictionary; -1 shows an empty
            // text.
            String chooseText2 = brandDicMapData.size() <= chooseIndexList.get(1) || chooseIndexList.get(1) == -1 ? "" : brandDicMapData.get(chooseIndexList.get(1)).getDictName();
            String chooseText3 = materialDicMapData.size() <= chooseIndexList.get(2) || chooseIndexList.get(2) == -1 ? "" : materialDicMapData.get(chooseIndexList.get(2)).getDictName();

            headerViewHolder.setAreaText(chooseText1, chooseText2, chooseText3);

        });


    }



    /**
     * 1-based page number; the load-more check assumes 15 items per page.
     */
    private int page = 1;

    /**
     * 获取产品信息列表
     */
    private void getProductListData() {


        // A first-page load resets the temporary codes to the fixed ones, so checks made before a filter
        // change or a refresh are no longer shown as checked.
        if (page == 1) {
            templeChooseIds.clear();
            templeChooseIds.addAll(oldChooseProductCodeList);
        }

        // For example, chooseIndexList [1, -1, -1] sends item type "20" with empty material and
        // brand codes.
        String itemType = chooseIndexList.get(0) == -1 ? "" : itemTypeCode.get(chooseIndexList.get(0));

        // The material filter sends the dictionary code, not the displayed name.
        String itemStateCode = materialDicMapData.size() <= chooseIndexList.get(2) ? "" : chooseIndexList.get(2) == -1 ? "" : materialDicMapData.get(chooseIndexList.get(2)).getDictCode();

        String brandCode = brandDicMapData.size() <= chooseIndexList.get(1) || chooseIndexList.get(1) == -1 ? "" : brandDicMapData.get(chooseIndexList.get(1)).getDictCode();

        showProgressView();
        // The request carries the page, the store's terminal code, the user name and the three
        // filter codes.
        AuditToolsModel.findProductInfoList(getActivity(), page, terminalStore.getTerminalCode(),getUser_2().getUserName(), itemStateCode, brandCode, itemType)
                .subscribe((bean) -> {

                    dissmissProgressView();

                    // Page 1 replaces the adapter data, and later pages append to it.
                    if (bean.isEffective()) {

                        if (bean != null && bean.businessObject != null) {
                            if (page == 1) {
                                adapter.setNewData(bean.businessObject);
                            } else {
                                adapter.addData(bean.businessObject);
                            }
                        } else {
                            // A null business object clears the whole list, even on a later page.
                            adapter.setNewData(new ArrayList<>());
                            showToast("未查询到数据");
                        }

                    } else {

                        showToast(bean.getMsg());

                    }

                }, (e) -> {

                    dissmissProgressView();

                    // On failure, the page increment is rolled back so the next scroll requests
                    // the same page again; page 1 is never decremented.
                    if (page > 1) {
                        page--;
                    }

                    showToast(e);


                });

    }



}
