/*
 * Shows the activity sessions of one item in two tabs, unchecked and checked. initView reads
 * identifiers from the intent, stores the item id in shared preferences and starts one request. On
 * a successful reply with a non-null list, dealData splits the sessions by collCount, and
 * initActivityView builds a fragment for each group and binds the fragments to the tabs through a
 * pager adapter. The tabs appear only after such a reply.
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
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表，分未检查和已检查两页
 */
public class NonActionListActivity extends BaseTitleActivity {
    private List<Fragment> mFragments;
    private NonActionTabAdapter mFragmentAdapter;
    //页卡标题集合
    private List<String> mTitles;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    List<ActionCheckInfo> mInfos = Lists.newArrayList();

    List<ActionCheckInfo> haveCheck = Lists.newArrayList();
    List<ActionCheckInfo> noCheck = Lists.newArrayList();

    public static final String KEY = "NonActionListActivity";
    public static final String CODE = "code";
    public static final String ID = "id";
    // intent 传递
    private String id;
    private String code;
    private ActionCheckInfo mInfo;
    private String customerRealId;


    @Override
    protected void initView() {

        // The intent extras take precedence; when they are absent, the request falls back to the
        // id and actCode of the parcelled info.
        id = getIntent().getStringExtra(ID);
        code = getIntent().getStringExtra(CODE);

        mInfo = getIntent().getParcelableExtra(KEY);

        // 有可能为空

        if (mInfo == null) {
            // An empty info gives the request and the fragments an object to read when the extra
            // is missing.
            mInfo = new ActionCheckInfo();
        }

        // When the key is already present, SPUtils clear removes every entry in its preference
        // store, not only this key, before the new id is written.
        if (SPUtils.getInstance().contains("customerRealId")) {
            SPUtils.getInstance().clear();
        }
        SPUtils.getInstance().put("customerRealId", mInfo.getId());

        setToolbarTitle(R.string.action_list);
        setContentView(R.layout.tablayout_activity);

        mTabLayout = (TabLayout) findViewById(R.id.tab);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        // The tabs are built once the sessions are loaded and split.
        initData();
    }

    // 有网络加载
    private void initData() {
        showProgressView(getString(R.string.loading_data));

        Request.<GsonResponseBean<List<ActionCheckInfo>>>builder()
                .method("tsActCollectionDriverController:findTsActDriverNotTerminalList")
                .addBody("id", id == null ? mInfo.id : id)
                .addBody("actCode", code == null ? mInfo.actCode : code)
                .toJsonType(new TypeToken<GsonResponseBean<List<ActionCheckInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(gsonResponseBean -> {
                    if (gsonResponseBean.isEffective()) {
                        if (null != gsonResponseBean.businessObject) {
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

    private void dealData() {
        for (ActionCheckInfo info : mInfos) {
            // A positive collCount puts a session in the checked group; zero or less puts it in
            // the unchecked group.
            if (Integer.valueOf(info.collCount) > 0) {
                haveCheck.add(info);
            } else {
                noCheck.add(info);
            }
        }

        initActivityView();
    }

    private void initActivityView() {

        // Each fragment receives its group and the item. The unchecked fragment is added first, so
        // it becomes page 0 under the 未检查 title.
        NonActionSessionHaveCheckFragment mFragment2 = new NonActionSessionHaveCheckFragment(haveCheck, mInfo);
        NonActionSessionNoCheckFragment mFragment1 = new NonActionSessionNoCheckFragment(noCheck, mInfo);

        mTitles = new ArrayList<>();

        mTitles.add("未检查");
        mTitles.add("已检查");

        mFragments = new ArrayList<>();

        mFragments.add(mFragment1);
        mFragments.add(mFragment2);

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        // setupWithViewPager below rebuilds the tabs from the adapter's page titles, so it
        // replaces these two tabs.
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitles.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitles.get(1)));

        mFragmentAdapter = new NonActionTabAdapter(getActivity().getSupportFragmentManager(), mFragments, mTitles);

        mViewPager.setAdapter(mFragmentAdapter);

        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Serves a fixed list of fragments. getCount uses the title count, so both lists must have the
     * same length.
     */
    class NonActionTabAdapter extends FragmentPagerAdapter {
        private List<Fragment> list_fragment;
        private List<String> list_Title;

        public NonActionTabAdapter(FragmentManager fm, List<Fragment> list_fragment, List<String> list_Title) {
            super(fm);
            this.list_fragment = list_fragment;
            this.list_Title = list_Title;
        }

        @Override
        public Fragment getItem(int position) {
            return list_fragment.get(position);
        }

        @Override
        public int getCount() {
            return list_Title.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index within the titles list.
            return list_Title.get(position % list_Title.size());
        }
    }
}
