/*
 * Presents the audit checklist for one terminal store passed under KEY_DATA, either in live mode
 * or in record mode (KEY_FLAG true), and opens a screen for each tapped entry. The fixed entries
 * depend on the store's customer type and fridge flag. getData then loads the server-configured
 * items, and getItemStatus loads the completion flags. updateItemViewStatus and updateAdapterView
 * splice the configured items into both lists at the same index, so each flag stays aligned with
 * its entry. In live mode, entries other than customer info and enter store stay blocked until the
 * in-store status is 1. onResume repeats the whole load.
 */
package com.biz.sanquan.activity.audittools;

import android.content.Intent;
import android.view.View;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.audittools.configpage.AuditToolsConfigActivity;
import com.biz.sanquan.activity.audittools.displaycheck.DisplayActListActivity;
import com.biz.sanquan.activity.audittools.icecheck.IceCheckAboutJLBActivity;
import com.biz.sanquan.activity.audittools.inoutstore.InOutStoreActivity;
import com.biz.sanquan.activity.audittools.newstore.NewBusinessStoreActivity;
import com.biz.sanquan.activity.audittools.productinfo.ProductInfoActivity;
import com.biz.sanquan.activity.base.BaseLocationActivity;
import com.biz.sanquan.activity.workexecute.CustomerInfoActivity;
import com.biz.sanquan.adapter.ImageItemAdapter;
import com.biz.sanquan.adapter.Item;
import com.biz.sanquan.bean.AuditToolsItems;
import com.biz.sanquan.bean.AuditToolsItemsStatus;
import com.biz.sanquan.bean.AuditToolsTerminalStore;
import com.biz.sanquan.bean.WorkCustomerListInfo;
import com.biz.sanquan.model.AuditToolsModel;
import com.biz.sanquan.utils.DialogUtil;
import com.biz.sanquan.widget.CustomerDialog;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.biz.sanquan.widget.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:巡检项目
 */
public class AuditToolsItemsActivity extends BaseLocationActivity {

    private SuperRecyclerView recyclerView;
    private ImageItemAdapter adapter;
    private AuditToolsTerminalStore terminalStore;
    private AuditToolsItemsStatus itemsStatus;
    /**
     * Server-configured audit items for this store. getData fills this list, onResume clears it,
     * and updateAdapterView splices it into menuList.
     */
    private List<AuditToolsItems> configItemsList;
    /**
     * Holds one completion flag per menuList entry, in the same order, and is handed to the
     * adapter through setIsLeftShow.
     */
    private List<Boolean> itemStatusList;
    private List<Item> menuList = new ArrayList<>();
    /**
     * True when an existing record is shown. It hides the customer info entry, selects the record
     * request in getData and lifts the enter-store gate.
     */
    private boolean isRecord = false;

    @Override
    protected void initView() {
        setToolbarTitle(R.string.text_audit_items);

        setContentView(R.layout.activity_list);

        // terminalStore is read immediately by initStaticMenuList, so this extra has to be
        // present.
        terminalStore = getIntent().getParcelableExtra("KEY_DATA");
        isRecord = getIntent().getBooleanExtra("KEY_FLAG", false);
        recyclerView = (SuperRecyclerView) findViewById(R.id.list);

        initStaticMenuList();

        adapter = new ImageItemAdapter(getActivity(), menuList);
        adapter.setItemClickListener((v, position, o) -> {
                    // The entry is looked up by position in menuList; the callback's object
                    // argument is not used.
                    Item item = menuList.get(position);

                    // Live-mode gate, applied only once itemsStatus has loaded. Until in-store
                    // status is 1, every entry except customer info and enter store just shows a
                    // toast. Before the status arrives, nothing is blocked.
                    if(!"客户信息".equals(item.getText()) && !isRecord) {
                        if (null != itemsStatus && !"进店".equals(item.getText()) && !"1".equals(itemsStatus.getInStoreStatus())) {
                            showToast("请先进店");
                            return;
                        }
                    }

                    // Dispatch matches the visible label, so these literals must equal the string
                    // resources used in initStaticMenuList. Configured entries fall through to
                    // default.
                    switch (item.getText()) {
                        case "客户信息":
                            // Customer type 3 opens the new-store form with KEY_TYPE 1. Other
                            // types open customer info with a WorkCustomerListInfo copied field by
                            // field from the store.
                            if ("3".equals(terminalStore.getCustomerType())) {
                                Intent intent = new Intent(getActivity(), NewBusinessStoreActivity.class);
                                intent.putExtra("KEY_TYPE", 1);
                                intent.putExtra("KEY_DATA", terminalStore);
                                startActivity(intent);
                            } else {
                                WorkCustomerListInfo customerListInfo = new WorkCustomerListInfo();
                                customerListInfo.setCustomerRealId(terminalStore.getId());
                                customerListInfo.setCustomerCode(terminalStore.getCustomerCode());
                                customerListInfo.setCustomerName(terminalStore.getCustomerName());
                                customerListInfo.setCustomerType(terminalStore.getCustomerType());
                                customerListInfo.setAuditToolsTerminalName(terminalStore.getTerminalName());

                                Intent intent = new Intent(getActivity(), CustomerInfoActivity.class);
                                intent.putExtra("customer_info", customerListInfo);
                                startActivity(intent);
                            }
                            break;
                        case "进店":
                            // In live mode, a tap after entering the store only toasts. In record
                            // mode the in/out store screen always opens.
                            if(!isRecord && null != itemsStatus && "1".equals(itemsStatus.getInStoreStatus())) {
                                ToastUtil.showToast(getActivity(),"已进店");
                            }else {
                                Intent intent = new Intent(getActivity(), InOutStoreActivity.class);
                                intent.putExtra("KEY_DATA", terminalStore);
                                intent.putExtra("KEY_FLAG", isRecord);
                                startActivity(intent);
                            }
                            break;
                        case "产品信息":
                            // Both modes pass the store under KEY_DATA_2 rather than KEY_DATA,
                            // together with the mode flag.
                            if(isRecord) {
                                Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
                                intent.putExtra("KEY_DATA_2", terminalStore);
                                intent.putExtra("KEY_FLAG", isRecord);
                                startActivity(intent);
                            }else {
                                Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
                                intent.putExtra("KEY_DATA_2", terminalStore);
                                intent.putExtra("KEY_FLAG", isRecord);
                                startActivity(intent);
                            }
                            break;
                        case "冰柜检查":
                            // The intent variable declared in this case stays in scope for the
                            // later cases, which reassign it.
                            Intent intent = new Intent(getActivity(), IceCheckAboutJLBActivity.class);
                            intent.putExtra("KEY_DATA", terminalStore);
                            intent.putExtra("KEY_FLAG", isRecord);
                            startActivity(intent);
                            break;
                        case "陈列检查":
                            intent = new Intent(getActivity(), DisplayActListActivity.class);
                            intent.putExtra("KEY_DATA", terminalStore);
                            // The display check and the activity check share
                            // DisplayActListActivity and are told apart by KEY_TYPE "1" and "0".
                            intent.putExtra("KEY_TYPE", "1");
                            intent.putExtra("KEY_FLAG", isRecord);
                            startActivity(intent);
                            break;
                        case "活动检查":
                            intent = new Intent(getActivity(), DisplayActListActivity.class);
                            intent.putExtra("KEY_DATA", terminalStore);
                            intent.putExtra("KEY_TYPE", "0");
                            intent.putExtra("KEY_FLAG", isRecord);
                            startActivity(intent);
                            break;
                        case "离店":
                            showOutStoreDialog();
                            break;
                        default:
                            if (null != configItemsList) {
                                // Opens the config screen for the first configured item whose
                                // catalogue name equals the label. The inner break leaves only the
                                // loop.
                                for (AuditToolsItems it : configItemsList) {
                                    if (item.getText().equals(it.getCatalogueName())) {
                                        intent = new Intent(getActivity(), AuditToolsConfigActivity.class);
                                        intent.putExtra("KEY_DATA", terminalStore);
                                        intent.putExtra("KEY_DATA_2", it);
                                        intent.putExtra("KEY_FLAG", isRecord);
                                        startActivity(intent);
                                        break;
                                    }
                                }
                            }
                            break;
                    }
                }
        );
        recyclerView.addDefaultItemDecoration(10);
        recyclerView.setAdapter(adapter);

        getData();
    }

    
    /**
     * Example for customer type 2 with a fridge, in live mode: customer info, enter, product,
     * freezer, display, activity, leave. Type 1 keeps only enter and leave, plus customer info in
     * live mode. Tags run from 100 to 106.
     */
    private void initStaticMenuList() {
        // Cleared first because updateAdapterView calls this again on every reload, and old
        // entries would otherwise repeat.
        menuList.clear();
        if (!isRecord) {
            menuList.add(new Item(getString(R.string.text_audit_items_customer_info), 0, 100));
        }
        menuList.add(new Item(getString(R.string.text_audit_items_in_store), 0, 101));
        if (!"1".equals(terminalStore.getCustomerType())) {
            menuList.add(new Item(getString(R.string.text_audit_items_product_info), 0, 102));
            if ("1".equals(terminalStore.getIsHaveFridgeCheck())) {//有冰柜
                menuList.add(new Item(getString(R.string.text_audit_items_freezer_check), 0, 103));
            }
            menuList.add(new Item(getString(R.string.text_audit_items_display_check), 0, 104));
            menuList.add(new Item(getString(R.string.text_audit_items_activity_check), 0, 105));
        }
        menuList.add(new Item(getString(R.string.text_audit_items_out_store), 0, 106));
    }

    // 离店确认对话框
    private void showOutStoreDialog() {
        DialogUtil.createCustomerDialog(getActivity(), new CustomerDialog.OnClickListener() {
            @Override
            public void onYesClick(View v) {

                // On confirm, sends the current attendance location and address, the terminal
                // code, position id and user name as the leave-store record. A success response
                // closes the screen.
                showProgressView();
                AuditToolsModel.saveOutStoreInfo(getActivity(), attendance.getLongitude() + "", attendance.getLatitude() + "", attendance.getAddress(), terminalStore.getTerminalCode(), getUserInfoEntity().getPosId(), getUserInfoEntity().getUserName())
                        .subscribe(
                                bean -> {
                                    if (bean.isEffective()) {
                                        showToast("离店成功");
                                        finish();
                                    } else {
                                        showToast(bean.getMsg());
                                    }
                                }, e -> {
                                    showToast(e);
                                    dissmissProgressView();
                                }, () -> {
                                    dissmissProgressView();
                                }
                        );
            }

            @Override
            public void onNoClick(View v) {

            }
        }, R.string.sq_name, R.string.text_confirm_out_store, R.string.dialog_cancel, R.string.dialog_yes).show();
    }

    
    /**
     * Record mode fetches the items saved for the store id. Live mode fetches the items configured
     * for the user's position, the terminal code and the customer type. After any response, valid
     * or not, getItemStatus runs so the menu is rebuilt.
     */
    public void getData() {
        if (isRecord) {
            showProgressView();
            AuditToolsModel.findAuditToolsItemsRecordList(getActivity(), terminalStore.getId()).subscribe(
                    bean -> {
                        dissmissProgressView();
                        if (bean.isEffective() && null != bean.businessObject) {
                            configItemsList = bean.businessObject;
                        } else showToast(bean.getMsg());
                        getItemStatus();
                    }, e -> {
                        dissmissProgressView();
                        showToast(e);
                    }, () -> {
                        dissmissProgressView();
                    }
            );
        } else {
            showProgressView();
            AuditToolsModel.findAuditToolsItemsList(getActivity(), getUserInfoEntity().getPosId(), terminalStore.getTerminalCode(), terminalStore.getCustomerType()).subscribe(
                    bean -> {
                        dissmissProgressView();
                        if (bean.isEffective() && null != bean.businessObject) {
                            configItemsList = bean.businessObject;
                        } else showToast(bean.getMsg());
                        getItemStatus();
                    }, e -> {
                        dissmissProgressView();
                        showToast(e);
                    }, () -> {
                        dissmissProgressView();
                    }
            );
        }
    }

    
    /**
     * A valid response without a body falls back to an empty AuditToolsItemsStatus, so its getters
     * can be read. An invalid response only toasts and leaves the menu as it was.
     */
    public void getItemStatus() {
        AuditToolsModel.findAuditToolsItemsStatus(getActivity(), getUserInfoEntity().getUserName(), terminalStore.getTerminalCode()).subscribe(
                bean -> {
                    if (bean.isEffective()) {
                        if (null != bean && null != bean.businessObject) {
                            itemsStatus = bean.businessObject;
                        } else itemsStatus = new AuditToolsItemsStatus();
                        updateItemViewStatus();
                    } else showToast(bean.getMsg());
                }, e -> {
                    showToast(e);
                }
        );
    }


    
    private void updateItemViewStatus() {
        itemStatusList = new ArrayList<>();
        if (!isRecord) {
            // The customer info slot exists only in live mode and always shows as incomplete.
            itemStatusList.add(false);
        }
        itemStatusList.add("1".equals(itemsStatus.getInStoreStatus()));
        if (!"1".equals(terminalStore.getCustomerType())) {
            itemStatusList.add("1".equals(itemsStatus.getProductStatus()));
            if ("1".equals(terminalStore.getIsHaveFridgeCheck())) {//有冰柜
                itemStatusList.add("1".equals(itemsStatus.getFridgeStatus()));
            }
            itemStatusList.add("1".equals(itemsStatus.getDisplayStatus()));
            itemStatusList.add("1".equals(itemsStatus.getActStatus()));
        }

        // statuses of the configured items, inserted at the same positions as in updateAdapterView
        List<Boolean> bList = new ArrayList<>();
        if (null != configItemsList) {
            for (AuditToolsItems it : configItemsList) {
                bList.add("1".equals(it.getCheckStatus()));
            }
        }
        // Worked example for type 1 in live mode: the list is [customer, enter, leave], so the
        // configured items go in at index 2, right after enter. In record mode the index is 1. For
        // other types the items follow product info: index 3 in live mode, 2 in record mode.
        if ("1".equals(terminalStore.getCustomerType())) {
            itemStatusList.addAll(isRecord ? 1 : 2, bList);
        } else {
            itemStatusList.addAll(!isRecord ? 3 : 2, bList);
        }
        adapter.setIsLeftShow(itemStatusList);

        // The flags are set before the menu is rebuilt, and the notifyDataSetChanged there
        // refreshes the view with both.
        updateAdapterView();
    }

    
    private void updateAdapterView() {
        // The fixed list is rebuilt first, so configured entries from a previous load are not
        // kept.
        initStaticMenuList();
        List<Item> iList = new ArrayList<>();
        if (null != configItemsList) {
            for (AuditToolsItems it : configItemsList) {
                // Configured entries carry their orders value as the tag, but click dispatch goes
                // by name.
                iList.add(new Item(it.getCatalogueName(), 0, it.getOrders()));
            }
        }
        if ("1".equals(terminalStore.getCustomerType())) {
            // Uses the same index rule as updateItemViewStatus, which keeps each flag at its
            // entry's position.
            menuList.addAll(isRecord ? 1 : 2, iList);
        } else {
            menuList.addAll(!isRecord ? 3 : 2, iList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cached items are cleared before reloading, so changes saved on child screens show
        // when the user returns.
        if (null != configItemsList) {
            configItemsList.clear();
        }
        getData();
    }

    @Override
    protected void onLocationRefresh() {

    }
}
