/*
 * Shows one approval record as a list and lets the user send an opinion back. onCreate restores
 * the record and the source value from the arguments, and onAttach keeps the host activity.
 * onViewCreated builds the adapter and starts the detail request, whose result is appended to
 * detailInfos and handed to the adapter. The adapter lays out fixed rows (title, table, opinion
 * form, log header) followed by one row per approval log; keyFrom 21337 drops the form row. The
 * submit button posts the typed opinion and closes the activity on success, and the floating
 * button opens a contact screen for the loaded process instance.
 */
package com.biz.sanquan.activity.mobileapproval.cchand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.Global;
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
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HandProcessBaseInfo3Fragment extends Fragment {
    @InjectView(R.id.list)
    SuperRecyclerView mRecyclerView;
    @InjectView(R.id.fab)
    FloatingActionButton fab;

    /**
     * Filled by initData and shared with the adapter; every reader uses element 0 only, so a later
     * append does not change what is shown.
     */
    private List<ApprovalDetailInfo> detailInfos = new ArrayList<>();
    /**
     * 21337 selects the layout without the opinion form row; any other value keeps that row.
     */
    private int keyFrom;
    /**
     * Set in onAttach; initData and submit use it for the progress view, toasts, user info and
     * finishing.
     */
    private HandProcess3Activity mActivity;
    private HandProcessBaseInfoAdapter mAdapter;
    private MobileApprovalInfo mInfo;

    /**
     * Needed when the framework recreates the fragment; the fields are then filled from the
     * arguments in onCreate.
     */
    public HandProcessBaseInfo3Fragment() {
    }

    /**
     * Puts both values into the arguments too, and onCreate reads them from there, overwriting the
     * fields set here.
     */
    public HandProcessBaseInfo3Fragment(MobileApprovalInfo info, int keyFrom) {
        mInfo = info;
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
        // The cast throws ClassCastException unless the host is a HandProcess3Activity.
        mActivity = (HandProcess3Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_hand_process_base_info_layout, parent, false);
        // mRecyclerView and fab are null until this runs and again after onDestroyView resets
        // them.
        ButterKnife.inject(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fab.setVisibility(View.VISIBLE);
        mRecyclerView.addItemDecorationShowLastDivider();//显示分隔线
        // The adapter must exist before initData, because the response callback calls
        // mAdapter.setList.
        mAdapter = new HandProcessBaseInfoAdapter(mActivity);
        initData();
        mRecyclerView.setAdapter(mAdapter);
        fab.setOnClickListener(v -> {
            // Nothing to open until the detail has loaded.
            if (detailInfos.isEmpty()) {
                return;
            }
            Intent intent = new Intent(mActivity, ProcessContactsActivity.class);
            // The process instance id comes from the loaded detail, not from mInfo.
            intent.putExtra("ProcessContactsActivity_KEY_HAND", detailInfos.get(0).getBaseVo().getProcessInstranceId());
            startActivity(intent);
        });
    }

    /**
     * Sends mInfo's identifiers and the user's position id, then appends the returned object to
     * detailInfos and gives the list to the adapter. A null businessObject leaves the list
     * unchanged.
     */
    private void initData() {
        mActivity.showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<ApprovalDetailInfo>>builder().
                method("tsMobileWorkflowController:getWorkFlowApprove").
                addBody("positionId", mActivity.getUserInfoEntity().getPosId()).
                addBody("modeType", mInfo.getModeType()).
                addBody("taskId", mInfo.getTaskId()).
                addBody("processInstanceId", mInfo.getProcessInstanceId()).
                addBody("isCommunicate", mInfo.getIsCommunicate()).
                addBody("id", mInfo.getId()).
                addBody("inOutType", mInfo.getInOutType()).
                addBody("contentId", mInfo.getContentId()).
                toJsonType(new TypeToken<GsonResponseBean<ApprovalDetailInfo>>() {
                }.getType()).priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(gsonResponseBean -> {
                    // When the response is not effective, only its message is shown and the list
                    // stays as it is.
                    if (gsonResponseBean.isEffective()) {
                        if (gsonResponseBean.businessObject != null) {
                            detailInfos.add(gsonResponseBean.businessObject);
                            mAdapter.setList(detailInfos);
                        }
                    } else {
                        mActivity.showToast(gsonResponseBean.getMsg());
                    }
                }, e -> {
                    // The progress view is dismissed on error as well as on completion, since
                    // either one ends the request.
                    mActivity.dissmissProgressView();
                    mActivity.showToast(e);
                }, () -> mActivity.dissmissProgressView());
    }

    class HandProcessBaseInfoAdapter extends BaseRecyclerViewAdapter<ApprovalDetailInfo> {
        /**
         * Type ids compared in onCreateViewHolder and by instanceof in binding; only their being
         * distinct matters.
         */
        public static final int TITLE = 32674;
        public static final int HEAD = 32675;
        public static final int FILL_AND_SUBMISSION = 32676;
        public static final int FOOTER_TITLE = 32677;
        public static final int FOOTER = 32678;

        public HandProcessBaseInfoAdapter(Context mContext) {
            super(mContext);
        }

        /**
         * Counts the fixed rows plus one row per approval log: with keyFrom 21337 that is 3 +
         * logs, so 2 logs give 5 rows. Otherwise the form row makes it 4 + logs, so 2 logs give 6.
         * With mList null only the fixed rows are counted.
         */
        @Override
        public int getItemCount() {
            //根据来源不同，显示不同的状态，由于是传阅，所以没有同意和不同意
            if (keyFrom == 21337) {
                return mList != null ? 3 + mList.get(0).getBaseVo().getApproveLogs().size() : 3;
            } else {
                return mList != null ? 4 + mList.get(0).getBaseVo().getApproveLogs().size() : 4;
            }
        }

        /**
         * Gives positions in the same order that getItemCount counts them; every position after
         * the fixed rows is a log row, which onBindViewHolder indexes by subtracting the number of
         * fixed rows.
         */
        @Override
        public int getItemViewType(int position) {
            if (keyFrom == 21337) {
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
            View root;
            if (TITLE == viewType) {
                root = LayoutInflater.
                        from(parent.getContext()).
                        inflate(R.layout.item_cc_process_title_layout, parent, false);
                return new HandProcessBaseInfoTitleViewHolder3(root);
            } else if (HEAD == viewType) {
                root = LayoutInflater.
                        from(parent.getContext()).
                        inflate(R.layout.item_recycerview_layout, parent, false);
                return new HandProcessBaseInfoHeadViewHolder3(root);
            } else if (FILL_AND_SUBMISSION == viewType) {
                root = LayoutInflater.
                        from(parent.getContext()).
                        inflate(R.layout.item_fill_and_submit_layout, parent, false);
                return new HandProcessBaseInfoFillAndSubmitViewHolder3(root);
            } else if (FOOTER_TITLE == viewType) {
                root = LayoutInflater.
                        from(parent.getContext()).
                        inflate(R.layout.item_text_footer_layout, parent, false);
                return new HandProcessBaseInfoFooterTitleViewHolder3(root);
            } else if (FOOTER == viewType) {
                root = LayoutInflater.
                        from(parent.getContext()).
                        inflate(R.layout.item_text_footer_layout, parent, false);
                return new HandProcessBaseInfoFooterViewHolder3(root);
            } else {
                return null;
            }
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // Every branch reads element 0 only; with mList null, nothing is bound.
            if (mList != null) {
                ApprovalDetailInfo detailInfo = mList.get(0);
                if (holder instanceof HandProcessBaseInfoTitleViewHolder3) {
                    HandProcessBaseInfoTitleViewHolder3 holder2 = (HandProcessBaseInfoTitleViewHolder3) holder;
                    // get(1) needs at least two head entries; the null checks only skip entries
                    // that are present but null.
                    if (detailInfo.getHeadVo().get(0) != null) {
                        holder2.name.setText("申请人：" + detailInfo.getHeadVo().get(0).getValue());
                    }
                    if (detailInfo.getHeadVo().get(1) != null) {
                        holder2.time.setText("提交时间：" + detailInfo.getHeadVo().get(1).getValue());
                    }
                } else if (holder instanceof HandProcessBaseInfoHeadViewHolder3) {
                    /*由于服务端返回的格式是haedVo key,value   mapsList key ,values 这种格式，不妨准其，把数据重构*/
                    List<ApprovalDetailHeadList> mHeadList = new ArrayList<>();
                    List<HeadVoInfo> headVos = detailInfo.getCenterVo().getHeadVo();
                    List<Map<String, String>> mapsList = detailInfo.getCenterVo().getMaps();
                    // Builds one column per head entry: its title is the entry's value, and its
                    // values are the values stored under the entry's key in each row map, in row
                    // order. Example: head entries (a, Name) and (b, Qty) with maps {a:1, b:2} and
                    // {a:3} give Name with [1, 3] and Qty with [2]. A row without the key adds
                    // nothing, so columns can differ in length.
                    for (int i = 0; i < headVos.size(); i++) {
                        ApprovalDetailHeadList list = new ApprovalDetailHeadList();
                        list.setTitle(headVos.get(i).getValue());
                        List<String> values = new ArrayList<>();
                        for (int j = 0; j < mapsList.size(); j++) {
                            Map<String, String> map = mapsList.get(j);
                            Set<String> keys = map.keySet();
                            for (String key : keys) {
                                if (headVos.get(i).getKey().equals(key)) {
                                    values.add(map.get(key));
                                }
                            }
                        }
                        list.setValues(values);
                        mHeadList.add(list);
                    }
                    HandProcessBaseInfoHeadViewHolder3 holder3 = (HandProcessBaseInfoHeadViewHolder3) holder;
                    // The horizontal layout manager places the columns side by side; a new adapter
                    // is built on every bind of this row.
                    holder3.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    CCProcessRowViewAdapter adapter = new CCProcessRowViewAdapter(mActivity, headVos, mapsList);
                    holder3.recyclerView.setAdapter(adapter);
                    adapter.setList(mHeadList);
                } else if (holder instanceof HandProcessBaseInfoFillAndSubmitViewHolder3) {
                    HandProcessBaseInfoFillAndSubmitViewHolder3 holder4 = (HandProcessBaseInfoFillAndSubmitViewHolder3) holder;
                    // The other party's text comes from the first circulation entry and cannot be
                    // edited; getCirculations must hold at least one entry.
                    holder4.btnSubmit.setText(getString(R.string.text_confirm_cc));
                    holder4.etOther.setEnabled(false);
                    holder4.etOther.setFocusable(false);
                    holder4.etOther.setText(detailInfo.getBaseVo().getCirculations().get(0).getContent());
                    holder4.etMine.setHint(getString(R.string.text_fill_opinion));
                    // A one-element array lets the watcher and the click lambda share the text; it
                    // starts from what the field already shows, so a rebind keeps typed text.
                    final String[] fillContent = {holder4.etMine.getText().toString()};
                    // The previous watcher is kept in the view's tag and removed here; without
                    // this, each rebind would add another watcher to the same EditText. When the
                    // tag is null, the instanceof check skips removal.
                    Object oldWatcher = holder4.etMine.getTag(R.id.et_mine);
                    if (oldWatcher instanceof TextWatcher) {
                        holder4.etMine.removeTextChangedListener((TextWatcher) oldWatcher);
                    }
                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Keeps this bind's copy current, so a click submits the latest text.
                            fillContent[0] = s.toString();
                        }
                    };
                    holder4.etMine.setTag(R.id.et_mine, watcher);
                    holder4.etMine.addTextChangedListener(watcher);
                    // Submits whatever the watcher last stored, which may be empty; submit rejects
                    // that case.
                    holder4.btnSubmit.setOnClickListener(v -> {
                        submit(fillContent[0]);
                    });
                } else if (holder instanceof HandProcessBaseInfoFooterTitleViewHolder3) {
                    HandProcessBaseInfoFooterTitleViewHolder3 holder7 = (HandProcessBaseInfoFooterTitleViewHolder3) holder;
                    holder7.text1.setText("类型");
                    holder7.text2.setText("审批人");
                    holder7.text3.setText("审批意见");
                    holder7.text4.setText("时间");
                    // Header row: grey cells with white text, set apart from the table above by a
                    // top margin.
                    int bgColor = R.color.color_bfbfbf;
                    holder7.text1.setBackgroundColor(getResources().getColor(bgColor));
                    holder7.text2.setBackgroundColor(getResources().getColor(bgColor));
                    holder7.text3.setBackgroundColor(getResources().getColor(bgColor));
                    holder7.text4.setBackgroundColor(getResources().getColor(bgColor));

                    int txtColor = R.color.color_white;
                    holder7.text1.setTextColor(getResources().getColor(txtColor));
                    holder7.text2.setTextColor(getResources().getColor(txtColor));
                    holder7.text3.setTextColor(getResources().getColor(txtColor));
                    holder7.text4.setTextColor(getResources().getColor(txtColor));

                    // The margin is changed on the existing RecyclerView params and set back with
                    // setLayoutParams so it takes effect.
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder7.itemView.getLayoutParams();
                    params.topMargin = Utils.dip2px(16);
                    holder7.itemView.setLayoutParams(params);
                } else if (holder instanceof HandProcessBaseInfoFooterViewHolder3) {
                    HandProcessBaseInfoFooterViewHolder3 holder8 = (HandProcessBaseInfoFooterViewHolder3) holder;
                    List<ApproveLogsInfo> approveLogs = detailInfo.getBaseVo().getApproveLogs();
                    // Log rows follow the fixed rows, so the log index is position minus their
                    // count: with the form row, position 4 shows log 0 and position 5 shows log 1;
                    // without it, position 3 shows log 0.
                    if (keyFrom == 21337) {
                        holder8.text1.setText(approveLogs.get(position - 3).getLogType());
                        holder8.text2.setText(approveLogs.get(position - 3).getApprovePerson());
                        holder8.text3.setText(approveLogs.get(position - 3).getApproveContent());
                        holder8.text4.setText(approveLogs.get(position - 3).getApproveDate());
                    } else {
                        holder8.text1.setText(approveLogs.get(position - 4).getLogType());
                        holder8.text2.setText(approveLogs.get(position - 4).getApprovePerson());
                        holder8.text3.setText(approveLogs.get(position - 4).getApproveContent());
                        holder8.text4.setText(approveLogs.get(position - 4).getApproveDate());
                    }
                }
            }
        }

        /**
         * Field initializers run after super(itemView), so these lookups happen once the base
         * holder is built.
         */
        class HandProcessBaseInfoTitleViewHolder3 extends BaseViewHolder {
            TextView name = (TextView) findViewById(R.id.name);
            TextView time = (TextView) findViewById(R.id.time);

            public HandProcessBaseInfoTitleViewHolder3(View itemView) {
                super(itemView);
            }
        }

        class HandProcessBaseInfoHeadViewHolder3 extends BaseViewHolder {
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

            public HandProcessBaseInfoHeadViewHolder3(View itemView) {
                super(itemView);
            }
        }

        class HandProcessBaseInfoFillAndSubmitViewHolder3 extends BaseViewHolder {
            EditText etOther = (EditText) findViewById(R.id.et_other);
            /**
             * et_mine is also the tag key under which the current TextWatcher is kept.
             */
            EditText etMine = (EditText) findViewById(R.id.et_mine);
            Button btnSubmit = (Button) findViewById(R.id.btnSubmit);

            public HandProcessBaseInfoFillAndSubmitViewHolder3(View itemView) {
                super(itemView);
            }
        }

        class HandProcessBaseInfoFooterTitleViewHolder3 extends BaseViewHolder {
            TextView text1 = (TextView) findViewById(R.id.text1);
            TextView text2 = (TextView) findViewById(R.id.text2);
            TextView text3 = (TextView) findViewById(R.id.text3);
            TextView text4 = (TextView) findViewById(R.id.text4);

            public HandProcessBaseInfoFooterTitleViewHolder3(View itemView) {
                super(itemView);
            }
        }

        class HandProcessBaseInfoFooterViewHolder3 extends BaseViewHolder {
            TextView text1 = (TextView) findViewById(R.id.text1);
            TextView text2 = (TextView) findViewById(R.id.text2);
            TextView text3 = (TextView) findViewById(R.id.text3);
            TextView text4 = (TextView) findViewById(R.id.text4);

            public HandProcessBaseInfoFooterViewHolder3(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Rejects a null or empty opinion with a long toast and sends nothing. Otherwise posts the
     * opinion with the ids of the first circulation entry and the position id taken from Global
     * rather than from the activity. An effective response finishes the activity; any other shows
     * its message. Only the form row calls this, and it is bound only once data has loaded, so
     * detailInfos is not empty here.
     */
    private void submit(String content) {
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(mActivity, getString(R.string.text_opinion_no_null), Toast.LENGTH_LONG).show();
            return;
        }
        mActivity.showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<Object>>builder().
                method("tsMobileWorkflowController:circulation").
                addBody("id", detailInfos.get(0).getBaseVo().getCirculations().get(0).getId()).
                addBody("processInstanceId", detailInfos.get(0).getBaseVo().getCirculations().get(0).getProcessInstanceId()).
                addBody("contentId", detailInfos.get(0).getBaseVo().getCirculations().get(0).getContentId()).
                addBody("positionId", Global.getUser().getUserInfoEntity().getPosId()).
                addBody("comment", content).
                toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType()).priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(gsonResponseBean -> {
                    if (gsonResponseBean.isEffective()) {
                        mActivity.finish();
                    } else {
                        mActivity.showToast(gsonResponseBean.getMsg());
                    }
                }, e -> {
                    // As in initData, the progress view is dismissed on both error and completion;
                    // on success the activity is finished as well.
                    mActivity.dissmissProgressView();
                    mActivity.showToast(e);
                }, () -> mActivity.dissmissProgressView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views so the fragment does not keep the destroyed view hierarchy;
        // onCreateView fills them again if a new view is built.
        ButterKnife.reset(this);
    }
}
