/*
 * Drives the audit-tools screens end to end under Robolectric. Each test opens an activity with a
 * prepared Intent and clicks through its views. It then checks the Intent of the next screen, the
 * latest toast, or the JSON bodies the test server recorded under a controller name. Before every
 * test a @Before step grants location and camera and logs in. The private helpers build a store
 * bean from JSON, wrap it in the extras the visit screens read, confirm the topmost picker,
 * flatten a list's rows into text, and click a view found by its shown text. Several tests chain
 * screens by passing nextScreen's Intent to open.
 */
package com.biz.sanquan.activity.audittools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.StandInTest;
import com.biz.sanquan.activity.audittools.configpage.AuditToolsConfigActivity;
import com.biz.sanquan.activity.audittools.displaycheck.DisplayActDetailsActivity;
import com.biz.sanquan.activity.audittools.displaycheck.DisplayActListActivity;
import com.biz.sanquan.activity.audittools.icecheck.IceCheckAboutJLBActivity;
import com.biz.sanquan.activity.audittools.icecheck.IceCheckNotAboutJLBActivity;
import com.biz.sanquan.activity.audittools.icecheck.IceDetailsActivity;
import com.biz.sanquan.activity.audittools.inoutstore.InOutStoreActivity;
import com.biz.sanquan.activity.audittools.newstore.NewBusinessStoreActivity;
import com.biz.sanquan.activity.audittools.productinfo.ProductInfoActivity;
import com.biz.sanquan.activity.audittools.productinfo.ProductListActivity;
import com.biz.sanquan.bean.AuditToolsTerminalStore;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Every test reads server.stored(...).get(0) as its own first save, and one asserts the list is
 * empty before saving, so the tests assume the recorded saves start empty for each test.
 */
public class AuditToolsTest extends StandInTest {

    /**
     * Runs before each test, so every screen below opens with permissions granted and a logged-in
     * session.
     */
    @Before
    public void logIn() {
        allowLocationAndCamera();
        login("zhangsan", "123456");
    }

    /** The store as the store list hands it on. */
    private static AuditToolsTerminalStore store(String code, String type, String fridge) {
        // The id is the code with its first character replaced by 'S', e.g. "T101" gives "S101";
        // an empty code makes substring(1) throw StringIndexOutOfBoundsException. Gson's fromJson
        // parses leniently, which is what lets the unquoted keys and single-quoted values through.
        // The arguments are concatenated without escaping, so a quote inside one would break the
        // JSON. The tests pass "2","1" for the ordinary store and "3","0" for the prospect store.
        return new Gson().fromJson("{id:'S" + code.substring(1) + "',terminalCode:'" + code + "',terminalName:'金水超市',customerCode:'K001',"
                + "customerName:'郑州副食批发部',customerType:'" + type + "',isHaveFridgeCheck:'" + fridge + "'}", AuditToolsTerminalStore.class);
    }

    /**
     * KEY_DATA carries the store and is read back with getParcelableExtra. The records entry of
     * the menu sets KEY_FLAG true, so false here is the store-search path.
     */
    private static Intent forStore(AuditToolsTerminalStore store) {
        return new Intent().putExtra("KEY_DATA", store).putExtra("KEY_FLAG", false);
    }

    /** Confirms the picker on top with what it offers first. */
    private static void pickFirst() {
        // A dialog only counts once it is showing and has a tvOk button, so a dialog without that
        // button does not end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvOk) != null);
        // The dialog is held in a local so that the same instance can be checked closed after the
        // click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvOk).performClick();
        idle(100);
        // Without this check, a picker that stayed open would satisfy the next pickFirst's wait
        // and be confirmed a second time.
        assertFalse(dialog.isShowing());
    }

    /**
     * Produces one line per adapter position, built from that row's texts. The visit test
     * collapses runs of '|' in this string before comparing, so that comparison does not depend on
     * how many separators each row yields.
     */
    private static String rows(SuperRecyclerView list) {
        StringBuilder shown = new StringBuilder();
        // A list whose adapter is not yet set fails here with a NullPointerException rather than
        // reading as empty.
        for (int i = 0; i < list.getRecyclerView().getAdapter().getItemCount(); i++) {
            shown.append(texts(row(list, i))).append('\n');
        }
        return shown.toString();
    }

    private static void tap(Activity activity, String text) {
        layOut(activity.getWindow().getDecorView());
        View view = find(activity.getWindow().getDecorView(), text);
        // The message names the text, so a failed lookup says which label was not on screen.
        assertTrue("no view shows " + text, view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle(100);
    }

    @Test
    public void theMenuOpensTheStoreSearchOrTheRecords() {
        AuditToolsMenuActivity menu = open(AuditToolsMenuActivity.class, new Intent());
        tap(menu, menu.getString(R.string.text_audit_tools_store));
        // nextScreen reads the Intent the menu just started; the second call below returns the
        // Intent from the second tap.
        Intent stores = nextScreen(menu);
        assertEquals(AuditToolsStoreListActivity.class.getName(), stores.getComponent().getClassName());
        // The default -1 makes a missing extra fail instead of reading as 0. The store entry sends
        // KEY_TYPE 0; the records entry sends 2 with KEY_FLAG true, the same extras the store-list
        // tests open with.
        assertEquals(0, stores.getIntExtra("KEY_TYPE", -1));
        tap(menu, menu.getString(R.string.text_audit_tools_record));
        Intent records = nextScreen(menu);
        assertEquals(2, records.getIntExtra("KEY_TYPE", -1));
        assertTrue(records.getBooleanExtra("KEY_FLAG", false));
    }

    @Test
    public void aStoreIsFoundByItsOrganisationThenByName() {
        AuditToolsStoreListActivity list = open(AuditToolsStoreListActivity.class, new Intent().putExtra("KEY_TYPE", 0));
        // Clicking the first organisation level opens a picker, and the test expects each
        // confirmation to open the next level, hence four pickFirst calls.
        list.findViewById(R.id.tv_choose_org_1).performClick();
        for (int level = 0; level < 4; level++) pickFirst();
        SuperRecyclerView stores = (SuperRecyclerView) list.findViewById(R.id.list);
        // Two rows, one expected name present and another absent, pin the result to the first
        // organisation of each level.
        waitFor(() -> stores.getRecyclerView().getAdapter().getItemCount() == 2);
        assertTrue(rows(stores).contains("门店名称：金水超市"));
        assertFalse(rows(stores).contains("新乡百货"));

        ((EditText) list.findViewById(R.id.edit_search)).setText("便利");
        list.findViewById(R.id.btn_search).performClick();
        waitFor(() -> stores.getRecyclerView().getAdapter().getItemCount() == 1);
        assertTrue(rows(stores).contains("门店名称：花园便利店"));
        row(stores, 0).performClick();
        Intent visit = nextScreen(list);
        assertEquals(AuditToolsItemsActivity.class.getName(), visit.getComponent().getClassName());
        // The started visit carries the clicked row's store, here the one coded T102.
        assertEquals("T102", ((AuditToolsTerminalStore) visit.getParcelableExtra("KEY_DATA")).getTerminalCode());
    }

    @Test
    public void aStoreIsFoundByItsAreaAfterTheTabIsSwitched() {
        AuditToolsStoreListActivity list = open(AuditToolsStoreListActivity.class, new Intent().putExtra("KEY_TYPE", 0));
        // The area tab is found by its shown text; its chain has three picker levels, one fewer
        // than the organisation chain.
        find(list.getWindow().getDecorView(), "按区域").performClick();
        list.findViewById(R.id.tv_choose_area_1).performClick();
        for (int level = 0; level < 3; level++) pickFirst();
        SuperRecyclerView stores = (SuperRecyclerView) list.findViewById(R.id.list);
        waitFor(() -> stores.getRecyclerView().getAdapter().getItemCount() == 2);
        // After three first-choice picks, the third area label shows the name of the last pick.
        assertEquals("金水区", ((TextView) list.findViewById(R.id.tv_choose_area_3)).getText().toString());
        assertFalse(rows(stores).contains("新乡百货"));
    }

    @Test
    public void theVisitIsCheckedInWithADoorPhotoAndCheckedOut() throws Exception {
        AuditToolsItemsActivity visit = open(AuditToolsItemsActivity.class, forStore(store("T101", "2", "1")));
        SuperRecyclerView menu = (SuperRecyclerView) visit.findViewById(R.id.list);
        // The wait ends on the configured item, which the price-audit tap below shows to be
        // catalogue item C1.
        waitFor(() -> rows(menu).contains("价格稽核"));
        // Pins the menu order: the configured entries sit between the fixed entries for entering
        // and leaving the store.
        assertEquals("客户信息|\n进店|\n产品信息|\n价格稽核|\n冰柜检查|\n陈列检查|\n活动检查|\n离店|\n", rows(menu).replaceAll("\\|+", "|"));
        tap(visit, "产品信息");
        // Before check-in, product info is refused with a toast and nextScreen returns null
        // because nothing was started.
        assertEquals("请先进店", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(visit));
        tap(visit, "客户信息");
        // Customer info needs no check-in and passes a customer bean whose code comes from the
        // store's customerCode, K001.
        assertEquals("K001", ((com.biz.sanquan.bean.WorkCustomerListInfo) nextScreen(visit).getParcelableExtra("customer_info")).getCustomerCode());

        tap(visit, "进店");
        InOutStoreActivity door = open(InOutStoreActivity.class, nextScreen(visit));
        door.findViewById(R.id.btn_submit).performClick();
        assertEquals("请拍照", ShadowToast.getTextOfLatestToast());
        // After three photos the take-photo control is no longer shown, which the next assertion
        // checks.
        for (int i = 0; i < 3; i++) takePhoto(door);
        assertFalse(find(door.getWindow().getDecorView(), door.getString(R.string.take_photo)).isShown());
        door.findViewById(R.id.btn_submit).performClick();
        waitFor(door::isFinishing);
        // The first record under this controller is the check-in. It holds the terminal code, all
        // three pictures, and "30" as the first picture's imgType.
        JsonObject in = server.stored("tsAuditStoreWorkApiController").get(0);
        assertEquals("T101", in.get("terminalCode").getAsString());
        assertEquals(3, in.getAsJsonArray("pictureVoList").size());
        assertEquals("30", in.getAsJsonArray("pictureVoList").get(0).getAsJsonObject().get("imgType").getAsString());

        // A fresh visit screen reloads the status. The wait compares positions in the call log: a
        // getCatalogueStatus call must come after the inStore call. If inStore were absent,
        // indexOf would give -1 and any status call would pass.
        visit = open(AuditToolsItemsActivity.class, forStore(store("T101", "2", "1")));
        waitFor(() -> server.calls().lastIndexOf("tsAuditVisitController:getCatalogueStatus") > server.calls().indexOf("tsAuditStoreWorkApiController:inStore"));
        idle(200);
        tap(visit, "产品信息");
        assertEquals(ProductInfoActivity.class.getName(), nextScreen(visit).getComponent().getClassName());
        tap(visit, "价格稽核");
        // A configured entry passes its catalogue item under KEY_DATA_2, here id C1.
        assertEquals("C1", ((com.biz.sanquan.bean.AuditToolsItems) nextScreen(visit).getParcelableExtra("KEY_DATA_2")).getId());
        tap(visit, "离店");
        // Leaving asks for confirmation first; pickYes answers it.
        pickYes();
        // The check-out is the second record under the same controller, and only it is checked for
        // outStoreLng.
        waitFor(() -> server.stored("tsAuditStoreWorkApiController").size() == 2);
        assertEquals("离店成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.stored("tsAuditStoreWorkApiController").get(1).has("outStoreLng"));
    }

    @Test
    public void productsAreCollectedWithTheirPricesAndAPanorama() throws Exception {
        // This screen takes the store under KEY_DATA_2, not KEY_DATA as the visit screens do.
        ProductInfoActivity info = open(ProductInfoActivity.class, new Intent().putExtra("KEY_DATA_2", store("T101", "2", "1")));
        ViewGroup content = (ViewGroup) info.findViewById(R.id.ll_content);
        waitFor(() -> content.getChildCount() == 1);
        info.findViewById(R.id.fab_add).performClick();
        ProductListActivity products = open(ProductListActivity.class, nextScreen(info));
        // The product list is filtered through its third area picker; the wait requires one
        // product present and another absent.
        products.findViewById(R.id.tv_choose_area_3).performClick();
        pickFirst();
        SuperRecyclerView list = (SuperRecyclerView) products.findViewById(R.id.list);
        waitFor(() -> rows(list).contains("纯牛奶") && !rows(list).contains("酸奶"));
        row(list, 1).findViewById(R.id.cb_choose).performClick();
        products.findViewById(R.id.btn_submit).performClick();
        assertTrue(products.isFinishing());
        // Robolectric does not pass results between separately built activities, so the product
        // list's result Intent is delivered to the info screen by hand, paired with the Intent
        // info started.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(products).getResultIntent());
        idle(100);
        // The child that was present before stays last. Prices go into child 0, and the panorama
        // toast clears only after child 1 is photographed.
        assertEquals(2, content.getChildCount());
        ((EditText) content.getChildAt(0).findViewById(R.id.et_item_1_middle)).setText("65");
        ((EditText) content.getChildAt(0).findViewById(R.id.et_item_2_middle)).setText("12");
        takePhoto(info, content.getChildAt(0));
        info.findViewById(R.id.btn_submit).performClick();
        // With prices and a photo on the product row only, submit is refused until the other child
        // has its photo.
        assertEquals("请拍摄全景照", ShadowToast.getTextOfLatestToast());

        takePhoto(info, content.getChildAt(1));
        info.findViewById(R.id.btn_submit).performClick();
        waitFor(info::isFinishing);
        // The saved product carries item code I1 from the checked row, price "65" from the first
        // input, and the store's code as customerCode. Its two pictures are tagged "84" then "85".
        JsonObject saved = server.stored("tsAuditProductApiController").get(0);
        assertEquals("I1", saved.get("itemCode").getAsString());
        assertEquals("65", saved.get("price").getAsString());
        assertEquals("T101", saved.get("customerCode").getAsString());
        assertEquals("84,85", saved.getAsJsonArray("pictureVoList").get(0).getAsJsonObject().get("imgType").getAsString()
                + "," + saved.getAsJsonArray("pictureVoList").get(1).getAsJsonObject().get("imgType").getAsString());

        ProductInfoActivity again = open(ProductInfoActivity.class, new Intent().putExtra("KEY_DATA_2", store("T101", "2", "1")));
        // Reopening with the same store shows the saved product again, so the saved data is loaded
        // back into two children.
        waitFor(() -> ((ViewGroup) again.findViewById(R.id.ll_content)).getChildCount() == 2);
        assertTrue(screenText(again).contains("纯牛奶(箱)"));
    }

    @Test
    public void aFreezerIsCheckedAndAnUnlistedOneIsRecorded() throws Exception {
        IceCheckAboutJLBActivity fridges = open(IceCheckAboutJLBActivity.class, forStore(store("T101", "2", "1")));
        SuperRecyclerView list = (SuperRecyclerView) fridges.findViewById(R.id.list);
        waitFor(() -> rows(list).contains("冰柜编号：BG001"));
        row(list, 0).performClick();
        IceDetailsActivity detail = open(IceDetailsActivity.class, nextScreen(fridges));
        // rb_left is saved as typeIsMatch "1". Submitting before a proportion is chosen is refused
        // with a toast.
        detail.findViewById(R.id.rb_left).performClick();
        detail.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择冰柜占比", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.rb_2).performClick();
        takePhoto(detail);
        detail.findViewById(R.id.btn_submit).performClick();
        waitFor(detail::isFinishing);
        JsonObject check = server.stored("tsAuditFridgeCollectionApiController").get(0);
        // rb_2 is saved as proportion "3". The unlisted test below saves rb_0 as "1", so in both
        // cases the value is one more than the button's number.
        assertEquals("BG001|1|3", check.get("fridgeCode").getAsString() + "|" + check.get("typeIsMatch").getAsString() + "|" + check.get("proportion").getAsString());

        find(fridges.getWindow().getDecorView(), "未关联君乐宝冰柜").performClick();
        Intent toUnlisted = nextScreen(fridges);
        IceCheckNotAboutJLBActivity unlisted = open(IceCheckNotAboutJLBActivity.class, toUnlisted);
        // Switching to unlisted freezers finishes the list screen.
        assertTrue(fridges.isFinishing());
        unlisted.findViewById(R.id.fab_add).performClick();
        idle(100);
        ((ViewGroup) unlisted.findViewById(R.id.ll_content)).getChildAt(1).findViewById(R.id.tv_2).performClick();
        pickFirst();
        unlisted.findViewById(R.id.rb_0).performClick();
        takePhoto(unlisted);
        unlisted.findViewById(R.id.btn_submit).performClick();
        waitFor(unlisted::isFinishing);
        JsonObject recorded = server.stored("tsAuditFridgeCollectionApiController").get(1);
        assertEquals("F1|1", recorded.get("fridgeType").getAsString() + "|" + recorded.get("proportion").getAsString());

        // Reopening with the same Intent shows the saved type's name, so the recorded entry is
        // loaded back.
        IceCheckNotAboutJLBActivity reopened = open(IceCheckNotAboutJLBActivity.class, toUnlisted);
        assertTrue(screenText(reopened).contains("卧式冰柜"));
    }

    @Test
    public void aDisplayIsMeasuredAndJudged() throws Exception {
        // KEY_TYPE is a String "1" for this screen, whereas the store list reads an int.
        DisplayActListActivity acts = open(DisplayActListActivity.class, forStore(store("T101", "2", "1")).putExtra("KEY_TYPE", "1"));
        SuperRecyclerView list = (SuperRecyclerView) acts.findViewById(R.id.list);
        waitFor(() -> rows(list).contains("端架陈列"));
        // The list shows only activities of the requested type; another type's entry must be
        // absent.
        assertFalse(rows(list).contains("买赠促销"));
        row(list, 0).performClick();
        DisplayActDetailsActivity detail = open(DisplayActDetailsActivity.class, nextScreen(acts));
        String[] measured = {"1.2", "0.5", "4", "2"};
        int[] inputs = {R.id.et_item_1_middle, R.id.et_item_2_middle, R.id.et_item_3_middle, R.id.et_item_4_middle};
        // Only three of the four measurements are entered, so the first submit is refused.
        for (int i = 0; i < 3; i++) ((EditText) detail.findViewById(inputs[i])).setText(measured[i]);
        detail.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入稽核信息", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(inputs[3])).setText(measured[3]);
        detail.findViewById(R.id.rb_right).performClick();
        takePhoto(detail);
        detail.findViewById(R.id.btn_submit).performClick();
        waitFor(detail::isFinishing);
        JsonObject saved = server.stored("tsAuditActCheckController").get(0);
        // The saved check has id DA1, isQualified "0" after rb_right, realWidth "0.5" from the
        // second input, and hasDisplayAccount "1".
        assertEquals("DA1|0|0.5|1", saved.get("id").getAsString() + "|" + saved.get("isQualified").getAsString()
                + "|" + saved.get("realWidth").getAsString() + "|" + saved.get("hasDisplayAccount").getAsString());
    }

    @Test
    public void aConfiguredItemIsFilledInItsServerDrivenForm() {
        // The form takes the store as KEY_DATA and the catalogue item, built from JSON, as
        // KEY_DATA_2.
        AuditToolsConfigActivity form = open(AuditToolsConfigActivity.class, forStore(store("T101", "2", "1"))
                .putExtra("KEY_DATA_2", new Gson().fromJson("{id:'C1',catalogueName:'价格稽核'}", com.biz.sanquan.bean.AuditToolsItems.class)));
        ViewGroup content = (ViewGroup) form.findViewById(R.id.ll_content);
        // The form is built from the loaded config; children 1 and 2 are the inputs used below.
        waitFor(() -> content.getChildCount() == 3);
        assertTrue(screenText(form).contains("陈列位置"));
        ((EditText) content.getChildAt(2).findViewById(R.id.text)).setText("5.5");
        form.findViewById(R.id.btn_submit).performClick();
        // With only the last input filled, submit is refused with a toast naming the required
        // field.
        assertEquals("陈列位置为必填项目", ShadowToast.getTextOfLatestToast());
        ((EditText) content.getChildAt(1).findViewById(R.id.text)).setText("端架");
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(form::isFinishing);
        JsonObject saved = server.stored("tsAuditVisitController").get(0);
        assertEquals("C1|T101", saved.get("catalogueId").getAsString() + "|" + saved.get("terminalCode").getAsString());
        // labelList follows the form's order: child 1's value comes first, then child 2's.
        assertEquals("端架|5.5", saved.getAsJsonArray("labelList").get(0).getAsJsonObject().get("controlValue").getAsString()
                + "|" + saved.getAsJsonArray("labelList").get(1).getAsJsonObject().get("controlValue").getAsString());
    }

    @Test
    public void aDisplaysCollectionItemsAreLoadedAndSaved() {
        // A bare set-up Activity serves as the context the model methods take, so the calls run
        // without an audit screen.
        Activity screen = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        java.util.List<com.biz.sanquan.bean.AuditToolsCheckConfigEntity> items = new java.util.ArrayList<>();
        com.biz.sanquan.model.AuditToolsModel.findCheckConfigData(screen, "C1").subscribe(bean -> items.addAll(bean.businessObject));
        waitFor(() -> !items.isEmpty());
        // Loading the config must not store anything under the visit controller.
        assertTrue(server.stored("tsAuditVisitController").isEmpty());
        // Saves the loaded items back for catalogue C1 and terminal T101 with type "2" and an
        // empty second list; the single stored record must carry the terminal code.
        com.biz.sanquan.model.AuditToolsModel.saveCheckConfigData(screen, "C1", "T101", "2", new java.util.ArrayList<>(), items).subscribe();
        waitFor(() -> server.stored("tsAuditVisitController").size() == 1);
        assertEquals("T101", server.stored("tsAuditVisitController").get(0).get("terminalCode").getAsString());
    }

    @Test
    public void aRecordOfTheDateRangeShowsItsDoorPhotosEvenAfterTodaysCheckIn() {
        // Opens the records list with the same extras the menu's records entry sends.
        AuditToolsStoreListActivity records = open(AuditToolsStoreListActivity.class, new Intent().putExtra("KEY_TYPE", 2).putExtra("KEY_FLAG", true));
        com.biz.sanquan.bean.InStoreSaveParams today = new com.biz.sanquan.bean.InStoreSaveParams();
        today.setTerminalCode("T101");
        today.setInStoreLng("113.6254");
        // A check-in for T101 is saved first, so the record view must show the range's stored
        // photos rather than today's check-in.
        com.biz.sanquan.model.AuditToolsModel.saveInStoreInfo(records, today).subscribe();
        waitFor(() -> server.stored("tsAuditStoreWorkApiController").size() == 1);
        // The start and end pickers are each confirmed with their first option before the list
        // loads.
        records.findViewById(R.id.tv_choose_time_1).performClick();
        pickFirst();
        records.findViewById(R.id.tv_choose_time_2).performClick();
        pickFirst();
        SuperRecyclerView list = (SuperRecyclerView) records.findViewById(R.id.list);
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        Intent next = nextScreen(records);
        // A record row passes KEY_FLAG true and the record's own id, R1, rather than the "S" id
        // the store helper builds.
        assertTrue(next.getBooleanExtra("KEY_FLAG", false));
        assertEquals("R1", ((AuditToolsTerminalStore) next.getParcelableExtra("KEY_DATA")).getId());

        AuditToolsItemsActivity visit = open(AuditToolsItemsActivity.class, next);
        SuperRecyclerView menu = (SuperRecyclerView) visit.findViewById(R.id.list);
        waitFor(() -> rows(menu).contains("价格稽核"));
        // In record mode the customer-info entry is absent from the menu.
        assertFalse(rows(menu).contains("客户信息"));
        tap(visit, "进店");
        InOutStoreActivity door = open(InOutStoreActivity.class, nextScreen(visit));
        // The door screen shows the one downloaded photo and has no submit button, so the record
        // is view-only.
        waitFor(() -> door.getLimitPhoto().size() == 1);
        assertTrue(door.getLimitPhoto().get(0).endsWith("/download/door.png"));
        assertNull(door.findViewById(R.id.btn_submit));
    }

    @Test
    public void aProspectStoreIsAddedFromTheStoreSearch() throws Exception {
        AuditToolsStoreListActivity list = open(AuditToolsStoreListActivity.class, new Intent().putExtra("KEY_TYPE", 0));
        // The toolbar's right action opens the new-customer screen, from which the prospect-store
        // form is chosen by its text.
        list.findViewById(R.id.toolbar_right).performClick();
        com.biz.sanquan.activity.customer.NewCustomerActivity partner = open(com.biz.sanquan.activity.customer.NewCustomerActivity.class, nextScreen(list));
        find(partner.getWindow().getDecorView(), "商机门店").performClick();
        NewBusinessStoreActivity form = open(NewBusinessStoreActivity.class, nextScreen(partner));
        // The address field fills on its own, and the test waits for it before entering anything.
        waitFor(() -> ((TextView) form.findViewById(R.id.address_details)).length() > 0);
        ((EditText) form.findViewById(R.id.store_name)).setText("新开便利店");
        ((EditText) form.findViewById(R.id.userName)).setText("赵店长");
        // Validation runs in order: the channel type is asked for before the photo.
        form.findViewById(R.id.new_customer_submit).performClick();
        assertEquals("请选择渠道类型", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.storeType).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The channel picker is confirmed through its OK text rather than tvOk, so pickFirst is
        // not used for it.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), form.getString(android.R.string.ok)).performClick();
        form.findViewById(R.id.locationType).performClick();
        pickFirst();
        form.findViewById(R.id.new_customer_submit).performClick();
        assertEquals("请拍照", ShadowToast.getTextOfLatestToast());
        takePhoto(form);
        form.findViewById(R.id.new_customer_submit).performClick();
        waitFor(form::isFinishing);
        JsonObject saved = server.stored("tsBusinessTerminalApiController").get(0);
        // The saved store holds the typed name, the first and third channels C1 and C111, location
        // type L1, and the province from the filled address.
        assertEquals("新开便利店|C1|C111|L1|河南省", saved.get("terminalName").getAsString() + "|" + saved.get("firstChannel").getAsString()
                + "|" + saved.get("thirdChannel").getAsString() + "|" + saved.get("locationType").getAsString() + "|" + saved.get("province").getAsString());
        assertEquals("84", saved.getAsJsonArray("pictureVoList").get(0).getAsJsonObject().get("imgType").getAsString());

        // The new store has no code yet; a store shown by its code is still that store.
        AuditToolsItemsActivity visit = open(AuditToolsItemsActivity.class, forStore(store("T102", "3", "0")));
        // For a store of type "3", customer info opens the prospect-store form instead of the
        // customer screen, and the form shows the row found by code T102.
        tap(visit, "客户信息");
        NewBusinessStoreActivity shown = open(NewBusinessStoreActivity.class, nextScreen(visit));
        waitFor(() -> "花园便利店".equals(((TextView) shown.findViewById(R.id.store_name)).getText().toString()));
    }

    @Test
    public void aProspectStoreIsShownFromItsVisitAndEdited() throws Exception {
        AuditToolsItemsActivity visit = open(AuditToolsItemsActivity.class, forStore(store("T102", "3", "0")));
        tap(visit, "客户信息");
        NewBusinessStoreActivity shown = open(NewBusinessStoreActivity.class, nextScreen(visit));
        waitFor(() -> "花园便利店".equals(((TextView) shown.findViewById(R.id.store_name)).getText().toString()));
        // The channel field shows the stored channel's name, not its code.
        assertEquals("商超大卖场连锁", ((TextView) shown.findViewById(R.id.storeType)).getText().toString());
        shown.findViewById(R.id.toolbar_right).performClick();
        NewBusinessStoreActivity edit = open(NewBusinessStoreActivity.class, nextScreen(shown));
        // Editing starts a new form instance and finishes the view-only one.
        assertTrue(shown.isFinishing());
        waitFor(() -> "花园便利店".equals(((TextView) edit.findViewById(R.id.store_name)).getText().toString()));
        ((EditText) edit.findViewById(R.id.store_name)).setText("花园便利店(新店)");
        edit.findViewById(R.id.new_customer_submit).performClick();
        waitFor(edit::isFinishing);
        assertEquals(edit.getString(R.string.text_edit_success), ShadowToast.getTextOfLatestToast());
        JsonObject saved = server.stored("tsBusinessTerminalApiController").get(0);
        // The edit save carries both the record id B102 and the terminal code T102, together with
        // the changed name and the unchanged channel.
        assertEquals("B102|T102|花园便利店(新店)|C1", saved.get("id").getAsString() + "|" + saved.get("terminalCode").getAsString()
                + "|" + saved.get("terminalName").getAsString() + "|" + saved.get("firstChannel").getAsString());
    }

    @Test
    public void aProductCheckedBeforeAFilterChangeIsNotReturnedUnchecked() {
        // The anonymous TypeToken subclass captures ArrayList<DicMapData>, so Gson builds
        // DicMapData elements rather than generic maps.
        java.lang.reflect.Type dictionary = new com.google.gson.reflect.TypeToken<java.util.ArrayList<com.biz.sanquan.bean.DicMapData>>() {
        }.getType();
        // KEY_DATA_2 and KEY_DATA_3 each preset a single dictionary entry for the product filters.
        ProductListActivity products = open(ProductListActivity.class, forStore(store("T101", "2", "1"))
                .putExtra("KEY_DATA_2", (java.util.ArrayList<com.biz.sanquan.bean.DicMapData>) new Gson().fromJson("[{dictCode:'B1',dictName:'君乐宝'}]", dictionary))
                .putExtra("KEY_DATA_3", (java.util.ArrayList<com.biz.sanquan.bean.DicMapData>) new Gson().fromJson("[{dictCode:'M1',dictName:'液态奶'}]", dictionary)));
        SuperRecyclerView list = (SuperRecyclerView) products.findViewById(R.id.list);
        waitFor(() -> rows(list).contains("风味酸奶"));
        // Row 1 is checked before the filter changes. After reloading, row 1 must show unchecked
        // and the returned KEY_DATA list must be empty, so a check does not outlive the filter
        // change.
        row(list, 1).findViewById(R.id.cb_choose).performClick();
        products.findViewById(R.id.tv_choose_area_2).performClick();
        pickFirst();
        waitFor(() -> !rows(list).contains("风味酸奶"));
        assertFalse(((android.widget.CheckBox) row(list, 1).findViewById(R.id.cb_choose)).isChecked());
        products.findViewById(R.id.btn_submit).performClick();
        assertTrue(shadowOf(products).getResultIntent().getParcelableArrayListExtra("KEY_DATA").isEmpty());
    }

    @Test
    public void aDeletedFreezerEntryTakesOnlyItsOwnRow() {
        IceCheckNotAboutJLBActivity unlisted = open(IceCheckNotAboutJLBActivity.class, forStore(store("T101", "2", "1"))
                .putParcelableArrayListExtra("KEY_DATA_2", new Gson().fromJson("[{dictCode:'F1',dictName:'卧式冰柜'}]",
                        new com.google.gson.reflect.TypeToken<java.util.ArrayList<com.biz.sanquan.bean.DicMapData>>() {
                        }.getType())));
        ViewGroup content = (ViewGroup) unlisted.findViewById(R.id.ll_content);
        // The first added entry gets type F1 from the picker; the second add leaves its entry
        // blank.
        unlisted.findViewById(R.id.fab_add).performClick();
        content.getChildAt(1).findViewById(R.id.tv_2).performClick();
        pickFirst();
        unlisted.findViewById(R.id.fab_add).performClick();
        // The test expects each new entry at index 1. Deleting child 1 therefore removes the blank
        // one, leaving two children with the typed entry back at index 1.
        content.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        assertEquals(2, content.getChildCount());
        assertEquals("卧式冰柜", ((TextView) content.getChildAt(1).findViewById(R.id.tv_2)).getText().toString());
    }

    private static void pickYes() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The helper is static with no activity at hand, so the yes label comes from the
        // application's resources.
        View yes = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.dialog_yes));
        yes.performClick();
        idle(100);
    }
}
