package com.biz.sanquan.cmd;

/**
 * Called when a page leaves the foreground: its polling requests that have not gone out yet are
 * dropped.
 */
public class PageRequestDeleteHelper {

    public static void pausePageDeleteRequest(String... methods) {
        CommandExecutorServiceFactory.getCommandExecutorService().dropPending(methods);
    }
}
