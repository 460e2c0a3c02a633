/*
 * Plain holder for one error-log entry, with eight string fields and their accessors, no logic and
 * no Parcelable support; every field is null until set.
 */
package com.biz.sanquan.bean;

/**
 * One entry of the error log: a request the server refused, with the phone it came from.
 */
public class ErrorLogBean {
    /**
     * time is a string, so its format is whatever the caller wrote; nothing here parses or orders
     * it.
     */
    private String time;
    private String url;
    /**
     * requestJson and responseJson keep the raw bodies as text and are not parsed here, so
     * malformed JSON is stored as is.
     */
    private String requestJson;
    private String responseJson;
    /**
     * netWorkType, deviceModel, imei and systemVersion are free text with no values fixed here.
     */
    private String netWorkType;
    private String deviceModel;
    private String imei;
    private String systemVersion;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRequestJson() {
        return requestJson;
    }

    public void setRequestJson(String requestJson) {
        this.requestJson = requestJson;
    }

    public String getResponseJson() {
        return responseJson;
    }

    public void setResponseJson(String responseJson) {
        this.responseJson = responseJson;
    }

    public String getNetWorkType() {
        return netWorkType;
    }

    public void setNetWorkType(String netWorkType) {
        this.netWorkType = netWorkType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }
}
