/*
 * Shows the collection forms for one customer, read from the intent under KEY, and loads them from
 * the server's getDirectoryList by the customer's code and type. Each row shows an item's name. A
 * tap opens TemCollectDetailActivity with both the customer and the tapped LevelSubItem. The
 * toolbar button opens CollectionHistoryActivity with the same customer under "KEY_DATA_INFO".
 */
package com.biz.sanquan.activity.temporary;

import android.content.Intent;
import android.view.View;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.CommonAdapter;
import com.biz.sanquan.bean.WorkCustomerListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Temporary collection at a customer: the collection forms set up for it; tapping one opens the
 * form to fill. The toolbar button shows the customer's collection history.
 */
public class TemporaryCollectionActivity extends BaseTitleActivity {

    /**
     * This is the extra key under which callers pass the WorkCustomerListInfo.
     */
    public static final String KEY = "TemporaryCollectionActivity";

    private WorkCustomerListInfo mInfo;
    private CommonAdapter<LevelSubItem> adapter;

    @Override
    protected void initView() {
        // Must be present: getData reads the customer code and type from it as soon as the view is
        // set up.
        mInfo = getIntent().getParcelableExtra(KEY);
        setToolbarTitle(R.string.temporary_collection);
        setToolBarRightText(R.string.history_collect);
        setContentView(R.layout.activity_list);
        SuperRecyclerView list = (SuperRecyclerView) findViewById(R.id.list);
        list.addItemDecorationShowLastDivider();
        adapter = new CommonAdapter<>(R.layout.item_collection_directory, (holder, item) -> holder.setText(R.id.title, item.name));
        // Looks the tapped item up by position in the adapter's current data, so it matches what
        // was last loaded.
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(this, TemCollectDetailActivity.class);
            intent.putExtra(TemCollectDetailActivity.KEY, mInfo);
            LevelSubItem item = adapter.getItem(position);
            intent.putExtra(TemCollectDetailActivity.KEY_DATA, item);
            // Opening from this list always passes isSubmit as false.
            intent.putExtra("isSubmit", false);
            startActivity(intent);
        });
        list.setAdapter(adapter);
        getData();
    }

    @Override
    public void onRightButtonClicked(View v) {
        startActivity(new Intent(this, CollectionHistoryActivity.class).putExtra("KEY_DATA_INFO", mInfo));
    }

    private void getData() {
        showProgressView(getString(R.string.loading_data));
        // The TypeToken makes the response parse into a list of LevelSubItem. The request goes out
        // at immediate priority, tied to this activity.
        Request.<GsonResponseBean<List<LevelSubItem>>>builder()
                .method("tsDirectoryConfigControllerApi:getDirectoryList")
                .addBody("terinalCode", mInfo.getCustomerCode())
                .addBody("type", mInfo.getCustomerType())
                .toJsonType(new TypeToken<GsonResponseBean<List<LevelSubItem>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    // The progress view is dismissed first in both the success and the error path,
                    // so it closes whatever the outcome.
                    dissmissProgressView();
                    if (bean.isEffective()) {
                        // Replaces the rows with the returned list. When the response is not
                        // effective, only the server's message is shown and the rows stay as they
                        // were.
                        adapter.setNewData(bean.businessObject);
                    } else {
                        showToast(bean.getMsg());
                    }
                }, throwable -> {
                    dissmissProgressView();
                    showToast(throwable);
                });
    }
}
