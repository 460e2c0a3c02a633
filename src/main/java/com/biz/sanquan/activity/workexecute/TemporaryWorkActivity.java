/*
 * Lists temporary work records for one position and time, fetched from the server fifteen at a
 * time. initView resolves the position id and time from the intent, using fallbacks when they are
 * missing, and wires pull-to-refresh and load-more to a shared page counter. initData sends that
 * counter and merges each response into the shared mInfos list, which the adapter shows. A menu
 * action opens the add screen, a TemporaryWorkEvent reloads from page one, and tapping a row opens
 * the details screen for that record's id.
 */
package com.biz.sanquan.activity.workexecute;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.TemporaryWorkInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.event.TemporaryWorkEvent;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.List;

public class TemporaryWorkActivity extends BaseTitleActivity {

    public static final String SHOW_ADD = "show_add";
    public static final String TIME     = "time";
    public static final String POS_ID     = "posid";

    @InjectView(R.id.list)
    SuperRecyclerView mRecyclerView;

    private TemporaryWorkAdapter    mAdapter;
    private boolean                 showAdd = true;
    private int                     mPage = 1;
    /**
     * Holds every row loaded so far. A page 1 response replaces it with the server list, and later
     * pages append to it.
     */
    private List<TemporaryWorkInfo> mInfos = Lists.newArrayList();
    private String                  workTime;
    private String                  posId;

    @Override
    protected void initView() {
        workTime = getIntent().getStringExtra(TIME);
        posId = getIntent().getStringExtra(POS_ID);
        if(TextUtils.isEmpty(posId)){
            // Without an id in the intent, the logged-in user's own position id is queried.
            posId = getUser_2().getUserInfoEntity().getPosId();
        }

        if(TextUtils.isEmpty(workTime)){
            workTime = TimeUtil.format(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss");
        }else{
            // A date-only extra such as yyyy-MM-dd becomes yyyy-MM-dd 00:00:00, matching the full
            // timestamp format used when no time is passed.
            workTime = workTime + " 00:00:00";
        }
        showAdd = getIntent().getBooleanExtra(SHOW_ADD, true);
        setToolbarTitle(getString(R.string.visit_temporary_work));
        setContentView(R.layout.activity_list);
        ButterKnife.inject(this);
        mRecyclerView.addItemDecorationShowLastDivider();
        mRecyclerView.setRefreshListener(() -> {
            mPage = 1;
            initData();
        });
        // The 15 passed here equals the rows value sent with each request.
        mRecyclerView.setupMoreListener((overallItemsCount, itemsBeforeMore, maxLastVisiblePosition) -> {
            mPage++;
            initData();
        }, 15);

        mAdapter = new TemporaryWorkAdapter();
        mRecyclerView.setAdapter(mAdapter);

        initData();
    }

    private void initData() {
        showProgressView(getString(R.string.loading_data));

        Request.<GsonResponseBean<List<TemporaryWorkInfo>>>builder()
               .method("tsScenePhotoController:findScenePhotoFromPhone")
               .actionType(ActionType.myCustomers)
               .addBody("posId",posId)
               .addBody("workTime",workTime)
               .addBody("page",mPage)
               .addBody("rows",15)
               .toJsonType(new TypeToken<GsonResponseBean<List<TemporaryWorkInfo>>>() {}.getType())
               .priorityType(PriorityType.immediate)
               .requestPI(getActivity())
               .subscribe(bean -> {
                   // A response that is not effective shows the server message and leaves the list
                   // unchanged. An effective response with a null body is ignored.
                   if( bean.isEffective() ){
                       if( bean.businessObject != null ){
                           if(mPage > 1){
                               mInfos.addAll(bean.businessObject);
                               mAdapter.setList(mInfos);
                           }else{
                               mInfos = bean.businessObject;
                               mAdapter.setList(mInfos);
                           }
                       }
                   }else{
                       showToast(bean.getMsg());
                   }
               }, e -> {
                   // Rolling back the counter on failure makes the next load-more ask for the same
                   // page again. For example, a failed page 3 leaves mPage at 2, and the retry
                   // requests page 3.
                   if (mPage > 1) mPage--;
                   // Dismissed here as well as in the completion callback, so the progress view
                   // also closes on the failure path.
                   dissmissProgressView();
                   showToast(e);
               }, () -> dissmissProgressView());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if( showAdd ) {
            // Item id 1 is what onOptionsItemSelected matches to open the add screen. The item
            // exists only when the intent did not set show_add to false.
            menu.add(0, 1, 0, "add")
                .setIcon(R.drawable.vector_add)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch( item.getItemId() ){
            case 1:
                startActivity(AddTemporaryWorkActivity.class);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onEventMainThread(TemporaryWorkEvent event) {
        // Paging restarts at 1, so the reload replaces the whole list instead of appending to it.
        mPage = 1;
        initData();
    }

    private class TemporaryWorkAdapter extends BaseRecyclerViewAdapter<TemporaryWorkInfo>{

        List<String> titles = Lists.newArrayList();

        public TemporaryWorkAdapter() {
            // The label array must have at least three entries, since each row reads indexes 0 to
            // 2.
            titles = Arrays.asList(getResources().getStringArray(R.array.array_temporary_work));
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(inflater(R.layout.item_line3,parent));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            TemporaryWorkInfo item = getItem(position);
            holder.setTextView(R.id.text_line_1_left,titles.get(0));
            holder.setTextView(R.id.text_line_2_left,titles.get(1));
            holder.setTextView(R.id.text_line_3_left,titles.get(2));
            holder.setTextView(R.id.text_line_1_right,Utils.getText(item.getWorkTime()));
            holder.setTextView(R.id.text_line_2_right,Utils.getText(item.getWorkAddress()));
            holder.setTextView(R.id.text_line_3_right,Utils.getText(item.getWorkType()));
            // The item is stored as the view's tag so the click listener reads the record
            // currently bound to this recycled row.
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(v -> {
                TemporaryWorkInfo tag = (TemporaryWorkInfo) v.getTag();
                startActivity(TemporaryWorkDetailsActivity.class,TemporaryWorkDetailsActivity.KEY,tag.getId());
            });
            // INVISIBLE hides the extra right-hand text while keeping its space in the row layout.
            holder.setViewVisible(R.id.text_line_3_right2,View.INVISIBLE);
        }
    }
}
