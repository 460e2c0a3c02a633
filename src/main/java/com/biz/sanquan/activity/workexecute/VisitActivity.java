/*
 * Shows the menu of visit tasks for one customer, which the caller passes as an intent extra.
 * initView builds a list of items, each carrying a tag number. Which items appear depends on the
 * customer type ("1" or any other value), the fridge-check flag and the ERP code, and a parallel
 * list of right-side flags is built alongside. A click builds a per-day visit key from the user's
 * position id, the customer code and today's date, then passes it to type1 or type2, which switch
 * on the item's tag. For the enter, problem and leave steps, those handlers ask
 * VisitDaoHelper.checkVisit whether the step is allowed yet. Results from the enter/leave screen
 * either update mInfo's visit status or close this menu.
 */
package com.biz.sanquan.activity.workexecute;

import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateFormat;

import butterknife.ButterKnife;

import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.activity.sellandsave.SellAndSavesLookActivity;
import com.biz.sanquan.activity.temporary.TemporaryCollectionActivity;
import com.biz.sanquan.adapter.ImageItemAdapter;
import com.biz.sanquan.adapter.Item;
import com.biz.sanquan.bean.WorkCustomerListInfo;
import com.biz.sanquan.db.VisitDaoHelper;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class VisitActivity extends BaseTitleActivity{

    /**
     * These serve both as request codes and as the result codes that onActivityResult switches on,
     * so the enter/leave screen has to return these exact values as its result code.
     */
    public static final int VISIT_IN_OK = 1000;
    public static final int VISIT_OUT_OK = 1001;

    /**
     * Intent extra name under which the caller supplies the WorkCustomerListInfo.
     */
    public static final String KEY = "key";

    SuperRecyclerView mRecyclerView;

    ImageItemAdapter mAdapter;

    /**
     * The customer whose tasks are shown; it is passed to most of the screens launched from this
     * menu.
     */
    private WorkCustomerListInfo mInfo;

    /**
     * Copied from mInfo in initView; "1" selects the dealer menu and also chooses dealer rather
     * than store toast text.
     */
    private String customerType;
    /**
     * Menu rows; the last Item argument uses the same numbers as the cases in type1 and type2,
     * which can differ from list positions when optional store rows are left out.
     */
    private List<Item> dataList;

    /**
     * Queried by the click handlers through checkVisit to decide whether each visit step may
     * start.
     */
    VisitDaoHelper mDaoUtils = new VisitDaoHelper(this);

    @Override
    protected void initView(){
        // A missing extra is replaced by an empty info object, so the title and preference writes
        // below still run.
        mInfo = getIntent().getParcelableExtra(KEY);
        if(mInfo == null)mInfo = new WorkCustomerListInfo();

        // Appending "" turns a null name into the text "null" rather than failing.
        setToolbarTitle(mInfo.getCustomerName() + "");

        // If the key already exists, the whole default SPUtils store is cleared, not only that
        // key, before the new customer id is written.
        if (SPUtils.getInstance().contains("customerRealId")) {
            SPUtils.getInstance().clear();
        }
        SPUtils.getInstance().put("customerRealId",mInfo.getId());


        // The content view is set before ButterKnife.inject so that the required R.id.list lookup
        // can find the list.
        setContentView(R.layout.activity_list);

        ButterKnife.inject(this);

        customerType = mInfo.getCustomerType();

        // mAdapter is null on a new instance, so the menu is built once per activity instance.
        if (mAdapter == null){

            dataList = Lists.newArrayList();

            // Dealer menu: five fixed rows with tags 0 to 4.
            if (customerType.equals("1")) {//判断客户类型
                //1 经销商
                dataList.add(new Item(getString(R.string.visit_in), 0, 0));
                dataList.add(new Item(getString(R.string.problem_desc), 0, 1));
                dataList.add(new Item(getString(R.string.visit_out), 0, 2));
                dataList.add(new Item(getString(R.string.dealer_info), 0, 3));
                dataList.add(new Item(getString(R.string.temporary_collection), 0, 4));
                mAdapter = new ImageItemAdapter(getActivity(), dataList);
                // setRightShow gets one flag per row, in the same order as dataList; here only the
                // first three rows are true.
                List<Boolean> list = new ArrayList<>();
                list.add(true);
                list.add(true);
                list.add(true);
                list.add(false);
                list.add(false);
                mAdapter.setRightShow(list);

            } else {
                // Store menu: tags 0-4 and 6 are always present, tag 5 only when the fridge-check
                // flag is "0", and tag 7 only when an ERP code is present. For example, it has 8
                // rows with both, and 6 rows with neither.
                dataList.add(new Item(getString(R.string.into_store_visit), 0, 0));
                dataList.add(new Item(getString(R.string.problem_desc), 0, 1));
                dataList.add(new Item(getString(R.string.check_out_store), 0, 2));
                dataList.add(new Item(getString(R.string.store_info), 0, 3));
                dataList.add(new Item(getString(R.string.text_activities_check), 0, 4));

                // The null test comes first because equals is called on the flag itself.
                if (mInfo.getIsHaveFridgeCheck() != null && mInfo.getIsHaveFridgeCheck().equals("0")){
                    dataList.add(new Item(getString(R.string.freezer_to_check), 0, 5));
                }
                dataList.add(new Item(getString(R.string.temporary_collection), 0, 6));
                if(!TextUtils.isEmpty(mInfo.getErpCode())){
                    dataList.add(new Item(getString(R.string.title_sell_and_save_check), 0, 7));
                }
                mAdapter = new ImageItemAdapter(getActivity(), dataList);
                // Flags are appended under the same conditions as the optional rows, which keeps
                // one flag per row in the same order as dataList.
                List<Boolean> list = new ArrayList<>();
                list.add(true);
                list.add(true);
                list.add(true);
                list.add(false);
                list.add(false);
                if (mInfo.getIsHaveFridgeCheck() != null && mInfo.getIsHaveFridgeCheck().equals("0")){
                    list.add(false);
                }
                list.add(false);
                if(!TextUtils.isEmpty(mInfo.getErpCode())){
                    list.add(false);
                }
                mAdapter.setRightShow(list);
            }
        }

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addDefaultItemDecoration(60);


        // The listener hands back the clicked object, which is cast to Item; dispatch then goes by
        // its tag, not its position.
        mAdapter.setItemClickListener((view, position, obj) -> {

            onItemClick((Item)obj);
        });

    }

    private void onItemClick(Item item){


        // Formatting to a day string makes the visit key below change once per calendar day.
        String currentTime = DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString();
        // visit record key: position id + customer code + today's date
        String visitDate = Global.getUser().getUserInfoEntity().getPosId() + mInfo.getCustomerCode() + currentTime;
        // Re-reads the type from mInfo; "1" goes to type1 and any other value goes to type2.
        if (mInfo.getCustomerType().equals("1")){

            type1(item,visitDate);

        }else {

            type2(item,visitDate);
        }

    }

    /**
     * Dealer handler. Entering is refused when checkVisit(visitDate, 1, 0) is already true.
     * Problem reporting and leaving need that check to be true and checkVisit(visitDate, 2, 1) to
     * be false. The info and temporary-collection rows open without checks.
     */
    private void type1(Item item,String visitDate) {
        switch (item.getTag()) {
            case 0://进店拜访

                if (mDaoUtils.checkVisit(visitDate, 1, 0)) {
                    if (customerType.equals("1")) {
                        showToast(getString(R.string.text_visiting_dealer));
                    } else {
                        showToast(getString(R.string.text_visiting_store));
                    }
                } else {
                    Intent visitIn = new Intent(this, VisitInOutActivity.class);
                    visitIn.putExtra("visit", mInfo);
                    // visit_type 1 marks the enter step; its result returns to onActivityResult.
                    visitIn.putExtra("visit_type", 1);
                    startActivityForResult(visitIn, VISIT_IN_OK);
                }
                break;
            case 1:
                // Problem reporting needs today's enter check to pass, and is refused once the
                // leave check passes.
                if (! mDaoUtils.checkVisit(visitDate,1,0)){
                    if (customerType.equals("1")){
                        showToast(getString(R.string.text_no_visit_dealer));
                    }else {
                        showToast(getString(R.string.text_no_visit_store));
                    }
                }  else if (mDaoUtils.checkVisit(visitDate,2,1)){
                    if (customerType.equals("1")){
                        showToast(getString(R.string.text_visited_dealer));
                    }else {
                        showToast(getString(R.string.text_visited_store));
                    }
                } else {
                    Intent visitProblem = new Intent(this, VisitProblemActivity.class);
                    visitProblem.putExtra("visit_problem", mInfo);
                    startActivity(visitProblem);
                }

                break;
            case 2:
                if (! mDaoUtils.checkVisit(visitDate,1,0)){
                    if (customerType.equals("1")){
                        showToast(getString(R.string.text_no_visit_dealer));
                    }else {
                        showToast(getString(R.string.text_no_visit_store));
                    }
                } else if (mDaoUtils.checkVisit(visitDate,2,1)){
                    if (customerType.equals("1")){
                        showToast(getString(R.string.text_visited_dealer));
                    }else {
                        showToast(getString(R.string.text_visited_store));
                    }
                }else {
                    Intent visitout = new Intent(this, VisitInOutActivity.class);
                    visitout.putExtra("visit", mInfo);
                    // visit_type 2 marks the leave step; a VISIT_OUT_OK result closes this menu.
                    visitout.putExtra("visit_type", 2);
                    startActivityForResult(visitout, VISIT_OUT_OK);
                }

                break;
            case 3:
                Intent intent = new Intent(this, CustomerInfoActivity.class);
                intent.putExtra("customer_info", mInfo);
                startActivity(intent);
                break;
            case 4:
                Intent temporaryCollection = new Intent(this, TemporaryCollectionActivity.class);
                temporaryCollection.putExtra("TemporaryCollectionActivity",mInfo);
                startActivity(temporaryCollection);
                break;
        }

    }


    /**
     * Store handler. Tags 0-2 use the same checks as type1, and most screens launched from here
     * also get is_electric_fence=true. Tags 4 to 7 open activity check, freezer check, temporary
     * collection and sell-and-save.
     */
    private void type2(Item item,String visitDate) {
        switch (item.getTag()) {
            case 0:
                if (mDaoUtils.checkVisit(visitDate, 1, 0)) {
                    if (customerType.equals("1")) {
                        showToast(getString(R.string.text_visiting_dealer));
                    } else {
                        showToast(getString(R.string.text_visiting_store));
                    }
                } else {
                    Intent visitIn = new Intent(this, VisitInOutActivity.class);
                    visitIn.putExtra("visit", mInfo);
                    visitIn.putExtra("visit_type", 1);
                    // Unlike the dealer flow, store visits pass is_electric_fence=true to the
                    // enter/leave screen.
                    visitIn.putExtra("is_electric_fence",true);
                    startActivityForResult(visitIn, VISIT_IN_OK);
                }
                break;
            case 1:
                if (! mDaoUtils.checkVisit(visitDate,1,0)){
                    if (customerType.equals("1")){
                        showToast(getString(R.string.text_no_visit_dealer));
                    }else {
                        showToast(getString(R.string.text_no_visit_store));
                    }
                }  else if (mDaoUtils.checkVisit(visitDate,2,1)){
                    if (customerType.equals("1")){
                        showToast(getString(R.string.text_visited_dealer));
                    }else {
                        showToast(getString(R.string.text_visited_store));
                    }
                }  else {
                    Intent visitProblem = new Intent(this, VisitProblemActivity.class);
                    visitProblem.putExtra("visit_problem", mInfo);
                    startActivity(visitProblem);
                }
                break;
            case 2:
                if (! mDaoUtils.checkVisit(visitDate,1,0)){
                    if (customerType.equals("1")){
                        showToast(getString(R.string.text_no_visit_dealer));
                    }else {
                        showToast(getString(R.string.text_no_visit_store));
                    }
                } else if (mDaoUtils.checkVisit(visitDate,2,1)){
                    if (customerType.equals("1")){
                        showToast(getString(R.string.text_visited_dealer));
                    }else {
                        showToast(getString(R.string.text_visited_store));
                    }
                }  else {
                    Intent visitout = new Intent(this, VisitInOutActivity.class);
                    visitout.putExtra("visit", mInfo);
                    visitout.putExtra("visit_type", 2);
                    visitout.putExtra("is_electric_fence",true);
                    startActivityForResult(visitout, VISIT_OUT_OK);
                }
                break;
            case 3:
                Intent intent = new Intent(this, CustomerInfoActivity.class);
                intent.putExtra("customer_info", mInfo);
                startActivity(intent);
                break;
            case 4:
                // Tag 4 here opens the activity check, while in type1 tag 4 opens temporary
                // collection.
                Intent shopActionCheck = new Intent(this, ShopActionCheckActivity.class);
                shopActionCheck.putExtra("ShopActionCheckActivity", mInfo);
                shopActionCheck.putExtra("is_electric_fence",true);
                startActivity(shopActionCheck);
                break;
            // Tag 5 appears in the menu only when the fridge-check flag is "0".
            case 5:
                Intent freezerToCheck = new Intent(this, FreezerToCheckActivity.class);
                freezerToCheck.putExtra("FreezerToCheckActivity", mInfo);
                freezerToCheck.putExtra("is_electric_fence",true);
                startActivity(freezerToCheck);

                break;
            // Temporary collection uses tag 6 for stores, so it still matches when the freezer row
            // is left out.
            case 6:
                Intent temporaryCollection = new Intent(this, TemporaryCollectionActivity.class);
                temporaryCollection.putExtra("TemporaryCollectionActivity",mInfo);
                temporaryCollection.putExtra("is_electric_fence",true);
                startActivity(temporaryCollection);
                break;
            // Tag 7 appears only when the ERP code is non-empty; the screen gets the name and ERP
            // code rather than the whole info object.
            case 7:
                SellAndSavesLookActivity.start(this, mInfo.getCustomerName(),mInfo.getErpCode());
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode, not requestCode, so any other result, such as a cancel, changes
        // nothing here.
        switch (resultCode) {
            case VISIT_IN_OK:
                // Only the in-memory status on mInfo is updated; the menu rows are not rebuilt.
                mInfo.setVisitStatus(1);
                break;
            case VISIT_OUT_OK:
                // A completed leave step closes this menu and returns to the previous screen.
                finish();
                break;
        }
        // super runs after the switch for every result, whichever case matched.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
