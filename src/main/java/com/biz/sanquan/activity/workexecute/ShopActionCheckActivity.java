/*
 * Shows a searchable, paged list of activities for one terminal customer and opens a session list
 * when a row is tapped. initView reads the customer from the intent and wires search,
 * pull-to-refresh and load-more to initData. initData sends the query using the shared mPage
 * counter, then replaces the adapter rows when mPage is 1 and appends them otherwise. The adapter
 * fills a five-line row from each ActionCheckInfo, marks any status other than checked in red, and
 * passes the customer plus the item as JSON to ShopActionSessionListActivity.
 */
package com.biz.sanquan.activity.workexecute;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.ActionCheckInfo;
import com.biz.sanquan.bean.WorkCustomerListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.GsonUtil;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ShopActionCheckActivity extends BaseTitleActivity {

    private EditText editSearch;
    private AppCompatImageView btnSearch;
    private SuperRecyclerView list;
    private ActionCheckAdapter adapter;

    /**
     * Intent extra name under which callers pass the WorkCustomerListInfo for this screen.
     */
    public static final String KEY = "ShopActionCheckActivity";

    private WorkCustomerListInfo mInfo;

    @Override
    protected void initView() {
        mInfo = getIntent().getParcelableExtra(KEY);
        // A missing extra falls back to an empty info object, so later getCustomerCode and
        // getCustomerName calls have a receiver.
        if (mInfo == null) {
            mInfo = new WorkCustomerListInfo();
        }
        setToolbarTitle(getString(R.string.action_list));
        setContentView(R.layout.activity_list_search);

        editSearch = (EditText) findViewById(R.id.edit_search);
        editSearch.setHint(R.string.action_name);
        btnSearch = (AppCompatImageView) findViewById(R.id.btn_search);
        list = (SuperRecyclerView) findViewById(R.id.list);

        list.addItemDecorationShowLastDivider();

        adapter = new ActionCheckAdapter();

        btnSearch.setOnClickListener(view -> {
            // Searching restarts at page 1 so the results replace the current rows instead of
            // being appended.
            mPage = 1;
            initData(editSearch.getText().toString());
        });

        // The page size of 15 here matches the rows value sent in the request body.
        list.setupMoreListener((page, size, total) -> {
            mPage++;
            initData(null);
        }, 15);
        list.setAdapter(adapter);
        list.setRefreshListener(() -> {
            mPage = 1;
            initData(null);
        });

        mPage = 1;
        initData(null);
    }

    /**
     * Page counter shared by search, refresh, load-more and the response handler, which reads it
     * to decide between replacing and appending rows.
     */
    int mPage = 1;

    private void initData(String key) {
        showProgressView(getString(R.string.loading_data));
        Type t = new TypeToken<GsonResponseBean<List<ActionCheckInfo>>>() {
        }.getType();
        // The action name is read from the search box on every call, so refresh and load-more keep
        // whatever filter text is currently typed.
        Request.<GsonResponseBean<List<ActionCheckInfo>>>builder()
                .method("tsActCollectionController:findTsActCollectionList")
                .addBody("actName",editSearch.getText().toString())
                .addBody("terminalCode",mInfo.getCustomerCode())
                .addBody("positionId",getUserInfoEntity().getPosId())
                .addBody("page", mPage)
                .addBody("rows", 15)
                .toJsonType(t).priorityType(PriorityType.immediate)
                .requestPI(getActivity()).subscribe(bean -> {
            if (bean.isEffective()) {
                if (bean.businessObject != null) {
                    // Page 1 replaces the rows and later pages append them; for example, the first
                    // load-more moves mPage from 1 to 2 and adds the next 15 rows.
                    if (mPage == 1) {
                        adapter.setList(bean.businessObject);
                    } else {
                        adapter.addList(bean.businessObject);
                    }
                } else {
                    // A null result on page 1 is still passed to setList, while a null result on a
                    // later page leaves the existing rows untouched.
                    if (mPage == 1) {
                        //数据加载完成
                        adapter.setList(bean.businessObject);
                    }
                }
            } else
                showToast(bean.getMsg());
        }, throwable -> {
            // On failure the page is stepped back so the next load-more asks for the same page
            // again; page 1 is never decremented.
            if (mPage > 1) mPage--;
            // The progress view is closed both here and on completion, so it does not stay visible
            // after an error.
            dissmissProgressView();
            showToast(throwable);
        }, () -> dissmissProgressView());
    }

    class ActionCheckViewHolder extends BaseViewHolder {
        /**
         * Label texts are set once in the constructor, and only the right-hand views change per
         * bind.
         */
        TextView text_line_1_left = (TextView) findViewById(R.id.text_line_1_left);
        TextView text_line_2_left = (TextView) findViewById(R.id.text_line_2_left);
        TextView text_line_3_left = (TextView) findViewById(R.id.text_line_3_left);
        TextView text_line_4_left = (TextView) findViewById(R.id.text_line_4_left);
        TextView text_line_5_left = (TextView) findViewById(R.id.text_line_5_left);
        TextView text_line_1_right = (TextView) findViewById(R.id.text_line_1_right);
        TextView text_line_2_right = (TextView) findViewById(R.id.text_line_2_right);
        TextView text_line_3_right = (TextView) findViewById(R.id.text_line_3_right);
        TextView text_line_4_right = (TextView) findViewById(R.id.text_line_4_right);
        TextView text_line_5_right = (TextView) findViewById(R.id.text_line_5_right);
        /**
         * Captures the layout's default status colour before any bind can change it, so recycled
         * rows can be restored.
         */
        ColorStateList text_line_4_right_color = text_line_4_right.getTextColors();

        public ActionCheckViewHolder(View itemView) {
            super(itemView);
            text_line_1_left.setText(ShopActionCheckActivity.this.getString(R.string.text_action_name));
            text_line_2_left.setText(ShopActionCheckActivity.this.getString(R.string.text_action_type));
            text_line_3_left.setText(ShopActionCheckActivity.this.getString(R.string.text_action_time));
            text_line_4_left.setText(ShopActionCheckActivity.this.getString(R.string.text_if_check));
            text_line_5_left.setText(ShopActionCheckActivity.this.getString(R.string.text_belong_to_who));

        }
    }


    class ActionCheckAdapter extends BaseRecyclerViewAdapter<ActionCheckInfo> {

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_line5_without_checkbox, parent, false);
            return new ActionCheckViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            ActionCheckViewHolder mHolder = (ActionCheckViewHolder) holder;
            final ActionCheckInfo item = getItem(position);
            mHolder.text_line_1_right.setText(item.actName);
            mHolder.text_line_2_right.setText(item.costAccountName);
            mHolder.text_line_3_right.setText(item.beginDate + "至" + item.endDate);
            mHolder.text_line_4_right.setText(item.getCheckStatus());
            // Any status text other than the checked string turns red; the else branch must
            // restore the saved colour because a reused holder may still be red.
            if(!item.getCheckStatus().equals(getString(R.string.text_have_check))){
                mHolder.text_line_4_right.setTextColor(getColor(R.color.color_red));
            } else {
                mHolder.text_line_4_right.setTextColor(mHolder.text_line_4_right_color);
            }
            // Every row shows the same customer name, taken from mInfo and not from the item.
            mHolder.text_line_5_right.setText(mInfo.getCustomerName());

            mHolder.itemView.setOnClickListener(view -> {
                Log.e("ShopActionChecktest","click start");
                Intent intent = new Intent(ShopActionCheckActivity.this,ShopActionSessionListActivity.class);
                intent.putExtra("ActionSessionListActivity_Data",mInfo);
                // The clicked item is sent as a JSON string, while the customer info is sent as a
                // parcelable under a separate key.
                intent.putExtra("ActionSessionListActivity",GsonUtil.toJson(item));
                startActivity(intent);
                Log.e("ShopActionChecktest","click end");
            });
        }
    }

}
