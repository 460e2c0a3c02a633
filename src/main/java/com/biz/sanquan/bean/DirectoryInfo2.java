/*
 * Second-level directory entry: a code and a name, held in public fields.
 */
package com.biz.sanquan.bean;

public class DirectoryInfo2{
    public String directoryCode;
    public String directoryName;
}
