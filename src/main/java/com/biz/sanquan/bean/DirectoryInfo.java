/*
 * Top-level directory entry with a code, a name and a list of second-level children.
 */
package com.biz.sanquan.bean;

import java.util.List;

public class DirectoryInfo {
    public String primaryDirectoryCode;
    public String primaryDirectoryName;
    public List<DirectoryInfo2> second;
}
