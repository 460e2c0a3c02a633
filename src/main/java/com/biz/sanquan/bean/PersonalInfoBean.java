package com.biz.sanquan.bean;

/**
 * Plain public fields with no accessors. Every field is a String and starts as null.
 */
public class PersonalInfoBean {

    public String fullName;   //姓名

    public String userName;   //用户名

    public String sex;        //性别

    public String phone;      //手机号

    public String entryDate;  //入职日期

    public String idCard;     //身份证号

    public String headPhoto;  //图片路径

    public String idPositivePhoto;  //身份证正面

    public String idOtherSidePhoto; //身份证背面

}
