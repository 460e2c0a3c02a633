/*
 * Hosts two tabs for one parent activity item: an unchecked list and a checked list, each a
 * fragment that is given the item. initView reads the item from the intent and, only when it is
 * present, builds the fragments and ties the tab strip to the pager. The activity also keeps its
 * own request and split code. That code pulls a page of rows into mInfos and sorts them into the
 * checked and unchecked lists through dealData.
 */
package com.biz.sanquan.activity.actionCheck;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.FragmentAdapter;
import com.biz.sanquan.bean.ActionCheckInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActionListActivity extends BaseTitleActivity {
    /**
     * Intent and argument keys shared with the fragments: KEY carries the parent item into this
     * activity and a list into each fragment, and KEY_MY carries the parent item in the fragment
     * arguments.
     */
    public static final  String KEY = "KEY_INFO";
    public static final String KEY_CODE = "KEY_CODE";
    public static final String KEY_MY = "MY_INFO";
    @InjectView(R.id.tab)
    TabLayout mTabLayout;
    @InjectView(R.id.viewpager)
    ViewPager mViewPager;

    protected List<String>   mTitles        = Lists.newArrayList();
    protected List<Fragment> mFragments     = Lists.newArrayList();
    private List<ActionCheckInfo>   mInfos         = Lists.newArrayList();
    private ArrayList<ActionCheckInfo> mIsCheckActions     = Lists.newArrayList();
    private ArrayList<ActionCheckInfo> mNotCheckActions     = Lists.newArrayList();
    private ActionCheckInfo         mInfo;
    private int                     mPage           = 1;

    @Override
    protected void initView() {
        setToolbarTitle(R.string.action_list);
        setContentView(R.layout.tablayout_activity);
        ButterKnife.inject(this);
        mInfo = getIntent().getParcelableExtra(KEY);
        // Without a parent item no fragments are created and the pager stays empty.
        if(mInfo == null)
            return;
        initFragment();
    }

    private void initFragment() {
        // Tab titles come from the string array in order, so its first entry labels the unchecked
        // fragment and its second the checked one.
        mTitles = Arrays.asList(getResources().getStringArray(R.array.array_action_check_tab));
        mFragments = Lists.newArrayList();
        // Both lists are handed over as they are at this moment, which is empty, since only
        // dealData fills them.
        mFragments.add(ActionNotCheckFragment.newInstance(mNotCheckActions,mInfo));
        mFragments.add(ActionCheckFragment.newInstance(mIsCheckActions, mInfo));
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Walks the whole of mInfos on each call and appends, tagging each row with the parent's
     * isToTerminal and filing it by whether isChecked is "1".
     */
    private void dealData() {
        for(ActionCheckInfo info : mInfos) {
            info.setIsToTerminal(mInfo.getIsToTerminal());
            if(TextUtils.equals(info.getIsChecked(),"1")) {
                mIsCheckActions.add(info);
            } else {
                mNotCheckActions.add(info);
            }
        }
    }

    private void initData() {
        // Any isToTerminal other than "1", including null, selects the market query.
        if(TextUtils.equals(mInfo.getIsToTerminal(),"1")) {
            getStoreAction();
        } else {
            getNotStoreAction();
        }
    }

    private void getStoreAction() {
        showProgressView(getString(R.string.loading_data));
        // Unlike the checked fragment's query, isChecked is sent empty here, with 15 rows per
        // page.
        Request.<GsonResponseBean<List<ActionCheckInfo>>>builder()
                .method("tsActCollectionController:findTtCollectToterminalList")
                .addBody("id", mInfo.getId())
                .addBody("isChecked","")
                .addBody("rows", 15)
                .addBody("page", mPage)
                .toJsonType(new TypeToken<GsonResponseBean<List<ActionCheckInfo>>>() {}.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        // A null list is skipped; otherwise the rows are added to mInfos and
                        // dealData splits them.
                        if (bean.businessObject != null) {
                            mInfos.addAll(bean.businessObject);
                            dealData();
                        }
                    } else {
                        showToast(bean.getMsg());
                    }
                }, (error) -> {
                    // Progress is cleared on error as well as on completion.
                    dissmissProgressView();
                    showToast(error);
                }, () ->{
                    dissmissProgressView();
                });
    }

    private void getNotStoreAction() {
        showProgressView(getString(R.string.loading_data));
        // Market variant with the same reply handling, adding the parent's actCode to the query.
        Request.<GsonResponseBean<List<ActionCheckInfo>>>builder()
                .method("tsActCollectionMarketController:findTsActMarketNotTerminalList")
                .addBody("id", mInfo.getId())
                .addBody("isChecked","")
                .addBody("actCode", mInfo.getActCode())
                .addBody("rows", 15)
                .addBody("page", mPage)
                .toJsonType(new TypeToken<GsonResponseBean<List<ActionCheckInfo>>>() {}.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            mInfos.addAll(bean.businessObject);
                            dealData();
                        }
                    } else {
                        showToast(bean.getMsg());
                    }
                }, (error) -> {
                    dissmissProgressView();
                    showToast(error);
                }, () ->{
                    dissmissProgressView();
                });
    }
}
