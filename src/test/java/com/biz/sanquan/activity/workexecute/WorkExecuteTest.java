/*
 * Runs the field-work screens end to end after login with location and camera allowed: temporary
 * work, the daily plan, the visit list and menu, store check-in, customer details, visit problems,
 * promotions, freezers and guided visits. Each test clicks through real activities, opens the next
 * screen from the intent the click started, and reads submissions back as JSON from server.stored
 * or as call names from server.calls. Several screens refuse a first submit that lacks a photo, a
 * type or a field, with a toast. Those tests check the toast and that nothing was stored before
 * they finish the form. customer builds the store that list screens hand on, and is used wherever
 * a screen needs a store extra.
 */
package com.biz.sanquan.activity.workexecute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.biz.sanquan.R;
import com.biz.sanquan.StandInTest;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class WorkExecuteTest extends StandInTest {

    @Before
    public void logIn() {
        allowLocationAndCamera();
        login("zhangsan", "123456");
    }


    /**
     * Picks the first entry of the latest list dialog; waiting until it is showing keeps the click
     * off an earlier dialog that has already been dismissed.
     */
    private static void pickFirst() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }

    @Test
    public void temporaryWorkIsAddedWithAPhotoAndListedWithItsDetail() throws Exception {
        TemporaryWorkActivity works = open(TemporaryWorkActivity.class, new Intent().putExtra("time", ""));
        // Menu item 1 is the add action that opens the add screen.
        shadowOf(works).clickMenuItem(1);
        AddTemporaryWorkActivity add = open(AddTemporaryWorkActivity.class, nextScreen(works));
        // The submit is tried only after the address field has text, so the refusal below comes
        // from the missing work type.
        waitFor(() -> ((android.widget.TextView) add.findViewById(R.id.address)).length() > 0);
        add.findViewById(R.id.btnSubmit).performClick();
        assertEquals(add.getString(R.string.text_input_work_type), ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.workType).performClick();
        pickFirst();
        ((EditText) add.findViewById(R.id.edit_workcontent)).setText("整理冰柜陈列");
        takePhoto(add);
        add.findViewById(R.id.btnSubmit).performClick();
        // The add screen closing marks a save that went through.
        waitFor(add::isFinishing);
        JsonObject saved = server.stored("tsScenePhotoController").get(0);
        assertEquals("W1", saved.get("workType").getAsString());
        // The work type is sent as its code W1, and the photo is tagged with imgType 70 on this
        // screen.
        assertEquals("70", saved.getAsJsonArray("picVoList").get(0).getAsJsonObject().get("imgType").getAsString());

        TemporaryWorkActivity today = open(TemporaryWorkActivity.class, new Intent().putExtra("time", ""));
        row(list(today, 1), 0).performClick();
        // The list row shows the readable type name, not the code W1 that was sent; the expected
        // string gives label and value in the order texts returns them.
        assertTrue(texts(row(list(today, 1), 0)).contains("工作类型：|陈列整理|"));
        TemporaryWorkDetailsActivity detail = open(TemporaryWorkDetailsActivity.class, nextScreen(today));
        // The detail has to show both the content entered and the type name.
        waitFor(() -> screenText(detail).contains("整理冰柜陈列") && screenText(detail).contains("陈列整理"));
    }

    @Test
    public void todaysPlanIsWrittenThenOpensReadOnly() {
        WorkPlanAndSummaryActivity plan = open(WorkPlanAndSummaryActivity.class, new Intent());
        ((EditText) plan.findViewById(R.id.text_line_3_left)).setText("新品铺货");
        ((EditText) plan.findViewById(R.id.text_line_4_left)).setText("拜访五家门店");
        plan.findViewById(R.id.btnSubmit).performClick();
        // With content but no work type, the first submit is refused.
        assertEquals("请选择工作类型", ShadowToast.getTextOfLatestToast());

        plan.findViewById(R.id.tv_work_type).performClick();
        pickFirst();
        ((EditText) plan.findViewById(R.id.etSubsidies)).setText("20");
        ((EditText) plan.findViewById(R.id.etTicket)).setText("30");
        ((EditText) plan.findViewById(R.id.etAccommodation)).setText("50");
        plan.findViewById(R.id.btnSubmit).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm message holds the summed expenses: 20 + 30 + 50 = 100, shown as the double
        // 100.0.
        assertTrue(shadowOf(confirm).getMessage().toString().contains("100.0"));
        // Only the positive button sends the plan; the screen then finishes.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(plan::isFinishing);
        // P1 is the first work type, the one pickFirst chose.
        assertEquals("P1", server.stored("tsWorkPlanSummaryController").get(0).get("pointWorkType").getAsString());

        WorkExecuteActivity work = open(WorkExecuteActivity.class, new Intent());
        // Row 3 of the work menu opens the saved plan in checked mode.
        row(list(work, 4), 3).performClick();
        Intent saved = nextScreen(work);
        assertEquals("isChecked", saved.getStringExtra("check"));
        WorkPlanAndSummaryActivity read = open(WorkPlanAndSummaryActivity.class, saved);
        waitFor(() -> "拜访五家门店".equals(((EditText) read.findViewById(R.id.text_line_4_left)).getText().toString()));
        // Read mode shows as the submit button being gone.
        assertEquals(android.view.View.GONE, read.findViewById(R.id.btnSubmit).getVisibility());
    }

    @Test
    public void theVisitRecordKeepsItsBadgesWhenTheVisitEntryIsNotGranted() {
        // Drops the visit entry from the logged-in user's menus before the screen opens, so the
        // screen is built without it.
        com.biz.sanquan.Global.getUser().getTpMenues().removeIf(menu -> "customerVisit".equals(menu.fnurl));
        WorkExecuteActivity work = open(WorkExecuteActivity.class, new Intent());
        SuperRecyclerView entries = list(work, 3);
        // Row 0's badge must still reach 2 without that entry.
        waitFor(() -> "2".equals(((android.widget.TextView) row(entries, 0).findViewById(R.id.txtGeen)).getText().toString()));
    }

    @Test
    public void myCustomersAreFoundAndOneOpensItsVisitMenu() {
        CustomerListActivity customers = open(CustomerListActivity.class, new Intent());
        row(list(customers, 3), 0).performClick();
        Intent menu = nextScreen(customers);
        assertEquals(VisitActivity.class.getName(), menu.getComponent().getClassName());
        VisitActivity visit = open(VisitActivity.class, menu);
        // The visit menu must list the sales-and-stock check entry.
        assertTrue(screenText(visit).contains(visit.getString(R.string.title_sell_and_save_check)));
    }

    @Test
    public void todaysVisitsAreListedOnceAndOneNotVisitedOpensItsMenu() {
        VisitRecordActivity visits = open(VisitRecordActivity.class, new Intent());
        SuperRecyclerView list = (SuperRecyclerView) visits.findViewById(R.id.list);
        // Waiting for the whole text of the not-visited entry shows the data has loaded; the idle
        // after it lets any second load finish.
        waitFor(() -> screenText(visits).contains("客户名称：|丹尼斯百货|客户地址：|郑州市花园路8号|客户类型：|门店|拜访状态：|" + visits.getString(R.string.text_not_visit)));
        idle(500);
        // Exactly two rows after that idle means the entries were not added twice.
        assertEquals(2, list(visits, 2).getRecyclerView().getAdapter().getItemCount());
        row(list, 1).performClick();
        Intent menu = nextScreen(visits);
        assertEquals(VisitActivity.class.getName(), menu.getComponent().getClassName());
        // The menu gets that customer as a parcelable under key.
        assertEquals("丹尼斯百货", ((com.biz.sanquan.bean.WorkCustomerListInfo) menu.getParcelableExtra("key")).getCustomerName());
    }

    @Test
    public void aStoreVisitIsAddedFromTheVisitListsMenu() {
        VisitRecordActivity visits = open(VisitRecordActivity.class, new Intent());
        list(visits, 2);
        shadowOf(visits).clickMenuItem(1);
        Intent add = nextScreen(visits);
        assertEquals(AddVisitActivity.class.getName(), add.getComponent().getClassName());
        AddVisitActivity stores = open(AddVisitActivity.class, add);
        stores.findViewById(R.id.btn).performClick();
        // Pressing add with no store picked is refused with a toast.
        assertEquals("请添加拜访！", ShadowToast.getTextOfLatestToast());
        row(list(stores, 3), 0).performClick();
        // Counts the list-load calls before the add, so the last wait can prove one more load came
        // after it.
        int loads = java.util.Collections.frequency(server.calls(), "tsVisitDetailController:findvisitInfoRecordFromPhone");
        stores.findViewById(R.id.btn).performClick();
        waitFor(stores::isFinishing);
        JsonObject planned = server.stored("tsVisitDetailController").get(0);
        // A visit added from the list is stored as a plan, arriveType arrivePlan, for store T001.
        assertEquals("arrivePlan", planned.get("arriveType").getAsString());
        assertEquals("T001", planned.get("customerCode").getAsString());
        // The visit list has to reload after the add; a count above the earlier one proves a new
        // request.
        waitFor(() -> java.util.Collections.frequency(server.calls(), "tsVisitDetailController:findvisitInfoRecordFromPhone") > loads);
    }

    /** My first customer, as the customer list hands it on. */
    private static com.biz.sanquan.bean.WorkCustomerListInfo customer() {
        com.biz.sanquan.bean.WorkCustomerListInfo store = new com.biz.sanquan.bean.WorkCustomerListInfo();
        store.setCustomerCode("T001");
        store.setCustomerName("联华超市");
        store.setCustomerType("2");
        store.setCustomerRealId("T001");
        return store;
    }

    @Test
    public void aStoreIsCheckedIntoWithAPhotoInsideItsFence() throws Exception {
        // The screen gets customer type 1 and the fence flag set, which is why a distance-check
        // call is expected below.
        VisitInOutActivity visit = open(VisitInOutActivity.class, new Intent().putExtra(VisitInOutActivity.KEY, customer())
                .putExtra(VisitInOutActivity.CUSTOMER_TYPE, 1).putExtra(VisitInOutActivity.IS_ELECTRIC_FENCE, true));
        // The address is waited for first, so the refusal that follows comes from the missing
        // photo.
        waitFor(() -> ((android.widget.TextView) visit.findViewById(R.id.address)).length() > 0);
        visit.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> visit.getString(R.string.please_photo).equals(ShadowToast.getTextOfLatestToast()));
        // After the refused submit, no visit body may have been stored.
        assertTrue(server.stored("tsVisitDetailController").isEmpty());

        takePhoto(visit);
        visit.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> !server.stored("tsVisitDetailController").isEmpty());
        JsonObject arrived = server.stored("tsVisitDetailController").get(0);
        // A check-in is stored with arriveType arrive.
        assertEquals("arrive", arrived.get("arriveType").getAsString());
        assertEquals("T001", arrived.get("customerCode").getAsString());
        // The distance check was called, as the fence flag asks.
        assertTrue(server.calls().contains("tsEnclosureConfigApiController:checkDistance"));
        // The result code is waited for, because the screen sets it only after the visit is
        // stored.
        waitFor(() -> shadowOf(visit).getResultCode() == 1000);
    }

    @Test
    public void aCustomersDetailsOpenTheStoreEditor() {
        CustomerInfoActivity info = open(CustomerInfoActivity.class, new Intent().putExtra("customer_info", customer()));
        // The customer details have loaded once the contact text appears; only then does the
        // toolbar edit button open the editor.
        waitFor(() -> screenText(info).contains("王经理"));
        info.findViewById(R.id.toolbar_right).performClick();
        Intent edit = nextScreen(info);
        assertEquals(com.biz.sanquan.activity.customer.NewCustomerActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1234321, edit.getIntExtra("StoreDetailsFrom", 0));
    }

    @Test
    public void aDaysPersonalTaskIsShownReadOnly() {
        // Opened in goCheck mode for today and position P001, the task must show both stored
        // entries.
        PersonalTaskActivity task = open(PersonalTaskActivity.class, new Intent().putExtra("check", "goCheck")
                .putExtra("time", java.time.LocalDate.now().toString()).putExtra("posid", "P001"));
        waitFor(() -> screenText(task).contains("完成三家门店铺货"));
        assertTrue(screenText(task).contains("明日拜访经销商"));
    }

    @Test
    public void aVisitProblemIsRecorded() {
        VisitProblemActivity problem = open(VisitProblemActivity.class, new Intent().putExtra("visit_problem", customer()));
        ((EditText) problem.findViewById(R.id.et_problem)).setText("冰柜缺货");
        problem.findViewById(R.id.btnSubmit).performClick();
        // With only one of the three fields filled, the submit is refused.
        assertEquals("请填写完整！", ShadowToast.getTextOfLatestToast());

        ((EditText) problem.findViewById(R.id.edit)).setText("已补货一半");
        ((EditText) problem.findViewById(R.id.et_change)).setText("明日再补");
        // Clicking inside the poll submits again on each check until a body is stored, and the
        // first stored body is the one checked.
        waitFor(() -> {
            problem.findViewById(R.id.btnSubmit).performClick();
            idle(200);
            return !server.stored("tsVisitDetailController").isEmpty();
        });
        JsonObject saved = server.stored("tsVisitDetailController").get(0);
        // A problem is stored as a visit body with arriveType arriveQuestion.
        assertEquals("arriveQuestion", saved.get("arriveType").getAsString());
        assertEquals("冰柜缺货", saved.get("problemDescription").getAsString());
    }

    @Test
    public void theMonthPlanShowsDealersAndStoresApart() {
        // The counts handed in: a plan of 24 and 13 for the month.
        com.biz.sanquan.bean.VisitCount count = new com.biz.sanquan.bean.VisitCount();
        count.setPlanvist(24);
        count.setMonvist(13);
        com.biz.sanquan.activity.plannedvisit.PlannedVisitActivity plan = open(com.biz.sanquan.activity.plannedvisit.PlannedVisitActivity.class,
                new Intent().putExtra("KEY_DATA_INFO", count));
        // Waits for the 75% figure, then checks that 50% and the plan total 24 are also on screen.
        waitFor(() -> screenText(plan).contains("75%"));
        assertTrue(screenText(plan).contains("50%"));
        assertTrue(screenText(plan).contains("24"));
    }

    @Test
    public void aPromotionAtTheStoreIsCheckedFromItsSessions() throws Exception {
        ShopActionCheckActivity actions = open(ShopActionCheckActivity.class, new Intent().putExtra(ShopActionCheckActivity.KEY, customer()));
        row(list(actions, 1), 0).performClick();
        ShopActionSessionListActivity sessions = open(ShopActionSessionListActivity.class, nextScreen(actions));
        // The first row of the not-yet-checked sessions fragment is the session opened.
        firstRowOf(sessions, ShopActionSessionNoCheckFragment.class).performClick();
        com.biz.sanquan.activity.marketinspection.ActionDetailActivity detail = open(com.biz.sanquan.activity.marketinspection.ActionDetailActivity.class, nextScreen(sessions));
        // The take-photo button text shows the detail has been built before the photo is taken.
        waitFor(() -> find(detail.getWindow().getDecorView(), detail.getString(R.string.take_photo)) != null);
        takePhoto(detail);
        detail.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> !server.stored("tsActCollectionController").isEmpty());
        assertEquals("A1", server.stored("tsActCollectionController").get(0).get("actId").getAsString());
    }

    @Test
    public void aStoresFreezerIsCheckedWithAPhoto() throws Exception {
        FreezerToCheckActivity freezers = open(FreezerToCheckActivity.class, new Intent().putExtra("FreezerToCheckActivity", customer()));
        // The remove control of row 1 must have a real size, that is be laid out and not
        // collapsed, before its click is trusted to mean anything.
        android.view.View remove = row(list(freezers, 2), 1).findViewById(R.id.text_line_2_right2);
        assertTrue(remove.getWidth() > 0 && remove.getHeight() > 0);
        remove.performClick();
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The delete is confirmed by the button text inside the dialog's own view tree.
        find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), freezers.getString(R.string.dialog_yes)).performClick();
        // The returned list is unused; the call comes before the check that the delete was
        // requested.
        list(freezers, 1);
        assertTrue(server.calls().contains("ttFridgeApiController:deleteFridgeMain"));
        row(list(freezers, 1), 0).performClick();
        FreezerDetailActivity detail = open(FreezerDetailActivity.class, nextScreen(freezers));
        // The freezer code loaded into the detail is waited for, then the address, before the
        // first submit.
        waitFor(() -> "BG-001".equals(((android.widget.TextView) detail.findViewById(R.id.code)).getText().toString()));
        waitFor(() -> ((android.widget.TextView) detail.findViewById(R.id.tv_address)).length() > 0);
        detail.findViewById(R.id.btn_ok).performClick();
        // A submit without a photo is refused with the photo toast.
        waitFor(() -> detail.getString(R.string.please_photo).equals(ShadowToast.getTextOfLatestToast()));
        takePhoto(detail);
        detail.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> !server.stored("ttFridgeApiController").isEmpty());
        JsonObject checked = server.stored("ttFridgeApiController").get(0);
        assertEquals("F1", checked.get("id").getAsString());
        // The check is stored against freezer F1, with the photo tagged imgType 80.
        assertEquals("80", checked.getAsJsonArray("picVoList").get(0).getAsJsonObject().get("imgType").getAsString());
    }

    @Test
    public void aGuidedVisitPicksACustomerOfMyBusinessUnit() {
        SteeringnterviewActivity guided = open(SteeringnterviewActivity.class, new Intent());
        // The business-unit page's root view; its unit label is read from btn3.
        android.view.View unit = fragmentView(guided, BusinessUnitFragment.class);
        // The unit label fills from loaded data, so search is pressed only after it has arrived.
        waitFor(() -> "河南大区".contentEquals(((android.widget.TextView) unit.findViewById(R.id.btn3)).getText()));
        unit.findViewById(R.id.btn_search).performClick();
        firstRowOf(guided, BusinessUnitFragment.class).performClick();
        Intent visit = nextScreen(guided);
        assertEquals(VisitActivity.class.getName(), visit.getComponent().getClassName());
        assertEquals("T001", ((com.biz.sanquan.bean.WorkCustomerListInfo) visit.getParcelableExtra("key")).getCustomerCode());
    }

    @Test
    public void aGuidedVisitPicksACustomerOfMyRegion() {
        SteeringnterviewActivity guided = open(SteeringnterviewActivity.class, new Intent());
        fragmentView(guided, AdministrativeDivisionFragment.class);
        ((android.support.v4.view.ViewPager) guided.findViewById(R.id.viewpager)).setCurrentItem(1);
        // A short idle lets the page change settle before its first row is clicked.
        idle(300);
        firstRowOf(guided, AdministrativeDivisionFragment.class).performClick();
        Intent visit = nextScreen(guided);
        assertEquals(VisitActivity.class.getName(), visit.getComponent().getClassName());
        assertEquals("T001", ((com.biz.sanquan.bean.WorkCustomerListInfo) visit.getParcelableExtra("key")).getCustomerCode());
    }

    @Test
    public void aGuidedVisitKeepsItsCustomersWhenTheScreenIsRebuilt() {
        org.robolectric.android.controller.ActivityController<SteeringnterviewActivity> screen = org.robolectric.Robolectric
                .buildActivity(SteeringnterviewActivity.class, new Intent()).setup();
        fragmentView(screen.get(), AdministrativeDivisionFragment.class);
        // After the activity and its fragments are rebuilt, the region page must still list
        // customers and open the visit menu.
        screen.recreate();
        ((android.support.v4.view.ViewPager) screen.get().findViewById(R.id.viewpager)).setCurrentItem(1);
        firstRowOf(screen.get(), AdministrativeDivisionFragment.class).performClick();
        assertEquals(VisitActivity.class.getName(), nextScreen(screen.get()).getComponent().getClassName());
    }

    @Test
    public void theVisitMenuLetsAStoreBeLeftOnlyOnceEntered() {
        VisitActivity menu = open(VisitActivity.class, new Intent().putExtra("key", customer()));
        SuperRecyclerView rows = (SuperRecyclerView) menu.findViewById(R.id.list);
        // Leaving a store before entering it is refused: row 2 shows the toast and starts no
        // screen.
        row(rows, 2).performClick();
        assertEquals(menu.getString(R.string.text_no_visit_store), ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextScreen(menu));
        row(rows, 0).performClick();
        // Row 0 starts the check-in screen for a result, so its intent is read from the shadow.
        Intent in = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(VisitInOutActivity.class.getName(), in.getComponent().getClassName());
        // The menu passes customer type 1 and turns the fence flag on for this store.
        assertEquals(1, in.getIntExtra(VisitInOutActivity.CUSTOMER_TYPE, 0));
        assertTrue(in.getBooleanExtra(VisitInOutActivity.IS_ELECTRIC_FENCE, false));
    }
}
