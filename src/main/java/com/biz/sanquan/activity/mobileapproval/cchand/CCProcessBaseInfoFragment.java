/*
 * Loads one approval's detail from the server and shows it as a list. The list has a title row
 * with the applicant and the submission time, a horizontal table of business data, a header row
 * for the log table, and one row per approval log. mInfo and keyFrom arrive through the
 * constructor and are read back from the fragment arguments in onCreate, so they survive
 * recreation. The loaded detail goes into detailInfos, and both buttons read element 0 of it. The
 * floating button opens the process contacts screen, and the submit button marks the copy as read
 * and closes the activity. Both buttons do nothing until the load has succeeded.
 */
package com.biz.sanquan.activity.mobileapproval.cchand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.mobileapproval.approvalprocess.ProcessContactsActivity;
import com.biz.sanquan.bean.ApprovalDetailHeadList;
import com.biz.sanquan.bean.ApprovalDetailInfo;
import com.biz.sanquan.bean.ApproveLogsInfo;
import com.biz.sanquan.bean.HeadVoInfo;
import com.biz.sanquan.bean.MobileApprovalInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 抄送
 */
public class CCProcessBaseInfoFragment extends Fragment {

    @InjectView(R.id.list)
    SuperRecyclerView         mRecyclerView;
    private CCProcessBaseInfoAdapter                      mAdapter;
    /**
     * Assigned in onAttach, and used for the progress view, toasts, user info and closing the
     * screen.
     */
    CCProcessActivity         mActivity;
    /**
     * Filled by initData; the adapter and both click handlers read only element 0.
     */
    private List<ApprovalDetailInfo> detailInfos;
    private MobileApprovalInfo       mInfo;
    @InjectView(R.id.btnSubmit)
    Button                               btnSubmit;
    @InjectView(R.id.fab)
    FloatingActionButton fab;
    int keyFrom;

    /**
     * The framework uses this constructor when it recreates the fragment; onCreate then reads mInfo
     * and keyFrom back from the arguments.
     */
    public CCProcessBaseInfoFragment() {
        detailInfos = new ArrayList<>();
    }

    /**
     * Stores the values in fields and also in the arguments Bundle, so that onCreate restores the
     * same values after recreation.
     */
    public CCProcessBaseInfoFragment(MobileApprovalInfo info, int keyFrom) {
        detailInfos = new ArrayList<>();
        this.mInfo = info;
        this.keyFrom = keyFrom;
        Bundle arguments = new Bundle();
        arguments.putParcelable("info", info);
        arguments.putInt("keyFrom", keyFrom);
        setArguments(arguments);
    }

    /**
     * Reads the fields back from the arguments, which the system keeps when it rebuilds this
     * fragment through the no-argument constructor after a rotation or a restart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInfo = getArguments().getParcelable("info");
        keyFrom = getArguments().getInt("keyFrom");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be CCProcessActivity, or this cast throws ClassCastException.
        mActivity = (CCProcessActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_cc_process_base_info_layout, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fab.setVisibility(View.VISIBLE);
        mRecyclerView.addItemDecorationShowLastDivider();
        // The adapter must exist before initData runs, because the load callback calls
        // mAdapter.setList.
        mAdapter = new CCProcessBaseInfoAdapter(mActivity);
        initData();
        mRecyclerView.setAdapter(mAdapter);

        //审批进度不显示标记已阅按钮
        if(keyFrom == CCProcessActivity.KEY_FROM){
            btnSubmit.setVisibility(View.GONE);
        }

        // The label is set even when the button was just hidden, which is harmless because it is
        // not shown.
        btnSubmit.setText("标记为已读");
        btnSubmit.setOnClickListener(v -> {
            submit();
        });

        // Passes the process instance id of the loaded detail under the extra key that the
        // contacts screen reads.
        fab.setOnClickListener(v -> {
            if (detailInfos.isEmpty()) {
                return;
            }
            Intent intent = new Intent(mActivity, ProcessContactsActivity.class);
            intent.putExtra("ProcessContactsActivity_KEY_HAND", detailInfos.get(0).getBaseVo().getProcessInstranceId());
            startActivity(intent);
        });
    }

    /**
     * Sends a copy request with the loaded detail's copyId. On an effective response the host
     * activity finishes; otherwise the server message is shown as a toast. The progress view is
     * dismissed by the error callback or by the completion callback.
     */
    private void submit() {
        if (detailInfos.isEmpty()) {
            return;
        }
        mActivity.showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<Object>>builder().method("tsMobileWorkflowController:copy").addBody("id",
                detailInfos.get(0).getBaseVo().getCopyId()).toJsonType(new TypeToken<GsonResponseBean<Object>>()
        {}.getType()).priorityType(PriorityType.immediate).requestPI(getActivity()).subscribe(bean -> {
            if (bean.isEffective()) {
                mActivity.finish();
            } else {
                mActivity.showToast(bean.getMsg());
            }
        }, e -> {
            mActivity.dissmissProgressView();
            mActivity.showToast(e);
        }, () -> mActivity.dissmissProgressView());
    }

    /**
     * Requests the approval detail for the current user's position, using the fields of mInfo as
     * the request body. An effective response with a non-null businessObject is appended to
     * detailInfos and handed to the adapter. A non-effective response shows its message. Errors
     * hide the progress view and show a toast, and normal completion only hides the progress view.
     */
    private void initData() {
        mActivity.showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<ApprovalDetailInfo>>builder().method("tsMobileWorkflowController:getWorkFlowApprove").addBody("positionId",
                mActivity.getUserInfoEntity().getPosId()).addBody("modeType", mInfo.getModeType()).addBody("taskId",
                mInfo.getTaskId()).addBody("processInstanceId", mInfo.getProcessInstanceId()).addBody
                ("isCommunicate", mInfo.getIsCommunicate()).addBody("id", mInfo.getId()).addBody("inOutType", mInfo
                .getInOutType()).addBody("contentId", mInfo.getContentId()).toJsonType(new TypeToken<GsonResponseBean
                <ApprovalDetailInfo>>() {}.getType()).priorityType(PriorityType.immediate).requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            // Appends rather than replaces, so if the view is recreated, later
                            // entries pile up behind element 0, which is the only one ever
                            // displayed.
                            detailInfos.add(bean.businessObject);
                            mAdapter.setList(detailInfos);
                        }
                    } else {
                        mActivity.showToast(bean.getMsg());
                    }
                }, e -> {
                    mActivity.dissmissProgressView();
                    mActivity.showToast(e);
                }, () -> mActivity.dissmissProgressView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the injected view references, because the view is gone while the fragment
        // instance may live on.
        ButterKnife.reset(this);
    }


    /**
     * Position 0 is the title row, 1 is the business-data table, 2 is the log header, and every
     * position from 3 on is one approval log.
     */
    class CCProcessBaseInfoAdapter extends BaseRecyclerViewAdapter<ApprovalDetailInfo>{

        /**
         * The view type constants only need to differ from one another; their values carry no
         * other meaning.
         */
        public static final int TITLE        = 78676;
        public static final int HEAD         = 78677;
        public static final int FOOTER_TITLE = 78678;
        public static final int FOOTER       = 78679;

        public CCProcessBaseInfoAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            // Before data arrives, the count is 3 and the rows bind nothing. With four logs the
            // count is 3 + 4 = 7, and positions 3 to 6 show logs 0 to 3.
            return mList != null ? 3 + mList.get(0).getBaseVo().getApproveLogs().size() : 3;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (TITLE == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cc_process_title_layout,
                        parent, false);
                return new CCProcessBaseInfoTitleViewHolder(view);
            }else if (HEAD == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycerview_layout,
                        parent, false);
                return new CCProcessBaseInfoHeadViewHolder(view);
            }else if (FOOTER_TITLE == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_footer_layout,
                        parent, false);
                return new CCProcessBaseInfoFooterTitleViewHolder(view);
            }else if (FOOTER == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_footer_layout,
                        parent, false);
                return new CCProcessBaseInfoFooterViewHolder(view);
            }
            // Not reached in practice, because getItemViewType only returns the four types handled
            // above.
            return null;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            if(mList != null){
                ApprovalDetailInfo info = mList.get(0);
                if (holder instanceof CCProcessBaseInfoTitleViewHolder) {
                    CCProcessBaseInfoTitleViewHolder titleHoder = (CCProcessBaseInfoTitleViewHolder) holder;
                    // headVo index 0 is shown as the applicant and index 1 as the submission time,
                    // so the list needs at least two entries or get(1) throws.
                    if(info.getHeadVo().get(0) != null){
                        titleHoder.name.setText("申请人："+info.getHeadVo().get(0).getValue());
                    }
                    if(info.getHeadVo().get(1) != null){
                        titleHoder.time.setText("提交时间："+info.getHeadVo().get(1).getValue());
                    }
                }else if (holder instanceof CCProcessBaseInfoHeadViewHolder) {
                    //审批单基本信息
                    List<ApprovalDetailHeadList> headVoList = new ArrayList<ApprovalDetailHeadList>();
                    List<HeadVoInfo> headVoInfoList = info.getCenterVo().getHeadVo();
                    List<Map<String,String>> mapList = info.getCenterVo().getMaps();
                    // Builds one entry per column: the title is the column's value, and the values
                    // are what every map holds under the column's key, in map order. Example:
                    // columns keyed a and b with maps {a:1,b:2} and {a:3} give a→[1,3] and b→[2].
                    for(int i = 0; i < headVoInfoList.size(); i++){
                        ApprovalDetailHeadList detailHeadList = new ApprovalDetailHeadList();
                        detailHeadList.setTitle(headVoInfoList.get(i).getValue());
                        List<String> values = new ArrayList<String>();
                        for(int j = 0; j < mapList.size(); j++){
                            Map<String,String> map = mapList.get(j);
                            Iterator<String> ite = map.keySet().iterator();
                            while (ite.hasNext()){
                                String key = ite.next();
                                if(headVoInfoList.get(i).getKey().equals(key)){
                                    values.add(mapList.get(j).get(key));
                                }
                            }
                        }
                        detailHeadList.setValues(values);
                        headVoList.add(detailHeadList);
                    }

                    CCProcessBaseInfoHeadViewHolder viewHolder = (CCProcessBaseInfoHeadViewHolder) holder;
                    // Lays the columns out side by side; a new adapter is built each time this row
                    // is bound.
                    viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager
                            .HORIZONTAL, false));
                    CCProcessRowViewAdapter adapter = new CCProcessRowViewAdapter(mActivity, headVoInfoList,
                            mapList);
                    viewHolder.recyclerView.setAdapter(adapter);
                    adapter.setList(headVoList);

                }else if (holder instanceof CCProcessBaseInfoFooterTitleViewHolder) {
                    CCProcessBaseInfoFooterTitleViewHolder titleHoder = (CCProcessBaseInfoFooterTitleViewHolder) holder;
                    titleHoder.text1.setText("类型");
                    titleHoder.text2.setText("审批人");
                    titleHoder.text3.setText("审批意见");
                    titleHoder.text4.setText("时间");

                    // The log header gets a grey background and white text so it stands apart from
                    // the log rows below it.
                    titleHoder.text1.setBackgroundColor(getResources().getColor(R.color.color_bfbfbf));
                    titleHoder.text2.setBackgroundColor(getResources().getColor(R.color.color_bfbfbf));
                    titleHoder.text3.setBackgroundColor(getResources().getColor(R.color.color_bfbfbf));
                    titleHoder.text4.setBackgroundColor(getResources().getColor(R.color.color_bfbfbf));

                    titleHoder.text1.setTextColor(getResources().getColor(R.color.color_white));
                    titleHoder.text2.setTextColor(getResources().getColor(R.color.color_white));
                    titleHoder.text3.setTextColor(getResources().getColor(R.color.color_white));
                    titleHoder.text4.setTextColor(getResources().getColor(R.color.color_white));

                    // Adds a 16dp top margin above the header, separating the log table from the
                    // business data.
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)titleHoder.itemView.getLayoutParams();
                    layoutParams.topMargin = Utils.dip2px(16f);
                    titleHoder.itemView.setLayoutParams(layoutParams);

                }else if (holder instanceof CCProcessBaseInfoFooterViewHolder) {
                    CCProcessBaseInfoFooterViewHolder footverHolder = (CCProcessBaseInfoFooterViewHolder) holder;
                    List<ApproveLogsInfo> infoList = info.getBaseVo().getApproveLogs();
                    // Subtracts the three fixed rows, so position 3 maps to log 0.
                    footverHolder.text1.setText(infoList.get((position-3)).getLogType());
                    footverHolder.text2.setText(infoList.get((position - 3)).getApprovePerson());
                    footverHolder.text3.setText(infoList.get((position - 3)).getApproveContent());
                    footverHolder.text4.setText(infoList.get((position - 3)).getApproveDate());
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TITLE;
            } else if (1 == position) {
                return HEAD;
            } else if(2 == position) {
                return FOOTER_TITLE;
            }else {
                return FOOTER;
            }
        }

        class CCProcessBaseInfoTitleViewHolder extends BaseViewHolder {

            TextView name;
            TextView time;

            public CCProcessBaseInfoTitleViewHolder(View itemView) {
                super(itemView);
                name = (TextView) findViewById(R.id.name);
                time = (TextView) findViewById(R.id.time);
            }
        }

        class CCProcessBaseInfoHeadViewHolder extends BaseViewHolder {

            RecyclerView recyclerView;

            public CCProcessBaseInfoHeadViewHolder(View itemView) {
                super(itemView);
                recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            }
        }

        /**
         * The header and the log rows use the same layout but separate view types, so the header's
         * colours and margin never carry over onto a recycled log row.
         */
        class CCProcessBaseInfoFooterTitleViewHolder extends BaseViewHolder {
            TextView text1;
            TextView text2;
            TextView text3;
            TextView text4;

            public CCProcessBaseInfoFooterTitleViewHolder(View itemView) {
                super(itemView);
                text1 = (TextView) findViewById(R.id.text1);
                text2 = (TextView) findViewById(R.id.text2);
                text3 = (TextView) findViewById(R.id.text3);
                text4 = (TextView) findViewById(R.id.text4);
            }

        }

        class CCProcessBaseInfoFooterViewHolder extends BaseViewHolder {
            TextView text1;
            TextView text2;
            TextView text3;
            TextView text4;

            public CCProcessBaseInfoFooterViewHolder(View itemView) {
                super(itemView);
                text1 = (TextView) findViewById(R.id.text1);
                text2 = (TextView) findViewById(R.id.text2);
                text3 = (TextView) findViewById(R.id.text3);
                text4 = (TextView) findViewById(R.id.text4);
            }
        }
    }
}
