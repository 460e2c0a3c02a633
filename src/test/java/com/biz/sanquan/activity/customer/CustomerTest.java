/*
 * Robolectric tests for customer management: the menu and its counters, the applicant's and
 * approver's lists, the customer list with its type filter, dealer and store detail screens, and
 * the form that registers or edits a store. Before each test, location and camera are allowed and
 * a user is logged in. The helpers open, list, row, screenText, texts and nextScreen come from the
 * base class. The tests check what the screens show and what the inherited server records for
 * tmTerminalForSciController. screenText joins the visible texts with "|", so expected values
 * appear framed by pipes.
 */
package com.biz.sanquan.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.biz.sanquan.R;
import com.biz.sanquan.StandInTest;
import com.biz.sanquan.bean.StoreInfo;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CustomerTest extends StandInTest {

    @Before
    public void logIn() {
        allowLocationAndCamera();
        login("zhangsan", "123456");
    }


    @Test
    public void theMenuShowsTheStoresWithoutPhotosAndOpensEachEntry() {
        CustomerManagementActivity menu = open(CustomerManagementActivity.class, new Intent());
        SuperRecyclerView entries = list(menu, 4);
        // The counters arrive after the menu shows, so the test polls; the pattern needs the
        // title, one or more pipes, then "2|", so text such as "Title||2|" matches.
        waitFor(() -> screenText(menu).matches(".*" + menu.getString(R.string.customer_info) + "\\|+2\\|.*"));
        waitFor(() -> screenText(menu).matches(".*" + menu.getString(R.string.store_approval) + "\\|+2\\|.*"));
        // The fourth entry opens the customer list.
        row(entries, 3).performClick();
        assertEquals(MyCustomerListActivity.class.getName(), nextScreen(menu).getComponent().getClassName());
    }

    @Test
    public void myApplicationsAreListedAndOneOpensItsDetail() {
        MyCustomerApplyActivity applications = open(MyCustomerApplyActivity.class, new Intent());
        SuperRecyclerView rows = list(applications, 2);
        assertTrue(screenText(applications).contains("新开超市"));
        row(rows, 1).performClick();
        MyStoreDetailsActivity detail = open(MyStoreDetailsActivity.class, nextScreen(applications));
        waitFor(() -> screenText(detail).contains("刘店长"));
    }

    @Test
    public void aPickedApplicationIsApproved() {
        MyCustomerApprovalActivity approvals = open(MyCustomerApprovalActivity.class, new Intent());
        SuperRecyclerView rows = list(approvals, 3);
        approvals.findViewById(R.id.btnOk).performClick();
        // Confirming with nothing checked only shows a toast and sends nothing to the server.
        assertEquals("请选择数据！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.stored("tmTerminalForSciController").isEmpty());

        // Checking row 1 and confirming sends that row's task K1 with approvalType 1.
        row(rows, 1).findViewById(R.id.checkbox).performClick();
        approvals.findViewById(R.id.btnOk).performClick();
        waitFor(() -> !server.stored("tmTerminalForSciController").isEmpty());
        JsonObject approved = server.stored("tmTerminalForSciController").get(0);
        assertEquals("K1", approved.get("taskId").getAsString());
        assertEquals("1", approved.get("approvalType").getAsString());

        // On a reopened list the approved store no longer shows in row 1, and the menu counter
        // drops from 2 to 1.
        assertFalse(texts(row(list(open(MyCustomerApprovalActivity.class, new Intent()), 2), 1)).contains("新华超市"));
        CustomerManagementActivity menu = open(CustomerManagementActivity.class, new Intent());
        waitFor(() -> screenText(menu).matches(".*" + menu.getString(R.string.store_approval) + "\\|+1\\|.*"));
    }

    @Test
    public void myCustomersAroundMeAreFilteredByTypeAndAStoreOpens() {
        MyCustomerListActivity customers = open(MyCustomerListActivity.class, new Intent());
        list(customers, 2);
        android.widget.Spinner type = (android.widget.Spinner) customers.findViewById(R.id.spinner);
        // Choosing type index 2 narrows the list, and index 0 restores it; layOut and idle let the
        // selection callback and the reload run before the rows are read.
        type.setSelection(2);
        layOut(customers.getWindow().getDecorView());
        idle(300);
        list(customers, 1);
        type.setSelection(0);
        layOut(customers.getWindow().getDecorView());
        idle(300);
        SuperRecyclerView rows = list(customers, 2);
        row(rows, 0).performClick();
        Intent store = nextScreen(customers);
        assertEquals(MyStoreDetailsActivity.class.getName(), store.getComponent().getClassName());
        MyStoreDetailsActivity detail = open(MyStoreDetailsActivity.class, store);
        waitFor(() -> screenText(detail).contains("联系人：|王经理|"));
        SuperRecyclerView lines = (SuperRecyclerView) detail.findViewById(R.id.list);
        // Detail rows 4 and 11 hold the dealer and the cashier count, and the last row holds a
        // nested list.
        assertTrue(texts(row(lines, 4)).contains("经销商：|郑州经销商|") && texts(row(lines, 11)).contains("收银台数量：|4|"));
        assertTrue(row(lines, lines.getRecyclerView().getAdapter().getItemCount() - 1).findViewById(R.id.list) != null);
        // The confirm button is hidden on this store's detail.
        assertFalse(detail.findViewById(R.id.btnOk).isShown());
    }

    @Test
    public void aDealersDetailListsItsStores() {
        MyCustomerListActivity customers = open(MyCustomerListActivity.class, new Intent());
        row(list(customers, 2), 1).performClick();
        MyDealerDetailsActivity dealer = open(MyDealerDetailsActivity.class, nextScreen(customers));
        waitFor(() -> screenText(dealer).contains("联系人：|孙总|"));
        // The dealer detail's right toolbar button opens the list of that dealer's stores.
        dealer.findViewById(R.id.toolbar_right).performClick();
        MyStoreListActivity stores = open(MyStoreListActivity.class, nextScreen(dealer));
        row(list(stores, 1), 0).performClick();
        MyStoreDetailsActivity store = open(MyStoreDetailsActivity.class, nextScreen(stores));
        waitFor(() -> screenText(store).contains("王经理"));
    }

    @Test
    public void anApprovedStoreIsEditedFromItsDetail() throws Exception {
        MyCustomerListActivity customers = open(MyCustomerListActivity.class, new Intent());
        row(list(customers, 2), 0).performClick();
        MyStoreDetailsActivity detail = open(MyStoreDetailsActivity.class, nextScreen(customers));
        waitFor(() -> screenText(detail).contains("王经理"));
        // Editing passes the whole StoreInfo as the "StoreDetails" extra and closes the detail
        // screen.
        detail.findViewById(R.id.toolbar_right).performClick();
        Intent edit = nextScreen(detail);
        assertEquals(NewCustomerActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("T001", ((StoreInfo) edit.getParcelableExtra("StoreDetails")).getId());
        assertTrue(detail.isFinishing());

        NewCustomerActivity form = open(NewCustomerActivity.class, edit);
        assertEquals("郑州经销商", ((android.widget.TextView) form.findViewById(R.id.dealer_select)).getText().toString());
        // The form fills the address itself, so the test waits for it before changing the contact
        // and adding a photo.
        waitFor(() -> ((android.widget.TextView) form.findViewById(R.id.address_details)).length() > 0);
        ((android.widget.EditText) form.findViewById(R.id.userName)).setText("王店长");
        takePhoto(form);
        form.findViewById(R.id.new_customer_submit).performClick();
        // The edit goes to editTmTerminal and still carries the dealer id D001 and extChar9 C111.
        waitFor(() -> server.calls().contains("tmTerminalForSciController:editTmTerminal"));
        JsonObject edited = server.stored("tmTerminalForSciController").get(0);
        assertEquals("王店长", edited.get("linkman").getAsString());
        assertEquals("D001", edited.get("customerId").getAsString());
        assertEquals("C111", edited.get("extChar9").getAsString());
    }

    @Test
    public void aNewStoreIsRegisteredWithItsTypeDealerAndPhoto() throws Exception {
        CustomerManagementActivity menu = open(CustomerManagementActivity.class, new Intent());
        row(list(menu, 4), 0).performClick();
        NewCustomerActivity form = open(NewCustomerActivity.class, nextScreen(menu));
        waitFor(() -> ((android.widget.TextView) form.findViewById(R.id.address_details)).length() > 0);
        form.findViewById(R.id.store_name).requestFocus();
        ((android.widget.EditText) form.findViewById(R.id.store_name)).setText("惠民超市");
        ((android.widget.EditText) form.findViewById(R.id.userName)).setText("刘店长");
        ((android.widget.EditText) form.findViewById(R.id.userPhone)).setText("13700000009");
        ((android.widget.EditText) form.findViewById(R.id.storeArea)).setText("120");
        ((android.widget.EditText) form.findViewById(R.id.cashier_num)).setText("2");
        // Submitting with no store type chosen is rejected with a toast.
        form.findViewById(R.id.new_customer_submit).performClick();
        assertEquals("请选择门店类型", ShadowToast.getTextOfLatestToast());

        // After the first tap the test waits for the duplicate-name check call; the type dialog is
        // only expected after the second tap.
        form.findViewById(R.id.storeType).performClick();
        waitFor(() -> server.calls().contains("tmTerminalForSciController:validateTerminalRepeat"));
        idle(100);
        form.findViewById(R.id.storeType).performClick();
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Confirming the dialog with the platform's OK label sets the chosen type on the field.
        find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), form.getString(android.R.string.ok)).performClick();
        assertEquals("商超大卖场连锁", ((android.widget.TextView) form.findViewById(R.id.storeType)).getText().toString());
        form.findViewById(R.id.locationType).performClick();
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvOk) != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The location type dialog is confirmed through its own tvOk button.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvOk).performClick();
        form.findViewById(R.id.dealer_select).performClick();
        // Dealers are picked on a separate screen; row 0 supplies the dealer later sent as
        // customerId D001.
        DealerListActivity dealers = open(DealerListActivity.class, nextScreen(form));
        row(list(dealers, 1), 0).performClick();
        idle(100);
        find(form.getWindow().getDecorView(), "有冰柜").performClick();
        // The photo is sent in picVoList with imgType 50.
        takePhoto(form);
        form.findViewById(R.id.new_customer_submit).performClick();
        waitFor(() -> !server.stored("tmTerminalForSciController").isEmpty());
        JsonObject store = server.stored("tmTerminalForSciController").get(0);
        assertEquals("惠民超市", store.get("terminalName").getAsString());
        assertEquals("C111", store.get("extChar9").getAsString());
        assertEquals("D001", store.get("customerId").getAsString());
        assertEquals("L1", store.get("extChar3").getAsString());
        assertEquals(1, store.get("extNumber1").getAsInt());
        assertEquals("50", store.getAsJsonArray("picVoList").get(0).getAsJsonObject().get("imgType").getAsString());

        MyCustomerApplyActivity mine = open(MyCustomerApplyActivity.class, new Intent());
        // The new store shows in the applicant's list as pending, and after logging in as a second
        // user it shows in that user's approval list.
        assertTrue(texts(row(list(mine, 3), 2)).contains("惠民超市|") && texts(row(list(mine, 3), 2)).contains("审批中|"));
        login("lisi", "654321");
        assertTrue(texts(row(list(open(MyCustomerApprovalActivity.class, new Intent()), 4), 3)).contains("惠民超市|"));
    }
}
