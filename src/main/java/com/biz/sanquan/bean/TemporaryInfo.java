/*
 * Public fields describing one input control: code, hint name, control type, dictionary code and
 * dropdown values, size and unit suffix.
 */
package com.biz.sanquan.bean;

import java.util.List;

public class TemporaryInfo {
    public String lableCode;
    public String lableName;        /*编译框提示*/
    public String dictionaryCode;
    public String inputType;            /*控件类型*/
    public List<String> dictionaryValue;    /*下拉框数据*/
    public String width;
    public String height;
    public String postfix;              /*文本框提示数量单位*/

}
