/*
 * Covers the per-store sales and stock entry screens and the temporary collection for a store,
 * driving them by clicks and reading the submitted JSON back from server.stored. openNumbers
 * reaches a store's number table through the store list and the fill-and-check menu. Those screens
 * start the next one for a result, so the intent comes from Robolectric's
 * getNextStartedActivityForResult and not from nextScreen. collect fills a temporary collection
 * form in two passes: first empty, to check the refusal, then with a value and a dealer picked
 * from a list dialog. The last two tests build on it.
 */
package com.biz.sanquan.activity.sellandsave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.biz.sanquan.R;
import com.biz.sanquan.StandInTest;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

public class SellAndSaveTest extends StandInTest {

    @Before
    public void logIn() {
        allowLocationAndCamera();
        login("zhangsan", "123456");
    }


    /** From the store list near me to the numbers of its first store. */
    private SellAndSavesManagerActivity openNumbers() {
        SellsAndSavesActivity stores = open(SellsAndSavesActivity.class, new Intent());
        row(list(stores, 1), 0).performClick();
        FillAndCheckActivity menu = open(FillAndCheckActivity.class, shadowOf(stores).getNextStartedActivityForResult().intent);
        row(list(menu, 2), 0).performClick();
        return open(SellAndSavesManagerActivity.class, shadowOf(menu).getNextStartedActivityForResult().intent);
    }

    @Test
    public void aStoresSalesAreEnteredAndSaved() {
        SellAndSavesManagerActivity numbers = openNumbers();
        SuperRecyclerView table = list(numbers, 3);
        // Row 1's sold column starts at the loaded value 5 and is changed to 7 before the submit.
        EditText sold = (EditText) row(table, 1).findViewById(R.id.et_col_3);
        assertEquals("5", sold.getText().toString());
        sold.setText("7");
        numbers.findViewById(R.id.submit).performClick();
        waitFor(() -> !server.stored("tsTkPsiManagementController").isEmpty());
        JsonObject saved = server.stored("tsTkPsiManagementController").get(0);
        assertEquals("E001", saved.get("kunwe").getAsString());
        // Sales are checked as raw JSON text; the quoted "7" shows salesNum is sent as a string.
        assertTrue(saved.getAsJsonArray("list").toString().contains("\"salesNum\":\"7\""));
        // After the save, row 1 has to show 7 again, so the table comes back with the saved value
        // and not the old 5.
        waitFor(() -> "7".equals(((EditText) row(table, 1).findViewById(R.id.et_col_3)).getText().toString()));
    }

    @Test
    public void aProductsEditableDayStaysEditableInARowThatShowedALockedDay() {
        SellAndSavesManagerActivity numbers = openNumbers();
        // Clicking the first column of row 1 opens that product's day-by-day rows.
        row(list(numbers, 3), 1).findViewById(R.id.tv_col_1).performClick();
        ProductItemActivity days = open(ProductItemActivity.class, shadowOf(numbers).getNextStartedActivityForResult().intent);
        android.support.v7.widget.RecyclerView table = list(days, 2).getRecyclerView();
        // Position 0 is a locked day, so its second column must refuse focus.
        android.support.v7.widget.RecyclerView.ViewHolder locked = table.findViewHolderForAdapterPosition(0);
        assertFalse(locked.itemView.findViewById(R.id.et_col_2).isFocusable());
        // Rebinding the locked holder to position 1 copies what recycling does; the checks after
        // it need the adapter to set focus on every bind rather than keep what the locked day
        // left.
        table.getAdapter().bindViewHolder(locked, 1);
        assertTrue(locked.itemView.findViewById(R.id.et_col_2).isFocusable());
        assertTrue(locked.itemView.findViewById(R.id.et_col_4).isFocusable());
    }

    @Test
    public void aStoresReportShowsItsProducts() {
        SellAndSavesManagerActivity numbers = openNumbers();
        // The returned list is unused; the call stays for its effect before the toolbar opens the
        // report.
        list(numbers, 3);
        numbers.findViewById(R.id.toolbar_right).performClick();
        Intent report = nextScreen(numbers);
        // The report is keyed by the store's ERP code E001, the same code the save above sent as
        // kunwe.
        assertEquals("E001", report.getStringExtra("erpCode"));
        SellAndSavesLookActivity look = open(SellAndSavesLookActivity.class, report);
        waitFor(() -> screenText(look).contains("黑芝麻汤圆"));
    }

    /** The store as the visit menu hands it to the temporary collection. */
    private static com.biz.sanquan.bean.WorkCustomerListInfo store() {
        com.biz.sanquan.bean.WorkCustomerListInfo store = new com.biz.sanquan.bean.WorkCustomerListInfo();
        store.setCustomerCode("T001");
        store.setCustomerName("联华超市");
        store.setCustomerType("2");
        return store;
    }

    /** Fills the first directory's form for the store and saves it for the dealer picked. */
    private void collect() throws Exception {
        com.biz.sanquan.activity.temporary.TemporaryCollectionActivity directories = open(com.biz.sanquan.activity.temporary.TemporaryCollectionActivity.class,
                new Intent().putExtra(com.biz.sanquan.activity.temporary.TemporaryCollectionActivity.KEY, store()));
        row(list(directories, 2), 0).performClick();
        com.biz.sanquan.activity.temporary.TemCollectDetailActivity form = open(com.biz.sanquan.activity.temporary.TemCollectDetailActivity.class, nextScreen(directories));
        android.widget.LinearLayout rows = (android.widget.LinearLayout) form.findViewById(R.id.ll_content);
        waitFor(() -> rows.getChildCount() == 1);
        form.findViewById(R.id.btn_ok).performClick();
        // The first press, with the field still empty, must be refused by a toast, and nothing may
        // reach the server.
        waitFor(() -> "请填写选项".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(server.stored("tsDirectoryConfigControllerApi").isEmpty());

        ((EditText) rows.getChildAt(0).findViewById(R.id.text)).setText("12");
        form.findViewById(R.id.btn_ok).performClick();
        // Once the value is filled, saving asks for a dealer in a list dialog; item 0 is the
        // dealer whose code D001 shows up as customerCode in the saved body.
        waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> !server.stored("tsDirectoryConfigControllerApi").isEmpty());
    }

    @Test
    public void aTemporaryCollectionIsFilledForAStore() throws Exception {
        collect();
        JsonObject saved = server.stored("tsDirectoryConfigControllerApi").get(0);
        // terinalCode and labelList are spelled as the saved body has them.
        assertEquals("T001", saved.get("terinalCode").getAsString());
        assertEquals("D001", saved.get("customerCode").getAsString());
        assertTrue(saved.getAsJsonArray("labelList").toString().contains("\"labelValue\":\"12\""));
    }

    @Test
    public void theStoresCollectionHistoryOpensARecord() throws Exception {
        collect();
        com.biz.sanquan.activity.temporary.CollectionHistoryActivity history = open(com.biz.sanquan.activity.temporary.CollectionHistoryActivity.class,
                new Intent().putExtra("KEY_DATA_INFO", store()));
        // The history has no count to wait on here, so a fixed idle comes before clicking its
        // first row.
        idle(500);
        row(list(history, 1), 0).performClick();
        com.biz.sanquan.activity.temporary.CollectionHistoryDetailActivity record = open(com.biz.sanquan.activity.temporary.CollectionHistoryDetailActivity.class, nextScreen(history));
        // The record must show the value 12 entered by collect, together with the form's label
        // text.
        waitFor(() -> screenText(record).contains("12"));
        assertTrue(screenText(record).contains("陈列面数"));
    }
}
