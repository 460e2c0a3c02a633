/*
 * Lists approval processes for the current position, as returned by the
 * findHandedCopyAndCirculationList call, in a paged pull-to-refresh list inside a
 * CCMobileApprovalListActivity. The name, title and person fields act as filters. Every load goes
 * through initData, which sends those filters with a page number and a page size of 15. Page 1
 * replaces the shared mInfos list and later pages append to it. mPage is the shared paging state:
 * first display, refresh, submit and resume reset it to 1, load-more raises it, and a failed
 * request above page 1 lowers it again. Tapping a row opens the process screen chosen by the
 * item's mode type.
 */
package com.biz.sanquan.activity.mobileapproval.cchand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.bean.MobileApprovalInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Collection;
import java.util.List;

public class CCHaveHandleFragment extends Fragment {
    SuperRecyclerView mRecyclerView;
    CCHaveApprovalAdapter mAdapter;
    /**
     * Holds every row loaded so far across pages. Loading page 1 replaces it with the returned
     * list, and later pages add to that same list.
     */
    List<MobileApprovalInfo> mInfos = Lists.newArrayList();
    CCMobileApprovalListActivity mActivity;
    MaterialEditText name;
    MaterialEditText title;
    MaterialEditText person;
    Button submit;
    /**
     * The page most recently requested, starting at 1. It is read by the error callback to undo a
     * failed load-more.
     */
    int mPage = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws a ClassCastException for any other host, and initData needs this
        // activity for the position id, the progress view and the toasts.
        mActivity = (CCMobileApprovalListActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater lf = LayoutInflater.from(container.getContext());
        View rootView = lf.inflate(R.layout.fragment_cc_have_handle_layout, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.addItemDecorationShowLastDivider();
        mAdapter = new CCHaveApprovalAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh restarts from page 1, so the response replaces the list instead of
        // appending to it.
        mRecyclerView.setRefreshListener(() -> {
            mPage = 1;
            initData(mPage);
        });
        // Load-more asks for the next page. For example, after pages 1 and 2 have loaded, mPage
        // becomes 3 and the response is appended. The 15 given here is the same number as the rows
        // value sent with each request.
        mRecyclerView.setupMoreListener((overallItemsCount, itemsBeforeMore, maxLastVisibleItem) -> {
            mPage++;
            initData(mPage);
        }, 15);

        // Submit re-runs the query with the current filter text from page 1, so the list only
        // shows matching rows.
        submit.setOnClickListener(view1 -> {
            mPage = 1;
            initData(mPage);
        });
        mPage = 1;
        initData(mPage);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page every time the fragment resumes, for example after returning from
        // a process screen opened from a row.
        mPage = 1;
        initData(mPage);
    }

    private String startTime;
    private String endTime;
    private int startYear;
    private int startMonth;
    private int startDay;

    /**
     * Builds the request from the activity user's position id, the three filter texts, the page
     * and a fixed 15 rows. The page parameter, not the field, decides below whether to append or
     * replace.
     */
    private void initData(int page) {
        mActivity.showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<MobileApprovalInfo>>>builder()
                .method("tsMobileWorkflowController:findHandedCopyAndCirculationList")
                .addBody("positionId", mActivity.getUserInfoEntity().getPosId())
                .addBody("processTitle", title.getText().toString())
                .addBody("processName", name.getText().toString())
                .addBody("showName", person.getText().toString())
                .addBody("page", page)
                .addBody("rows", 15)
                .toJsonType(new TypeToken<GsonResponseBean<List<MobileApprovalInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            // This checks the page this request asked for, not the current mPage.
                            // A value above 1 appends to the list, and 1 replaces it.
                            if (page > 1) {
                                mInfos.addAll((Collection) bean.businessObject);
                                mAdapter.setList(mInfos);
                            } else {
                                // After this assignment, mInfos is the returned list itself, so
                                // later pages are added to it.
                                mInfos = (List) bean.businessObject;
                                mAdapter.setList(mInfos);
                            }
                        }
                    } else {
                        mActivity.showToast(bean.getMsg());
                    }
                }, e -> {
                    // Undoing the increment lets the next load-more ask for the same page again.
                    // For example, if page 3 fails, mPage drops to 2 and the next scroll requests
                    // 3 again. A failed page 1 leaves mPage at 1.
                    if (mPage > 1) mPage--;
                    mActivity.dissmissProgressView();
                    mActivity.showToast(e);
                }, () -> {
                    mActivity.dissmissProgressView();
                });
    }

    /**
     * Shows one MobileApprovalInfo per row in a five-line layout and opens the matching process
     * screen on tap.
     */
    class CCHaveApprovalAdapter extends BaseRecyclerViewAdapter<MobileApprovalInfo> {

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater lf = LayoutInflater.from(parent.getContext());
            View view = lf.inflate(R.layout.item_line5_without_checkbox, parent, false);
            return new CCHaveApprovalViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
            CCHaveApprovalViewHolder holder = (CCHaveApprovalViewHolder) viewHolder;
            MobileApprovalInfo info = getItem(position);
            holder.text_line_1_left.setText(info.getShowName());
            holder.text_line_2_right.setText(info.getProcessTitle());
            holder.text_line_3_right.setText(info.getProcessName());
            holder.text_line_4_right.setText(info.getProcessInstanceId());
            holder.text_line_5_right.setText(info.getSource());
            holder.text_line_5_left.setVisibility(View.GONE);
            holder.text_line_5_right.setVisibility(View.GONE);
            // The item is stored as the row's tag, and the click handler reads it back from the
            // tag instead of the captured info.
            holder.itemView.setTag(info);
            holder.itemView.setOnClickListener(view -> {
                MobileApprovalInfo mInfo = (MobileApprovalInfo) holder.itemView.getTag();
                // open the process screen matching the mode type
                if (mInfo.getModeType().equals("2")) {
                    // Mode "2" opens CCProcessActivity, "3" opens HandProcess3Activity and "4"
                    // opens HandProcess4Activity. Each screen gets the info and a from-value under
                    // keys prefixed with its class name. Any other mode type makes the tap do
                    // nothing.
                    Intent intent = new Intent(mActivity, CCProcessActivity.class);
                    intent.putExtra("CCProcessActivity", mInfo);
                    intent.putExtra("CCProcessActivity_key_from", 21336);
                    startActivity(intent);
                } else if (mInfo.getModeType().equals("3")) {
                    Intent intent = new Intent(mActivity, HandProcess3Activity.class);
                    intent.putExtra("HandProcess3Activity", mInfo);
                    intent.putExtra("HandProcess3Activity_key_from", 21337);
                    startActivity(intent);
                } else if (mInfo.getModeType().equals("4")) {
                    Intent intent = new Intent(mActivity, HandProcess4Activity.class);
                    intent.putExtra("HandProcess4Activity", mInfo);
                    intent.putExtra("HandProcess4Activity_key_from", 21338);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Looks up the five label views and five value views of a row once, when the holder is
     * created.
     */
    class CCHaveApprovalViewHolder extends BaseViewHolder {
        TextView text_line_1_left;
        TextView text_line_2_left;
        TextView text_line_3_left;
        TextView text_line_4_left;
        TextView text_line_5_left;
        TextView text_line_1_right;
        TextView text_line_2_right;
        TextView text_line_3_right;
        TextView text_line_4_right;
        TextView text_line_5_right;

        public CCHaveApprovalViewHolder(View itemView) {
            super(itemView);
            text_line_1_left = (TextView) findViewById(R.id.text_line_1_left);
            text_line_2_left = (TextView) findViewById(R.id.text_line_2_left);
            text_line_3_left = (TextView) findViewById(R.id.text_line_3_left);
            text_line_4_left = (TextView) findViewById(R.id.text_line_4_left);
            text_line_5_left = (TextView) findViewById(R.id.text_line_5_left);

            text_line_1_right = (TextView) findViewById(R.id.text_line_1_right);
            text_line_2_right = (TextView) findViewById(R.id.text_line_2_right);
            text_line_3_right = (TextView) findViewById(R.id.text_line_3_right);
            text_line_4_right = (TextView) findViewById(R.id.text_line_4_right);
            text_line_5_right = (TextView) findViewById(R.id.text_line_5_right);

            text_line_1_left.setText(CCHaveHandleFragment.this.getString(R.string.text_action_name));
            text_line_2_left.setText(CCHaveHandleFragment.this.getString(R.string.text_process_the_theme));
            text_line_3_left.setText(CCHaveHandleFragment.this.getString(R.string.text_process_the_name));
            text_line_4_left.setText(CCHaveHandleFragment.this.getString(R.string.text_process_the_number));
            text_line_5_left.setText(CCHaveHandleFragment.this.getString(R.string.text_process_the_from));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null so that the fragment does not keep the destroyed
        // view tree.
        ButterKnife.reset(this);
    }
}
