/*
 * Pairs a list of header entries with a list of string-to-string maps, and carries both across an
 * Android Parcel as one JSON string.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

import java.util.List;
import java.util.Map;

public class CenterVoInfo implements Parcelable {
    private List<HeadVoInfo> headVo;
    /**
     * Each map is one set of string keys and values; Gson rebuilds them from the field's declared
     * generic type, and the maps it creates need not be HashMaps.
     */
    private List<Map<String,String>> maps;

    public List<HeadVoInfo> getHeadVo() {
        return headVo;
    }

    public void setHeadVo(List<HeadVoInfo> headVo) {
        this.headVo = headVo;
    }

    public List<Map<String,String>> getMaps() {
        return maps;
    }

    public void setMaps(List<Map<String,String>> maps) {
        this.maps = maps;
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
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<CenterVoInfo> CREATOR = new Creator<CenterVoInfo>() {
        @Override
        public CenterVoInfo createFromParcel(Parcel source) {
            // Both lists come back null if the JSON lacks them.
            return GsonUtil.fromJson(source.readString(), CenterVoInfo.class);
        }

        @Override
        public CenterVoInfo[] newArray(int size) {
            return new CenterVoInfo[size];
        }
    };
}
