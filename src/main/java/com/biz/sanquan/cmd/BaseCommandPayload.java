package com.biz.sanquan.cmd;

/**
 * A command's content: its action and, as extra, the request or answer JSON.
 */
public class BaseCommandPayload {
    private ActionType action;
    private String extra;

    public ActionType getAction() {
        return action;
    }

    public void setAction(ActionType action) {
        this.action = action;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
