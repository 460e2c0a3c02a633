package com.biz.sanquan.activity.sellandsave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.biz.sanquan.R;
import com.biz.sanquan.StandInTest;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SellAndSaveTest extends StandInTest {

    @Before
    public void logIn() {
        allowLocationAndCamera();
        login("zhangsan", "123456");
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(300);
        return activity;
    }

    private static SuperRecyclerView list(Activity activity, int rows) {
        SuperRecyclerView list = (SuperRecyclerView) activity.findViewById(R.id.list);
        waitFor(() -> list.getRecyclerView().getAdapter() != null && list.getRecyclerView().getAdapter().getItemCount() == rows);
        return list;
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
        EditText sold = (EditText) row(table, 1).findViewById(R.id.et_col_3);
        assertEquals("5", sold.getText().toString());
        sold.setText("7");
        numbers.findViewById(R.id.submit).performClick();
        waitFor(() -> !server.stored("tsTkPsiManagementController").isEmpty());
        JsonObject saved = server.stored("tsTkPsiManagementController").get(0);
        assertEquals("E001", saved.get("kunwe").getAsString());
        assertTrue(saved.getAsJsonArray("list").toString().contains("\"salesNum\":\"7\""));
        waitFor(() -> "7".equals(((EditText) row(table, 1).findViewById(R.id.et_col_3)).getText().toString()));
    }

    @Test
    public void aStoresReportShowsItsProducts() {
        SellAndSavesManagerActivity numbers = openNumbers();
        list(numbers, 3);
        numbers.findViewById(R.id.toolbar_right).performClick();
        Intent report = nextScreen(numbers);
        assertEquals("E001", report.getStringExtra("erpCode"));
        SellAndSavesLookActivity look = open(SellAndSavesLookActivity.class, report);
        waitFor(() -> screenText(look).contains("黑芝麻汤圆"));
    }
}
