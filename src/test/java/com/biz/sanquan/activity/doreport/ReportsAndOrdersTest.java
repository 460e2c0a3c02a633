/*
 * Robolectric tests for the report and order screens: the salesman totals report and its salesman
 * filter, the return report's drill-down from a table cell, changing and saving an adjust order's
 * quantity, giving a return order its business type, and a leader's review of a return order. Each
 * test logs in before it runs, opens screens through the base class's helpers, and checks both the
 * screen text and what the inherited server records. Three local helpers read a view's text,
 * choose a list dialog entry, and tap a menu entry by its title.
 */
package com.biz.sanquan.activity.doreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.StandInTest;
import com.biz.sanquan.activity.order.OrderDetailActivity;
import com.biz.sanquan.activity.order.OrderGoodsActivity;
import com.biz.sanquan.activity.returnorder.ReturnOrderDetailActivity;
import com.biz.sanquan.activity.returnorder.ReturnOrderListActivity;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ReportsAndOrdersTest extends StandInTest {

    @Before
    public void logIn() {
        login("zhangsan", "123456");
    }

    /**
     * Fails with a ClassCastException if the id belongs to a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks this entry of the list dialog on show. */
    private static void pick(String entry) {
        // Every item whose characters equal the entry is clicked, and if none matches nothing
        // happens and no error is raised; contentEquals compares across CharSequence types such as
        // String and Spanned.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        for (int i = 0; i < items.length; i++) {
            if (entry.contentEquals(items[i])) shadowOf(dialog).clickOnItem(i);
        }
    }

    /** Taps the entry of a menu screen that shows this title. */
    private static void tapEntry(Activity menu, String title) {
        ((android.view.View) find(menu.findViewById(android.R.id.content), title).getParent()).performClick();
    }

    @Test
    public void theSalesmanReportTotalsWhatItListsAndNarrowsToOneSalesman() {
        DoreportActivity hub = open(DoreportActivity.class, new Intent());
        tapEntry(hub, "订单报表");
        OrderDoreportActivity orders = open(OrderDoreportActivity.class, nextScreen(hub));
        tapEntry(orders, "业务员汇总");
        BusinessTotalActivity report = open(BusinessTotalActivity.class, nextScreen(orders));
        SuperRecyclerView list = (SuperRecyclerView) report.findViewById(R.id.list);
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 3);
        // The totals line reads 2300.50 and is followed by the column headers.
        assertTrue(screenText(report).contains("合计：|2300.50|业务|主任|累计订货金额|"));
        assertTrue(texts(row(list, 0)).startsWith("张三|王主任|"));

        // Tapping the salesman field opens a list dialog; after picking one salesman and
        // searching, a single row remains with a total of 800.00.
        report.findViewById(R.id.et_business_name).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        pick("李四");
        find(report.getWindow().getDecorView(), "搜索").performClick();
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 1);
        assertEquals("800.00", text(report, R.id.tv_total));
    }

    @Test
    public void theReturnReportDrillsDownToTheHandledAmount() {
        DoreportActivity hub = open(DoreportActivity.class, new Intent());
        tapEntry(hub, "退单报表");
        ReturnDoreportActivity report = open(ReturnDoreportActivity.class, nextScreen(hub));
        waitFor(() -> "300.00".equals(text(report, R.id.tv_total)));
        assertTrue(screenText(report).contains("开始日期：|" + text(report, R.id.edit_start) + "|结束日期：|" + text(report, R.id.edit_end) + "|"));
        android.view.View table = report.findViewById(R.id.table);
        // The touch point is given in dp and scaled by density, so at a density of 2.0 the cell at
        // (250, 60) dp becomes (500, 120) px; a down and an up at the same time and place form a
        // tap.
        float density = report.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        table.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 250 * density, 60 * density, 0));
        table.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 250 * density, 60 * density, 0));
        Intent handled = nextScreen(report);
        // The handled-amount screen is opened with activity_key 1 and lists one product but not
        // the other.
        assertEquals(1, handled.getIntExtra("activity_key", 0));
        DisposeMoneyActivity amounts = open(DisposeMoneyActivity.class, handled);
        waitFor(() -> find(amounts.getWindow().getDecorView(), "三鲜水饺") != null);
        assertEquals(null, find(amounts.getWindow().getDecorView(), "黑芝麻汤圆"));
    }

    @Test
    public void anAdjustOrdersQuantityIsChangedAndSaved() {
        OrderGoodsActivity orders = open(OrderGoodsActivity.class, new Intent());
        SuperRecyclerView list = (SuperRecyclerView) orders.findViewById(R.id.list);
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 2);
        assertEquals("185.00", text(orders, R.id.tv_total));
        assertTrue(screenText(orders).contains("待审核(可修改)"));
        row(list, 0).performClick();
        // The detail is started for a result, so its intent is taken from
        // getNextStartedActivityForResult.
        OrderDetailActivity detail = open(OrderDetailActivity.class, shadowOf(orders).getNextStartedActivityForResult().intent);
        RecyclerView items = (RecyclerView) detail.findViewById(R.id.recyclerView);
        waitFor(() -> items.getAdapter().getItemCount() == 2);
        // Rows exist only after a layout pass, and findViewByPosition returns null without one.
        layOut(detail.getWindow().getDecorView());
        android.view.View first = items.getLayoutManager().findViewByPosition(0);
        ((EditText) first.findViewById(R.id.et_num)).setText(".");
        assertEquals("0.00", ((TextView) first.findViewById(R.id.tv_fee)).getText().toString());
        ((EditText) first.findViewById(R.id.et_num)).setText("12");
        assertEquals("150.00", ((TextView) first.findViewById(R.id.tv_fee)).getText().toString());
        // Only the first line's quantity can be edited; the second line's field is not focusable.
        assertFalse(items.getLayoutManager().findViewByPosition(1).findViewById(R.id.et_num).isFocusable());
        detail.findViewById(R.id.btn_save).performClick();
        waitFor(detail::isFinishing);
        JsonObject saved = server.stored("tsPiOrderAdjustController").get(0);
        assertEquals("O1", saved.get("id").getAsString());
        // The quantity is saved inside the item JSON as the double 12.0.
        assertTrue(saved.get("itemVoListJson").getAsString().contains("\"num\":12.0"));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        OrderGoodsActivity again = open(OrderGoodsActivity.class, new Intent());
        SuperRecyclerView rows = (SuperRecyclerView) again.findViewById(R.id.list);
        waitFor(() -> rows.getRecyclerView().getAdapter().getItemCount() == 2 && "210.00".equals(text(again, R.id.tv_total)));
        row(rows, 0).performClick();
        OrderDetailActivity reopened = open(OrderDetailActivity.class, shadowOf(again).getNextStartedActivityForResult().intent);
        // Reopening shows the saved change: the list total rises to 210.00 and the detail shows 12
        // and 13.
        waitFor(() -> "12".equals(text(reopened, R.id.tv_self)) && "13".equals(text(reopened, R.id.tv_total_num)));
    }

    @Test
    public void aReturnOrderIsClassifiedOnceItsTypeIsPicked() {
        ReturnOrderListActivity orders = open(ReturnOrderListActivity.class, new Intent());
        SuperRecyclerView list = (SuperRecyclerView) orders.findViewById(R.id.list);
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 1);
        assertEquals("1", text(orders, R.id.tv_total_num));
        row(list, 0).performClick();
        Intent opened = shadowOf(orders).getNextStartedActivityForResult().intent;
        // The order is opened with editable set to 1.
        assertEquals(1, opened.getIntExtra("editable", 0));
        ReturnOrderDetailActivity detail = open(ReturnOrderDetailActivity.class, opened);
        waitFor(() -> "保存".equals(text(detail, R.id.submit)));
        // The list asks for page 2 once it settles; the order's one line still shows once.
        waitFor(() -> server.calls().stream().filter("tsTkReturnOrderController:findTsTkReturnOrderDetail"::equals).count() > 1);
        // idle lets the second detail response be applied before the rows are counted.
        idle(300);
        assertEquals(2, ((SuperRecyclerView) detail.findViewById(R.id.list)).getRecyclerView().getAdapter().getItemCount());

        detail.findViewById(R.id.submit).performClick();
        // Submitting before a business type is chosen only shows a toast and stores nothing.
        assertEquals(detail.getString(R.string.select_business_type), ShadowToast.getTextOfLatestToast());
        assertTrue(server.stored("tsTkReturnOrderController").isEmpty());

        detail.findViewById(R.id.tv_business_type).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        pick("退货");
        // Picking a type fills in the return reason by itself, and the saved order carries B1 and
        // C1.
        assertEquals("破损", text(detail, R.id.tv_return_reason));
        detail.findViewById(R.id.submit).performClick();
        waitFor(detail::isFinishing);
        JsonObject saved = server.stored("tsTkReturnOrderController").get(0);
        assertEquals("B1", saved.get("businessType").getAsString());
        assertEquals("C1", saved.get("returnCode").getAsString());

        ReturnOrderListActivity pending = open(ReturnOrderListActivity.class, new Intent());
        // Once saved, the order no longer counts as pending, so the count shows 0.
        waitFor(() -> "0".equals(text(pending, R.id.tv_total_num)));
    }

    @Test
    public void aLeaderReviewsAReturnOrder() {
        // A second user sees the submit button labelled for a leader's review, and that user's
        // submit calls leaderApproveTsTkReturnOrder with the other type, B2.
        login("lisi", "654321");
        ReturnOrderListActivity orders = open(ReturnOrderListActivity.class, new Intent());
        SuperRecyclerView list = (SuperRecyclerView) orders.findViewById(R.id.list);
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        ReturnOrderDetailActivity detail = open(ReturnOrderDetailActivity.class, shadowOf(orders).getNextStartedActivityForResult().intent);
        waitFor(() -> "主任审核".equals(text(detail, R.id.submit)));
        detail.findViewById(R.id.tv_business_type).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        pick("换货");
        detail.findViewById(R.id.submit).performClick();
        waitFor(() -> server.calls().contains("tsTkReturnOrderController:leaderApproveTsTkReturnOrder"));
        assertEquals("B2", server.stored("tsTkReturnOrderController").get(0).get("businessType").getAsString());
    }
}
