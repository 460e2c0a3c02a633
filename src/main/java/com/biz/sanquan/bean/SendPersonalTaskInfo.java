/*
 * Public String fields only; the label and lable spellings are separate fields, each set and read
 * independently.
 */
package com.biz.sanquan.bean;

/**
 * 个人任务列表中的Info
 */
public class SendPersonalTaskInfo {
    public String labelCode;
    public String labelValue;
    public String configId;

    public String lableCode;
    public String lableValue;
    public String lableSpinnerText;
    public String labelSpinnerText;
}
