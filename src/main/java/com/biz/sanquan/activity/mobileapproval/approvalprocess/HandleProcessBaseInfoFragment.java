/*
 * Shows one approval item and lets the user act on it from a single list. When the view is
 * created, initData posts the ids held in mInfo to the workflow service and stores the returned
 * detail in detailInfos. The inner adapter then builds every row from element 0 of that list: a
 * title row, a table row, a comment-and-buttons row unless keyFrom is 21334, a log header row, and
 * one row per approve log. The buttons call complete or rejectPerson, which post the loaded
 * process and task ids with the typed comment and close the host on success, or they open other
 * screens. The host must be a HandleProcessActivity, which supplies the progress view, toasts and
 * user info.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HandleProcessBaseInfoFragment extends Fragment {
    @InjectView(R.id.list)
    SuperRecyclerView mRecyclerView;
    @InjectView(R.id.fab)
    FloatingActionButton fab;

    /**
     * The approval item whose modeType, taskId and processInstanceId are sent to load the detail;
     * it is restored from the arguments in onCreate.
     */
    private MobileApprovalInfo mInfo;

    /**
     * Set in onAttach and used for the progress view, toasts, user info and as the Context for
     * intents.
     */
    private HandleProcessActivity mActivity;
    private HandProcessBaseInfoAdapter mAdapter;
    /**
     * Holds at most the one loaded detail in normal use. The adapter and every action read only
     * index 0, so actions need at least one load to have succeeded.
     */
    private List<ApprovalDetailInfo> detailInfos = new ArrayList<>();
    /**
     * Copied from the arguments. The value 21334 switches the adapter to the layout without the
     * submission row and hides the file button.
     */
    private int keyFrom;

    public HandleProcessBaseInfoFragment() {
    }

    /**
     * Puts the arguments into a Bundle as well as the fields, because only the Bundle outlives a
     * system rebuild of the fragment.
     */
    public HandleProcessBaseInfoFragment(MobileApprovalInfo info,int key_from) {
        mInfo = info;
        this.keyFrom=key_from;
        Bundle arguments = new Bundle();
        arguments.putParcelable("info", info);
        arguments.putInt("keyFrom", key_from);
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
        // The cast makes HandleProcessActivity a required host; any other activity throws
        // ClassCastException here.
        mActivity = (HandleProcessActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses container's context, so the fragment must be added to a view container; a null
        // container would fail here.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_hand_process_base_info_layout, container, false);
        // Fills mRecyclerView and fab through the generated injector; the onViewCreated code that
        // follows relies on both being set.
        ButterKnife.inject(this, view);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fab.setVisibility(View.VISIBLE);
        mRecyclerView.addItemDecorationShowLastDivider();
        // The adapter is created before initData, so the response handler in initData finds
        // mAdapter set when it calls setList.
        mAdapter = new HandProcessBaseInfoAdapter(mActivity);
        initData();
        mRecyclerView.setAdapter(mAdapter);
        fab.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, ProcessContactsActivity.class);
            // Until the detail has loaded there is no process instance id, so a tap does nothing.
            if (detailInfos.isEmpty()) {
                return;
            }
            intent.putExtra("ProcessContactsActivity_KEY_HAND", detailInfos.get(0).getBaseVo().getProcessInstranceId());
            startActivity(intent);
        });
    }

    /**
     * Loads the approval detail and shows a progress view for the length of the request.
     */
    private void initData() {
        mActivity.showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<ApprovalDetailInfo>>builder()
                .method("tsMobileWorkflowController:getWorkFlowApprove")
                .addBody("positionId", mActivity.getUserInfoEntity().getPosId())
                .addBody("modeType", mInfo.getModeType())
                .addBody("taskId", mInfo.getTaskId())
                .addBody("processInstanceId", mInfo.getProcessInstanceId())
                .toJsonType(new TypeToken<GsonResponseBean<ApprovalDetailInfo>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    // Only an effective response with a non-null businessObject is added; the
                    // adapter is given the list only then, so rows are built from data rather than
                    // from a null list.
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            detailInfos.add(bean.businessObject);
                            mAdapter.setList(detailInfos);
                        }
                    } else {
                        mActivity.showToast(bean.getMsg());
                    }
                }, e -> {
                    // The progress view is closed on error or completion but not in the success
                    // handler, so it stays up until the stream ends.
                    mActivity.dissmissProgressView();
                    mActivity.showToast(e);
                }, () -> mActivity.dissmissProgressView());
    }

    /**
     * Approves the task. It reads the process and task ids from the loaded detail, so detailInfos
     * must not be empty.
     */
    private void complete(String comment) {
        mActivity.showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<Object>>builder()
                .method("tsMobileWorkflowController:complete")
                .addBody("processInstanceId", detailInfos.get(0).getBaseVo().getProcessInstranceId())
                .addBody("taskId", detailInfos.get(0).getBaseVo().getTaskId())
                .addBody("comment", comment)
                .addBody("positionId", Global.getUser().getUserInfoEntity().getPosId())
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        // Success closes the host activity; a response that is not effective
                        // leaves the screen open and shows the server message.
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
     * Rejects the task back to its originator, using the same ids as complete but the rejectStart
     * method.
     */
    private void rejectPerson(String comment) {
        // Null is refused, and so is text typed and then cleared, which becomes "".
        if (comment == null || comment.isEmpty()) {
            Toast.makeText(mActivity, "审批意见不能为空！", Toast.LENGTH_LONG).show();
            return;
        }
        mActivity.showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<Object>>builder()
                .method("tsMobileWorkflowController:rejectStart")
                .addBody("processInstanceId", detailInfos.get(0).getBaseVo().getProcessInstranceId())
                .addBody("taskId", detailInfos.get(0).getBaseVo().getTaskId())
                .addBody("positionId", Global.getUser().getUserInfoEntity().getPosId())
                .addBody("comment", comment)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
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
     * Sends a circulation reply built from the first circulation entry of the loaded detail. Only
     * null is refused here, so an empty string is sent as it is.
     */
    private void submit(String comment) {
        if (comment == null) {
            Toast.makeText(mActivity, getString(R.string.text_opinion_no_null), Toast.LENGTH_LONG).show();
            return;
        }
        mActivity.showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<Object>>builder()
                .method("tsMobileWorkflowController:circulation")
                .addBody("id", detailInfos.get(0).getBaseVo().getCirculations().get(0).getId())
                .addBody("processInstanceId", detailInfos.get(0).getBaseVo().getCirculations().get(0).getProcessInstanceId())
                .addBody("contentId", detailInfos.get(0).getBaseVo().getCirculations().get(0).getContentId())
                .addBody("positionId", Global.getUser().getUserInfoEntity().getPosId())
                .addBody("comment", comment)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views, so nothing below may touch mRecyclerView or fab after this
        // point.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Lays out the single loaded detail as a fixed-position list. Rows 0 to 2 (or 0 to 3) are
     * fixed parts and the rest are approve log rows; getItemCount, getItemViewType and the log
     * index in onBindViewHolder all use the same offset and must change together.
     */
    class HandProcessBaseInfoAdapter extends BaseRecyclerViewAdapter<ApprovalDetailInfo> {
        /**
         * View type ids; they only need to be distinct from one another so onCreateViewHolder can
         * pick a layout and holder.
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
            // in read-only mode (keyFrom 21334) the submission row is omitted
            if (keyFrom==21334) {
                // Example: with 5 approve logs this gives 8 rows, and positions 3 to 7 are log
                // rows. With mList still null, the 3 fixed rows are counted and onBindViewHolder
                // leaves them blank.
                return mList != null ? mList.get(0).getBaseVo().getApproveLogs().size() + 3 : 3;
            } else {
                // Example: with 5 approve logs this gives 9 rows, and positions 4 to 8 are log
                // rows.
                return mList != null ? mList.get(0).getBaseVo().getApproveLogs().size() + 4 : 4;
            }

        }

        @Override
        public int getItemViewType(int position) {
            if (keyFrom==21334) {
                if (position == 0) {
                    return TITLE;
                } else if (1 == position) {
                    return HEAD;
                } else if (2 == position) {
                    return FOOTER_TITLE;
                } else {
                    // Every position from 3 on is a log row, matching the position minus 3 lookup
                    // when binding.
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
                    // Every position from 4 on is a log row, matching the position minus 4 lookup
                    // when binding.
                    return FOOTER;
                }
            }


        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (HandProcessBaseInfoAdapter.TITLE == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_handle_process_title_layout, parent, false);
                return new HandleProcessBaseInfoTitleViewHolder(view);
            } else if (HandProcessBaseInfoAdapter.HEAD == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycerview_layout, parent, false);
                return new HandleProcessBaseInfoHeadViewHolder(view);
            } else if (HandProcessBaseInfoAdapter.FILL_AND_SUBMISSION == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_handle_layout, parent, false);
                return new HandleProcessBaseInfoSubmitViewHolder(view);
            } else if (HandProcessBaseInfoAdapter.FOOTER_TITLE == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_footer_layout, parent, false);
                return new HandleProcessBaseInfoFooterTitleViewHolder(view);
            } else if (HandProcessBaseInfoAdapter.FOOTER == viewType) {
                // Uses the same layout as the footer title, but a separate holder class so the
                // instanceof checks in onBindViewHolder bind column headers or log data.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_footer_layout, parent, false);
                return new HandleProcessBaseInfoFooterViewHolder(view);
            }
            // Only reached for a type getItemViewType never returns.
            return null;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            if (mList != null) {
                // Every row is bound from the first and only detail, whatever its position.
                ApprovalDetailInfo info = mList.get(0);
                if (holder instanceof HandleProcessBaseInfoTitleViewHolder) {
                    HandleProcessBaseInfoTitleViewHolder viewHolder = (HandleProcessBaseInfoTitleViewHolder) holder;
                    // Entry 0 of the header list is shown as the applicant and entry 1 as the
                    // submit time; the list needs at least two entries.
                    if (info.getHeadVo().get(0) != null) {
                        viewHolder.name.setText("申请人：" + info.getHeadVo().get(0).getValue());
                    }

                    if (info.getHeadVo().get(1) != null) {
                        viewHolder.time.setText("提交时间：" + info.getHeadVo().get(1).getValue());
                    }

                    viewHolder.btnFile.setOnClickListener(view -> {
                        // A null or empty file list shows a toast; otherwise the whole detail is
                        // passed to ProcessFileActivity.
                        if ((info.getBaseVo().getFiels() == null) || (info.getBaseVo().getFiels().size() == 0)) {
                            Toast.makeText(mActivity, "没有文件!", Toast.LENGTH_LONG).show();
                        } else {
                            Intent intent = new Intent(mActivity, ProcessFileActivity.class);
                            intent.putExtra("ProcessFileActivity", info);
                            startActivity(intent);

                        }
                    });
                } else if (holder instanceof HandleProcessBaseInfoHeadViewHolder) {
                    List<ApprovalDetailHeadList> title = new ArrayList<>();
                    List<HeadVoInfo> firstInfos = info.getCenterVo().getHeadVo();
                    List<Map<String, String>> maps = info.getCenterVo().getMaps();

                    // Turns the column keys and the row maps into one list per column. Example:
                    // head entries {key a, value Name} and maps [{a: x}, {a: y}] give one column
                    // titled Name with values [x, y]. A map lacking the key adds nothing, so
                    // columns can differ in length.
                    for (int k = 0; k < firstInfos.size(); k++) {
                        ApprovalDetailHeadList head = new ApprovalDetailHeadList();
                        head.setTitle(firstInfos.get(k).getValue());
                        List<String> s = new ArrayList<>();
                        for (int w = 0; w < maps.size(); w++) {
                            for (String key : maps.get(w).keySet()) {
                                if (firstInfos.get(k).getKey().equals(key)) {
                                    s.add(maps.get(w).get(key));
                                }
                            }
                        }
                        head.setValues(s);
                        title.add(head);
                    }

                    HandleProcessBaseInfoHeadViewHolder viewHolder = (HandleProcessBaseInfoHeadViewHolder) holder;
                    viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    // The row adapter gets the raw head entries and maps as well as the built
                    // column list passed to setList.
                    CCProcessRowViewAdapter adapter = new CCProcessRowViewAdapter(mActivity, firstInfos, maps);
                    viewHolder.recyclerView.setAdapter(adapter);
                    adapter.setList(title);
                } else if (holder instanceof HandleProcessBaseInfoSubmitViewHolder) {
                    HandleProcessBaseInfoSubmitViewHolder viewHolder = (HandleProcessBaseInfoSubmitViewHolder) holder;
                    viewHolder.edit.setHint("请填写审批意见");
                    // A one-element array lets the watcher store the latest text and the button
                    // lambdas read it. It starts from the field's current text, or null if empty.
                    final String[] comment = new String[1];
                    if (viewHolder.edit.length() > 0) {
                        comment[0] = viewHolder.edit.getText().toString();
                    }
                    // A recycled holder keeps its earlier watcher; removing it first leaves one
                    // watcher per field and stops old ones writing into a comment array no button
                    // reads.
                    if (viewHolder.commentWatcher != null) {
                        viewHolder.edit.removeTextChangedListener(viewHolder.commentWatcher);
                    }
                    viewHolder.commentWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            comment[0] = s.toString();
                        }
                    };
                    // Text set on the field after this, including the clearing setText("") in the
                    // button handlers, also goes through afterTextChanged and so sets comment[0]
                    // to "".
                    viewHolder.edit.addTextChangedListener(viewHolder.commentWatcher);


                    viewHolder.btnRejectPoint.setOnClickListener(view -> {
                        // A hasRejectNodes of "0" blocks this action with a toast; any other
                        // value, including text other than "1", opens RejectPointActivity.
                        if (!info.getBaseVo().getHasRejectNodes().equals("0")) {
                            Intent intent = new Intent(mActivity, RejectPointActivity.class);
                            intent.putExtra("RejectPointActivity", info);
                            // Reads the comment straight from the field rather than from
                            // comment[0], then clears the field once the activity has been
                            // started.
                            intent.putExtra("RejectPointActivity_String", viewHolder.edit.getText().toString());
                            startActivity(intent);
                            viewHolder.edit.setText("");
                        } else {
                            Toast.makeText(mActivity, "前面任务节点，都没有配置驳回，不能进行驳回上一级操作", Toast.LENGTH_LONG).show();
                        }

                    });

                    viewHolder.btnCommunicate.setOnClickListener(view -> {
                        Intent intent = new Intent(mActivity, ProcessContactsActivity.class);
                        intent.putExtra("ProcessContactsActivity_Key_From", 328922);
                        // The task id comes from detailInfos rather than from the bound info; both
                        // read the same first element. The host is finished right after the
                        // contacts screen starts.
                        intent.putExtra("ProcessContactsActivity",detailInfos.get(0).getBaseVo().getTaskId());
                        startActivity(intent);
                        mActivity.finish();

                    });

                    viewHolder.btnRejectPerson.setOnClickListener(view -> {
                        rejectPerson(comment[0]);
                        // Clears the text right after the call returns, whether the request
                        // succeeded, failed or was refused for an empty comment. A second tap is
                        // then refused as empty.
                        viewHolder.edit.setText("");

                    });
                    viewHolder.btnThrough.setOnClickListener(view -> {
                        // complete sends comment[0] as it stands, null if nothing was typed, and
                        // the field is cleared right after the call.
                        complete(comment[0]);
                        viewHolder.edit.setText("");
                    });
                } else if (holder instanceof HandleProcessBaseInfoFooterTitleViewHolder) {
                    // Styles the log table header: four column titles (type, approver, opinion,
                    // time) with a grey background and white text.
                    HandleProcessBaseInfoFooterTitleViewHolder viewHolder = (HandleProcessBaseInfoFooterTitleViewHolder) holder;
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

                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
                    // Adds 16dp, converted to pixels, above the header to set the log table apart
                    // from the rows above it.
                    layoutParams.topMargin = Utils.dip2px(16f);
                    viewHolder.itemView.setLayoutParams(layoutParams);

                } else if (holder instanceof HandleProcessBaseInfoFooterViewHolder) {
                    HandleProcessBaseInfoFooterViewHolder viewHolder = (HandleProcessBaseInfoFooterViewHolder) holder;
                    List<ApproveLogsInfo> approveLogsInfos = info.getBaseVo().getApproveLogs();
                    if (keyFrom==21334) {
                        // Row 3 shows log 0 in this layout, since there is no submission row
                        // before it.
                        viewHolder.text1.setText(approveLogsInfos.get(position - 3).getLogType());
                        viewHolder.text2.setText(approveLogsInfos.get(position - 3).getApprovePerson());
                        viewHolder.text3.setText(approveLogsInfos.get(position - 3).getApproveContent());
                        viewHolder.text4.setText(approveLogsInfos.get(position - 3).getApproveDate());
                    } else {
                        // Row 4 shows log 0, skipping the title, table, submission and header
                        // rows.
                        viewHolder.text1.setText(approveLogsInfos.get(position - 4).getLogType());
                        viewHolder.text2.setText(approveLogsInfos.get(position - 4).getApprovePerson());
                        viewHolder.text3.setText(approveLogsInfos.get(position - 4).getApproveContent());
                        viewHolder.text4.setText(approveLogsInfos.get(position - 4).getApproveDate());
                    }


                }

            }
        }

        /**
         * Java runs these field initializers after super(itemView) and before the rest of the
         * constructor, so the views are already looked up when the constructor body uses btnFile.
         */
        class HandleProcessBaseInfoTitleViewHolder extends BaseViewHolder {
            TextView name = (TextView) findViewById(R.id.name);
            TextView time = (TextView) findViewById(R.id.time);
            ImageView btnFile = (ImageView) findViewById(R.id.btn_file);

            public HandleProcessBaseInfoTitleViewHolder(View itemView) {
                super(itemView);
                if (keyFrom==21334){
                    btnFile.setVisibility(View.GONE);
                }
            }
        }


        class HandleProcessBaseInfoHeadViewHolder extends BaseViewHolder {
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

            public HandleProcessBaseInfoHeadViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Button labels are set once, when the holder is created; onBindViewHolder only attaches
         * listeners and the watcher.
         */
        class HandleProcessBaseInfoSubmitViewHolder extends BaseViewHolder {
            EditText edit = (EditText) findViewById(R.id.edit);
            Button btnRejectPoint = (Button) findViewById(R.id.btnRejectPoint);
            Button btnCommunicate = (Button) findViewById(R.id.btnCommunicate);
            Button btnRejectPerson = (Button) findViewById(R.id.btnRejectPerson);
            Button btnThrough = (Button) findViewById(R.id.btnThrough);
            /**
             * The watcher currently attached to edit, kept so the next bind can remove it before
             * adding a new one.
             */
            TextWatcher commentWatcher;

            public HandleProcessBaseInfoSubmitViewHolder(View itemView) {
                super(itemView);
                btnRejectPoint.setText("驳回指定节点");
                btnCommunicate.setText("沟通");
                btnRejectPerson.setText("驳回发起人");
                btnThrough.setText("审批通过");

            }
        }


        class HandleProcessBaseInfoFooterTitleViewHolder extends BaseViewHolder {
            TextView text1 = (TextView) findViewById(R.id.text1);
            TextView text2 = (TextView) findViewById(R.id.text2);
            TextView text3 = (TextView) findViewById(R.id.text3);
            TextView text4 = (TextView) findViewById(R.id.text4);


            public HandleProcessBaseInfoFooterTitleViewHolder(View itemView) {
                super(itemView);

            }
        }

        /**
         * One approve log entry in four columns, filled by onBindViewHolder from the log at the
         * row's offset position.
         */
        class HandleProcessBaseInfoFooterViewHolder extends BaseViewHolder {
            TextView text1 = (TextView) findViewById(R.id.text1);
            TextView text2 = (TextView) findViewById(R.id.text2);
            TextView text3 = (TextView) findViewById(R.id.text3);
            TextView text4 = (TextView) findViewById(R.id.text4);

            public HandleProcessBaseInfoFooterViewHolder(View itemView) {
                super(itemView);


            }
        }
    }
}
