/*
 * Shows the detail of one approval item as a list and lets the user mark a circulated item as
 * read. Once the view exists, initData fetches the detail using the item's identifiers and passes
 * it to the inner adapter. The adapter lays out fixed rows: a title, a horizontally scrolling
 * table, a read-only fill-and-submit row unless keyFrom equals 21338, a log header, and then one
 * row per approval log entry. The submit button posts the first circulation's content id and
 * closes the host activity on success. The floating button opens the contacts screen for the
 * loaded process instance. Progress, toasts and user data all go through the host, which must be a
 * HandProcess4Activity.
 */
package com.biz.sanquan.activity.mobileapproval.cchand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.mobileapproval.approvalprocess.ProcessContactsActivity;
import com.biz.sanquan.bean.ApprovalDetailHeadList;
import com.biz.sanquan.bean.ApprovalDetailInfo;
import com.biz.sanquan.bean.ApproveLogsInfo;
import com.biz.sanquan.bean.CirculationsInfo;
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
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HandProcessBaseInfo4Fragment extends Fragment {
    private HandProcessBaseInfoAdapter mAdapter;
    private HandProcess4Activity mActivity;
    /**
     * This field and fab are package-private so the generated injector in the same package can
     * assign them. Both are null before onCreateView and again after onDestroyView.
     */
    SuperRecyclerView mRecyclerView;
    FloatingActionButton fab;
    /**
     * Only the detail request adds to this list. The adapter, the floating button and submit all
     * read index 0 only, so a second successful load would append an entry that is never shown.
     */
    private List<ApprovalDetailInfo> detailInfos = new ArrayList<ApprovalDetailInfo>();
    private MobileApprovalInfo mInfo;
    /**
     * When this equals 21338, the adapter leaves out the fill-and-submit row and shifts the log
     * rows up by one.
     */
    private int keyFrom;

    public HandProcessBaseInfo4Fragment() {

    }

    /**
     * Besides setting the fields directly, the constructor stores both values in the arguments
     * bundle under "info" and "keyFrom", which are the keys onCreate reads back.
     */
    public HandProcessBaseInfo4Fragment(MobileApprovalInfo mInfo, int keyFrom) {
        this.mInfo = mInfo;
        this.keyFrom = keyFrom;
        Bundle arguments = new Bundle();
        arguments.putParcelable("info", mInfo);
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
        // The cast throws ClassCastException unless the host is a HandProcess4Activity. Every
        // later callback relies on this reference for progress views, toasts and the user's
        // position id.
        mActivity = (HandProcess4Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        // inject then fills mRecyclerView and fab, and onViewCreated uses both straight away.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_hand_process_base_info_layout, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fab.setVisibility(View.VISIBLE);
        mRecyclerView.addItemDecorationShowLastDivider();
        // The adapter has to be created before initData, because the response callback calls
        // mAdapter.setList on it.
        mAdapter = new HandProcessBaseInfoAdapter(mActivity);
        initData();
        mRecyclerView.setAdapter(mAdapter);
        fab.setOnClickListener(v -> {
            // Clicks before the detail has loaded do nothing. After it loads, the first detail's
            // process instance id is passed under the extra key ProcessContactsActivity_KEY_HAND.
            if (detailInfos.isEmpty()) {
                return;
            }
            Intent intent = new Intent(mActivity, ProcessContactsActivity.class);
            intent.putExtra("ProcessContactsActivity_KEY_HAND", detailInfos.get(0).getBaseVo().getProcessInstranceId());
            startActivity(intent);
        });
    }

    private void initData() {
        // Sends the user's position id and the item's mode, task, process instance, communicate
        // flag, id, direction and content id to getWorkFlowApprove, then parses the reply as an
        // ApprovalDetailInfo. The progress view shown here is dismissed only in the error and
        // completion callbacks.
        mActivity.showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<ApprovalDetailInfo>>builder().method("tsMobileWorkflowController:getWorkFlowApprove")
                .addBody("positionId", mActivity.getUserInfoEntity().getPosId())
                .addBody("modeType", mInfo.getModeType())
                .addBody("taskId", mInfo.getTaskId())
                .addBody("processInstanceId", mInfo.getProcessInstanceId())
                .addBody("isCommunicate", mInfo.getIsCommunicate())
                .addBody("id", mInfo.getId())
                .addBody("inOutType", mInfo.getInOutType())
                .addBody("contentId", mInfo.getContentId())
                .toJsonType(new TypeToken<GsonResponseBean<ApprovalDetailInfo>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    // An effective reply whose businessObject is null changes nothing. A reply
                    // that is not effective shows the server's message and leaves detailInfos
                    // unchanged.
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            detailInfos.add(bean.businessObject);
                            mAdapter.setList(detailInfos);
                        }
                    } else {
                        mActivity.showToast(bean.getMsg());
                    }
                }, e -> {
                    mActivity.dissmissProgressView();
                    mActivity.showToast(e);
                }, () -> {
                    mActivity.dissmissProgressView();
                });
    }

    private void submit() {
        // Marks the circulation as read by sending the content id of the first circulation of the
        // first loaded detail. It is reached only from the fill-and-submit button, which is bound
        // from that same loaded detail.
        mActivity.showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<Object>>builder().method("tsMobileWorkflowController:updateCirculationStatus")
                .addBody("contentId", detailInfos.get(0).getBaseVo().getCirculations().get(0).getContentId())
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        // On success the host activity is finished, which closes this screen. On
                        // failure the server message is shown and the screen stays open, so the
                        // button can be pressed again.
                        mActivity.finish();
                    } else {
                        mActivity.showToast(bean.getMsg());
                    }
                }, e -> {
                    mActivity.dissmissProgressView();
                    mActivity.showToast(e);
                }, () -> {
                    mActivity.dissmissProgressView();
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views, because the fragment can outlive its view hierarchy and would
        // otherwise keep it in memory.
        ButterKnife.reset(this);
    }

    /**
     * Builds every row from the first element of the list plus keyFrom, rather than one row per
     * element. The row count and each row's type depend only on the position and the number of
     * approval log entries.
     */
    class HandProcessBaseInfoAdapter extends BaseRecyclerViewAdapter<ApprovalDetailInfo> {
        /**
         * View type ids returned by getItemViewType and matched in onCreateViewHolder. They only
         * need to be distinct from one another.
         */
        public static final int TITLE = 32674;

        public static final int HEAD = 32675;

        public static final int FILL_AND_SUBMISSION = 32676;

        public static final int FOOTER_TITLE = 32677;

        public static final int FOOTER = 32678;


        public HandProcessBaseInfoAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            // Returns the number of log entries plus the fixed rows in front of them. That is 3
            // fixed rows (title, table, log header) when keyFrom is 21338, and otherwise 4
            // including the fill-and-submit row. For example, 5 log entries give 8 or 9 rows.
            // count is still 0 when used as the index, so mList.get(count) reads the first detail.
            if (keyFrom == 21338) {
                int count = 0;
                if (mList != null) {
                    List<ApproveLogsInfo> approveLogs = mList.get(count).getBaseVo().getApproveLogs();
                    count = approveLogs.size();
                }
                return count + 3;
            }
            int count = 0;
            if (mList != null) {
                List<ApproveLogsInfo> approveLogs = mList.get(count).getBaseVo().getApproveLogs();
                count = approveLogs.size();
            }
            return count + 4;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions 0 and 1 are always TITLE and HEAD. With keyFrom 21338, position 2 is the
            // log header and every later position is a log row. Otherwise position 2 is
            // FILL_AND_SUBMISSION, 3 is the header, and 4 onward are log rows.
            if (keyFrom == 21338) {
                //移动审批展示和抄送不同显示
                if (position == 0) {
                    return TITLE;
                } else if (1 == position) {
                    return HEAD;
                } else if (2 == position) {
                    return FOOTER_TITLE;
                } else {
                    return FOOTER;
                }
            } else {
                if (position == 0) {
                    return TITLE;
                } else if (1 == position) {
                    return HEAD;
                } else if (2 == position) {
                    return FILL_AND_SUBMISSION;
                } else if (3 == position) {
                    return FOOTER_TITLE;
                } else {
                    return FOOTER;
                }
            }
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // FOOTER_TITLE and FOOTER inflate the same layout but get different holder classes,
            // which onBindViewHolder uses to tell them apart. A view type outside the five
            // constants yields null.
            if (TITLE == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cc_process_title_layout, parent, false);
                HandProcessBaseInfoTitleViewHolder4 viewHolder = new HandProcessBaseInfoTitleViewHolder4(view);
                return viewHolder;
            } else if (HEAD == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycerview_layout, parent, false);
                HandProcessBaseInfoHeadViewHolder4 viewHolder = new HandProcessBaseInfoHeadViewHolder4(view);
                return viewHolder;
            } else if (FILL_AND_SUBMISSION == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fill_and_submit_layout, parent, false);
                HandProcessBaseInfoFillAndSubmitViewHolder4 viewHolder = new HandProcessBaseInfoFillAndSubmitViewHolder4(view);
                return viewHolder;
            } else if (FOOTER_TITLE == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_footer_layout, parent, false);
                HandProcessBaseInfoFooterTitleViewHolder4 viewHolder = new HandProcessBaseInfoFooterTitleViewHolder4(view);
                return viewHolder;
            } else if (FOOTER == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_footer_layout, parent, false);
                HandProcessBaseInfoFooterViewHolder4 viewHolder = new HandProcessBaseInfoFooterViewHolder4(view);
                return viewHolder;
            }
            return null;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
            // Dispatches on the holder class rather than the position, and always binds from the
            // first detail. Nothing is bound while mList is null.
            if (mList != null) {
                ApprovalDetailInfo bean = mList.get(0);
                if (viewHolder instanceof HandProcessBaseInfoTitleViewHolder4) {
                    HandProcessBaseInfoTitleViewHolder4 holder = (HandProcessBaseInfoTitleViewHolder4) viewHolder;
                    // Entry 0 of the top-level headVo is shown as the applicant and entry 1 as the
                    // submission time, each after a fixed label.
                    if (bean.getHeadVo().get(0) != null) {
                        holder.name.setText("申请人："+bean.getHeadVo().get(0).getValue());
                    }
                    if (bean.getHeadVo().get(1) != null) {
                        holder.time.setText("提交时间："+bean.getHeadVo().get(1).getValue());
                    }
                } else if (viewHolder instanceof HandProcessBaseInfoHeadViewHolder4) {
                    /**
                     * 遍历headVo，每一项创建一个Bean，
                     * 再遍历maps，取出key与headVo key相同的值
                     */
                    List<ApprovalDetailHeadList> headLists = new ArrayList<>();
                    List<HeadVoInfo> headVoInfos = bean.getCenterVo().getHeadVo();
                    List<Map<String, String>> mapList = bean.getCenterVo().getMaps();
                    // For each column in centerVo's headVo, collects that column's key from every
                    // map that contains it, in map order, and uses the headVo entry's value as the
                    // column title. For example, with keys a and b and maps {a=1, b=2} and {a=3},
                    // column a gets [1, 3] and column b gets [2].
                    for (int i = 0; i < headVoInfos.size(); i++) {
                        ApprovalDetailHeadList headListInfo = new ApprovalDetailHeadList();
                        headListInfo.setTitle(headVoInfos.get(i).getValue());
                        List<String> valueList = new ArrayList<>();
                        for (int j = 0; j < mapList.size(); j++) {
                            Map<String, String> maps = mapList.get(j);
                            Set<String> keys = maps.keySet();
                            for (String key : keys) {
                                if (headVoInfos.get(i).getKey().equals(key)) {
                                    String value = maps.get(key);
                                    valueList.add(value);
                                }
                            }
                        }
                        headListInfo.setValues(valueList);
                        headLists.add(headListInfo);
                    }
                    HandProcessBaseInfoHeadViewHolder4 holder = (HandProcessBaseInfoHeadViewHolder4) viewHolder;
                    // A new horizontal layout manager and row adapter are created on every bind,
                    // so a recycled holder never shows an earlier table.
                    holder.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    CCProcessRowViewAdapter detailRowView = new CCProcessRowViewAdapter(mActivity, headVoInfos, mapList);
                    holder.recyclerView.setAdapter(detailRowView);
                    detailRowView.setList(headLists);
                } else if (viewHolder instanceof HandProcessBaseInfoFillAndSubmitViewHolder4) {
                    HandProcessBaseInfoFillAndSubmitViewHolder4 holder = (HandProcessBaseInfoFillAndSubmitViewHolder4) viewHolder;
                    //按钮
                    holder.btnSubmit.setText(getString(R.string.text_tag_have_read));
                    //左侧数据
                    holder.etOther.setEnabled(false);
                    // Both fields are disabled and unfocusable, so they only display the first
                    // circulation's sent content and received content.
                    holder.etOther.setFocusable(false);
                    holder.etOther.setText(bean.getBaseVo().getCirculations().get(0).getContent());
                    //右侧数据
                    holder.etMine.setEnabled(false);
                    holder.etMine.setFocusable(false);
                    holder.etMine.setText(bean.getBaseVo().getCirculations().get(0).getReciveContent());
                    // Each bind replaces the listener. submit reads the circulation from
                    // detailInfos rather than from this bean, but both are the same first detail.
                    holder.btnSubmit.setOnClickListener(v -> {
                        //提交数据
                        submit();
                    });
                } else if (viewHolder instanceof HandProcessBaseInfoFooterTitleViewHolder4) {
                    HandProcessBaseInfoFooterTitleViewHolder4 holder = (HandProcessBaseInfoFooterTitleViewHolder4) viewHolder;
                    holder.text1.setText("类型");
                    holder.text2.setText("审批人");
                    holder.text3.setText("审批意见");
                    holder.text4.setText("时间");
                    // The header shares the layout used for log rows and differs only by its fixed
                    // column labels, grey background and white text.
                    holder.text1.setBackgroundColor(getResources().getColor(R.color.color_bfbfbf));
                    holder.text2.setBackgroundColor(getResources().getColor(R.color.color_bfbfbf));
                    holder.text3.setBackgroundColor(getResources().getColor(R.color.color_bfbfbf));
                    holder.text4.setBackgroundColor(getResources().getColor(R.color.color_bfbfbf));
                    holder.text1.setTextColor(getResources().getColor(R.color.color_white));
                    holder.text2.setTextColor(getResources().getColor(R.color.color_white));
                    holder.text3.setTextColor(getResources().getColor(R.color.color_white));
                    holder.text4.setTextColor(getResources().getColor(R.color.color_white));
                    //更改边距
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    // Adds a 16dp top margin, converted to pixels, above the log table. This
                    // holder class serves only the header row, so the margin never carries over to
                    // recycled log rows.
                    layoutParams.topMargin = Utils.dip2px(16);
                    holder.itemView.setLayoutParams(layoutParams);
                } else if (viewHolder instanceof HandProcessBaseInfoFooterViewHolder4) {
                    HandProcessBaseInfoFooterViewHolder4 holder = (HandProcessBaseInfoFooterViewHolder4) viewHolder;
                    // Subtracting the fixed rows from the position gives the log index. With
                    // keyFrom 21338, position 3 maps to entry 0; otherwise position 4 does,
                    // matching the counts in getItemCount.
                    List<ApproveLogsInfo> approveLogs = bean.getBaseVo().getApproveLogs();
                    if (keyFrom == 21338) {
                        //移动审批展示和抄送不同显示
                        holder.text1.setText(approveLogs.get(position - 3).getLogType());
                        holder.text2.setText(approveLogs.get(position - 3).getApprovePerson());
                        holder.text3.setText(approveLogs.get(position - 3).getApproveContent());
                        holder.text4.setText(approveLogs.get(position - 3).getApproveDate());
                    } else {
                        holder.text1.setText(approveLogs.get(position - 4).getLogType());
                        holder.text2.setText(approveLogs.get(position - 4).getApprovePerson());
                        holder.text3.setText(approveLogs.get(position - 4).getApproveContent());
                        holder.text4.setText(approveLogs.get(position - 4).getApproveDate());
                    }
                }
            }
        }

        class HandProcessBaseInfoTitleViewHolder4 extends BaseViewHolder {
            /**
             * Field initializers run after super(itemView) has returned, so each lookup happens
             * once per holder, when the holder is created.
             */
            TextView name = (TextView) findViewById(R.id.name);
            TextView time = (TextView) findViewById(R.id.time);

            public HandProcessBaseInfoTitleViewHolder4(View itemView) {
                super(itemView);
            }
        }

        class HandProcessBaseInfoHeadViewHolder4 extends BaseViewHolder {
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            public HandProcessBaseInfoHeadViewHolder4(View itemView) {
                super(itemView);
            }
        }

        class HandProcessBaseInfoFillAndSubmitViewHolder4 extends BaseViewHolder {
            /**
             * The same lookup-once pattern applies here. etOther shows the circulation's content,
             * etMine shows the received content, and btnSubmit triggers submit.
             */
            EditText etOther = (EditText) findViewById(R.id.et_other);
            EditText etMine = (EditText) findViewById(R.id.et_mine);
            Button btnSubmit = (Button) findViewById(R.id.btnSubmit);

            public HandProcessBaseInfoFillAndSubmitViewHolder4(View itemView) {
                super(itemView);
            }
        }

        class HandProcessBaseInfoFooterTitleViewHolder4 extends BaseViewHolder {
            /**
             * The column views are fetched once per holder. The four columns are log type,
             * approver, comment and date in both the header and the log rows.
             */
            TextView text1 = (TextView) findViewById(R.id.text1);
            TextView text2 = (TextView) findViewById(R.id.text2);
            TextView text3 = (TextView) findViewById(R.id.text3);
            TextView text4 = (TextView) findViewById(R.id.text4);

            public HandProcessBaseInfoFooterTitleViewHolder4(View itemView) {
                super(itemView);
            }
        }

        class HandProcessBaseInfoFooterViewHolder4 extends BaseViewHolder {
            TextView text1 = (TextView) findViewById(R.id.text1);
            TextView text2 = (TextView) findViewById(R.id.text2);
            TextView text3 = (TextView) findViewById(R.id.text3);
            TextView text4 = (TextView) findViewById(R.id.text4);

            public HandProcessBaseInfoFooterViewHolder4(View itemView) {
                super(itemView);
            }
        }
    }
}
