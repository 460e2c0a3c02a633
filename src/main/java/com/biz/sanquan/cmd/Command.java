package com.biz.sanquan.cmd;

/**
 * One request to, or answer from, the server. uid ties an answer to its request; ts is when a
 * queued command was made.
 */
public class Command {
    public String uid;
    public long ts;
    private CommandType cmdType;
    private PriorityType priority;
    private BaseCommandPayload payload;
    /** The answer's code, read from a response. */
    private int code;

    public CommandType getCmdType() {
        return cmdType;
    }

    public void setCmdType(CommandType cmdType) {
        this.cmdType = cmdType;
    }

    public PriorityType getPriority() {
        return priority;
    }

    public void setPriority(PriorityType priority) {
        this.priority = priority;
    }

    public BaseCommandPayload getPayload() {
        return payload;
    }

    public void setPayload(BaseCommandPayload payload) {
        this.payload = payload;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
