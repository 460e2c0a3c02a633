/*
 * Lists market activity collections near the user's recorded position, filtered by a four-tier
 * organisation hierarchy, a check-status filter and a terminal name keyword. Two server calls
 * drive it: initStage fetches tiers of the hierarchy, and initData fetches a page of 15 results
 * sent with the chosen tier codes. Picking a tier in showListDialog stores its code and fetches
 * its children, which setStage turns into the next tier's picker, so choices chain from tier one
 * to tier four. Both calls share one progress view, which closes only when both completion flags
 * are set.
 */
package com.biz.sanquan.activity.marketinspection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.bean.ActionCheckInfo;
import com.biz.sanquan.bean.Attendance;
import com.biz.sanquan.bean.StageBean;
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

public class MarketStoreActionFragment extends Fragment {

    Button mBtn1;

    SuperRecyclerView list;

    EditText mEditSearch;

    ImageView mBtnSearch;

    StoreActionAdapter mAdapter;

    MarketInspectionActivity mActivity;

    TextView btnChoose;

    TextView textStoreNumber;

    /**
     * Top tier of the hierarchy. It is filled from the first stage reply and walked by
     * initAllStage to restore preselected choices.
     */
    private List<StageBean> mStages1 = Lists.newArrayList();

    Button mBtn2;

    Button mBtn3;

    Button mBtn4;

    /**
     * True until the first non-empty stage reply arrives; that reply is taken as tier one rather
     * than as children for a picker.
     */
    private boolean isFirstInit = true;


    /**
     * 编码
     */
    private String codeone, codetwo, codethree, codefour;

    /**
     * Tier numbers, used both as values of currentType and as the type argument of showListDialog.
     */
    public static final int STAGE_ONE = 1;
    public static final int STAGE_TWO = 2;
    public static final int STAGE_THREE = 3;
    public static final int STAGE_FOUR = 4;

    /**
     * Tier whose list the next stage reply fills; setStage and the empty-reply branch of initStage
     * both switch on it.
     */
    private int currentType = STAGE_ONE;

    /**
     * Parent tier code sent with the next stage request.
     */
    private String code;
    /**
     * Paired flags for the shared progress view. Each call clears its own flag when it starts and
     * sets it when it ends, and whichever call ends second closes the view.
     */
    private boolean stageFetchComplete = false;
    private boolean dataFetchComplete = false;

    /**
     * Current page of the results list, starting at 1. Refresh and search reset it to 1, and
     * load-more increments it.
     */
    int mPage = 1;
    /**
     * 筛选条件：0：未完全检查；1：已完全检查；2：全部活动
     */
    int status = 2;

    // 列表数据
    List<ActionCheckInfo> mInfos = Lists.newArrayList();

    /**
     * Tiers two to four are replaced by child lists, or cleared when a higher tier changes.
     */
    private List<StageBean> mStages2 = Lists.newArrayList();
    private List<StageBean> mStages3 = Lists.newArrayList();
    private List<StageBean> mStages4 = Lists.newArrayList();

    /**
     * Position record sent as realLongitude and realLatitude; without it initData sends no
     * request.
     */
    private Attendance mAttendance;

    public MarketStoreActionFragment() {

    }

    /**
     * Stores the attendance both in the field and in the arguments bundle, so onCreate can restore
     * it when the fragment is recreated.
     */
    @SuppressLint("ValidFragment")
    public MarketStoreActionFragment(Attendance attendance) {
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MarketInspectionActivity, because both requests use its progress
        // view, toasts and user info.
        mActivity = (MarketInspectionActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_market_non_store_action_layout, container, false);
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mEditSearch.setHint(R.string.text_input_store_key_word);

        mAdapter = new StoreActionAdapter(getContext(), mAttendance);
        list.addItemDecorationShowLastDivider();

        // Starts the first stage fetch. Its reply is handled as tier one because isFirstInit is
        // still true.
        initStage();

        list.setAdapter(mAdapter);

        mPage = 1;
        // The first load asks for status 2, which matches the initial status field and the 全部活动
        // label set below.
        initData(mPage, 2);

        // Pull to refresh reloads page 1 with the current status. Each case passes the value
        // status already holds, so only 0, 1 and 2 cause a request.
        list.setRefreshListener(() -> {
            switch (status) {
                case 0:
                    mPage = 1;
                    initData(mPage, 0);
                    break;
                case 1:
                    mPage = 1;
                    initData(mPage, 1);
                    break;

                case 2:
                    mPage = 1;
                    initData(mPage, 2);
                    break;
            }

        });
        // Load-more asks for the next page, and the reply handler appends it because the page is
        // above 1.
        list.setupMoreListener((v, u, i2) -> {
            switch (status) {
                case 0:
                    mPage++;
                    initData(mPage, 0);
                    break;
                case 1:
                    mPage++;
                    initData(mPage, 1);
                    break;

                case 2:
                    mPage++;
                    initData(mPage, 2);
                    break;
            }

        }, 15);

        // Search asks for the current status from page 1. It changes neither the status field nor
        // the filter label.
        mBtnSearch.setOnClickListener((v) -> {
            mPage = 1;
            initData(mPage, status);
        });

        // Tier one reuses the list that was already fetched, so choosing it clears tiers two to
        // four and opens the picker without a request.
        mBtn1.setOnClickListener((v) -> {
            currentType = STAGE_ONE;
            clearStage234();
            showListDialog(STAGE_ONE, getString(R.string.text_stage_one));
        });

        // Tiers two to four first fetch the children of the tier above. setStage opens the picker
        // when the reply arrives.
        mBtn2.setOnClickListener((v) -> {
            currentType = STAGE_TWO;
            code = codeone;
            initStage();
        });
        mBtn3.setOnClickListener((v) -> {
            currentType = STAGE_THREE;
            code = codetwo;
            initStage();
        });

        mBtn4.setOnClickListener((v) -> {
            currentType = STAGE_FOUR;
            code = codethree;
            initStage();
        });

        btnChoose.setText("全部活动");
        btnChoose.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("选择筛选条件");
            final String[] items = new String[]{"未完全检查", "已完全检查", "全部活动"};
            // which is 0, 1 or 2 and is sent directly as checkedStatus, matching the filter values
            // documented on status. The count label is set from mInfos as it stands when the
            // choice is made; the reply sets the label again.
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    btnChoose.setText(items[which]);
                    mPage = 1;
                    initData(mPage, which);
                    status = which;
                    if (mInfos.size() != 0) {
                        textStoreNumber.setText("筛选门店结果：" + mInfos.get(0).getTotalTerminal());
                    } else {
                        textStoreNumber.setText("筛选门店结果：0");
                    }
                }
            });
            builder.show();
        });

    }

    /**
     * The parameter mPage hides the field. The reply handler reads the page it asked for to decide
     * between appending and replacing. All four stage codes are sent as they stand.
     */
    final void initData(int mPage, int status) {
        // Without a position no request is sent. The data flag is still set, so a pending stage
        // call can close the progress view.
        if (mAttendance == null) {
            ToastUtil.showToast(getActivity(), "定位失败");
            dataFetchComplete = true;
            return;
        }

        dataFetchComplete = false;
        mActivity.showProgressView(getString(R.string.loading_data));
        // Tier codes emptied by the clear methods are sent as they are. The keyword is read from
        // the search box at call time.
        Request.<GsonResponseBean<List<ActionCheckInfo>>>builder()
                .method("tsActCollectionMarketController:findTsActCollectionMarketList")
                .addBody("terminalName", mEditSearch.getText().toString())
                .addBody("positionId", mActivity.getUserInfoEntity().getPosId())
                .addBody("sybCode", codeone)
                .addBody("xsbCode", codetwo)
                .addBody("xsdqCode", codethree)
                .addBody("bscCode", codefour)
                .addBody("checkedStatus", status)
                .addBody("page", mPage)
                .addBody("rows", 15)
                .addBody("realLongitude", mAttendance.getLongitude())
                .addBody("realLatitude", mAttendance.getLatitude())
                .toJsonType(new TypeToken<GsonResponseBean<List<ActionCheckInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(gsonResponseBean -> {
                    dataFetchComplete = true;
                    if (gsonResponseBean.isEffective()) {
                        if (null != gsonResponseBean.businessObject) {
                            // The total count is read from the first item of the list, and an
                            // empty list shows 0.
                            if (mPage > 1) {
                                mInfos.addAll(gsonResponseBean.businessObject);
                                mAdapter.setList(mInfos);
                                textStoreNumber.setText("筛选门店结果："
                                        + (mInfos.isEmpty() ? 0 : mInfos.get(0).getTotalTerminal()));
                            } else {
                                mInfos = gsonResponseBean.businessObject;
                                mAdapter.setList(mInfos);
                                textStoreNumber.setText("筛选门店结果："
                                        + (mInfos.isEmpty() ? 0 : mInfos.get(0).getTotalTerminal()));
                            }
                        }
                    } else {
                        mActivity.showToast(gsonResponseBean.getMsg());
                    }
                }, throwable -> {
                    dataFetchComplete = true;
                    // When a later page fails, the field steps back, but only if it still holds
                    // the failed page. For example, if page 3 fails while mPage is 3, mPage
                    // returns to 2 and the next load-more asks for 3 again.
                    if (mPage > 1 && this.mPage == mPage) {
                        this.mPage--;
                    }
                    if (stageFetchComplete) {
                        mActivity.dissmissProgressView();
                    }
                    textStoreNumber.setText("筛选门店结果：" + 0);
                }, () -> {
                    dataFetchComplete = true;
                    if (stageFetchComplete) {
                        mActivity.dissmissProgressView();
                    }
                });
    }

    /**
     * 获取渠道条线信息
     */
    private void initStage() {
        // Clears only the stage flag; the data flag keeps whatever value the last data call set.
        stageFetchComplete = false;
        mActivity.showProgressView(getResources().getString(R.string.loading_data));
        String posId = Global.getUser().getUserInfoEntity().getPosId();
        Request.<GsonResponseBean<List<StageBean>>>builder()
                .method("tsActCollectionController:findOrgCooperativeFromPhone")
                .addBody("posId", posId)
                .addBody("code", code)
                .actionType(ActionType.newcustomers)
                .toJsonType(new TypeToken<GsonResponseBean<List<StageBean>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(gsonResponseBean -> {
                    stageFetchComplete = true;
                    if (gsonResponseBean.isEffective()) {
                        if (null != gsonResponseBean.businessObject) {
                            // An empty reply means the tier has no children. Instead of opening a
                            // picker, the tiers below currentType are cleared: STAGE_ONE clears
                            // two to four, STAGE_TWO clears three and four, STAGE_THREE clears
                            // four, and STAGE_FOUR clears nothing.
                            if (gsonResponseBean.businessObject.size() > 0) {
                                setStage(gsonResponseBean.businessObject);
                            } else {
                                switch (currentType) {
                                    case STAGE_ONE:
                                        clearStage234();
                                        break;
                                    case STAGE_TWO:
                                        clearStage34();
                                        break;
                                    case STAGE_THREE:
                                        clearStage4();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    } else {
                        mActivity.showToast(gsonResponseBean.getMsg());
                    }
                }, throwable -> {
                    stageFetchComplete = true;
                    if (dataFetchComplete) {
                        mActivity.dissmissProgressView();
                    }
                    mActivity.showToast(throwable);
                }, () -> {
                    stageFetchComplete = true;
                    if (dataFetchComplete) {
                        mActivity.dissmissProgressView();
                    }
                });
    }

    /**
     * 清空第二级及以下的阶段
     */
    private void clearStage234() {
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
     * Resets tiers three and four when tier two gets a new list; tiers one and two keep their
     * codes.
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
     * Resets tier four only, leaving the three tiers above it untouched.
     */
    private void clearStage4() {
        mStages4.clear();
        mBtn4.setText("");
        codefour = "";
    }

    /**
     * Walks the tree from mStages1 along items flagged as selected, copying each one's code and
     * name into its tier's fields and taking its children as the next tier's list. If several
     * items on one level are selected, the last one's code and label remain. A level with no
     * selected item leaves its code and label as they were.
     */
    private void initAllStage() {
        for (StageBean stage1 : mStages1) {
            if (stage1.isSelected()) {
                codeone = stage1.getCode();
                mBtn1.setText(stage1.getName());
                mStages2 = stage1.getChildren();
                for (StageBean stage2 : mStages2) {
                    if (stage2.isSelected()) {
                        codetwo = stage2.getCode();
                        mBtn2.setText(stage2.getName());
                        mStages3 = stage2.getChildren();
                        for (StageBean stage3 : mStages3) {
                            if (stage3.isSelected()) {
                                codethree = stage3.getCode();
                                mBtn3.setText(stage3.getName());
                                mStages4 = stage3.getChildren();
                                for (StageBean stage4 : mStages4) {
                                    if (stage4.isSelected()) {
                                        codefour = stage4.getCode();
                                        mBtn4.setText(stage4.getName());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * After the first reply, each reply fills the tier named by currentType and opens that tier's
     * picker. A reply that arrives while currentType is STAGE_ONE changes nothing.
     */
    private void setStage(List<StageBean> stages) {
        if (isFirstInit) {
            isFirstInit = false;
            mStages1 = stages;
            initAllStage();
            return;
        }
        switch (currentType) {
            case STAGE_ONE:

                break;

            // Filling tier two drops tiers three and four, so lower choices made under the old
            // parent are not sent with the new one.
            case STAGE_TWO:
                mStages2 = stages;
                clearStage34();
                showListDialog(STAGE_TWO, getString(R.string.text_stage_two));
                break;

            case STAGE_THREE:
                mStages3 = stages;
                clearStage4();
                showListDialog(STAGE_THREE, getString(R.string.text_stage_three));
                break;

            case STAGE_FOUR:
                mStages4 = stages;
                showListDialog(STAGE_FOUR, getString(R.string.text_stage_four));
                break;
        }
    }

    private void showListDialog(int type, String title) {
        // Names are added in list order, so the index the picker returns is also the index into
        // the matching stage list.
        final List<String> list = Lists.newArrayList();
        switch (type) {
            case STAGE_ONE:
                for (StageBean s : mStages1) {
                    list.add(s.getName());
                }
                break;

            case STAGE_TWO:
                for (StageBean s : mStages2) {
                    list.add(s.getName());
                }
                break;

            case STAGE_THREE:
                for (StageBean s : mStages3) {
                    list.add(s.getName());
                }
                break;

            case STAGE_FOUR:
                for (StageBean s : mStages4) {
                    list.add(s.getName());
                }
                break;
        }

        // An empty tier opens no picker.
        if (list.size() <= 0) {
            return;
        }
        TimeDialogUtil.showStringDialog(getActivity(), title, list, (dialogInterface, i) -> {
            // Picking in tiers one to three stores the code, makes it the parent for the next
            // fetch and moves currentType down one tier, so setStage opens the next picker.
            // Choosing in tier one leads to tier two's picker, and so on.
            switch (type) {
                case STAGE_ONE:
                    mBtn1.setText(list.get(i));
                    codeone = mStages1.get(i).getCode();
                    code = codeone;
                    currentType = STAGE_TWO;
                    initStage();
                    break;

                case STAGE_TWO:
                    mBtn2.setText(list.get(i));
                    codetwo = mStages2.get(i).getCode();
                    code = codetwo;
                    currentType = STAGE_THREE;
                    initStage();
                    break;

                case STAGE_THREE:
                    mBtn3.setText(list.get(i));
                    codethree = mStages3.get(i).getCode();
                    code = codethree;
                    currentType = STAGE_FOUR;
                    initStage();
                    break;

                // Tier four ends the chain without another request.
                case STAGE_FOUR:
                    mBtn4.setText(list.get(i));
                    codefour = mStages4.get(i).getCode();
                    currentType = STAGE_FOUR;
                    break;
            }
        });

    }
}
