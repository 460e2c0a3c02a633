/*
 * Holds four string fields and sends them across Android parcels as one JSON string. writeToParcel
 * turns the whole object into JSON through GsonUtil and CREATOR parses it back, so the writer and
 * reader must stay a matched pair of one writeString and one readString.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

public class StoreTypeBean implements Parcelable {
    private String parentId;
    private String dictValue;
    private String id;
    private String dictCode;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    @Override
    public int describeContents() {
        // Zero, since the parcel holds only a string and no file descriptors.
        return 0;
    }

    /**
     * Parcelled as its JSON, the form the server sends it in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<StoreTypeBean> CREATOR = new Creator<StoreTypeBean>() {
        @Override
        public StoreTypeBean createFromParcel(Parcel source) {
            // The whole object comes back from the one string, so there is no field order here to
            // keep in step with the writer.
            return GsonUtil.fromJson(source.readString(), StoreTypeBean.class);
        }

        @Override
        public StoreTypeBean[] newArray(int size) {
            return new StoreTypeBean[size];
        }
    };
}
