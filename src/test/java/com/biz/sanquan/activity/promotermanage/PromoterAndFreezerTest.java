/*
 * Drives the promoter-management and freezer-acceptance screens end to end after a login, then
 * reads back what was submitted from the JSON bodies that server.stored returns for a controller
 * name. Most tests share openForm, which walks from the hub to the store list, then the directory
 * list, then the collection form, and waits at each list for its two rows before clicking. Each
 * next screen is opened from the intent the previous click started, so that click must come before
 * nextScreen is read. The form tests fill the first content row, take a photo or leave it out,
 * press OK, and check the toast or the stored body.
 */
package com.biz.sanquan.activity.promotermanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.biz.sanquan.R;
import com.biz.sanquan.StandInTest;
import com.biz.sanquan.freezer.FreezerAcceptanceActivity;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class PromoterAndFreezerTest extends StandInTest {

    /**
     * Runs before every test, so each one starts logged in with location and camera allowed; the
     * photo steps below rely on that.
     */
    @Before
    public void logIn() {
        allowLocationAndCamera();
        login("zhangsan", "123456");
    }

    /**
     * Tests read index 0 as the form just submitted, so each test expects at most one collection
     * body from its own steps.
     */
    private List<JsonObject> collections() {
        return server.stored("tsPromoterCollectionApiController");
    }

    /** From the promoter hub to the form of the first directory of the first store. */
    private CollectDetailActivity openForm() {
        PromoterManageActivity hub = open(PromoterManageActivity.class, new Intent());
        row((SuperRecyclerView) hub.findViewById(R.id.list), 0).performClick();
        InfoCollectActivity stores = open(InfoCollectActivity.class, nextScreen(hub));
        SuperRecyclerView storeList = (SuperRecyclerView) stores.findViewById(R.id.list);
        // Waiting for exactly two rows keeps the click from landing on an empty list while the
        // stores still load; the directory list below is handled the same way.
        waitFor(() -> storeList.getRecyclerView().getAdapter().getItemCount() == 2);
        row(storeList, 0).performClick();
        CollectionDirectoryActivity directory = open(CollectionDirectoryActivity.class, nextScreen(stores));
        RecyclerView dirs = (RecyclerView) directory.findViewById(R.id.list);
        waitFor(() -> dirs.getAdapter().getItemCount() == 2);
        // A plain RecyclerView has no child views until it is laid out, so without this pass
        // findViewByPosition(0) would return null and the click would throw.
        layOut(directory.getWindow().getDecorView());
        dirs.getLayoutManager().findViewByPosition(0).performClick();
        return open(CollectDetailActivity.class, nextScreen(directory));
    }

    @Test
    public void aStoreIsCollectedThroughItsConfiguredForm() throws Exception {
        CollectDetailActivity form = openForm();
        assertTrue(screenText(form).contains("陈列面数"));
        ((EditText) ((LinearLayout) form.findViewById(R.id.ll_content)).getChildAt(0).findViewById(R.id.text)).setText("12");
        // The photo is what lets this submit through; the next test leaves it out and expects a
        // toast instead.
        takePhoto(form);
        form.findViewById(R.id.btn_ok).performClick();
        // The form closing is the sign that the save went through, so the stored body is read only
        // after that.
        waitFor(form::isFinishing);
        JsonObject saved = collections().get(0);
        assertEquals("T001", saved.get("terminalCode").getAsString());
        assertEquals("DIR1", saved.get("directoryCode").getAsString());
        assertEquals(1, saved.getAsJsonArray("picVoList").size());
        // The label list is matched as raw JSON text, so the value 12 is found whatever other
        // fields each label entry carries; the field names are spelled as the body has them.
        assertTrue(saved.getAsJsonArray("lableList").toString().contains("\"lableValue\":\"12\""));
    }

    @Test
    public void aFormWithoutItsPhotoAsksForOneAndSendsNothing() {
        CollectDetailActivity form = openForm();
        ((EditText) ((LinearLayout) form.findViewById(R.id.ll_content)).getChildAt(0).findViewById(R.id.text)).setText("12");
        form.findViewById(R.id.btn_ok).performClick();
        // With no finish to wait for, a fixed idle gives the refused submit time to show its
        // toast; the empty store afterwards shows nothing was sent.
        idle(300);
        assertEquals(form.getString(R.string.please_photo), ShadowToast.getTextOfLatestToast());
        assertTrue(collections().isEmpty());
    }

    @Test
    public void aPastCollectionIsFoundAndShownReadOnly() throws Exception {
        CollectDetailActivity form = openForm();
        ((EditText) ((LinearLayout) form.findViewById(R.id.ll_content)).getChildAt(0).findViewById(R.id.text)).setText("12");
        takePhoto(form);
        form.findViewById(R.id.btn_ok).performClick();
        waitFor(form::isFinishing);

        // Reopens the directory with the same terminal code T001 that the saved body carried, so
        // the history behind the toolbar button lists that submission.
        CollectionDirectoryActivity directory = open(CollectionDirectoryActivity.class,
                new Intent().putExtra("terminalName", "联华超市").putExtra("terminalCode", "T001"));
        directory.findViewById(R.id.toolbar_right).performClick();
        HistoryCollectActivity history = open(HistoryCollectActivity.class, nextScreen(directory));
        SuperRecyclerView list = (SuperRecyclerView) history.findViewById(R.id.list);
        // One history entry is expected: the single collection saved earlier in this test.
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 1);
        assertTrue(screenText(history).contains("冰柜陈列"));
        row(list, 0).performClick();
        CollectDetailActivity record = open(CollectDetailActivity.class, nextScreen(history));
        // The record's rows arrive asynchronously, and its value field only exists once ll_content
        // holds its one row.
        waitFor(() -> ((LinearLayout) record.findViewById(R.id.ll_content)).getChildCount() == 1);
        EditText count = (EditText) record.findViewById(R.id.text);
        assertEquals("12", count.getText().toString());
        // Read-only mode is shown in two ways: the value field refuses focus and the OK button is
        // gone.
        assertFalse(count.isFocusable());
        assertEquals(View.GONE, record.findViewById(R.id.btn_ok).getVisibility());
    }

    @Test
    public void myPersonalInformationIsCompleted() throws Exception {
        PromoterManageActivity hub = open(PromoterManageActivity.class, new Intent());
        // Row 1 of the hub leads to personal info; row 0 was the collection path that openForm
        // takes.
        row((SuperRecyclerView) hub.findViewById(R.id.list), 1).performClick();
        PersonalInfoCompleteActivity info = open(PersonalInfoCompleteActivity.class, nextScreen(hub));
        EditText phone = (EditText) info.findViewById(R.id.et_phone);
        // The phone field first shows the loaded value, and waiting for it keeps that load from
        // landing after the edit below.
        waitFor(() -> "13800000001".contentEquals(phone.getText()));
        // A seven-digit number must be refused with the toast checked below, even though no photo
        // has been taken yet.
        phone.setText("1380000");
        info.findViewById(R.id.btn_submit).performClick();
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());

        phone.setText("13900000009");
        takePhoto(info);
        info.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> !server.stored("tsPromoterInfoController").isEmpty());
        JsonObject saved = server.stored("tsPromoterInfoController").get(0);
        assertEquals("13900000009", saved.get("phone").getAsString());
        assertEquals(0, saved.get("sex").getAsInt());
        assertEquals("1", saved.getAsJsonArray("picVoList").get(0).getAsJsonObject().get("imgType").getAsString());
    }

    @Test
    public void aDeliveredFreezerIsAccepted() {
        FreezerAcceptanceActivity screen = open(FreezerAcceptanceActivity.class, new Intent());
        SuperRecyclerView list = (SuperRecyclerView) screen.findViewById(R.id.list);
        // Two freezers are listed, and the first one is accepted.
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 2);
        assertTrue(screenText(screen).contains(screen.getString(R.string.text_not_accepted)));
        row(list, 0).performClick();
        // The confirm button is found by its text inside the latest dialog's own view tree,
        // because the dialog is not part of the activity layout.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.btn_confirm)).performClick();
        waitFor(() -> !server.stored("ttFridgeApiController").isEmpty());
        // The not-accepted label has to vanish from the whole screen, so the list must refresh
        // after the accept is sent, not just send it.
        waitFor(() -> !screenText(screen).contains(screen.getString(R.string.text_not_accepted)));
        assertEquals("F1", server.stored("ttFridgeApiController").get(0).get("id").getAsString());
    }
}
