/*
 * Launches the app through the activity its manifest marks as the launcher and records what each
 * screen shows. It builds that activity through its full lifecycle under Robolectric, then write
 * lays its decor view out at 480x800, draws it into a bitmap and walks the view tree for visible
 * texts. After typing the credentials and clicking login, it polls the main looper until an
 * explicit activity start is recorded. It then builds that activity from the recorded intent, lets
 * it settle, and dumps it the same way.
 */
package com.biz.sanquan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The README's start command: starts the app from its launcher intent on the server stand-in and
 * writes what the screen shows (texts and a PNG) to target/start/. Given -Dstart.user and
 * -Dstart.password it logs in and writes the home screen the same way.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends StandInTest {

    @Test
    public void start() throws Exception {
        // The entry activity is read from the package manager rather than named here, so the run
        // follows whichever class the manifest declares as launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is loaded by name from the intent's component and narrowed to Activity; setup
        // runs create, start and resume, so the layout is inflated before write reads it.
        Activity login = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().get();
        write(login, "login");
        String user = System.getProperty("start.user");
        // Without the property the run stops after the first dump and no login is attempted.
        if (user == null) return;
        ((EditText) login.findViewById(R.id.etUserName)).setText(user);
        ((EditText) login.findViewById(R.id.etPwd)).setText(System.getProperty("start.password", ""));
        login.findViewById(R.id.btnLogin).performClick();
        Intent next = null;
        // Polls at most 200 times at 50 ms, about 10 seconds, sleeping so background work can
        // finish while idle runs the callbacks it posted to the main thread.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(login).getNextStartedActivity();
            // An intent with no component is an implicit one; it is dropped so the loop keeps
            // waiting for an explicit screen.
            if (next != null && next.getComponent() == null) next = null;
        }
        // When no screen opened in time, the login screen is dumped again as login-after, showing
        // what it displays after the failed wait.
        if (next == null) {
            write(login, "login-after");
            return;
        }
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // A fixed 40 rounds of 50 ms, about 2 seconds, gives the home screen's asynchronous loads
        // time to land before the dump.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        write(home, "home");
    }

    /**
     * Writes name.png and name.txt under target/start, relative to the working directory and
     * overwriting earlier runs; the text file starts with the activity's class name, followed by
     * one line per text found.
     */
    private static void write(Activity activity, String name) throws Exception {
        File dir = new File("target/start");
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the decor to 480x800 whatever the window reports, so the layout
        // matches the bitmap drawn below.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(dir, name + ".txt"), "UTF-8")) {
            out.println(activity.getClass().getName());
            texts(root, out);
        }
    }

    /**
     * Depth-first, parent before children, in child order; a view that is INVISIBLE or GONE cuts
     * off its whole subtree, even if some children are marked visible.
     */
    private static void texts(View view, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty field falls back to its hint, so a blank EditText still shows which field
            // it is; getHint can be null, which the next check covers.
            if (text.length() == 0) text = ((TextView) view).getHint();
            if (text != null && text.length() > 0) out.println(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
