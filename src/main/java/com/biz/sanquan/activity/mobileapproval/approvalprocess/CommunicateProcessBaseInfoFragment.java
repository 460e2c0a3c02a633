/*
 * Shows one approval item that is waiting on a communication reply: it fetches the item's detail
 * from the workflow service, lays it out as a sectioned list and lets the user send a reply.
 * onViewCreated creates the adapter, starts initData and then attaches the adapter. The response
 * callback appends the detail record to detailInfos and hands that list to the adapter, so every
 * row reads element 0. The adapter shows a title row, a table of header values, an optional reply
 * row, a log header and one row per approve log; keyFrom decides whether the reply row exists. The
 * reply row feeds submit, and the floating button opens the process contacts screen once a detail
 * is loaded.
 */
package com.biz.sanquan.activity.mobileapproval.approvalprocess;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.activity.mobileapproval.cchand.CCProcessRowViewAdapter;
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

/**
 * 待处理基本信息
 */
public class CommunicateProcessBaseInfoFragment extends Fragment {

    // 由 CommunicateProcessBaseInfoFragment$$ViewInjector 注入
    SuperRecyclerView mRecyclerView;
    FloatingActionButton fab;


    private HandProcessBaseInfoAdapter mAdapter;
    private MobileApprovalInfo mInfo;
    private CommunicateProcessActivity mActivity;
    /**
     * Filled by initData's response. The adapter, the contacts button and submit read only element
     * 0, so it stays empty until the first load succeeds.
     */
    private List<ApprovalDetailInfo> detailInfos = new ArrayList<>();
    /**
     * Compared with CommunicateProcessActivity.KEY_FROM to choose between three and four fixed
     * rows ahead of the logs. It is package-visible and read by the inner adapter.
     */
    int keyFrom;

    public CommunicateProcessBaseInfoFragment() {
        super();
    }

    /**
     * Copies both values into the arguments bundle as well as the fields, because only arguments
     * survive the system recreating the fragment. onCreate reads them back and overwrites the
     * fields.
     */
    public CommunicateProcessBaseInfoFragment(MobileApprovalInfo info, int keyFrom) {
        super();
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
        // Ties this fragment to CommunicateProcessActivity: attaching it to any other activity
        // throws ClassCastException. The activity supplies the progress view, toasts, user info
        // and finish.
        mActivity = (CommunicateProcessActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Uses the container's context, so a non-null container is required. ButterKnife.inject
        // then fills mRecyclerView and fab through the view injector.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_hand_process_base_info_layout, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fab.setVisibility(View.VISIBLE);
        mRecyclerView.addItemDecorationShowLastDivider();

        // Created before initData because the response handler calls mAdapter.setList. It is
        // attached to the list only afterwards.
        mAdapter = new HandProcessBaseInfoAdapter(mActivity);

        initData();

        mRecyclerView.setAdapter(mAdapter);

        fab.setOnClickListener(view13 -> {
            // 点击跳转至流程联系人
            if (detailInfos.isEmpty()) return;
            // Passes the process instance id of the loaded detail under the key
            // ProcessContactsActivity_KEY_HAND. Taps before a detail arrives do nothing because
            // detailInfos is still empty.
            Intent intent = new Intent(mActivity, ProcessContactsActivity.class);
            intent.putExtra("ProcessContactsActivity_KEY_HAND", detailInfos.get(0).getBaseVo().getProcessInstranceId());
            startActivity(intent);
        });
    }

    /**
     * Turns the ApprovalDetailInfo at mList index 0 into fixed section rows followed by one row
     * per approve log. The five constants are distinct view type ids that link getItemViewType to
     * onCreateViewHolder.
     */
    class HandProcessBaseInfoAdapter extends BaseRecyclerViewAdapter<ApprovalDetailInfo> {

        public static final int TITLE = 32674;
        public static final int HEAD = 32675;
        public static final int FILL_AND_SUBMISSION = 32676;
        public static final int FOOTER_TITLE = 32677;
        public static final int FOOTER = 32678;


        public HandProcessBaseInfoAdapter(Context context) {
            super(context);
        }

        /**
         * Counts the first detail's approve logs plus the fixed rows: title, head and log header,
         * plus the reply row unless keyFrom equals KEY_FROM. Example: 2 logs with another keyFrom
         * give 2 + 4 = 6 rows. When mList is null it reports just the fixed rows, and
         * onBindViewHolder leaves them unbound.
         */
        @Override
        public int getItemCount() {
            // keyFrom 为 21335 时不显示填写意见行
            if (keyFrom == CommunicateProcessActivity.KEY_FROM)
                return null != mList ? mList.get(0).getBaseVo().getApproveLogs().size() + 3 : 3;
            else
                return null != mList ? mList.get(0).getBaseVo().getApproveLogs().size() + 4 : 4;
        }

        /**
         * With KEY_FROM the rows are: 0 title, 1 head, 2 log header, 3 onward logs. Otherwise the
         * reply row takes position 2, the log header moves to 3, and logs start at 4.
         */
        @Override
        public int getItemViewType(int position) {

            if (keyFrom == CommunicateProcessActivity.KEY_FROM) {
                if (0 == position) {
                    return TITLE;
                } else if (1 == position) {
                    return HEAD;
                } else if (2 == position) {
                    return FOOTER_TITLE;
                } else {
                    return FOOTER;
                }
            } else {

                if (0 == position) {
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
            // FOOTER_TITLE and FOOTER inflate the same layout and differ only in holder class.
            // onBindViewHolder later tests that class with instanceof to choose the binding.
            if (TITLE == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cc_process_title_layout, parent, false);
                BaseViewHolder holder = new CommunicateProcessBaseInfoTitleViewHolder(view);
                return holder;
            } else if (HEAD == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycerview_layout, parent, false);
                BaseViewHolder holder = new CommunicateProcessBaseInfoHeadViewHolder(view);
                return holder;
            } else if (FILL_AND_SUBMISSION == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fill_and_submit_layout, parent, false);
                BaseViewHolder holder = new CommunicateProcessBaseInfoFillAndSubmitViewHolder(view);
                return holder;
            } else if (FOOTER_TITLE == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_footer_layout, parent, false);
                BaseViewHolder holder = new CommunicateProcessBaseInfoFooterTitleViewHolder(view);
                return holder;
            } else if (FOOTER == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_footer_layout, parent, false);
                BaseViewHolder holder = new CommunicateProcessBaseInfoFooterViewHolder(view);
                return holder;
            }
            return null;
        }


        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {

            // Binding is skipped while mList is null, and every branch reads only the first
            // element.
            if (null != mList) {


                ApprovalDetailInfo info = mList.get(0);

                if (holder instanceof CommunicateProcessBaseInfoTitleViewHolder) {

                    CommunicateProcessBaseInfoTitleViewHolder viewHolder = (CommunicateProcessBaseInfoTitleViewHolder) holder;

                    // get(0) and get(1) need at least two headVo entries; the null checks only
                    // skip null elements. Entry 0 is shown as the applicant and entry 1 as the
                    // submit time.
                    if (info.getHeadVo().get(0) != null) viewHolder.name.setText("申请人：" + info.getHeadVo().get(0).getValue());
                    if (info.getHeadVo().get(1) != null) viewHolder.time.setText("提交时间：" + info.getHeadVo().get(1).getValue());


                } else if (holder instanceof CommunicateProcessBaseInfoHeadViewHolder) {

                    List<ApprovalDetailHeadList> list = new ArrayList<>();

                    List<HeadVoInfo> headvo = info.getCenterVo().getHeadVo();

                    List<Map<String, String>> maps = info.getCenterVo().getMaps();

                    // Pivots the row maps into columns: each headVo entry becomes a title, with
                    // every map value stored under that entry's key. Example: keys a and b with
                    // maps {a:1,b:2} and {a:3} give column a [1,3] and column b [2].
                    for (int i = 0; i < headvo.size(); i++) {

                        ApprovalDetailHeadList item = new ApprovalDetailHeadList();

                        item.setTitle(headvo.get(i).getValue());

                        List<String> vals = new ArrayList<>();

                        for (int index = 0; index < maps.size(); index++) {
                            for (String key : maps.get(index).keySet()) {
                                if (headvo.get(i).getKey().equals(key)) vals.add(maps.get(index).get(key));
                            }
                        }


                        item.setValues(vals);

                        list.add(item);


                    }

                    CommunicateProcessBaseInfoHeadViewHolder viewHolder = (CommunicateProcessBaseInfoHeadViewHolder) holder;
                    // Each bind creates a fresh horizontal layout manager and
                    // CCProcessRowViewAdapter. That adapter gets the raw headvo and maps, and
                    // setList then gives it the column list built above.
                    viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    CCProcessRowViewAdapter adapter = new CCProcessRowViewAdapter(mActivity, headvo, maps);
                    viewHolder.recyclerView.setAdapter(adapter);

                    adapter.setList(list);


                } else if (holder instanceof CommunicateProcessBaseInfoFillAndSubmitViewHolder) {

                    CommunicateProcessBaseInfoFillAndSubmitViewHolder viewHolder = (CommunicateProcessBaseInfoFillAndSubmitViewHolder) holder;

                    viewHolder.btnSubmit.setText(getString(R.string.text_confirm_communicate));

                    // etOther shows the communicate content from the other side. It is disabled
                    // and unfocusable, so it cannot be edited.
                    viewHolder.etOther.setEnabled(false);
                    viewHolder.etOther.setFocusable(false);
                    viewHolder.etOther.setText(info.getBaseVo().getCommunicateVo().getCommunicateContent());

                    viewHolder.etMine.setHint(getString(R.string.text_fill_communicate_opinion));

                    // A one-element array lets the watcher update the text that the submit lambda
                    // reads. It starts from whatever etMine already holds.
                    final String[] comment = {viewHolder.etMine.getText().toString()};

                    // The previous watcher is kept in etMine's tag and removed first. Otherwise a
                    // recycled holder would keep writing into an older comment array and gain
                    // another watcher on every bind.
                    TextWatcher oldWatcher = (TextWatcher) viewHolder.etMine.getTag();
                    if (oldWatcher != null) viewHolder.etMine.removeTextChangedListener(oldWatcher);

                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            comment[0] = editable.toString();
                        }
                    };
                    viewHolder.etMine.setTag(watcher);
                    viewHolder.etMine.addTextChangedListener(watcher);

                    // Passes the latest text captured by the watcher; submit rejects a null or
                    // empty value before any request.
                    viewHolder.btnSubmit.setOnClickListener(view -> {
                        submit(comment[0]);
                    });


                } else if (holder instanceof CommunicateProcessBaseInfoFooterTitleViewHolder) {


                    CommunicateProcessBaseInfoFooterTitleViewHolder viewHolder = (CommunicateProcessBaseInfoFooterTitleViewHolder) holder;

                    // Column headings for the log rows below: type, approver, approval opinion and
                    // time. They are drawn white on a grey background.
                    viewHolder.text1.setText("类型");
                    viewHolder.text2.setText("审批人");
                    viewHolder.text3.setText("审批意见");
                    viewHolder.text4.setText("时间");

                    viewHolder.text1.setBackgroundColor(getResources().getColor(R.color.color_bfbfbf));
                    viewHolder.text2.setBackgroundColor(getResources().getColor(R.color.color_bfbfbf));
                    viewHolder.text3.setBackgroundColor(getResources().getColor(R.color.color_bfbfbf));
                    viewHolder.text4.setBackgroundColor(getResources().getColor(R.color.color_bfbfbf));

                    viewHolder.text1.setTextColor(getResources().getColor(R.color.color_white));
                    viewHolder.text2.setTextColor(getResources().getColor(R.color.color_white));
                    viewHolder.text3.setTextColor(getResources().getColor(R.color.color_white));
                    viewHolder.text4.setTextColor(getResources().getColor(R.color.color_white));

                    // Adds a 16dp top margin, converted to pixels by Utils.dip2px, to separate the
                    // log table from the rows above. The cast expects the RecyclerView layout
                    // params the item view gets when it is inflated with the list as parent.
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
                    lp.topMargin = Utils.dip2px(16.0F);
                    viewHolder.itemView.setLayoutParams(lp);


                } else if (holder instanceof CommunicateProcessBaseInfoFooterViewHolder) {

                    CommunicateProcessBaseInfoFooterViewHolder viewHolder = (CommunicateProcessBaseInfoFooterViewHolder) holder;

                    List<ApproveLogsInfo> lists = info.getBaseVo().getApproveLogs();
                    // Converts the adapter position to a log index by subtracting the fixed rows
                    // ahead of the logs: 3 with KEY_FROM, 4 otherwise. Example: with 4 fixed rows,
                    // position 5 shows log 1.
                    if (keyFrom == CommunicateProcessActivity.KEY_FROM) {
                        viewHolder.text1.setText(lists.get(position - 3).getLogType());
                        viewHolder.text2.setText(lists.get(position - 3).getApprovePerson());
                        viewHolder.text3.setText(lists.get(position - 3).getApproveContent());
                        viewHolder.text4.setText(lists.get(position - 3).getApproveDate());
                    } else {
                        viewHolder.text1.setText(lists.get(position - 4).getLogType());
                        viewHolder.text2.setText(lists.get(position - 4).getApprovePerson());
                        viewHolder.text3.setText(lists.get(position - 4).getApproveContent());
                        viewHolder.text4.setText(lists.get(position - 4).getApproveDate());
                    }

                }
            }
        }

        /**
         * Field initializers run after super(itemView) returns, so each holder in this adapter
         * looks up its views once, after the base constructor has finished.
         */
        class CommunicateProcessBaseInfoFillAndSubmitViewHolder extends BaseViewHolder {

            EditText etOther = (EditText) findViewById(R.id.et_other);
            EditText etMine = (EditText) findViewById(R.id.et_mine);
            Button btnSubmit = (Button) findViewById(R.id.btnSubmit);

            public CommunicateProcessBaseInfoFillAndSubmitViewHolder(View itemView) {
                super(itemView);
            }

        }

        class CommunicateProcessBaseInfoHeadViewHolder extends BaseViewHolder {

            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

            public CommunicateProcessBaseInfoHeadViewHolder(View itemView) {
                super(itemView);
            }
        }

        class CommunicateProcessBaseInfoTitleViewHolder extends BaseViewHolder {

            TextView name = (TextView) findViewById(R.id.name);
            TextView time = (TextView) findViewById(R.id.time);

            public CommunicateProcessBaseInfoTitleViewHolder(View itemView) {
                super(itemView);
            }

        }

        class CommunicateProcessBaseInfoFooterViewHolder extends BaseViewHolder {


            TextView text1 = (TextView) findViewById(R.id.text1);
            TextView text2 = (TextView) findViewById(R.id.text2);
            TextView text3 = (TextView) findViewById(R.id.text3);
            TextView text4 = (TextView) findViewById(R.id.text4);

            public CommunicateProcessBaseInfoFooterViewHolder(View itemView) {
                super(itemView);
            }

        }

        class CommunicateProcessBaseInfoFooterTitleViewHolder extends BaseViewHolder {

            TextView text1 = (TextView) findViewById(R.id.text1);
            TextView text2 = (TextView) findViewById(R.id.text2);
            TextView text3 = (TextView) findViewById(R.id.text3);
            TextView text4 = (TextView) findViewById(R.id.text4);

            public CommunicateProcessBaseInfoFooterTitleViewHolder(View itemView) {
                super(itemView);
            }

        }
    }


    //加载审批详情
    private void initData() {

        // Loads the detail for mInfo using the activity user's position id and the item's ids. A
        // successful, non-null result is appended to detailInfos and pushed to the adapter, while
        // a non-effective response shows its message. The progress view is dismissed only in the
        // error and completion handlers.
        mActivity.showProgressView(getString(R.string.loading_data));

        Request.<GsonResponseBean<ApprovalDetailInfo>>builder()//
                .method("tsMobileWorkflowController:getWorkFlowApprove")//
                .addBody("positionId", mActivity.getUserInfoEntity().getPosId())//登录用户的岗位ID
                .addBody("modeType", mInfo.getModeType())
                .addBody("taskId", mInfo.getTaskId())
                .addBody("processInstanceId", mInfo.getProcessInstanceId())
                .addBody("isCommunicate", mInfo.getIsCommunicate())
                .addBody("id", mInfo.getId())
                .addBody("inOutType", mInfo.getInOutType())
                .addBody("contentId", mInfo.getContentId())
                .toJsonType(new TypeToken<GsonResponseBean<ApprovalDetailInfo>>() {
                }.getType())//
                .priorityType(PriorityType.immediate)//
                .requestPI(getActivity())//
                .subscribe(responseBean -> {

                    if (responseBean.isEffective()) {
                        if (null != responseBean.businessObject) {
                            detailInfos.add(responseBean.businessObject);
                            mAdapter.setList(detailInfos);
                        }
                    } else {
                        mActivity.showToast(responseBean.getMsg());
                    }

                }, e -> {
                    mActivity.dissmissProgressView();
                    mActivity.showToast(e);
                }, () -> {
                    mActivity.dissmissProgressView();
                });
    }

    //提交沟通意见
    private void submit(String comment) {
        // Stops before the request when comment is null or empty.
        if (null == comment || comment.isEmpty()) {
            Toast.makeText(mActivity, getString(R.string.text_opinion_no_null), Toast.LENGTH_LONG).show();
            return;
        }

        mActivity.showProgressView(getString(R.string.loading_data));


        // Sends the reply against the communicate record id of the loaded detail, so detailInfos
        // must hold an entry. The position id comes from Global's user rather than the activity.
        // An effective response closes the activity; otherwise its message is toasted and the
        // screen stays open.
        Request.<GsonResponseBean<Object>>builder()//
                .method("tsMobileWorkflowController:communicate")//
                .addBody("id", detailInfos.get(0).getBaseVo().getCommunicateVo().getId())
                .addBody("positionId", Global.getUser().getUserInfoEntity().getPosId())
                .addBody("comment", comment)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())//
                .priorityType(PriorityType.immediate)//
                .requestPI(getActivity())//
                .subscribe(responseBean -> {
                    if (responseBean.isEffective()) {
                        mActivity.finish();
                    } else {
                        mActivity.showToast(responseBean.getMsg());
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
        // Clears the injected views through the view injector's reset. mRecyclerView and fab stay
        // null until onCreateView injects again.
        ButterKnife.reset(this);
    }
}
