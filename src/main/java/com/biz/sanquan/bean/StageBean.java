/*
 * Models a tree of stages in which each node has a code, a name, a selection flag and child stages
 * of the same type. The whole tree is parcelled as one GsonUtil JSON string, which CREATOR parses
 * back.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

import java.util.List;

public class StageBean implements Parcelable {
    /**
     * The selection state belongs to each node, so it is written into the parcel with the rest. A
     * new node starts unselected, since a boolean field defaults to false.
     */
    private boolean selected;
    private String code;
    private String name;
    /**
     * The children are StageBean nodes, so one object can root a tree of any depth. The list is
     * null until set, and the setter keeps the caller's reference.
     */
    private List<StageBean> children;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<StageBean> getChildren() {
        return children;
    }

    public void setChildren(List<StageBean> children) {
        this.children = children;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelled as its JSON, the form the server sends it in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the root writes every node below it into the same string, selection flags
        // included.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<StageBean> CREATOR = new Creator<StageBean>() {
        @Override
        public StageBean createFromParcel(Parcel source) {
            // One parse rebuilds the root together with all of its descendants.
            return GsonUtil.fromJson(source.readString(), StageBean.class);
        }

        @Override
        public StageBean[] newArray(int size) {
            return new StageBean[size];
        }
    };
}
