/*
 * Hosts two tabs for one store's activity sessions, unchecked first and checked second; each tab
 * is a fragment that loads its own list from the server. initView reads the store record, optional
 * id and code strings and an optional JSON action record from the Intent. It also keeps the
 * store's customerRealId in the default SPUtils storage and builds the tabs. initData and dealData
 * fetch the same records here, split them by collCount and rebuild the tabs around the split
 * lists. The fragments call back into this activity for the progress view and toasts.
 */
package com.biz.sanquan.activity.workexecute;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.ActionCheckInfo;
import com.biz.sanquan.bean.WorkCustomerListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.GsonUtil;
import com.biz.sanquan.utils.Lists;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ShopActionSessionListActivity extends BaseTitleActivity{
    /**
     * KEY names the JSON action extra, and KEY_DATA, derived from it, names the parcelable store
     * extra. ID and CODE name string extras that initData prefers over mInfo's own fields.
     */
    public static final String KEY = "ActionSessionListActivity";
    public static final String KEY_DATA = KEY + "_Data";
    public static final String ID = "id";
    public static final String CODE = "code";
    private String id;
    private String code;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ActionTabAdapter mFragmentAdapter;
    private List<String> mTitles;
    private List<Fragment> mFragments;
    private ActionCheckInfo mInfo;
    private WorkCustomerListInfo mWorkCustomerListInfo;

    @Override
    protected void initView() {
        // The KEY_DATA extra must hold a store record, because it is dereferenced without a null
        // check when customerRealId is stored.
        mWorkCustomerListInfo = getIntent().getParcelableExtra(KEY_DATA);
        // SPUtils.clear empties the whole default preference store, not only this key, so every
        // stored value is dropped whenever a customerRealId is already present.
        if (SPUtils.getInstance().contains("customerRealId")) {
            SPUtils.getInstance().clear();
        }
        SPUtils.getInstance().put("customerRealId", mWorkCustomerListInfo.getCustomerRealId());
        id = getIntent().getStringExtra(ID);
        code = getIntent().getStringExtra(CODE);
        String data = getIntent().getStringExtra(ShopActionSessionListActivity.KEY);
        // A missing or empty JSON string, or one that parses to null, leaves mInfo as a blank
        // ActionCheckInfo, so the fragments always receive a non-null action record.
        if (!TextUtils.isEmpty(data)) {
            mInfo = GsonUtil.fromJson(data, ActionCheckInfo.class);
        }
        if (null == mInfo) {
            mInfo = new ActionCheckInfo();
        }
        setToolbarTitle(R.string.session_action_list);
        // The layout must be set before the tab and pager lookups below, or findViewById has
        // nothing to search.
        setContentView(R.layout.tablayout_activity);
        mTabLayout = (TabLayout) findViewById(R.id.tab);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        initActivityView();
    }

    /**
     * mInfos holds the raw reply from initData, and dealData fills haveCheck and noCheck from it;
     * none of the three is cleared in this class.
     */
    List<ActionCheckInfo> mInfos = Lists.newArrayList();
    List<ActionCheckInfo> haveCheck = Lists.newArrayList();
    List<ActionCheckInfo> noCheck = Lists.newArrayList();

    /**
     * Appends the split records and then rebuilds both tabs around haveCheck and noCheck. Because
     * nothing is cleared, running it again on the same mInfos repeats every row.
     */
    private void dealData() {
        for (ActionCheckInfo bean :mInfos) {
            if (Integer.valueOf(bean.collCount) > 0) {
                haveCheck.add(bean);
            } else {
                noCheck.add(bean);
            }
        }
        initActivityView();
    }

    private void initData() {
        showProgressView(getString(R.string.loading_data));
        // id and code from the Intent take precedence; each one that is null falls back to the
        // matching field of mInfo. For example, an Intent carrying only id sends that id together
        // with mInfo.actCode.
        Request.<GsonResponseBean<List<ActionCheckInfo>>>builder()
                .method("tsActCollectionController:findTtCollectToterminalList")
                .addBody("id", id == null ? mInfo.id : id)
                .addBody("actCode", code == null ? mInfo.actCode : code)
                .toJsonType(new TypeToken<GsonResponseBean<List<ActionCheckInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate).requestPI(getActivity())
                .subscribe(response -> {
                    if (response.isEffective()) {
                        if (response.businessObject != null) {
                            mInfos.addAll(response.businessObject);
                            dealData();
                        }
                    } else {
                        showToast(response.getMsg());
                    }
                }, throwable -> {
                    dissmissProgressView();
                    showToast(throwable);
                }, () -> {
                    dissmissProgressView();
                });
    }

    /**
     * Builds new fragments on every call. Each fragment also receives mInfo and the store record
     * through its arguments and loads its own records from them.
     */
    private void initActivityView() {
        ShopActionSessionHaveCheckFragment haveCheckFragment = new ShopActionSessionHaveCheckFragment(haveCheck, mWorkCustomerListInfo, mInfo);
        ShopActionSessionNoCheckFragment noCheckFragment = new ShopActionSessionNoCheckFragment(noCheck, mWorkCustomerListInfo, mInfo);

        mTitles = new ArrayList<>();
        mTitles.add("未检查");
        mTitles.add("已检查");

        mFragments = new ArrayList<>();
        // The fragment order must match mTitles: index 0 is the unchecked tab and index 1 the
        // checked tab.
        mFragments.add(noCheckFragment);
        mFragments.add(haveCheckFragment);

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitles.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitles.get(1)));

        mFragmentAdapter = new ActionTabAdapter(getActivity().getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mFragmentAdapter);
        // setupWithViewPager repopulates the tabs from the adapter's page titles, so the labels
        // shown come from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    class ActionTabAdapter extends FragmentPagerAdapter {
        private List<Fragment> list_fragment;
        private List<String> list_Title;

        public ActionTabAdapter(FragmentManager fm, List<Fragment> list_fragment, List<String> list_Title) {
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
            // The page count comes from the titles, so the fragment list must be at least as long,
            // or getItem throws IndexOutOfBoundsException.
            return list_Title.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the list; for example, position 3 with two titles
            // returns title 1.
            return list_Title.get(position % list_Title.size());
        }
    }

}
