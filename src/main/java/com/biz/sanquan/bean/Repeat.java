/*
 * Pairs a repeat string with a list of Terminal objects. The object crosses a parcel as one
 * GsonUtil JSON string that CREATOR parses back.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

import java.util.List;

public class Repeat implements Parcelable {
    private String repeat;
    /**
     * No initializer, so the list is null until set, and the setter keeps the caller's reference.
     * The Terminal entries travel inside this object's JSON, not through parcel calls of their
     * own.
     */
    private List<Terminal> terminal;

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public List<Terminal> getTerminal() {
        return terminal;
    }

    public void setTerminal(List<Terminal> terminal) {
        this.terminal = terminal;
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
        // Writes the repeat value and the whole terminal list as one string.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<Repeat> CREATOR = new Creator<Repeat>() {
        @Override
        public Repeat createFromParcel(Parcel source) {
            return GsonUtil.fromJson(source.readString(), Repeat.class);
        }

        @Override
        public Repeat[] newArray(int size) {
            return new Repeat[size];
        }
    };
}
