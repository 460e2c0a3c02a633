package com.biz.sanquan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.biz.sanquan.bean.UserAccount;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.model.LoginModel;
import com.biz.sanquan.net.HostUrlUtils;
import com.biz.sanquan.standin.StandInServer;
import com.blankj.utilcode.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Starts the server stand-in on a free port and points the app at it; nobody is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        HostUrlUtils.setHostUrl(server.getUrl());
        Utils.init(RuntimeEnvironment.getApplication());
        Global.setUser(null);
        Global.setIsLogin(false);
    }

    @After
    public void stopServer() {
        server.stop();
        // The command queue outlives the test; what one test left unsent must not reach the next.
        com.biz.sanquan.cmd.CommandExecutorServiceFactory.getCommandExecutorService().getQueue().clear();
    }

    /**
     * Logs in on the stand-in and keeps the user as the log-in screen does.
     */
    protected UserAccount login(String userName, String password) {
        GsonResponseBean<UserAccount> answer = LoginModel.login(userName, password, false, RuntimeEnvironment.getApplication())
                .toBlocking().single();
        Global.setUser(answer.businessObject);
        Global.setIsLogin(true);
        Global.setCurrentPosId(answer.businessObject.getUserInfoEntity().getPosId());
        return answer.businessObject;
    }

    /**
     * Runs the main looper until the condition holds, failing after ten seconds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) return;
            idle(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Starts the screen with the intent its caller builds and lets its first requests answer. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = org.robolectric.Robolectric.buildActivity(screen, intent).setup().get();
        idle(300);
        return activity;
    }

    protected static void idle(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes a photo on a photo screen: taps its camera button and answers as the camera screen
     * does, with a small picture file.
     */
    protected static void takePhoto(Activity activity) throws Exception {
        takePhoto(activity, activity.getWindow().getDecorView());
    }

    /** Takes a photo with the first camera button inside this part of the screen. */
    protected static void takePhoto(Activity activity, android.view.View part) throws Exception {
        android.view.View button = find(part, activity.getString(R.string.take_photo));
        button.performClick();
        idle(100);
        Intent camera = nextScreen(activity);
        assertTrue(camera.getComponent().getClassName().endsWith("CameraActivity"));
        java.io.File photo = new java.io.File(Global.FILE_SAVE_PHOTO_TEMP_DIR, "zhangsan_" + System.nanoTime() + ".jpg");
        photo.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(activity).receiveResult(camera, 82, new Intent().putExtra("path", photo.getPath())
                .putStringArrayListExtra("imageLocals", new java.util.ArrayList<>(java.util.Arrays.asList("2026-12-17 09:00:00"))));
    }

    /** The view whose content description or text is this. */
    protected static android.view.View find(android.view.View root, CharSequence text) {
        if (text.toString().contentEquals(String.valueOf(root.getContentDescription()))
                || root instanceof android.widget.TextView && text.toString().contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Grants the location and camera permissions and turns GPS on, as a user would. */
    protected static void allowLocationAndCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
    }

    /** The screen's list, once it holds this many rows. */
    protected static com.biz.sanquan.widget.recycler.SuperRecyclerView list(Activity activity, int rows) {
        com.biz.sanquan.widget.recycler.SuperRecyclerView list = (com.biz.sanquan.widget.recycler.SuperRecyclerView) activity.findViewById(R.id.list);
        waitFor(() -> list.getRecyclerView().getAdapter() != null && list.getRecyclerView().getAdapter().getItemCount() == rows);
        return list;
    }

    /** Row i of a list on screen, laid out. */
    protected static android.view.View row(com.biz.sanquan.widget.recycler.SuperRecyclerView list, int i) {
        layOut(list.getRootView());
        android.support.v7.widget.RecyclerView recycler = list.getRecyclerView();
        recycler.scrollToPosition(i);
        layOut(list.getRootView());
        return recycler.getLayoutManager().findViewByPosition(i);
    }

    /** The view of the fragment of this class on screen, once it has one. */
    protected static android.view.View fragmentView(android.support.v4.app.FragmentActivity activity, Class<?> fragment) {
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> fragment.isInstance(f) && f.getView() != null));
        return activity.getSupportFragmentManager().getFragments().stream().filter(fragment::isInstance).findFirst().get().getView();
    }

    /** The list of the fragment of this class on screen, once it has a row. */
    protected static android.view.View firstRowOf(android.support.v4.app.FragmentActivity activity, Class<?> fragment) {
        com.biz.sanquan.widget.recycler.SuperRecyclerView list = (com.biz.sanquan.widget.recycler.SuperRecyclerView) fragmentView(activity, fragment).findViewById(com.biz.sanquan.R.id.list);
        waitFor(() -> list.getRecyclerView().getAdapter() != null && row(list, 0) != null);
        return row(list, 0);
    }

    /** Lays the screen out on a tall phone, so that its lists make their rows. */
    protected static void layOut(android.view.View root) {
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2400, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2400);
    }

    /** Everything the screen shows as text, "|" between views. */
    protected static String screenText(Activity activity) {
        android.view.View root = activity.getWindow().getDecorView();
        layOut(root);
        return texts(root);
    }

    /** The texts of a visible view and the visible views inside it, "|" after each. */
    protected static String texts(android.view.View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != android.view.View.VISIBLE) return "";
        if (view instanceof android.widget.TextView) out.append(((android.widget.TextView) view).getText()).append('|');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * The next screen the activity started, skipping system screens.
     */
    protected static Intent nextScreen(Activity activity) {
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }
}
