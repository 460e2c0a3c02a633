package com.biz.sanquan.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.biz.sanquan.R;
import com.biz.sanquan.StandInTest;
import com.biz.sanquan.bean.StoreInfo;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CustomerTest extends StandInTest {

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

    @Test
    public void theMenuShowsTheStoresWithoutPhotosAndOpensEachEntry() {
        CustomerManagementActivity menu = open(CustomerManagementActivity.class, new Intent());
        SuperRecyclerView entries = list(menu, 4);
        waitFor(() -> screenText(menu).matches(".*" + menu.getString(R.string.customer_info) + "\\|+2\\|.*"));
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
        assertEquals("请选择数据！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.stored("tmTerminalForSciController").isEmpty());

        row(rows, 1).findViewById(R.id.checkbox).performClick();
        approvals.findViewById(R.id.btnOk).performClick();
        waitFor(() -> !server.stored("tmTerminalForSciController").isEmpty());
        JsonObject approved = server.stored("tmTerminalForSciController").get(0);
        assertEquals("K1", approved.get("taskId").getAsString());
        assertEquals("1", approved.get("approvalType").getAsString());
    }

    @Test
    public void myCustomersAroundMeAreCountedAndAStoreOpens() {
        MyCustomerListActivity customers = open(MyCustomerListActivity.class, new Intent());
        SuperRecyclerView rows = list(customers, 2);
        row(rows, 0).performClick();
        Intent store = nextScreen(customers);
        assertEquals(MyStoreDetailsActivity.class.getName(), store.getComponent().getClassName());
        MyStoreDetailsActivity detail = open(MyStoreDetailsActivity.class, store);
        waitFor(() -> screenText(detail).contains("王经理"));
    }

    @Test
    public void aDealersDetailListsItsStores() {
        MyCustomerListActivity customers = open(MyCustomerListActivity.class, new Intent());
        row(list(customers, 2), 1).performClick();
        MyDealerDetailsActivity dealer = open(MyDealerDetailsActivity.class, nextScreen(customers));
        waitFor(() -> screenText(dealer).contains("孙总"));
        dealer.findViewById(R.id.toolbar_right).performClick();
        MyStoreListActivity stores = open(MyStoreListActivity.class, nextScreen(dealer));
        list(stores, 1);
        assertTrue(screenText(stores).contains("联华超市"));
    }

    @Test
    public void anApprovedStoreIsEditedFromItsDetail() {
        MyCustomerListActivity customers = open(MyCustomerListActivity.class, new Intent());
        row(list(customers, 2), 0).performClick();
        MyStoreDetailsActivity detail = open(MyStoreDetailsActivity.class, nextScreen(customers));
        waitFor(() -> screenText(detail).contains("王经理"));
        detail.findViewById(R.id.toolbar_right).performClick();
        Intent edit = nextScreen(detail);
        assertEquals(NewCustomerActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("T001", ((StoreInfo) edit.getParcelableExtra("StoreDetails")).getId());
        assertTrue(detail.isFinishing());
    }
}
