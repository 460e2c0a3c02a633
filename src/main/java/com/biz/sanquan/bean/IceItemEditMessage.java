/*
 * Holds the edit state for one fridge entry: type code and name, a match flag, a proportion,
 * whether a terminal is associated, and a list of NewImageInfo pictures. All state is private
 * behind getters and setters, and the class is not Parcelable.
 */
package com.biz.sanquan.bean;

import java.util.List;

public class IceItemEditMessage {

    private String id;
    private String fridgeType;
    private String fridgeTypeName;

    /**
     * typeIsMatch and proportion are kept as Strings and are not parsed or checked here.
     */
    private String typeIsMatch;
    private String proportion;

    /**
     * This getter appears before its field, which is declared further down. The order has no
     * effect in Java.
     */
    public boolean isAssosiatedTerminal() {
        return assosiatedTerminal;
    }

    public void setAssosiatedTerminal(boolean assosiatedTerminal) {
        this.assosiatedTerminal = assosiatedTerminal;
    }

    /**
     * A primitive boolean, so it is false until setAssosiatedTerminal is called.
     */
    private boolean assosiatedTerminal;
    /**
     * The list reference is stored and returned as given. Callers share the same list object.
     */
    private List<NewImageInfo> picVoList;

    public String getFridgeType() {
        return fridgeType;
    }

    public String getFridgeTypeName() {
        return fridgeTypeName;
    }

    public void setFridgeTypeName(String fridgeTypeName) {
        this.fridgeTypeName = fridgeTypeName;
    }

    public void setFridgeType(String fridgeType) {
        this.fridgeType = fridgeType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public List<NewImageInfo> getPicVoList() {
        return picVoList;
    }

    public void setPicVoList(List<NewImageInfo> picVoList) {
        this.picVoList = picVoList;
    }

    public String getTypeIsMatch() {
        return typeIsMatch;
    }

    public void setTypeIsMatch(String typeIsMatch) {
        this.typeIsMatch = typeIsMatch;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }
}
