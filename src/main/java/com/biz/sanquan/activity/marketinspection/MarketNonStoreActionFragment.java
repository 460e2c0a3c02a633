/*
 * Shows a paged, searchable list of action check records, filtered by a four-level organisation
 * chain that the user picks with four buttons. Each time the fragment becomes visible it requests
 * the top stage list and page one of the records. A stage response goes to setStage, which on the
 * first load prefills all four levels from the items' selected flags and otherwise stores the list
 * for the current level and opens a picker. Picking an item stores its code, moves currentType to
 * the next level and requests that level, so the choices cascade from level one to four. initData
 * sends the search text, the page and all four chosen codes, replacing the list for page one and
 * appending later pages.
 */
package com.biz.sanquan.activity.marketinspection;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.google.gson.reflect.TypeToken;

import java.util.Collection;
import java.util.List;

public class MarketNonStoreActionFragment extends Fragment {
    MarketInspectionActivity mActivity;

    SuperRecyclerView list;
    NonStoreActionAdapter mAdapter;
    private String code;


    /**
     * Holds the loaded records: page one replaces it with the response list, later pages add to
     * it, and the adapter is given the whole accumulated list.
     */
    List<ActionCheckInfo> mInfos = Lists.newArrayList();
    Button mBtn2;
    EditText mEditSearch;
    ImageView mBtnSearch;
    Button mBtn1;
    Button mBtn3;
    Button mBtn4;
    /**
     * Codes chosen for levels one to four. Every record query sends all four of them. They start
     * out null and are set to an empty string when their level is cleared.
     */
    private String codeone;
    private String codetwo;
    private String codethree;
    private String codefour;
    /**
     * Options for each level. mStages1 comes from the first stage response. The deeper lists come
     * either from the children of a selected item or from a later stage response.
     */
    private List<StageBean> mStages1 = Lists.newArrayList();
    private List<StageBean> mStages2 = Lists.newArrayList();
    private List<StageBean> mStages3 = Lists.newArrayList();
    private List<StageBean> mStages4 = Lists.newArrayList();
    /**
     * True until the first non-empty stage response, which is the only one routed into mStages1
     * and the prefill walk in initAllStage.
     */
    private boolean isFirstInit = true;
    /**
     * The level that the next stage response belongs to; setStage and the empty-result branch of
     * initStage both switch on it.
     */
    private int currentType = STAGE_ONE;
    public static final int STAGE_ONE = 1;
    public static final int STAGE_TWO = 2;
    public static final int STAGE_THREE = 3;
    public static final int STAGE_FOUR = 4;
    /**
     * Current page, starting at 1. Refresh, search and load-more set it before calling initData,
     * and a failed load rolls it back.
     */
    int mPage = 1;

    private Attendance mAttendance;

    public MarketNonStoreActionFragment() {
    }

    public MarketNonStoreActionFragment(Attendance attendance) {
        super();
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on each change to visible, so every time the fragment is shown it rebuilds the
        // adapter, resets to level one and page 1, and registers all listeners again.
        if (getUserVisibleHint()) {
            mEditSearch.setHint(R.string.text_input_customer_key_word);
            mAdapter = new NonStoreActionAdapter(getContext(), mAttendance);
            // Guarded by the count because this method runs on every show, and each run would
            // otherwise add another divider decoration.
            if (list.getRecyclerView().getItemDecorationCount() == 0) {
                list.addItemDecorationShowLastDivider();
            }
            currentType = STAGE_ONE;
            // code is the parent whose children initStage requests; here it is null, so the
            // request carries no parent.
            code = null;
            initStage();
            list.setAdapter(mAdapter);
            mPage = 1;
            // Sent right after initStage without waiting for its response, so this first query
            // carries whatever level codes are set at that moment.
            initData(1);

            list.setRefreshListener(() -> {
                mPage = 1;
                initData(mPage);
            });
            // Asks for the next page as scrolling nears the end; the threshold of 15 matches the
            // rows per page sent by initData.
            list.setupMoreListener((overallItemsCount, itemsBeforeMore, maxLastVisiblePosition) -> {
                mPage++;
                initData(mPage);
            }, 15);
            mBtnSearch.setOnClickListener(v -> {
                mPage = 1;
                initData(mPage);
            });

            // Level one needs no request: it clears the levels below and reopens the picker over
            // mStages1 as it was already loaded.
            mBtn1.setOnClickListener(v -> {
                currentType = STAGE_ONE;
                clearStage234();
                showListDialog(STAGE_ONE, getString(R.string.text_stage_one));
            });

            // Requests the children of codeone. A non-empty result is stored by setStage as
            // mStages2, clears levels three and four, and opens the level-two picker.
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

            // Follows the same pattern one level down with codethree as the parent; the level-four
            // result is stored without clearing anything because no level lies below it.
            mBtn4.setOnClickListener(v -> {
                currentType = STAGE_FOUR;
                code = codethree;
                initStage();
            });

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is a MarketInspectionActivity, whose
        // progress, toast and user methods both requests use.
        mActivity = (MarketInspectionActivity) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market_store_action_layout, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    /**
     * Requests one page of records filtered by the search text, the user's position and all four
     * level codes, with rows fixed at 15.
     */
    private void initData(int page) {
        mActivity.showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<ActionCheckInfo>>>builder().method("tsActCollectionMarketController:findTsActCollectionMarketNotTerminalList")
                .addBody("customerName", mEditSearch.getText().toString())
                .addBody("positionId", mActivity.getUserInfoEntity().getPosId())
                .addBody("sybCode", codeone)
                .addBody("xsbCode", codetwo)
                .addBody("xsdqCode", codethree)
                .addBody("bscCode", codefour)
                .addBody("page", page)
                .addBody("rows", 15)
                .toJsonType(new TypeToken<GsonResponseBean<List<ActionCheckInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            // Reads the field mPage, not the page argument, to choose between
                            // append and replace; every caller sets mPage first, so the two agree.
                            if (mPage > 1) {
                                mInfos.addAll(bean.businessObject);
                                mAdapter.setList(mInfos);
                            } else {
                                // Page one swaps the list reference for the response list, so
                                // later pages append into that list.
                                mInfos = bean.businessObject;
                                mAdapter.setList(mInfos);
                            }
                        }
                    } else {
                        mActivity.showToast(bean.getMsg());
                    }
                }, e -> {
                    // Undoes the load-more increment. For example, a failed page 3 leaves mPage at
                    // 2, so the next scroll asks for page 3 again; page 1 is never lowered.
                    if (mPage > 1) mPage--;
                    mActivity.dissmissProgressView();
                    mActivity.showToast(e);
                }, () -> mActivity.dissmissProgressView());
    }

    /**
     * Requests the level list under the parent in code for the user's position; currentType must
     * already name the level being loaded before this is called.
     */
    private void initStage() {
        mActivity.showProgressView(getResources().getString(R.string.loading_data));
        String posId = Global.getUser().getUserInfoEntity().getPosId();
        Request.<GsonResponseBean<List<StageBean>>>builder().method("tsActCollectionController:findOrgCooperativeFromPhone")
                .addBody("posId", posId)
                .addBody("code", code)
                .actionType(ActionType.newcustomers)
                .toJsonType(new TypeToken<GsonResponseBean<List<StageBean>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            // An empty result opens no picker and clears the levels below instead.
                            // For example, currentType TWO after a level-one pick clears levels
                            // three and four.
                            if (bean.businessObject.size() > 0) {
                                setStage(bean.businessObject);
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
                        mActivity.showToast(bean.getMsg());
                    }
                }, e -> {
                    mActivity.dissmissProgressView();
                    mActivity.showToast(e);
                }, () -> mActivity.dissmissProgressView());
    }

    /**
     * Clearing cascades downward: each clear method empties its own levels and hands the rest to
     * the next one, so this also clears level four.
     */
    private void clearStage234() {
        mStages2.clear();
        mStages3.clear();
        mBtn2.setText("");
        mBtn3.setText("");
        codetwo = "";
        codethree = "";
        clearStage4();
    }

    private void clearStage34() {
        mStages3.clear();
        mBtn3.setText("");
        codethree = "";
        clearStage4();
    }

    private void clearStage4() {
        mStages4.clear();
        mBtn4.setText("");
        codefour = "";
    }

    /**
     * Prefills the chain from the items' selected flags. At each level a selected item sets the
     * code and button label, and its children become the next level's options. If several items at
     * one level are selected, the last one wins.
     */
    private void initAllStage() {
        for (StageBean bean1 : mStages1) {
            if (bean1.isSelected()) {
                codeone = bean1.getCode();
                mBtn1.setText(bean1.getName());
                mStages2 = bean1.getChildren();
                for (StageBean bean2 : mStages2) {
                    if (bean2.isSelected()) {
                        codetwo = bean2.getCode();
                        mBtn2.setText(bean2.getName());
                        mStages3 = bean2.getChildren();
                        for (StageBean bean3 : mStages3) {
                            if (bean3.isSelected()) {
                                codethree = bean3.getCode();
                                mBtn3.setText(bean3.getName());
                                mStages4 = bean3.getChildren();
                                for (StageBean bean4 : mStages4) {
                                    if (bean4.isSelected()) {
                                        codefour = bean4.getCode();
                                        mBtn4.setText(bean4.getName());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    private void setStage(List<StageBean> list) {
        // Only the first non-empty response fills mStages1 and runs the prefill. After that a
        // level-one response is ignored, while a deeper level stores the list, clears what lies
        // below it, and opens its picker.
        if (isFirstInit) {
            isFirstInit = false;
            mStages1 = list;
            initAllStage();
            return;
        }
        switch (currentType) {
            case STAGE_ONE:
                break;
            case STAGE_TWO:
                mStages2 = list;
                clearStage34();
                showListDialog(STAGE_TWO, getString(R.string.text_stage_two));
                break;
            case STAGE_THREE:
                mStages3 = list;
                clearStage4();
                showListDialog(STAGE_THREE, getString(R.string.text_stage_three));
                break;
            case STAGE_FOUR:
                mStages4 = list;
                showListDialog(STAGE_FOUR, getString(R.string.text_stage_four));
                break;
        }
    }

    /**
     * Builds the picker labels in the same order as the level's list, so the picked position
     * indexes both names and the stage list.
     */
    private void showListDialog(int stage, String title) {
        final List<String> names = Lists.newArrayList();
        switch (stage) {
            case STAGE_ONE:
                for (StageBean bean : mStages1) {
                    names.add(bean.getName());
                }
                break;
            case STAGE_TWO:
                for (StageBean bean : mStages2) {
                    names.add(bean.getName());
                }
                break;
            case STAGE_THREE:
                for (StageBean bean : mStages3) {
                    names.add(bean.getName());
                }
                break;
            case STAGE_FOUR:
                for (StageBean bean : mStages4) {
                    names.add(bean.getName());
                }
                break;
        }
        // An empty level shows no dialog, so a tap with nothing loaded has no effect.
        if (names.size() > 0) {
            TimeDialogUtil.showStringDialog(getActivity(), title, names, (p1, position) -> {
                switch (stage) {
                    case STAGE_ONE:
                        mBtn1.setText(names.get(position));
                        codeone = mStages1.get(position).getCode();
                        code = codeone;
                        // Each pick advances currentType and requests the next level, so the
                        // pickers open one after another until level four or until a level comes
                        // back empty.
                        currentType = STAGE_TWO;
                        initStage();
                        break;
                    case STAGE_TWO:
                        mBtn2.setText(names.get(position));
                        codetwo = mStages2.get(position).getCode();
                        code = codetwo;
                        currentType = STAGE_THREE;
                        initStage();
                        break;
                    case STAGE_THREE:
                        mBtn3.setText(names.get(position));
                        codethree = mStages3.get(position).getCode();
                        code = codethree;
                        currentType = STAGE_FOUR;
                        initStage();
                        break;
                    case STAGE_FOUR:
                        mBtn4.setText(names.get(position));
                        codefour = mStages4.get(position).getCode();
                        // Level four is the last one, so its pick stores the code and requests
                        // nothing; the new codes only reach the server on the next initData call.
                        currentType = STAGE_FOUR;
                        break;
                }
            });
        }
    }
}
