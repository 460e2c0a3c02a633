package com.biz.sanquan;

import com.biz.sanquan.net.HostUrlUtils;
import com.biz.sanquan.standin.StandInServer;
import com.blankj.utilcode.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
