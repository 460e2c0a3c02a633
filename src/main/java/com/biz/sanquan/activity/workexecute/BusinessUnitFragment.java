/*
 * Shows a paged customer list filtered by four nested business stages and an optional name search.
 * The stage options come from findOrgCooperativeFromPhone. The first reply fills all four levels
 * from its selected nodes. Later replies fill one level at a time: picking an option in a level's
 * dialog requests the children of the chosen code, then opens the next level's dialog. The chosen
 * codes, the Attendance position and the search text go to findOrgCooperativeListFromPhone in
 * pages of 15 rows, whose replies replace or extend mInfos in the adapter.
 */
package com.biz.sanquan.activity.workexecute;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.adapter.CustomerAdapter;
import com.biz.sanquan.bean.Attendance;
import com.biz.sanquan.bean.StageBean;
import com.biz.sanquan.bean.WorkCustomerListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.widget.date.TimeDialogUtil;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class BusinessUnitFragment extends Fragment {

    @InjectView(R.id.btn1)
    Button mBtn1;
    @InjectView(R.id.btn2)
    Button mBtn2;
    @InjectView(R.id.btn3)
    Button mBtn3;
    @InjectView(R.id.btn4)
    Button mBtn4;
    @InjectView(R.id.list)
    SuperRecyclerView mRecyclerView;
    CustomerAdapter mAdapter;
    @InjectView(R.id.edit_search)
    EditText mEditSearch;
    @InjectView(R.id.btn_search)
    ImageView mBtnSearch;
    /**
     * Supplies the longitude and latitude for list requests; while it is null no list is loaded.
     */
    Attendance mAttendance;
    /**
     * Host activity set in onAttach, used for the progress view and toasts.
     */
    SteeringnterviewActivity mActivity;
    /**
     * Page number, starting at 1, for list requests; search and refresh reset it, load-more raises
     * it, and a failed request lowers it again.
     */
    int mPage = 1;
    /**
     * Rows in the adapter; a page-1 reply replaces the list and later pages are appended to it.
     */
    List<WorkCustomerListInfo> mInfos = Lists.newArrayList();
    /**
     * Options offered for each level; a dialog index maps to the element at the same index of the
     * matching list.
     */
    private List<StageBean> mStages1 = Lists.newArrayList();
    private List<StageBean> mStages2 = Lists.newArrayList();
    private List<StageBean> mStages3 = Lists.newArrayList();
    private List<StageBean> mStages4 = Lists.newArrayList();
    /**
     * 控制初始化备选联动阶段的
     */
    private boolean isFirstInit = true;
    /**
     * Chooses which level the next stage reply fills; it is set before every initStage call.
     */
    private int currentType = STAGE_ONE;
    /**
     * Parent code sent with the stage request; it is still null on the first request from
     * onActivityCreated.
     */
    private String code;
    /**
     * Chosen code per level; an empty codethree blocks list loading, and codefour is set only from
     * the level-four dialog.
     */
    private String codeone;
    private String codetwo;
    private String codethree;
    private String codefour;

    public static final int STAGE_ONE = 1;//第一业务阶段
    public static final int STAGE_TWO = 2;//第二业务阶段
    public static final int STAGE_THREE = 3;//第三业务阶段
    public static final int STAGE_FOUR = 4;//第四业务阶段

    /**
     * Stores the attendance both in the field and in the arguments under "attendance", the key
     * onCreate reads back.
     */
    public BusinessUnitFragment(Attendance attendance) {
        mAttendance = attendance;
        Bundle arguments = new Bundle();
        arguments.putParcelable("attendance", attendance);
        setArguments(arguments);
    }

    /**
     * Reads the fields back from the arguments, which the system keeps when it rebuilds this
     * fragment through the no-argument constructor after a rotation or a restart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAttendance = getArguments().getParcelable("attendance");
    }

    public BusinessUnitFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a SteeringnterviewActivity.
        mActivity = (SteeringnterviewActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business_unit, null);
        // Fills the @InjectView fields, so they are usable from onActivityCreated on.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAdapter = new CustomerAdapter(getContext(), mAttendance);
        mRecyclerView.addItemDecorationShowLastDivider();
        // First stage load: code is null, currentType is STAGE_ONE and isFirstInit is true, so
        // setStage hands the reply to initAllStage.
        initStage();
        // Load-more moves to the next page; initData refuses to request without an attendance or a
        // stage-three code.
        mRecyclerView.setupMoreListener((int maxlastVisiblePosition, int overallItemsCount, int itemsBeforeMore) -> {
            mPage++;
            initData();
        }, 15);
        mRecyclerView.setAdapter(mAdapter);
        // Level-one options are already in mStages1, so no request is sent; deeper choices are
        // cleared before the dialog opens.
        mBtn1.setOnClickListener(v -> {
            currentType = STAGE_ONE;
            clearStage234();
            showListDialog(1, getString(R.string.text_stage_one));
        });
        // Each of buttons two to four requests the children of the level above's code. setStage
        // then stores them and opens the dialog; for example, tapping button three sends codetwo.
        mBtn2.setOnClickListener(v -> {
            currentType = STAGE_TWO;
            code = codeone;
            initStage();
        });
        mBtn3.setOnClickListener(v -> {
            currentType = STAGE_THREE;
            code = codetwo;
            initStage();
        });
        mBtn4.setOnClickListener(v -> {
            currentType = STAGE_FOUR;
            code = codethree;
            initStage();
        });
        // Search starts again at page 1, so its reply replaces the list.
        mBtnSearch.setOnClickListener(v -> {
            mPage = 1;
            initData();
        });
        // initRefresh has no guards of its own, so this listener checks the attendance and
        // codethree itself and stops the refresh spinner on an early exit.
        mRecyclerView.setRefreshListener(() -> {
            if (mAttendance == null) {
                mActivity.showProgressView(getString(R.string.location_error));
                mRecyclerView.setRefreshing(false);
                return;
            }
            if (TextUtils.isEmpty(codethree)) {
                ToastUtil.showToast(getActivity(),getString(R.string.text_stage_three_empty));
                mRecyclerView.setRefreshing(false);
                return;
            }
            mPage = 1;
            initRefresh();
        });
    }

    /**
     * 初始化阶段
     */
    private void initStage() {
        mActivity.showProgressView(getResources().getString(R.string.loading_data));
        String posId = Global.getUser().getUserInfoEntity().getPosId();
        Request.<GsonResponseBean<List<StageBean>>>builder()
                .method("tsCooperativeVistController:findOrgCooperativeFromPhone")
                .addBody("posId", posId)
                .addBody("code", code)
                .actionType(ActionType.newcustomers)
                .toJsonType(new TypeToken<GsonResponseBean<List<StageBean>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    // An empty list clears the levels below the one requested; for example, an
                    // empty reply for STAGE_TWO clears levels three and four, and STAGE_FOUR has
                    // no case, so nothing is cleared.
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            if (bean.businessObject.size() > 0) {
                                setStage(bean.businessObject);
                            } else {
                                switch (currentType) {
                                    case STAGE_ONE://清空2,3,4；
                                        clearStage234();
                                        break;
                                    case STAGE_TWO://清空3，4
                                        clearStage34();
                                        break;
                                    case STAGE_THREE://清空4
                                        clearStage4();
                                        break;
                                }
                            }
                        }
                    } else {
                        mActivity.showToast(bean.getMsg());
                    }
                }, e -> {
                    // The progress view is dismissed here on error and by the completion callback
                    // otherwise.
                    mActivity.dissmissProgressView();
                    mActivity.showToast(e);
                }, () -> mActivity.dissmissProgressView());
    }

    /**
     * 清空2，3，4type数据
     */
    private void clearStage234() {
        // codeone and mStages1 are kept, so the level-one dialog can open again.
        mStages2.clear();
        mStages3.clear();
        mStages4.clear();
        mBtn2.setText("");
        mBtn3.setText("");
        mBtn4.setText("");
        codetwo = "";
        codethree = "";
        codefour = "";
    }

    /**
     * 清空3，4数据
     */
    private void clearStage34() {
        mStages3.clear();
        mStages4.clear();
        mBtn3.setText("");
        mBtn4.setText("");
        codethree = "";
        codefour = "";
    }

    /**
     * 清空4数据
     */
    private void clearStage4() {
        mStages4.clear();
        mBtn4.setText("");
        codefour = "";
    }

    /**
     * 初始化第一次显示的各个type数据
     */
    private void initAllStage() {
        // Walks the selected node at each level. For example, with A selected, its child B
        // selected and B's child C selected, codeone, codetwo and codethree become the codes of A,
        // B and C, and mStages4 becomes C's children. When several siblings are selected the last
        // one wins, and codefour is left unchanged.
        for (StageBean stoageBean : mStages1) {
            if (stoageBean.isSelected()) {
                codeone = stoageBean.getCode();
                mBtn1.setText(stoageBean.getName());
                mStages2 = stoageBean.getChildren();
                for (StageBean stoageBeanStage2 : mStages2) {
                    if (stoageBeanStage2.isSelected()) {
                        codetwo = stoageBeanStage2.getCode();
                        mBtn2.setText(stoageBeanStage2.getName());
                        mStages3 = stoageBeanStage2.getChildren();
                        for (StageBean stoageBeanStage3 : mStages3) {
                            if (stoageBeanStage3.isSelected()) {
                                codethree = stoageBeanStage3.getCode();
                                mBtn3.setText(stoageBeanStage3.getName());
                                mStages4 = stoageBeanStage3.getChildren();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 备选阶段填充
     */
    private void setStage(List<StageBean> stages) {
        // Only the first reply carries the whole tree; every later reply is one level's options.
        if (isFirstInit) {//第一次进入
            isFirstInit = false;
            mStages1 = stages;
            initAllStage();
        } else {
            switch (currentType) {
                // A later reply while currentType is STAGE_ONE is ignored.
                case STAGE_ONE://不存在
                    break;
                case STAGE_TWO:
                    mStages2 = stages;
                    // New level-two options make the earlier level-three and level-four choices
                    // stale, so they are cleared before the dialog.
                    clearStage34();
                    showListDialog(2, getString(R.string.text_stage_two));
                    break;
                case STAGE_THREE:
                    mStages3 = stages;
                    clearStage4();
                    showListDialog(3, getString(R.string.text_stage_three));
                    break;
                case STAGE_FOUR:
                    mStages4 = stages;
                    showListDialog(4, getString(R.string.text_stage_four));
                    break;
            }
        }
    }

    public void initRefresh() {
        mActivity.showProgressView(getString(R.string.loading_data));
        // Keeps the page this request asked for, to compare with mPage when the reply arrives.
        final int page = mPage;
        Request.<GsonResponseBean<List<WorkCustomerListInfo>>>builder()
                .actionType(ActionType.myCustomers)
                .method("tsCooperativeVistController:findOrgCooperativeListFromPhone")
                .addBody("realLongitude", mAttendance.getLongitude())
                .addBody("realLatitude", mAttendance.getLatitude())
                .addBody("page", mPage)
                .addBody("rows", 15)
                .addBody("customerName", TextUtils.isEmpty(mEditSearch.getText()) ? "" : mEditSearch.getText().toString())
                .addBody("sybCode", codeone)
                .addBody("xsbCode", codetwo)
                .addBody("xsdqCode", codethree)
                .addBody("bscCode", codefour)
                .addBody("phoneSend", 1)
                .toJsonType(new TypeToken<GsonResponseBean<List<WorkCustomerListInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            // Drops a stale later page. For example, page 3 is requested, then
                            // search resets mPage to 1; when the page-3 reply arrives, 3 != 1 and
                            // it is ignored. Page-1 replies are always applied.
                            if (page > 1 && page != mPage) return;
                            if (page > 1) {
                                mInfos.addAll(bean.businessObject);
                                mAdapter.setList(mInfos);
                            } else {
                                mInfos = bean.businessObject;
                                mAdapter.setList(mInfos);
                            }
                        }
                    } else {
                        mActivity.showToast(bean.getMsg());
                    }
                }, e -> {
                    // Undoes the load-more increment so the next scroll asks for the same page
                    // again; for example, a failed page 2 sets mPage back to 1.
                    if (mPage > 1) mPage--;
                    mActivity.dissmissProgressView();
                    mActivity.showToast(e);
                }, () -> mActivity.dissmissProgressView());
    }

    /**
     * Sends the same request as initRefresh, but first returns if there is no attendance or no
     * stage-three code.
     */
    public void initData() {
        if (mAttendance == null) {
            mActivity.showProgressView(getString(R.string.location_error));
            return;
        }
        if (TextUtils.isEmpty(codethree)) {
            ToastUtil.showToast(getActivity(),getString(R.string.text_stage_three_empty));
            return;
        }
        mActivity.showProgressView(getString(R.string.loading_data));
        final int page = mPage;
        Request.<GsonResponseBean<List<WorkCustomerListInfo>>>builder()
                .actionType(ActionType.myCustomers)
                .method("tsCooperativeVistController:findOrgCooperativeListFromPhone")
                .addBody("realLongitude", mAttendance.getLongitude())
                .addBody("realLatitude", mAttendance.getLatitude())
                .addBody("page", mPage)
                .addBody("rows", 15)
                .addBody("customerName", TextUtils.isEmpty(mEditSearch.getText()) ? "" : mEditSearch.getText().toString())
                .addBody("sybCode", codeone)
                .addBody("xsbCode", codetwo)
                .addBody("xsdqCode", codethree)
                .addBody("bscCode", codefour)
                .addBody("phoneSend", 1)
                .toJsonType(new TypeToken<GsonResponseBean<List<WorkCustomerListInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            if (page > 1 && page != mPage) return;
                            if (page > 1) {
                                mInfos.addAll(bean.businessObject);
                                mAdapter.setList(mInfos);
                            } else {
                                mInfos = bean.businessObject;
                                mAdapter.setList(mInfos);
                            }
                        }
                    } else {
                        mActivity.showToast(bean.getMsg());
                    }
                }, e -> {
                    if (mPage > 1) mPage--;
                    mActivity.dissmissProgressView();
                    mActivity.showToast(e);
                }, () -> mActivity.dissmissProgressView());
    }

    /**
     * 显示各个type的备选数据
     */
    private void showListDialog(int type, String typeTitle) {
        // Names are added in list order, so the dialog index also indexes the matching mStagesN.
        List<String> stageList = Lists.newArrayList();
        switch (type) {
            case 1:
                for (StageBean stageBean : mStages1) {
                    stageList.add(stageBean.getName());
                }
                break;
            case 2:
                for (StageBean stageBean : mStages2) {
                    stageList.add(stageBean.getName());
                }
                break;
            case 3:
                for (StageBean stageBean : mStages3) {
                    stageList.add(stageBean.getName());
                }
                break;
            case 4:
                for (StageBean stageBean : mStages4) {
                    stageList.add(stageBean.getName());
                }
                break;
        }
        // An empty level opens no dialog.
        if (stageList.size() <= 0) return;
        // Each pick from one to three stores the code, makes it the parent code and requests the
        // next level. Its reply then opens that level's dialog, so the choices cascade down to
        // level four.
        TimeDialogUtil.showStringDialog(getActivity(), typeTitle, stageList, (text, selectindex) -> {
            switch (type) {
                case 1:
                    mBtn1.setText(stageList.get(selectindex));
                    codeone = mStages1.get(selectindex).getCode();
                    code = codeone;
                    currentType = STAGE_TWO;
                    initStage();
                    break;
                case 2:
                    mBtn2.setText(stageList.get(selectindex));
                    codetwo = mStages2.get(selectindex).getCode();
                    code = codetwo;
                    currentType = STAGE_THREE;
                    initStage();
                    break;
                case 3:
                    mBtn3.setText(stageList.get(selectindex));
                    codethree = mStages3.get(selectindex).getCode();
                    code = codethree;
                    currentType = STAGE_FOUR;
                    initStage();
                    break;
                case 4:
                    mBtn4.setText(stageList.get(selectindex));
                    codefour = mStages4.get(selectindex).getCode();
                    // Level four is the last level, so no request is sent; the pick only sets
                    // codefour for the next list load.
                    currentType = STAGE_FOUR;
                    break;
            }
        });
    }
}
