/*
 * Shows a paged list of customers near an attendance record's location, filtered by customer name
 * and by a province, city and county chosen with three buttons. The constructor stores the
 * attendance in the arguments, onCreate reads it back, and onActivityCreated wires the listeners
 * and loads page 1. The first time the fragment becomes visible, the attendance's address goes to
 * the area service; its first reply is taken as the whole province tree, which sets the current
 * names and reloads the list. Later province or city picks ask the service for the children of the
 * chosen code. The shared currentType decides which level each reply fills.
 */
package com.biz.sanquan.activity.workexecute;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class AdministrativeDivisionFragment extends Fragment {

    /**
     * Set in onAttach and used for progress views and toasts; the cast fails for any other host
     * activity.
     */
    SteeringnterviewActivity mActivity;

    @InjectView(R.id.btn1)
    Button mBtn1;
    @InjectView(R.id.btn2)
    Button mBtn2;
    @InjectView(R.id.btn3)
    Button mBtn3;
    @InjectView(R.id.list)
    SuperRecyclerView mRecyclerView;
    
    @InjectView(R.id.edit_search)
    EditText mEditSearch;
    @InjectView(R.id.btn_search)
    ImageView mBtnSearch;

    CustomerAdapter mAdapter;

    private List<StageBean> mProvinces = Lists.newArrayList(); //所有相关省份
    private List<StageBean> mCities = Lists.newArrayList();     //当前选中的省份对应的相关城市
    private List<StageBean> mCounties = Lists.newArrayList(); //当前选中的城市对应的相关区县
    /**
     * Records which level's dialog was opened last, so setAdress knows whether a reply holds
     * cities or counties.
     */
    private int currentType = TYPE_PROVINCE;
    /**
     * code holds the code of the last chosen province or city and is sent with every area lookup;
     * it is null until the first pick.
     */
    private String code,provinceName,cityName,countyName;

    /**
     * The page sent by initData, 15 rows each: refresh, search and the first area reply set it to
     * 1, load-more raises it, and a failed request steps it back.
     */
    private int mPage = 1;

    /**
     * Rows shown in the adapter; pages after the first are appended to it.
     */
    private List<WorkCustomerListInfo> mInfos = Lists.newArrayList();

    private Attendance mAttendance;

    /**
     * The system uses this constructor when it rebuilds the fragment and relies on the arguments
     * bundle for the attendance.
     */
    public AdministrativeDivisionFragment() {
    }

    /**
     * Keeps the attendance in the field and in the arguments under "attendance", where onCreate
     * reads it back.
     */
    public AdministrativeDivisionFragment(Attendance attendance) {
        this.mAttendance = attendance;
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

    /**
     * Levels used by currentType, showListDialog and the area reply handling.
     */
    public static final int TYPE_PROVINCE = 1;
    public static final int TYPE_CITY = 2;
    public static final int TYPE_AREA = 3;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (SteeringnterviewActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are bound here, before onActivityCreated uses them.
        View view = inflater.inflate(R.layout.fragment_division, null);
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * isFirstInit marks that the next area reply is the full province tree. isFirstLoad limits the
     * address lookup to the first visible hint. isPendingLoad keeps a visible hint that came
     * before the view existed.
     */
    private boolean isFirstInit = true, isFirstLoad = true, isPendingLoad;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The names start from the attendance, so the first list request is filtered by the
        // attendance's own area.
        provinceName = mAttendance.getProvince();
        cityName = mAttendance.getCity();
        countyName = mAttendance.getDistract();
        mAdapter = new CustomerAdapter(getContext(),mAttendance);
        mRecyclerView.addItemDecorationShowLastDivider();
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh restarts at page 1, so the reply replaces the list.
        mRecyclerView.setRefreshListener(() -> {
            mPage = 1;
            initData();
        });
        // Load-more asks for the next page, which initData appends because mPage is then above 1.
        mRecyclerView.setupMoreListener((overallItemsCount, itemsBeforeMore, maxLastVisiblePosition) -> {
            mPage++;
            initData();
        }, 15);
        mPage = 1;
        initData();

        // Searching restarts at page 1; initData reads the name filter from mEditSearch.
        mBtnSearch.setOnClickListener(v->{
            mPage = 1;
            initData();
        });

        // Each button sets currentType before opening its dialog, so the pick handler and the
        // following area reply act on that level.
        mBtn1.setOnClickListener(v -> {
            currentType = TYPE_PROVINCE;
            showListDialog(currentType, getString(R.string.text_province));
        });

        mBtn2.setOnClickListener(v -> {
            currentType = TYPE_CITY;
            showListDialog(currentType, getString(R.string.text_city));
        });

        mBtn3.setOnClickListener(v -> {
            currentType = TYPE_AREA;
            showListDialog(currentType, getString(R.string.text_county));
        });

        // Replays a visible hint that came before the view existed, now that the adapter and
        // buttons are ready.
        if(isPendingLoad){
            isPendingLoad = false;
            setUserVisibleHint(true);
        }
    }


    /**
     * @param province 省
     * @param city 市
     * @param county 区县
     */
    private void initAddress(String province , String city, String county) {
        if(mAttendance == null) return;
        mActivity.showProgressView(getResources().getString(R.string.loading_data));
        // Sends the three names joined by commas, plus the current code. When called from a dialog
        // pick, the names are null, so the joined text is built from null values and the code
        // carries the selection.
        Request.<GsonResponseBean<List<StageBean>>>builder()
                .method("tsCooperativeVistController:findAreaCooperativeFromPhone")
                .addBody("name" , province+","+city+","+county)
                .addBody("code",code)
                .actionType(ActionType.newcustomers)
                .toJsonType(new TypeToken<GsonResponseBean<List<StageBean>>>() {}.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if(bean.businessObject!=null){
                            if (bean.businessObject.size()>0) {
                                setAdress(bean.businessObject);
                            }else{
                                // An empty reply means the chosen entry has no children. Choosing
                                // a province without cities clears the city and county levels;
                                // choosing a city without counties clears only the county level.
                                switch (currentType){
                                    case TYPE_PROVINCE:clearStage23(); break;
                                    case TYPE_CITY:clearStage3();break;
                                    case TYPE_AREA:
                                    default:break;
                                }
                            }
                        }

                    } else {
                        mActivity.showToast(bean.getMsg());
                    }
                },e -> {
                    // The progress view is dismissed both on error and on completion, so it closes
                    // however the request ends.
                    mActivity.dissmissProgressView();
                    mActivity.showToast(e);
                },() -> mActivity.dissmissProgressView());
    }


    /**
     * Empties the city and county buttons, lists and names, so a later list request is filtered by
     * province only.
     */
    private void clearStage23(){
        mBtn2.setText("");
        mBtn3.setText("");
        mCities.clear();
        mCounties.clear();
        cityName = "";
        countyName = "";
    }

    /**
     * Empties only the county level.
     */
    private void clearStage3(){
        mBtn3.setText("");
        mCounties.clear();
        countyName = "";
    }
    /**
     * 初始化当前省市县
     */
    private void initProvince() {
        // Follows the selected flag down from province to city to county, loading each child list
        // and setting the matching name and button. Where several entries at one level are
        // flagged, the last one wins. With no flagged province, the city and county lists keep
        // their old values.
        for (StageBean mProvince : mProvinces) {
            if (mProvince.isSelected()) {            //当前选中的省
                mCities = mProvince.getChildren(); // 该省下的所有城市集合
                provinceName = mProvince.getName();
                mBtn1.setText(provinceName);
                for (StageBean city : mCities) {
                    if (city.isSelected()) {                     //当前城市
                        mCounties = city.getChildren();        //该城市下所有区县集合
                        cityName = city.getName();
                        mBtn2.setText(cityName);
                        for (StageBean county : mCounties) {      //当前区县
                            if (county.isSelected()) {
                                countyName = county.getName();
                                mBtn3.setText(countyName);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据当前选择类型，赋值省、市、县
     */
    private void setAdress(List<StageBean> result) {
        // The first reply comes from the attendance's address and holds the whole tree; after its
        // current selection is applied, the list reloads from page 1 with those names.
        if(isFirstInit){
            isFirstInit = false;
            mProvinces = result;
            initProvince();
            mPage = 1;
            initData();
        }else {
            switch (currentType){
                case TYPE_PROVINCE:{
                    // A province pick returns its cities: the first city is preselected, the
                    // county is cleared, and currentType moves to city before the city dialog
                    // opens. Picking a city then brings back counties, which the next case fills.
                    mCities = result;
                    cityName = mCities.get(0).getName();
                    mBtn2.setText(cityName);
                    clearStage3();
                    currentType = TYPE_CITY;
                    showListDialog(currentType, getString(R.string.text_city));
                    break;
                }
                case TYPE_CITY:{
                    mCounties = result;
                    // The first county is preselected; the size check in initAddress means this
                    // list is never empty here.
                    countyName = mCounties.get(0).getName();
                    mBtn3.setText(countyName);
                    break;
                }
                case TYPE_AREA:
                default:
                    break;
            }
        }

    }

    private void showListDialog(int type, String title){
        List<String> strs = Lists.newArrayList();
        switch (type){
            case TYPE_PROVINCE:{
                for (StageBean bean : mProvinces) { //所有省名称
                    strs.add(bean.getName());
                }
                break;
            }
            case TYPE_CITY:{
                for (StageBean bean : mCities) { //所有所选省下的市级名称
                    strs.add(bean.getName());
                }
                break;
            }
            case TYPE_AREA:{
                for (StageBean bean : mCounties) { //所有所选市下的所有区县名称
                    strs.add(bean.getName());
                }
                break;
            }
            default:break;
        }
        // With no entries at that level, for example counties before any city has children, no
        // dialog opens.
        if(strs.size()<=0) return;
        // Province and city picks store the code and fetch the children; a county pick only sets
        // the name. No pick reloads the customer list; the new names take effect on the next
        // search, refresh or load-more.
        TimeDialogUtil.showStringDialog(getActivity(), title, strs, (text, position) -> {
            switch (type){
                case TYPE_PROVINCE:{
                    code = mProvinces.get(position).getCode();
                    provinceName = mProvinces.get(position).getName();
                    mBtn1.setText(provinceName);
                    initAddress(null,null,null);
                    break;
                }
                case TYPE_CITY:{
                    code = mCities.get(position).getCode();
                    cityName = mCities.get(position).getName();
                    mBtn2.setText(cityName);
                    initAddress(null,null,null);
                    break;
                }
                case TYPE_AREA:{
                    countyName = mCounties.get(position).getName();
                    mBtn3.setText(countyName);
                    break;
                }
                default:break;
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can send the hint before onCreateView, so it is stored and replayed from
        // onActivityCreated.
        if(getView() == null){
            isPendingLoad = isVisibleToUser;
            return;
        }
        if(isVisibleToUser){
            // The address lookup runs only once; without an attendance, a location error is shown
            // each time the fragment becomes visible.
            if(mAttendance!=null && isFirstLoad){
                isFirstLoad = false;
                provinceName = mAttendance.getProvince();
                cityName = mAttendance.getCity();
                countyName = mAttendance.getDistract();
                initAddress(provinceName,cityName,countyName);
            }else if(mAttendance == null) {
                mActivity.showToast(R.string.location_error);
            }
        }
    }

    public void initData() {
        // Without an attendance there is no location to send, so the request is skipped.
        if(mAttendance == null) {
            mActivity.showToast(getString(R.string.location_error));
            return;
        }
        mActivity.showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<WorkCustomerListInfo>>>builder().actionType(ActionType.myCustomers)
                .method("tsCooperativeVistController:findAreaCooperativeListFromPhone")
                .addBody("realLongitude", "" + mAttendance.getLongitude())
                .addBody("realLatitude", "" + mAttendance.getLatitude())
                .addBody("page", "" + mPage)
                .addBody("rows", "15")
                .addBody("customerName", !TextUtils.isEmpty(mEditSearch.getText())? mEditSearch.getText().toString():"")
                .addBody("provinceName", provinceName)
                .addBody("cityName", cityName)
                .addBody("countyName", countyName)
                .addBody("phoneSend", 1)
                .toJsonType(new TypeToken<GsonResponseBean<List<WorkCustomerListInfo>>>() {}.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if(bean.businessObject != null){
                            // Pages after the first are appended; for example, two pages of 15
                            // give 30 rows.
                            if (mPage > 1) {
                                mInfos.addAll(bean.businessObject);
                                mAdapter.setList(mInfos);
                            } else {
                                // Page 1 replaces the rows with the reply's own list, and later
                                // pages are appended to that list.
                                mInfos = bean.businessObject;
                                mAdapter.setList(mInfos);
                            }
                        }
                    }else{
                        mActivity.showToast(bean.getMsg());
                    }
                }, e -> { if (mPage > 1) mPage--;mActivity.dissmissProgressView();mActivity.showToast(e);}, () -> mActivity.dissmissProgressView());
    }
}
