/*
 * Lists one terminal's activities of one kind ("KEY_TYPE" "1" display, "0" promotion) for
 * checking. When "KEY_FLAG" is set it lists past check records within the terminal's search dates
 * instead of searchable open activities. Tapping a row opens DisplayActDetailsActivity with the
 * item, terminal, type and flag. getData reloads from AuditToolsModel on every resume, on
 * pull-to-refresh and, in the open-activity branch, on search.
 */
package com.biz.sanquan.activity.audittools.displaycheck;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.widget.EditText;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.CommonAdapter;
import com.biz.sanquan.bean.AuditToolsTerminalStore;
import com.biz.sanquan.bean.DisplayActEntity;
import com.biz.sanquan.model.AuditToolsModel;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

import java.util.List;

/**
 * Description:活动核查-活动列表
 */
public class DisplayActListActivity extends BaseTitleActivity {

    // 陈列活动
    public static final String PAGE_TYPE_DISPLAY = "1";
    // 促销活动
    public static final String PAGE_TYPE_ACT = "0";

    private EditText etSearch;
    private AppCompatImageView btnSearch;
    private SuperRecyclerView recyclerView;
    private CommonAdapter<DisplayActEntity> adapter;
    private AuditToolsTerminalStore terminalStore;

    /**
     * Compared with "1" to pick titles and passed through unchanged to the server calls and the
     * details screen.
     */
    private String isDisplay;

    //是否是查看记录
    private boolean isRecord;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_list_search);
        etSearch = (EditText) findViewById(R.id.edit_search);
        etSearch.setHint(R.string.action_name);
        btnSearch = (AppCompatImageView) findViewById(R.id.btn_search);
        recyclerView = (SuperRecyclerView) findViewById(R.id.list);

        terminalStore = getIntent().getParcelableExtra("KEY_DATA");
        isDisplay = getIntent().getStringExtra("KEY_TYPE");
        isRecord = getIntent().getBooleanExtra("KEY_FLAG",false);

        // Returns before the adapter and listeners are created when the type or terminal is
        // missing.
        if (TextUtils.isEmpty(isDisplay) || terminalStore == null){
            return;
        }

        setToolbarTitle("1".equals(isDisplay) ? "陈列检查" : "活动检查");
        btnSearch.setOnClickListener(view -> getData());

        // Every row uses four label/value pairs: activity name, account name, the date range
        // joined by the "至" separator, and customer name.
        adapter = new CommonAdapter<>(R.layout.item_line4, (helper, item) -> {
            helper.setText(R.id.text_line_1_left, "活动名称");
            helper.setText(R.id.text_line_2_left, "活动细类");
            helper.setText(R.id.text_line_3_left, "活动时间");
            helper.setText(R.id.text_line_4_left, "所属客户");
            helper.setText(R.id.text_line_1_right, item.getActName());
            helper.setText(R.id.text_line_2_right, item.getAccountName());
            helper.setText(R.id.text_line_3_right, item.getBeginDate() + "至" + item.getEndDate());
            helper.setText(R.id.text_line_4_right, item.getCustomerName());
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            DisplayActEntity item = (DisplayActEntity) adapter.getData().get(position);
            Intent intent = new Intent(getActivity(), DisplayActDetailsActivity.class);
            // Extra keys and values match what DisplayActDetailsActivity reads in its initView.
            intent.putExtra("KEY_DATA", item);
            intent.putExtra("KEY_DATA_2", terminalStore);
            intent.putExtra("KEY_TYPE", isDisplay);
            intent.putExtra("KEY_FLAG", isRecord);
            startActivity(intent);
        });

        // Pull-to-refresh uses the same loader as onResume and the search button.
        recyclerView.setRefreshListener(this::getData);
        recyclerView.addItemDecorationShowLastDivider();
        recyclerView.setAdapter(adapter);
    }

    private void getData() {
        // Record mode ignores the search text and queries by terminal id and code and the
        // terminal's own search date range. An empty result leaves the previous list on screen.
        if (isRecord){
            showProgressView();
            AuditToolsModel.findDisplayActCheckRecordList(getActivity(), terminalStore.getId(), terminalStore.getTerminalCode(), isDisplay,
                    terminalStore.getSearchBeginDate(), terminalStore.getSearchEndDate())
                    .subscribe(bean -> {
                        dissmissProgressView();
                        if(bean.isEffective()){
                            if (bean.isEffective() && bean.businessObject != null){
                                adapter.setNewData((List) bean.businessObject);
                            }
                        }else{
                            showToast(bean.getMsg());
                        }
                    }, e -> {
                        dissmissProgressView();
                        showToast(e);
                    });
            return;
        }

        showProgressView();
        // Trimmed search text is sent as is, so an empty box still queries with an empty name.
        String actName = etSearch.getText().toString().trim();
        AuditToolsModel
                .findDisplayActCheckList(getActivity(), terminalStore.getTerminalCode(), isDisplay, actName, terminalStore.getCustomerType())
                .subscribe(bean -> {
                    dissmissProgressView();
                    if (bean.isEffective() && bean.businessObject != null) {
                        adapter.setNewData((List) bean.businessObject);
                    } else {
                        // Any non-effective response or null body shows the same empty-list
                        // message rather than the server's message.
                        showToast("列表数据为空");
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, () -> dissmissProgressView());

    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }
}
