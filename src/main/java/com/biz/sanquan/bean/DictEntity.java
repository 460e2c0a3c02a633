/*
 * A code-and-value pair with public fields, made Parcelable by writing dictCode then dictValue and
 * reading them back in that order.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DictEntity implements Parcelable {
    public String dictCode;
    public String dictValue;

    /**
     * Takes the value first and the code second, the reverse of the Parcel order; swapping the
     * arguments here silently exchanges the two fields.
     */
    public DictEntity(String dictValue, String dictCode) {
        this.dictValue = dictValue;
        this.dictCode = dictCode;
    }

    /**
     * Leaves both fields null.
     */
    public DictEntity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dictCode);
        dest.writeString(this.dictValue);
    }

    protected DictEntity(Parcel in) {
        this.dictCode = in.readString();
        this.dictValue = in.readString();
    }

    public static final Parcelable.Creator<DictEntity> CREATOR = new Parcelable.Creator<DictEntity>() {
        @Override
        public DictEntity createFromParcel(Parcel source) {
            return new DictEntity(source);
        }

        @Override
        public DictEntity[] newArray(int size) {
            return new DictEntity[size];
        }
    };
}
