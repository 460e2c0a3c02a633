/*
 * Holds one selectable dictionary value: its code, its display name and an int selection flag that
 * defaults to 0.
 */
package com.biz.sanquan.bean;

public class DirectoryInfo4 {
    public String dictCode; //字典编码
    public String dictName; //字典值
    public int isSelected; //是否选中

}
