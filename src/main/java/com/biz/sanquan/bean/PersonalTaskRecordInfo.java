package com.biz.sanquan.bean;

/**
 * The personal task submitted on a day; id is posId + "yyyy-MM-dd", status 1.
 */
public class PersonalTaskRecordInfo {
    private String id;
    private int status;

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
}
