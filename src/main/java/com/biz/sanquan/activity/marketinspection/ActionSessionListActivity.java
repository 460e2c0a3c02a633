/*
 * Shows the sessions of one activity in two tabs, not checked and checked, each backed by a
 * fragment. initView reads an optional id and code plus a parent record from the intent, sets up
 * the layout and calls initData, which asks the server for the list. A successful response is
 * appended to mInfos and split by collCount in dealData. Only then are the tabs and pager built,
 * so the pager exists only after the first successful load. The tab adapter serves the two
 * fragments in the same order as the titles.
 */
package com.biz.sanquan.activity.marketinspection;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.ActionCheckInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ActionSessionListActivity extends BaseTitleActivity {
    /**
     * Extra key for the parent record; ActionListActivity puts the tapped row under it.
     */
    public static final String KEY="ActionSessionListActivity";
    public static final String ID = "id";
    public static final String CODE = "code";
    private ActionCheckInfo mInfo;


    private List<String> mTitles;
    private List<Fragment> mFragments;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ActionTabAdapter mFragmentAdapter;
    private String id;
    private String code;
    List<ActionCheckInfo> mInfos = Lists.newArrayList();
    List<ActionCheckInfo> haveCheck = Lists.newArrayList();
    List<ActionCheckInfo> noCheck = Lists.newArrayList();
    @Override
    protected void initView() {
        // Separate id and code extras, when present, take priority over the record's own id and
        // actCode in initData.
        id = getIntent().getStringExtra(ID);
        code = getIntent().getStringExtra(CODE);

        mInfo=getIntent().getParcelableExtra(ActionSessionListActivity.KEY);
        if(mInfo==null){
            // A missing record extra falls back to an empty one, so the request still builds; the
            // id and code extras may then supply the values.
            mInfo=new ActionCheckInfo();
        }
        setToolbarTitle(R.string.session_action_list);
        setContentView(R.layout.tablayout_activity);
        mTabLayout = (TabLayout) findViewById(R.id.tab);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        initData();
    }

    private void dealData() {
        for(ActionCheckInfo info:mInfos){
            // Same split as the checked fragment: a collCount above zero counts as checked, and
            // the value must parse as an integer.
            if(Integer.valueOf(info.collCount)>0){
                haveCheck.add(info);
            }else{
                noCheck.add(info);
            }
        }
        // Tabs are built after the split so each fragment receives filled lists. A failed or
        // rejected response leaves the pager without an adapter.
        initActivityView();
    }

    private void initData() {
        showProgressView(getString(R.string.loading_data));
        // Example: opened with an id extra but no code extra, the request uses that id and the
        // record's actCode.
        Request.<GsonResponseBean<List<ActionCheckInfo>>>builder()
                .method("tsActCollectionController:findTtCollectToterminalList")
                .addBody("id",id==null?mInfo.id:id)
                .addBody("actCode",code==null?mInfo.actCode:code)
                .toJsonType(new TypeToken<GsonResponseBean<List<ActionCheckInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(gsonResponseBean -> {
                    if (gsonResponseBean.isEffective()) {
                        if(gsonResponseBean.businessObject!=null){

                            mInfos.addAll(gsonResponseBean.businessObject);
                            dealData();

                        }
                    } else {
                        showToast(gsonResponseBean.getMsg());
                    }
                }, throwable -> {
                    dissmissProgressView();
                    showToast(throwable);
                }, () -> {
                    dissmissProgressView();
                });

    }

    private void initActivityView() {
        // Both fragments get the parent record, which each stores in its arguments.
        ActionSessionHaveCheckFragment haveCheckFragment = new ActionSessionHaveCheckFragment(haveCheck,mInfo);
        ActionSessionNoCheckFragment noCheckFragment = new ActionSessionNoCheckFragment(noCheck,mInfo);
        mTitles = new ArrayList<String>();
        mTitles.add("未检查");
        mTitles.add("已检查");
        mFragments = new ArrayList<Fragment>();
        // Fragment order matches mTitles: index 0 is the not-checked tab and index 1 the checked
        // one.
        mFragments.add(noCheckFragment);
        mFragments.add(haveCheckFragment);
        mTabLayout.setTabMode( TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitles.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitles.get(1)));
        mFragmentAdapter = new ActionTabAdapter(getActivity().getSupportFragmentManager(), mFragments,mTitles);
        mViewPager.setAdapter(mFragmentAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the labels shown
        // come from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);

    }


    class ActionTabAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        private List<String> titles;

        public ActionTabAdapter(FragmentManager fm, List<Fragment> fragments,List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count follows the titles list, so titles and fragments must have the same
            // size.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the list; with two titles, positions 0 and 1 map
            // to themselves.
            return titles.get(position % titles.size());
        }
    }


}
