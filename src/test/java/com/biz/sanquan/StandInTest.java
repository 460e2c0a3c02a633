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

    protected static void idle(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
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
