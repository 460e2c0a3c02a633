/*
 * Describes one menu entry with an id, an icon id, a sort value and either a literal title string
 * or an int title id in titleRes. The constructor chosen decides which title form is filled; the
 * other stays null or 0.
 */
package com.biz.sanquan.bean;

import java.io.Serializable;

public class MenuInfo implements Serializable {

    private int menuId;

    private String title;

    private int tipNum;

    private int iconResId;

    private int sort;

    private String attr;

    public int titleRes;

    public MenuInfo(){

    }

    /**
     * Fills the literal title and tipNum; sort, titleRes and attr keep their defaults of 0 or
     * null.
     */
    public MenuInfo(int menuId,String title ,int tipNum, int iconResId) {
        this.menuId = menuId;
        this.iconResId = iconResId;
        this.title = title;
        this.tipNum = tipNum;
    }

    /**
     * The second int goes into titleRes, not title, so getTitle returns null for entries built
     * here.
     */
    public MenuInfo(int menuId, int title, int sort, int iconResId) {
        this.menuId = menuId;
        this.iconResId = iconResId;
        this.titleRes = title;
        this.sort = sort;
    }

    /**
     * Same as the four-int constructor but also stores attr; no getter here returns attr, and
     * toString prints it.
     */
    public MenuInfo(int menuId, int title, int sort, int iconResId, String attr) {
        this.menuId = menuId;
        this.iconResId = iconResId;
        this.titleRes = title;
        this.sort = sort;
        this.attr = attr;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTipNum() {
        return tipNum;
    }

    public void setTipNum(int tipNum) {
        this.tipNum = tipNum;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getSort() {
        return sort;
    }

    @Override
    public String toString(){
        return "MenuInfo{" +
                "menuId=" + menuId +
                ", sort=" + sort +
                ", attr='" + attr + '\'' +
                '}';
    }
}
