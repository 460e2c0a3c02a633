/*
 * Holds a name and code pair that can travel through a Parcel and appear as a multi-type list
 * entry whose item type is always 1. writeToParcel writes name and then code, and the Parcel
 * constructor reads them in that same order, so the two must change together. CREATOR rebuilds
 * instances from a Parcel.
 */
package com.biz.sanquan.activity.temporary;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LevelSubItem implements MultiItemEntity, Parcelable {
    public String name;
    public String code;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
    }

    public LevelSubItem() {
    }

    protected LevelSubItem(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
    }

    public static final Creator<LevelSubItem> CREATOR = new Creator<LevelSubItem>() {
        @Override
        public LevelSubItem createFromParcel(Parcel source) {
            return new LevelSubItem(source);
        }

        @Override
        public LevelSubItem[] newArray(int size) {
            return new LevelSubItem[size];
        }
    };

    @Override
    public int getItemType() {
        return 1;
    }
}
