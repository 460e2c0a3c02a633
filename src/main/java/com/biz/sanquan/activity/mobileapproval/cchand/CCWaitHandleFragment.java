/*
 * Shows a searchable, paged list of circulated approval items for the signed-in position and opens
 * the matching detail screen when one is tapped. Creating the view, tapping search, pulling to
 * refresh and resuming each reset mPage to 1 and call initData, while the load-more listener
 * advances mPage. initData requests 15 rows of the given page, filtered by the search text.
 * Results are kept in mInfos, which page 1 replaces and later pages extend, and
 * CCWaitApprovalAdapter shows them.
 */
package com.biz.sanquan.activity.mobileapproval.cchand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

//传阅待处理
public class CCWaitHandleFragment extends Fragment {

    EditText editSearch;
    AppCompatImageView btnSearch;
    SuperRecyclerView mRecyclerView;
    /**
     * Page counter starting at 1; initData gets its own copy, so the callbacks compare the two to
     * see whether a newer request has changed it.
     */
    int mPage = 1;
    private CCWaitApprovalAdapter mAdapter;
    CCMobileApprovalListActivity mActivity;
    List<MobileApprovalInfo> mInfos = Lists.newArrayList();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be CCMobileApprovalListActivity, since progress, toasts and the user's
        // position id all come from it; any other host fails this cast.
        mActivity = (CCMobileApprovalListActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.activity_list_search, container, false);
        // Fills editSearch, btnSearch and mRecyclerView through
        // CCWaitHandleFragment$$ViewInjector, so onViewCreated can use them.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editSearch.setHint(getString(R.string.text__please_enter_the_process_theme));
        mRecyclerView.addItemDecorationShowLastDivider();
        mAdapter = new CCWaitApprovalAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mPage = 1;
        initData(mPage);
        btnSearch.setOnClickListener((View v) -> {
            mPage = 1;
            initData(mPage);
        });
        mRecyclerView.setRefreshListener(() -> {
            mPage = 1;
            initData(mPage);

        });
        // The page counter advances before the request and is rolled back if the request
        // fails.
        mRecyclerView.setupMoreListener((int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) -> {
            mPage++;
            initData(mPage);

        }, 15);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPage = 1;
        initData(mPage);
    }

    private void initData(int page) {
        mActivity.showProgressView(getString(R.string.loading_data));
        // The search text and the host's position id filter the request; rows stays 15 to match
        // the page size given to the load-more listener.
        Request.<GsonResponseBean<List<MobileApprovalInfo>>>builder().method("tsMobileWorkflowController:findCopyAndCirculationList")
                .addBody("processTitle", editSearch.getText().toString())
                .addBody("positionId", mActivity.getUserInfoEntity().getPosId())
                .addBody("page", page)
                .addBody("rows", 15)
                .toJsonType(new TypeToken<GsonResponseBean<List<MobileApprovalInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe((GsonResponseBean<List<MobileApprovalInfo>> bean) -> {
                    // An ineffective response goes to the else branch; an effective one with a
                    // null businessObject changes nothing.
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            // The page the request was sent with decides between append and replace.
                            if (page > 1) {
                                mInfos.addAll(bean.businessObject);
                                mAdapter.setList(mInfos);
                            } else {
                                // Page 1 takes the response list itself as mInfos, so later pages
                                // are appended to that same list.
                                mInfos = bean.businessObject;
                                mAdapter.setList(mInfos);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Rolls back only if no newer request changed mPage: a failed page 3 load
                        // returns mPage to 2, but once a refresh has reset it to 1 it stays 1.
                        if (page > 1 && mPage == page) mPage--;
                        mActivity.showToast(bean.getMsg());
                    }
                }, (Throwable throwable) -> {
                    if (page > 1 && mPage == page) mPage--;
                    // The error callback dismisses the progress view itself; the completion
                    // callback below does so on the success path.
                    mActivity.dissmissProgressView();
                    mActivity.showToast(throwable);

                }, () -> {
                    mActivity.dissmissProgressView();
                });
    }

    //adapter
    class CCWaitApprovalAdapter extends BaseRecyclerViewAdapter<MobileApprovalInfo> {
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_line5_without_checkbox, parent, false);

            return new CCWaitApprovalViewHolder(view);

        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            CCWaitApprovalViewHolder ccViewHolder = (CCWaitApprovalViewHolder) holder;
            MobileApprovalInfo approvalInfo = getItem(position);

            //根据情况进行数据的赋值
            ccViewHolder.text_line_1_left.setText(approvalInfo.getShowName());
            ccViewHolder.text_line_2_right.setText(approvalInfo.getProcessTitle());
            ccViewHolder.text_line_3_right.setText(approvalInfo.getProcessName());
            ccViewHolder.text_line_4_right.setText(approvalInfo.getProcessInstanceId());
            ccViewHolder.text_line_5_right.setText(approvalInfo.getSource());
            // The row keeps its info as the view tag; the click listener below uses the captured
            // approvalInfo.
            ccViewHolder.itemView.setTag(approvalInfo);
            //当前模块item事件
            ccViewHolder.itemView.setOnClickListener(v -> {

                // modeType picks the detail screen: "2" opens CCProcessActivity, "3" and "4" the
                // matching HandProcess activity, and anything else shows an error toast.
                if (approvalInfo.getModeType().equals("2")) {
                    Intent intent = new Intent(mActivity, CCProcessActivity.class);
                    intent.putExtra("CCProcessActivity", approvalInfo);
                    startActivity(intent);

                } else if (approvalInfo.getModeType().equals("3")) {
                    Intent intent = new Intent(mActivity, HandProcess3Activity.class);
                    // The info goes under HandProcess3Activity.KEY, which that activity reads
                    // back; no WHICH_FROM extra is put, so its keyFrom becomes -1.
                    intent.putExtra(HandProcess3Activity.KEY, approvalInfo);
                    startActivity(intent);
                } else if (approvalInfo.getModeType().equals("4")) {
                    Intent intent = new Intent(mActivity, HandProcess4Activity.class);
                    // HandProcess4Activity reads the info back under its own KEY, and its keyFrom
                    // is likewise -1.
                    intent.putExtra(HandProcess4Activity.KEY, approvalInfo);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(getContext(), "传阅类型错误");
                }


            });


        }


    }

    class CCWaitApprovalViewHolder extends BaseViewHolder {
        TextView text_line_1_left = findViewById(R.id.text_line_1_left);
        TextView text_line_2_left = findViewById(R.id.text_line_2_left);
        TextView text_line_3_left = findViewById(R.id.text_line_3_left);
        TextView text_line_4_left = findViewById(R.id.text_line_4_left);
        TextView text_line_5_left = findViewById(R.id.text_line_5_left);

        TextView text_line_1_right = findViewById(R.id.text_line_1_right);
        TextView text_line_2_right = findViewById(R.id.text_line_2_right);
        TextView text_line_3_right = findViewById(R.id.text_line_3_right);
        TextView text_line_4_right = findViewById(R.id.text_line_4_right);
        TextView text_line_5_right = findViewById(R.id.text_line_5_right);

        public CCWaitApprovalViewHolder(View itemView) {

            super(itemView);
            // getString comes from the enclosing fragment, so holders must be created while it is
            // attached.
            text_line_2_left.setText(CCWaitHandleFragment.this.getString(R.string.text_process_the_theme));
            text_line_3_left.setText(CCWaitHandleFragment.this.getString(R.string.text_process_the_name));
            text_line_4_left.setText(CCWaitHandleFragment.this.getString(R.string.text_process_the_number));
            text_line_5_left.setText(CCWaitHandleFragment.this.getString(R.string.text_process_the_from));
        }
    }
}
