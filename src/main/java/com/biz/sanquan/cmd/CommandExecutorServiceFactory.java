package com.biz.sanquan.cmd;

/**
 * Holds the one executor service of the app, made on first use.
 */
public class CommandExecutorServiceFactory {

    private static CommandExecutorService service;

    public static synchronized CommandExecutorService getCommandExecutorService() {
        if (service == null) service = new CommandExecutorService();
        return service;
    }
}
