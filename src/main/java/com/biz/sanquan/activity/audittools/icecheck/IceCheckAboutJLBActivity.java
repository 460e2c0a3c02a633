/*
 * Lists the fridges already linked to one terminal store, as the first of two tabs on the
 * fridge-check screen. initView reads the store and record flag from the intent, sets up the tab
 * row and the adapter, then calls getDicData. getDicData loads the fridge-type dictionary and only
 * then calls getListData for the list, so the progress view opened in getDicData is closed by
 * getListData. Tapping a row opens IceDetailsActivity, and the delete icon asks for confirmation,
 * calls the server and reloads the list. The second tab replaces this screen with
 * IceCheckNotAboutJLBActivity and hands over the store, the flag and the loaded dictionary.
 */
package com.biz.sanquan.activity.audittools.icecheck;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.CommonAdapter;
import com.biz.sanquan.bean.AuditToolsTerminalStore;
import com.biz.sanquan.bean.DicMapData;
import com.biz.sanquan.bean.IceItem;
import com.biz.sanquan.model.AuditToolsModel;
import com.biz.sanquan.utils.DialogUtil;
import com.biz.sanquan.viewholder.TabViewHolder;
import com.biz.sanquan.widget.CustomerDialog;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 冰柜检查：关联君乐宝冰柜
 */
public class IceCheckAboutJLBActivity extends BaseTitleActivity {
    /**
     * Dictionary key sent to findDicMapData and also used to pick the fridge-type list out of the
     * returned map.
     */
    public static final String FRIDGE_TYPE_KEY = "fridge_type";

    private LinearLayout llAll;
    private SuperRecyclerView list;
    private AuditToolsTerminalStore terminalStore;

    /**
     * Fridge-type dictionary entries; stays null until getDicData gets an effective response, and
     * is passed unchanged to the other tab.
     */
    private ArrayList<DicMapData> dicMapData;
    /**
     * Read from "KEY_FLAG" and forwarded to every screen opened from here.
     */
    private boolean isRecord;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_list_with_tab);
        setToolbarTitle("冰柜检查");

        llAll = (LinearLayout) findViewById(R.id.ll_all);
        list = (SuperRecyclerView) findViewById(R.id.list);

        terminalStore = getIntent().getParcelableExtra("KEY_DATA");
        isRecord = getIntent().getBooleanExtra("KEY_FLAG", false);
        // Without a store there is nothing to query, so the screen stays empty, with no tabs and
        // no list.
        if (terminalStore == null) return;

        TabViewHolder tabViewHolder = TabViewHolder.createViewHolder(llAll);
        tabViewHolder.setContent("关联君乐宝冰柜", "未关联君乐宝冰柜");
        // Marks the first tab as current; the listener below only reacts to position 2.
        tabViewHolder.setSelect(1);
        tabViewHolder.setOnTabClickListener((v, position) -> {
            if (position == 2) {
                Intent intent = new Intent(getActivity(), IceCheckNotAboutJLBActivity.class);
                intent.putExtra("KEY_DATA", terminalStore);
                intent.putExtra("KEY_FLAG", isRecord);
                // If the dictionary has not arrived yet this puts null, and
                // IceCheckNotAboutJLBActivity then returns from onCreate before wiring any views.
                intent.putParcelableArrayListExtra("KEY_DATA_2", dicMapData);
                startActivity(intent);
                // Finishing here makes the two tabs replace each other instead of stacking up.
                finish();
            }
        });

        if (terminalStore == null) return;

        adapter = new CommonAdapter<>(R.layout.item_line3_with_delete,
                (holder, item) -> {
                    holder.setText(R.id.tv_line1, "冰柜编号：" + item.getFridgeCode());
                    holder.setText(R.id.tv_line2, "冰柜品牌：" + item.getFridgeBrand());
                    holder.setText(R.id.tv_line3, "冰柜类型：" + item.getFridgeTypeName());
                    holder.getView(R.id.iv_delete).setOnClickListener(v -> deleteItem(item));
                });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            IceItem item = adapter.getData().get(position);
            Intent intent = new Intent(getActivity(), IceDetailsActivity.class);
            intent.putExtra("KEY_DATA", item);
            intent.putExtra("KEY_DATA_2", terminalStore);
            intent.putExtra("KEY_FLAG", isRecord);
            startActivity(intent);
        });

        list.addItemDecorationShowLastDivider();
        list.setIsMore(false);
        list.setAdapter(adapter);

        // The dictionary is loaded first and the list second, because getListData is only called
        // from the success callback of the dictionary request.
        getDicData();
    }

    private void getDicData() {
        showProgressView();
        AuditToolsModel.findDicMapData(getActivity(), FRIDGE_TYPE_KEY, getUserInfoEntity().getPosId())
                .subscribe(bean -> {
                    if (bean.isEffective() && bean.businessObject != null) {
                        Map<String, ArrayList<DicMapData>> map = bean.businessObject;
                        dicMapData = map.get(FRIDGE_TYPE_KEY);
                    }
                    // Runs even when the dictionary response is not effective, leaving dicMapData
                    // unchanged; only a request error skips loading the list.
                    getListData();
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                });
    }


    private CommonAdapter<IceItem> adapter;

    private void getListData() {
        AuditToolsModel.findAuditIceCheckIceList(getActivity(), terminalStore.getTerminalCode())
                .subscribe(gsonResponseBean -> {
                    dissmissProgressView();
                    if (gsonResponseBean.isEffective() && gsonResponseBean.businessObject != null) {
                        // Replaces all rows with the server list, so a reload after a delete shows
                        // the current state.
                        adapter.setNewData(gsonResponseBean.businessObject);
                    } else {
                        showToast("未获取到冰柜列表");
                    }

                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, this::dissmissProgressView);
    }

    private void deleteItem(IceItem item) {
        CustomerDialog dialog = DialogUtil.createCustomerDialog(getActivity(),
                new CustomerDialog.OnClickListener() {
                    @Override
                    public void onNoClick(View v) {
                    }

                    @Override
                    public void onYesClick(View v) {
                        showProgressView();
                        AuditToolsModel.deleteIceCheckAboutJLB(getActivity(), item.getId()).subscribe(gsonResponseBean -> {
                            if (gsonResponseBean.isEffective()) {
                                showToast("删除成功");
                                // After a successful delete the list is fetched again instead of
                                // removing the row locally; a non-effective response shows no
                                // message.
                                getListData();
                            }
                        }, e -> {
                            showToast(e);
                            dissmissProgressView();
                        }, IceCheckAboutJLBActivity.this::dissmissProgressView);
                    }
                }, R.string.sq_name, R.string.cancel_associated, R.string.dialog_cancel, R.string.dialog_yes);
        dialog.show();
    }
}
