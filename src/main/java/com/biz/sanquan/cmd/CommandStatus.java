package com.biz.sanquan.cmd;

/**
 * Completed: the server answered; Failed: no answer came back.
 */
public enum CommandStatus {
    Completed, Failed
}
