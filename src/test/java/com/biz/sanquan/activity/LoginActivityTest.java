/*
 * Robolectric tests of the login screen against the test server provided by the base class. Each
 * test builds a fresh LoginActivity with start, fills the name and password fields with type, and
 * clicks login. Because login runs asynchronously, results are awaited through the base's waitFor,
 * which watches either the next started activity or the latest toast. The test server's fixtures
 * decide which passwords succeed and what user ID comes back.
 */
package com.biz.sanquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;

import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.StandInTest;
import com.biz.sanquan.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends StandInTest {

    /**
     * setup runs the full lifecycle, so anything the activity restores from preferences in its
     * startup is already in the fields; the second build in the remember test relies on this.
     */
    private LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(LoginActivity activity, String name, String password) {
        ((EditText) activity.findViewById(R.id.etUserName)).setText(name);
        ((EditText) activity.findViewById(R.id.etPwd)).setText(password);
    }

    @Test
    public void logInWithTheRightPasswordOpensTheHomeScreenAndRemembersIt() {
        LoginActivity activity = start();
        type(activity, "zhangsan", "123456");
        ((CheckBox) activity.findViewById(R.id.cbRememberPwd)).setChecked(true);
        activity.findViewById(R.id.btnLogin).performClick();
        // The click only starts the request; waitFor keeps polling until the recorded next screen
        // is MainActivity.
        waitFor(() -> nextIsMain(activity));
        assertEquals("U001", Global.getUser().getUserID());
        assertEquals("zhangsan", PreferenceHelper.readUserName(activity, ""));
        assertEquals("123456", PreferenceHelper.readUserPwd(activity, ""));

        // A second, fresh activity must read the saved name and password back into its fields,
        // which proves the checkbox's effect outlives the first screen.
        LoginActivity again = start();
        assertEquals("zhangsan", ((EditText) again.findViewById(R.id.etUserName)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.etPwd)).getText().toString());
    }

    private static boolean nextIsMain(LoginActivity activity) {
        Intent next = nextScreen(activity);
        // True only when a start was recorded and its target class is MainActivity; any other
        // screen keeps waitFor polling.
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity activity = start();
        type(activity, "zhangsan", "000000");
        activity.findViewById(R.id.btnLogin).performClick();
        // The toast must equal the server's message text exactly, and no user is stored in Global
        // after a rejected login.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Global.getUser());
    }

    @Test
    public void anEmptyNameOrPasswordSendsNothing() {
        LoginActivity activity = start();
        // An empty name is rejected before any request, so the toast is checked at once without
        // waiting.
        type(activity, "", "123456");
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals(activity.getString(R.string.username_null_log), ShadowToast.getTextOfLatestToast());
        type(activity, "zhangsan", "");
        activity.findViewById(R.id.btnLogin).performClick();
        // The 300 ms idle gives any request that was wrongly sent time to reach the server before
        // calls() is checked for emptiness.
        idle(300);
        assertEquals(activity.getString(R.string.pwd_null_log), ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls().isEmpty());
    }

    @Test
    public void theEyeShowsAndHidesThePasswordAndTheCrossClearsTheName() {
        LoginActivity activity = start();
        type(activity, "zhangsan", "123456");
        EditText pwd = (EditText) activity.findViewById(R.id.etPwd);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Each click on the eye toggles between masked and plain text, so two clicks must bring
        // the mask back.
        activity.findViewById(R.id.icon).performClick();
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        activity.findViewById(R.id.icon).performClick();
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        activity.findViewById(R.id.icon_delete).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.etUserName)).getText().toString());
    }
}
