package com.biz.sanquan.bean;

/**
 * A store visit on a day; id is posId + customerCode + "yyyy-MM-dd", status 1 in or 2 out, type 0 in or 1 out.
 */
public class VisitBean {
    private String id;
    private int status;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
