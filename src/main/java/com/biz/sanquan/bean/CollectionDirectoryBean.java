/*
 * A plain record of a collection directory: a code and name, organisation details, creator and
 * updater names and dates, an integer enable status and an id, all as public fields with no
 * methods.
 */
package com.biz.sanquan.bean;

public class CollectionDirectoryBean {
    public String directoryCode;
    public String directoryName;
    public String orgCode;
    public String createName;
    public String createDate;
    public String updateName;
    public String updateDate;
    public int enableStatus;
    public String orgName;
    public String id;

}
