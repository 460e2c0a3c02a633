/*
 * Robolectric tests for behaviour shared by many screens: a titled screen's toolbar title and home
 * button, a located screen's fix reaching registered location listeners, the photo list opening
 * the gallery at the tapped picture, and the offline photo queue drained by ImageService. Each
 * test logs in through the inherited login helper first. The two attendance tests build
 * AttendanceActivity with an activity_key extra of 0. The queue test stops the inherited server
 * and later restarts it, so one upload fails and the next succeeds.
 */
package com.biz.sanquan.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.biz.sanquan.Global;
import com.biz.sanquan.ILocationUpdateListener;
import com.biz.sanquan.R;
import com.biz.sanquan.StandInTest;
import com.biz.sanquan.activity.AboutUsActivity;
import com.biz.sanquan.activity.attendance.AttendanceActivity;
import com.biz.sanquan.adapter.PhotoAdapter;
import com.biz.sanquan.bean.ImagesEntity;
import com.biz.sanquan.offlinrequeue.OfflineRequestDataHelper;
import com.biz.sanquan.utils.ImageService;
import com.biz.sanquan.widget.image.GalleryUrlActivity;
import com.biz.sanquan.widget.image.HackyViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

public class BaseScreensTest extends StandInTest {

    @Test
    public void aTitledScreenShowsItsTitleAndClosesOnBack() {
        login("zhangsan", "123456");
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals(activity.getString(R.string.about_us), ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // The toolbar's up button is sent as the android.R.id.home menu item, and the screen is
        // expected to finish on it.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLocatedScreenGetsItsFixAndTellsTheListeners() {
        // Permissions are granted and the GPS provider is enabled before the activity is built, so
        // the screen can ask for a fix while it is being set up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        login("zhangsan", "123456");
        // A one-element array lets the lambda count calls, since a captured local must be
        // effectively final.
        int[] told = new int[1];
        ILocationUpdateListener listener = () -> told[0]++;
        Global.registerLocationUpdateListener(listener);
        AttendanceActivity activity = Robolectric.buildActivity(AttendanceActivity.class,
                new Intent().putExtra("activity_key", 0)).setup().get();
        // The address and latitude are read only after the listener has been told at least once;
        // the latitude is compared to within 1e-6 because it is a double.
        waitFor(() -> told[0] > 0);
        assertEquals("河南省郑州市金水区花园路1号", ((BaseLocationActivity) activity).attendance.getAddress());
        assertEquals(34.7466, ((BaseLocationActivity) activity).attendance.getLatitude(), 1e-6);
        // The listener is registered through a static call, so it is removed here to keep it from
        // being counted by later tests in the same process.
        Global.unregisterLocationUpdateListener(listener);
    }

    @Test
    public void tappingAPhotoOpensTheGalleryThereAndSwipingShowsTheNext() {
        login("zhangsan", "123456");
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        PhotoAdapter adapter = new PhotoAdapter();
        adapter.setList(Arrays.asList("a.jpg", "b.jpg", "c.jpg"));
        com.biz.sanquan.widget.recycler.BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(host), 0);
        // Position 1 is bound, so the click should open the gallery on the second of the three
        // URLs, "b.jpg".
        adapter.bindViewHolder(holder, 1);
        holder.itemView.performClick();
        // getNextStartedActivity yields the intent the click started from the host, which is then
        // used to build the gallery screen.
        Intent gallery = shadowOf(host).getNextStartedActivity();
        assertEquals(GalleryUrlActivity.class.getName(), gallery.getComponent().getClassName());
        GalleryUrlActivity activity = Robolectric.buildActivity(GalleryUrlActivity.class, gallery).setup().get();
        // The pager is found through its page for "b.jpg", which carries that URL as its tag.
        HackyViewPager pager = (HackyViewPager) activity.getWindow().getDecorView().findViewById(android.R.id.content)
                .getRootView().findViewWithTag("b.jpg").getParent();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        // idle lets the page change settle; the newest child is then expected to describe "c.jpg".
        idle(100);
        assertEquals("c.jpg", pager.getChildAt(pager.getChildCount() - 1).getContentDescription().toString());
    }

    @Test
    public void aQueuedPhotoIsUploadedAndLeavesTheQueueOnlyWhenTheServerTakesIt() throws Exception {
        login("zhangsan", "123456");
        ActivityController<AttendanceActivity> controller = Robolectric.buildActivity(AttendanceActivity.class,
                new Intent().putExtra("activity_key", 0)).setup();
        AttendanceActivity activity = controller.get();
        // A four-byte file is written so the queued entry's path points at an existing file.
        File photo = new File(Global.FILE_SAVE_PHOTO_TEMP_DIR, "queued.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        ImagesEntity image = activity.getImg();
        image.path = photo.getPath();
        image.type = "10";
        image.businessid = "zhangsan2026";
        image.userId = "U001";
        image.pstime = "2026-12-17";
        image.uploadtime = "2026-12-17 08:00:00";

        // Photos queued by other tests in this process are not this test's.
        OfflineRequestDataHelper.getHelper(activity).getImagesDao().deleteBuilder().delete();
        // With the server stopped, the first upload attempt fails and the row is expected to stay,
        // giving a count of 1.
        server.stop();
        assertTrue(activity.addQueue(image));
        Intent service = shadowOf(activity).getNextStartedService();
        // Each start command gets its own start id, 1 here and 2 below, from the same service
        // intent.
        Robolectric.buildService(ImageService.class, service).create().startCommand(0, 1);
        idle(1000);
        assertEquals(1, OfflineRequestDataHelper.getHelper(activity).getImagesDao().countOf());

        // After the restart, the second run is expected to upload the photo once; idle(300) gives
        // the service time to delete the row once the server has replied.
        startServer();
        Robolectric.buildService(ImageService.class, service).create().startCommand(0, 2);
        waitFor(() -> server.uploads("uploadServlet").size() == 1);
        idle(300);
        assertEquals(0, OfflineRequestDataHelper.getHelper(activity).getImagesDao().countOf());
        // The upload's businessId field carries the entity's businessid set above.
        assertEquals("zhangsan2026", server.uploads("uploadServlet").get(0).get("businessId"));
    }
}
