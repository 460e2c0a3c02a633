/*
 * Shows a searchable, paged list of terminal stores in three modes chosen by pageType. Mode 0
 * filters by an organisation chain of up to four levels, mode 1 by an area chain of up to three
 * levels, and mode 2 lists records between a start date and an end date. Header callbacks set
 * headDataLevel and call getHeaderData, which fetches that level's choices and passes them to
 * showOrgChooseDialog. Picking an entry stores it, clears deeper levels, and then either asks for
 * the next level or calls getData. getData replaces the adapter data on page 1 and appends
 * otherwise; modes 0 and 1 also need the location fix held in attendance.
 */
package com.biz.sanquan.activity.audittools;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.MarketCheck.RoutePlanActivity;
import com.biz.sanquan.activity.base.BaseLocationActivity;
import com.biz.sanquan.activity.customer.NewCustomerActivity;
import com.biz.sanquan.adapter.CommonAdapter;
import com.biz.sanquan.bean.AuditToolsArea;
import com.biz.sanquan.bean.AuditToolsOrg;
import com.biz.sanquan.bean.AuditToolsTerminalStore;
import com.biz.sanquan.model.AuditToolsModel;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.viewholder.AuditToolsStoreListHeaderViewHolder;
import com.biz.sanquan.widget.date.TimeDialogUtil;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AuditToolsStoreListActivity extends BaseLocationActivity {

    EditText editSearch;
    AppCompatImageView btnSearch;
    SuperRecyclerView recyclerView;
    LinearLayout llAll;

    private CommonAdapter<AuditToolsTerminalStore> adapter;
    private AuditToolsStoreListHeaderViewHolder headerViewHolder;

    private int pageType;
    /**
     * Zero-based index of the level being chosen. In mode 2, 0 means the start date and any other
     * value means the end date.
     */
    private int headDataLevel = 0;
    /**
     * Selected organisation per level, index 0 being the top level. A null entry means the level
     * is unset, and choosing a level nulls every deeper one.
     */
    private AuditToolsOrg[] auditToolsOrgArray = new AuditToolsOrg[4];
    /**
     * Selected area per level, kept by the same rules as the organisation chain but with three
     * levels.
     */
    private AuditToolsArea[] auditToolsAreaArray = new AuditToolsArea[3];
    /**
     * One-based page number sent by getData. A failed load of a later page steps it back by one so
     * the next load-more retries that page.
     */
    private int page = 1;
    private boolean isRecord = false;
    /**
     * Set only by the date picker in mode 2, and copied onto a store before its items screen
     * opens.
     */
    private String startDate;
    private String endDate;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_list_search);
        ButterKnife.inject(this);
        editSearch.setHint(R.string.please_input_store_name);
        pageType = getIntent().getIntExtra("KEY_TYPE", 0);
        isRecord = getIntent().getBooleanExtra("KEY_FLAG", false);

        setToolbarTitle(isRecord ? R.string.text_audit_tools_store_record : R.string.text_audit_tools_store);
        // Only the non-record list gets the add button, which leads to onRightButtonClicked.
        if (!isRecord) setToolbarRightImage(R.drawable.vector_add);
        headerViewHolder = AuditToolsStoreListHeaderViewHolder.createViewHolder(getActivity());
        headerViewHolder.setPageType(pageType);
        // Record mode hides R.id.layout and loads at once, before any date is picked, so startDate
        // and endDate are still null on this first request.
        if (pageType == 2) {//巡店记录
            headerViewHolder.setTimeHintText("开始时间", "结束时间");
            findViewById(R.id.layout).setVisibility(View.GONE);
            getData();
        }
        // Switching tabs resets paging, the search text, both selection chains and the header
        // text, then empties the list.
        headerViewHolder.setOnTabClickListener(pageType -> {
            this.page = 1;
            editSearch.setText("");
            auditToolsOrgArray = new AuditToolsOrg[4];
            auditToolsAreaArray = new AuditToolsArea[3];
            updateOrgHeaderText();
            this.pageType = pageType;
            adapter.setNewData(null);
        });
        // All three header callbacks only record the tapped level. getHeaderData decides by
        // pageType whether to fetch choices or open a date picker.
        headerViewHolder.setOnChooseOrgListener((position, dataLevel) -> {
            this.headDataLevel = dataLevel;
            getHeaderData();
        });
        headerViewHolder.setOnChooseAreaListener((position, dataLevel) -> {
            this.headDataLevel = dataLevel;
            getHeaderData();
        });
        headerViewHolder.setOnChooseTimeListener((position, dataLevel) -> {
            this.headDataLevel = dataLevel;
            getHeaderData();
        });
        // Index 0 makes the header the first child of llAll.
        llAll.addView(headerViewHolder.itemView, 0);

        btnSearch.setOnClickListener(v -> {
            this.page = 1;
            getData();
        });

        adapter = new CommonAdapter<>(R.layout.item_audit_tools_store_list, (holder, item) -> {
            holder.setText(R.id.tv_line1, "门店编码：" + item.getTerminalCode());
            holder.setText(R.id.tv_line2, "门店名称：" + item.getTerminalName());
            holder.setText(R.id.tv_line3, "门店地址：" + item.getAddress());
            holder.setText(R.id.tv_line4, "所属客户：" + item.getCustomerName());
            holder.setText(R.id.tv_line5, "客户类型：" + item.getCustomerTypeText());
            // INVISIBLE hides the distance block in record rows but keeps its space in the row
            // layout.
            if (isRecord) {
                holder.getView(R.id.rl_distance).setVisibility(View.INVISIBLE);
            } else {
                holder.setText(R.id.tv_distance, item.getDistance() + "km");
            }
            // The route button needs both the store's coordinates and a fix in attendance. Without
            // the fix, the tap does nothing.
            holder.getView(R.id.iv_go).setOnClickListener(v -> {
                if (TextUtils.isEmpty(item.getLatitude()) || TextUtils.isEmpty(item.getLongitude())) {
                    getActivity().showToast("未维护经纬度");
                    return;
                }
                Intent intent = new Intent(getActivity(), RoutePlanActivity.class);
                if (attendance != null) {
                    intent.putExtra("la", String.valueOf(attendance.getLatitude()));
                    intent.putExtra("lo", String.valueOf(attendance.getLongitude()));
                    intent.putExtra("endla", item.getLatitude());
                    intent.putExtra("endlo", item.getLongitude());
                    getActivity().startActivity(intent);
                }
            });
        });

        // The current date range is written onto the item before it goes into the intent. Outside
        // mode 2 these dates stay null unless a date was picked earlier.
        adapter.setOnItemClickListener((adapter, view1, i) -> {
            AuditToolsTerminalStore item = (AuditToolsTerminalStore)adapter.getData().get(i);
            item.setSearchBeginDate(startDate);
            item.setSearchEndDate(endDate);
            Intent intent = new Intent(getActivity(), AuditToolsItemsActivity.class);
            intent.putExtra("KEY_DATA", item);
            intent.putExtra("KEY_FLAG", isRecord);
            startActivity(intent);
        });

        // Refreshing an empty list is refused until level index 1 is chosen: the organisation
        // chain in mode 0 or the area chain in mode 1. refreshComplete still has to run so the
        // refresh indicator stops.
        recyclerView.setRefreshListener(() -> {
            if (adapter.getData() == null || adapter.getData().isEmpty()) {
                if (pageType == 0 && auditToolsOrgArray[1] == null) {
                    showToast("请选择组织信息");
                    recyclerView.refreshComplete();
                    return;//第一次进入时且二级组织未选择时
                }
                if (auditToolsAreaArray[1] == null && pageType == 1) {
                    showToast("请选择区域信息");
                    recyclerView.refreshComplete();
                    return;
                }
            }
            this.page = 1;
            getData();
        });
        // Loads the next page only when the list holds exactly page × 15 items, meaning the last
        // page came back full. For example, on page 2 with 30 items it requests page 3, while with
        // 27 items it hides the progress instead.
        recyclerView.setupMoreListener((overallItemsCount, itemsBeforeMore, maxLastVisiblePosition) -> {
            if (adapter.getData().size() == page * 15) {
                this.page += 1;
                getData();
            } else {
                recyclerView.hideMoreProgress();
            }
        }, 15);
        recyclerView.addItemDecorationShowLastDivider();
        recyclerView.setAdapter(adapter);
    }

    /**
     * For a level n above 0, the parent is the entry at index n−1, and a missing parent stops with
     * a toast. Level 0 sends empty type and code strings.
     */
    private void getHeaderData() {
        if (pageType == 0) {
            AuditToolsOrg auditToolsOrg = null;
            if (headDataLevel != 0) {
                auditToolsOrg = auditToolsOrgArray[this.headDataLevel - 1];
            }
            if (auditToolsOrg == null && headDataLevel != 0) {
                showToast("请选择上一层级组织数据");
                return;
            }
            String posId = getUserInfoEntity().getPosId();
            String orgType = auditToolsOrg == null ? "" : auditToolsOrg.getOrgType();
            String parentOrgCode = auditToolsOrg == null ? "" : auditToolsOrg.getOrgCode();
            showProgressView();
            AuditToolsModel.findAuditToolsOrgList(getActivity(), posId, orgType, parentOrgCode)
                    .subscribe(findAuditToolsOrgListBean -> {
                        dissmissProgressView();
                        if (findAuditToolsOrgListBean.isEffective() && findAuditToolsOrgListBean.businessObject != null) {
                            showOrgChooseDialog(findAuditToolsOrgListBean.businessObject, null);
                        } else {
                            showToast("未查询到组织信息");
                        }
                    }, throwable -> {
                        showToast(throwable);
                        dissmissProgressView();
                    }, this::dissmissProgressView);
        } else if (pageType == 1) {
            AuditToolsArea auditToolsArea = null;
            if (headDataLevel != 0) {
                auditToolsArea = auditToolsAreaArray[this.headDataLevel - 1];
            }
            if (auditToolsArea == null && headDataLevel != 0) {
                showToast("请选择上一层级区域数据");
                return;
            }
            // In area mode the posId argument carries the parent area's id, and orgType carries
            // its area level, not the user's position.
            String posId = auditToolsArea == null ? "" : auditToolsArea.getId();
            String orgType = auditToolsArea == null ? "" : auditToolsArea.getAreaLevel();
            showProgressView();
            AuditToolsModel.findAuditToolsAreaList(getActivity(), posId, orgType)
                    .subscribe(bean -> {
                        dissmissProgressView();
                        if (bean.isEffective() && bean.businessObject != null) {
                            showOrgChooseDialog(null, bean.businessObject);
                        } else {
                            showToast("未查询到组织信息");
                        }
                    }, throwable -> {
                        dissmissProgressView();
                        showToast(throwable);
                    }, this::dissmissProgressView);
        } else if (pageType == 2) {
            // Data reloads from page 1 only once both dates are set, so picking the start date
            // alone just updates the header text.
            String hint = this.headDataLevel == 0 ? "请选择开始时间" : "请选择结束时间";
            TimeDialogUtil.showDialog(getActivity(), hint, (y, m, d) -> {
                if (this.headDataLevel == 0) {
                    startDate = TimeUtil.getSimpleDay(y, m, d);
                } else {
                    endDate = TimeUtil.getSimpleDay(y, m, d);
                }
                headerViewHolder.setTimeText(startDate, endDate);
                if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                    this.page = 1;
                    getData();
                }
            });
        }
    }

    /**
     * Callers pass exactly one non-null list, matching pageType. An empty list shows no dialog.
     */
    private void showOrgChooseDialog(List<AuditToolsOrg> orgList, List<AuditToolsArea> areaList) {
        List<String> stringList = new ArrayList<>();
        if (pageType == 0) {
            for (AuditToolsOrg temp : orgList) stringList.add(temp.getOrgName());
        } else if (pageType == 1) {
            for (AuditToolsArea temp : areaList) stringList.add(temp.getBusinessAreaName());
        }
        if (stringList.isEmpty()) return;
        // The title shows the level counted from 1, so headDataLevel 0 shows "第1级".
        TimeDialogUtil.showStringDialog(getActivity(), "第" + (this.headDataLevel + 1) + "级", stringList, (string, position) -> {
            if (pageType == 0) {
                AuditToolsOrg auditToolsOrg = orgList.get(position);
                auditToolsOrgArray[this.headDataLevel] = auditToolsOrg;
                for (int i = this.headDataLevel + 1; i < 4; i++) {
                    auditToolsOrgArray[i] = null;
                }
            }
            else if (pageType == 1) {
                AuditToolsArea auditToolsArea = areaList.get(position);
                auditToolsAreaArray[this.headDataLevel] = auditToolsArea;
                for (int i = this.headDataLevel + 1; i < 3; i++) {
                    auditToolsAreaArray[i] = null;
                }
            }
            // maxLevel is the last index of the active chain. For example, in area mode a pick at
            // level 1 moves on to fetch level 2, and a pick at level 2 loads the stores.
            int maxLevel = pageType == 0 ? 3 : pageType == 1 ? 2 : 0;
            updateOrgHeaderText();
            if (headDataLevel < maxLevel) {
                headDataLevel = headDataLevel + 1;
                getHeaderData();
            } else {
                this.page = 1;
                getData();
            }
        });
    }

    /**
     * Unset levels show as empty strings. Mode 2 has no chain, so nothing changes in that mode.
     */
    private void updateOrgHeaderText() {
        if (pageType == 0) {
            headerViewHolder.setOrgText(auditToolsOrgArray[0] == null ? "" : auditToolsOrgArray[0].getOrgName(),
                    auditToolsOrgArray[1] == null ? "" : auditToolsOrgArray[1].getOrgName(),
                    auditToolsOrgArray[2] == null ? "" : auditToolsOrgArray[2].getOrgName(),
                    auditToolsOrgArray[3] == null ? "" : auditToolsOrgArray[3].getOrgName());
        } else if (pageType == 1) {
            headerViewHolder.setAreaText(auditToolsAreaArray[0] == null ? "" : auditToolsAreaArray[0].getBusinessAreaName(),
                    auditToolsAreaArray[1] == null ? "" : auditToolsAreaArray[1].getBusinessAreaName(),
                    auditToolsAreaArray[2] == null ? "" : auditToolsAreaArray[2].getBusinessAreaName());
        }
    }

    private void getData() {
        if (pageType == 2) {
            showProgressView();
            // Record mode needs no location; it sends the user's posId and the date range.
            AuditToolsModel.findAuditToolsRecordTerminalStoreList(getActivity(), page, getUserInfoEntity().getPosId(), startDate, endDate)
                    .subscribe(bean -> {
                        dissmissProgressView();
                        recyclerView.refreshComplete();
                        if (bean.isEffective()) {
                            // A valid reply with a null businessObject leaves the current list
                            // unchanged.
                            if (bean.businessObject == null) return;
                            if (page == 1) {
                                adapter.setNewData(bean.businessObject);
                            } else {
                                adapter.addData(bean.businessObject);
                            }
                        } else {
                            showToast(bean.getMsg());
                        }
                    }, throwable -> {
                        dissmissProgressView();
                        recyclerView.refreshComplete();
                        if (page > 1) page--;
                        showToast(throwable);
                    });
            return;
        }
        // Modes 0 and 1 send coordinates, so without a fix the request is skipped and a later page
        // is stepped back as on failure.
        if (attendance == null) {
            showToast("未获取到位置信息");
            recyclerView.refreshComplete();
            if (page > 1) page--;
            return;
        }

        String orgType = "";
        // Scans from the deepest level to the top and keeps the first non-empty code, so the
        // deepest selected organisation wins. For example, with levels 0 and 1 set, level 1's code
        // is sent.
        for (int i = auditToolsOrgArray.length - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(orgType)) orgType = auditToolsOrgArray[i] == null ? "" : auditToolsOrgArray[i].getOrgCode();
        }
        // The area defaults to the province of the current fix. Mode 1 replaces it with the
        // top-level area name, or an empty string if that level is unset.
        String area = attendance.getProvince();
        if (pageType == 1) {
            area = auditToolsAreaArray[0] == null ? "" : auditToolsAreaArray[0].getBusinessAreaName();
        }
        String longitude = ""+attendance.getLongitude();
        String latitude = ""+attendance.getLatitude();
        String terminalName = editSearch.getText().toString().trim();
        // The lower area levels are sent in every mode, as empty strings when unset.
        String parentArea = auditToolsAreaArray[1] == null ? "" : auditToolsAreaArray[1].getBusinessAreaName();
        String childArea = auditToolsAreaArray[2] == null ? "" : auditToolsAreaArray[2].getBusinessAreaName();
        showProgressView();
        AuditToolsModel.findAuditToolsTerminalStoreList(getActivity(), page, orgType, area,
                longitude, latitude, terminalName, parentArea, childArea)
                .subscribe(findAuditToolsTerminalStoreListBean -> {
                    dissmissProgressView();
                    recyclerView.refreshComplete();
                    if (findAuditToolsTerminalStoreListBean.isEffective()) {
                        if (this.page == 1) {
                            adapter.setNewData(findAuditToolsTerminalStoreListBean.businessObject);
                        } else {
                            adapter.addData(findAuditToolsTerminalStoreListBean.businessObject);
                        }
                    } else {
                        showToast(findAuditToolsTerminalStoreListBean.getMsg());
                    }
                }, throwable -> {
                    showToast(throwable);
                    dissmissProgressView();
                    recyclerView.refreshComplete();
                    if (this.page > 1) this.page--;
                }, this::dissmissProgressView);
    }

    /**
     * Nothing reacts to location updates here; getData reads attendance only when it runs.
     */
    @Override
    protected void onLocationRefresh() {

    }

    @Override
    public void onRightButtonClicked(View v) {
        Intent intent = new Intent(getActivity(), NewCustomerActivity.class);
        intent.putExtra("KEY_TYPE", true);
        startActivity(intent);
    }
}
