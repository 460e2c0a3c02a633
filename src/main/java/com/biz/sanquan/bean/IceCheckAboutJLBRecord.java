/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.biz.sanquan.bean;

public class IceCheckAboutJLBRecord {

}
