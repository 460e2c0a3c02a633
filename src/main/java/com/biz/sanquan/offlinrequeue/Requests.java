/*
 * Maps one row of the Requests table through ORMLite annotations, with plain getters and setters
 * that check nothing. Every value, including status and sort, is stored as text.
 */
package com.biz.sanquan.offlinrequeue;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A request kept to be sent when the network allows; status "0" waiting, "1" sent, "2" failed.
 */
@DatabaseTable(tableName = "Requests")
public class Requests {
    /**
     * Generated by the database on insert; it stays null on a new object until the row is created.
     */
    @DatabaseField(generatedId = true)
    private Long id;
    @DatabaseField(columnName = "jsonData")
    private String jsonData;
    /**
     * Held as text, so queries must compare against the strings "0", "1" and "2", not numbers.
     */
    @DatabaseField(columnName = "status")
    private String status;
    /**
     * A string, so ordering by this column sorts as text: "10" comes before "9".
     */
    @DatabaseField(columnName = "sort")
    private String sort;
    @DatabaseField(columnName = "title")
    private String title;
    @DatabaseField(columnName = "userid")
    private String userid;
    @DatabaseField(columnName = "url")
    private String url;
    @DatabaseField(columnName = "method")
    private String method;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
