package com.biz.sanquan.net;

import com.biz.sanquan.cmd.BaseCommandPayload;
import com.biz.sanquan.cmd.CommandStatus;

import org.apache.commons.lang3.StringEscapeUtils;

public class NetObject {
    public CommandStatus status;
    /**
     * 状态码
     */
    public Integer result;
    public Object extra;
    public BaseCommandPayload origCommand;

    /**
     * All four fields are stored as given, nulls included.
     */
    public static NetObject builder(CommandStatus status, Integer result,
                                    Object extra, BaseCommandPayload origCommand) {
        NetObject n = new NetObject();
        n.status = status;
        n.result = result;
        n.extra = extra;
        n.origCommand = origCommand;
        return n;
    }

    /**
     * extra must be a String or null; any other type throws ClassCastException. XML entities such
     * as &amp; are turned back into characters, and null stays null.
     */
    public String getResultStr() {
        return StringEscapeUtils.unescapeXml((String) extra);
    }
}
