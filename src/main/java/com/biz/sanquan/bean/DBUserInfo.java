/*
 * Maps each instance to one row of the ORMLite table DBUserInfo, with all three columns stored as
 * text.
 */
package com.biz.sanquan.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A user and the day (yyyyMMdd) the offline data was last loaded for them.
 */
@DatabaseTable(tableName = "DBUserInfo")
public class DBUserInfo {
    /**
     * id = true makes userid the primary key, so two rows can never share a userid.
     */
    @DatabaseField(id = true)
    private String userid;
    @DatabaseField
    private String username;
    /**
     * Kept as text; in the yyyyMMdd form, string order matches day order, so days compare without
     * parsing.
     */
    @DatabaseField
    private String date;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
