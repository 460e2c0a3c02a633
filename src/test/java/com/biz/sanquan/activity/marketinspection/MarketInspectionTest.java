/*
 * Checks promotion activities through the market inspection screens, with location and camera
 * allowed and the user logged in before each test. openUncheckedSession walks hub, action list and
 * session list down to the detail screen of an unchecked session, and keeps the session list in a
 * field so its tabs can be read after the check is saved. Each test takes a photo, presses OK and
 * asserts on what the test server stored and uploaded: the collection record, its image type,
 * whether the distance check was called, and how rows move between the unchecked and checked tabs.
 * listWithRows and firstRow locate lists by walking the view tree instead of by id.
 */
package com.biz.sanquan.activity.marketinspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.biz.sanquan.R;
import com.biz.sanquan.StandInTest;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MarketInspectionTest extends StandInTest {

    @Before
    public void logIn() {
        allowLocationAndCamera();
        login("zhangsan", "123456");
    }

    /** The first list on screen that has rows. */
    private static SuperRecyclerView listWithRows(View root) {
        // A list qualifies only if it is shown and its adapter is set with at least one row, so
        // hidden pages and empty lists are passed over.
        if (root instanceof SuperRecyclerView && root.isShown()
                && ((SuperRecyclerView) root).getRecyclerView().getAdapter() != null
                && ((SuperRecyclerView) root).getRecyclerView().getAdapter().getItemCount() > 0) {
            return (SuperRecyclerView) root;
        }
        // The search is depth-first over children in order, so the first qualifying list in tree
        // order wins; it returns null when none qualifies.
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                SuperRecyclerView found = listWithRows(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View firstRow(Activity activity) {
        // The one-element array lets the lambda pass the found list out, since a lambda can only
        // capture effectively final locals.
        SuperRecyclerView[] list = new SuperRecyclerView[1];
        waitFor(() -> {
            // Each poll lays the window out before searching again, and stores the match in
            // list[0] as the loop's exit condition.
            layOut(activity.getWindow().getDecorView());
            return (list[0] = listWithRows(activity.getWindow().getDecorView())) != null;
        });
        return row(list[0], 0);
    }

    /** The sessions of the store's activity, open while one of them is checked. */
    private ActionSessionListActivity sessions;

    /** The rows of the sessions tab of exactly this class. */
    private static int rows(android.support.v4.app.FragmentActivity screen, Class<?> tab) {
        // Waits a fixed 300 ms, then takes the first fragment whose class is exactly tab, so a
        // subclass would not match; get() throws NoSuchElementException if no such fragment
        // exists.
        idle(300);
        return ((SuperRecyclerView) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass() == tab).findFirst().get().getView().findViewById(R.id.list))
                .getRecyclerView().getAdapter().getItemCount();
    }

    /** From the hub to the unchecked session of the store's activity, checked with a photo. */
    private ActionDetailActivity openUncheckedSession() throws InterruptedException {
        MarketInspectionActivity hub = open(MarketInspectionActivity.class, new Intent());
        // The hub's first list must show rows before the searches start.
        firstRow(hub);
        // Two searches in a row: the screen lays out between their answers, as a phone does.
        int asked = server.calls().size();
        hub.findViewById(R.id.btn_search).performClick();
        hub.findViewById(R.id.btn_search).performClick();
        // Polls at most 100 times at 20 ms, about two seconds, until the server has logged both
        // search calls, then waits a further 200 ms.
        for (int i = 0; i < 100 && server.calls().size() < asked + 2; i++) Thread.sleep(20);
        Thread.sleep(200);
        // Runs the main looper one task at a time and lays the hub out after each task, which puts
        // a layout between the two answers.
        org.robolectric.shadows.ShadowLooper looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
        while (!looper.isIdle()) {
            looper.runOneTask();
            layOut(hub.getWindow().getDecorView());
        }
        idle(500);
        // After both searches the visible list must hold exactly one row, so the second answer
        // neither adds to nor duplicates the first.
        assertEquals(1, listWithRows(hub.getWindow().getDecorView()).getRecyclerView().getAdapter().getItemCount());
        firstRow(hub).performClick();
        ActionListActivity actions = open(ActionListActivity.class, nextScreen(hub));
        firstRow(actions).performClick();
        sessions = open(ActionSessionListActivity.class, nextScreen(actions));
        // The first row of the unchecked tab opens the detail screen, which counts as ready once
        // the take-photo text is on screen.
        firstRowOf(sessions, ActionSessionNoCheckFragment.class).performClick();
        ActionDetailActivity detail = open(ActionDetailActivity.class, nextScreen(sessions));
        waitFor(() -> find(detail.getWindow().getDecorView(), detail.getString(R.string.take_photo)) != null);
        return detail;
    }

    @Test
    public void anActivityAtAStoreIsCheckedWithAPhoto() throws Exception {
        ActionDetailActivity detail = openUncheckedSession();
        detail.findViewById(R.id.btn_ok).performClick();
        // Pressing OK before any photo must show the empty-photo toast and store no collection
        // record.
        waitFor(() -> "活动照不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.stored("tsActCollectionController").isEmpty());

        takePhoto(detail);
        detail.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> !server.stored("tsActCollectionController").isEmpty());
        // The stored record names activity A1 and store T001, its first picture has image type 87,
        // and exactly one upload reaches uploadServlet.
        JsonObject saved = server.stored("tsActCollectionController").get(0);
        assertEquals("A1", saved.get("actId").getAsString());
        assertEquals("T001", saved.get("terminalCode").getAsString());
        assertEquals("87", saved.getAsJsonArray("picVoList").get(0).getAsJsonObject().get("imgType").getAsString());
        assertEquals(1, server.uploads("uploadServlet").size());

        // On the sessions screen that stayed open, the checked session moves from 未检查 to 已检查,
        // and its row, which had shown 场次 2, shows no re-check reason of its own.
        waitFor(() -> rows(sessions, ActionSessionNoCheckFragment.class) == 0);
        assertEquals(2, rows(sessions, ActionSessionHaveCheckFragment.class));
        assertTrue(!texts(firstRowOf(sessions, ActionSessionHaveCheckFragment.class)).contains("复核原因"));
    }

    @Test
    public void aCheckedSessionShowsItsHistoryPhotos() throws Exception {
        ActionDetailActivity detail = openUncheckedSession();
        takePhoto(detail);
        detail.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> !server.stored("tsActCollectionController").isEmpty());

        // The session is built by hand with the same activity id and store code as the saved
        // record, so the history screen is given the record just stored.
        com.biz.sanquan.bean.ActionCheckInfo session = new com.biz.sanquan.bean.ActionCheckInfo();
        session.id = "A1";
        session.terminalCode = "T001";
        CheckActionHistoryPhotoActivity history = open(CheckActionHistoryPhotoActivity.class,
                new Intent().putExtra(ActionDetailActivity.KEY, session));
        SuperRecyclerView list = (SuperRecyclerView) history.findViewById(R.id.list);
        // The adapter can still be null right after the screen is built, so it is checked before
        // counting the single history row.
        waitFor(() -> list.getRecyclerView().getAdapter() != null && list.getRecyclerView().getAdapter().getItemCount() == 1);
        assertTrue(texts(row(list, 0)).contains("郑州市金水区花园路1号"));
    }

    @Test
    public void anActivityAwayFromStoresIsCheckedWithoutTheFence() throws Exception {
        MarketInspectionActivity hub = open(MarketInspectionActivity.class, new Intent());
        ((android.support.v4.view.ViewPager) hub.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle(300);
        firstRowOf(hub, MarketNonStoreActionFragment.class).performClick();
        NonActionListActivity sessions = open(NonActionListActivity.class, nextScreen(hub));
        firstRowOf(sessions, NonActionSessionNoCheckFragment.class).performClick();
        ActionDetailActivity detail = open(ActionDetailActivity.class, nextScreen(sessions));
        waitFor(() -> find(detail.getWindow().getDecorView(), detail.getString(R.string.take_photo)) != null);
        takePhoto(detail);
        detail.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> !server.stored("tsActCollectionController").isEmpty());
        assertEquals("A2", server.stored("tsActCollectionController").get(0).get("actId").getAsString());
        // This path must never reach checkDistance, while the store path in the next test requires
        // that call.
        assertTrue(!server.calls().contains("tsEnclosureConfigApiController:checkDistance"));
        waitFor(() -> rows(sessions, NonActionSessionNoCheckFragment.class) == 0);
        // One checked row and no unchecked rows remain on the sessions screen that stayed open.
        assertEquals(1, rows(sessions, NonActionSessionHaveCheckFragment.class));
    }

    @Test
    public void aPromotionIsCheckedAtOneOfItsStores() throws Exception {
        // Enters through the promotion-check screens instead of the hub: promotion, store, session
        // tab, then the same detail screen.
        com.biz.sanquan.activity.actionCheck.ActionCheckActivity check = open(com.biz.sanquan.activity.actionCheck.ActionCheckActivity.class, new Intent());
        firstRow(check).performClick();
        com.biz.sanquan.activity.actionCheck.ActionStoreListActivity stores = open(com.biz.sanquan.activity.actionCheck.ActionStoreListActivity.class, nextScreen(check));
        firstRow(stores).performClick();
        com.biz.sanquan.activity.actionCheck.ActionListActivity sessions = open(com.biz.sanquan.activity.actionCheck.ActionListActivity.class, nextScreen(stores));
        firstRowOf(sessions, com.biz.sanquan.activity.actionCheck.ActionNotCheckFragment.class).performClick();
        ActionDetailActivity detail = open(ActionDetailActivity.class, nextScreen(sessions));
        waitFor(() -> find(detail.getWindow().getDecorView(), detail.getString(R.string.take_photo)) != null);
        takePhoto(detail);
        detail.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> !server.stored("tsActCollectionController").isEmpty());
        assertEquals("T001", server.stored("tsActCollectionController").get(0).get("terminalCode").getAsString());
        assertTrue(server.calls().contains("tsEnclosureConfigApiController:checkDistance"));
    }
}
