package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.biz.sanquan.utils.Maps;

import java.util.List;
import java.util.Map;

public class UserMenu implements Parcelable {
    public String fnurl;

    /**
     * A null or empty list gives an empty map, never null. Entries with a null or empty fnurl are
     * skipped, and duplicate URLs collapse to one key. Every value is true, so get returns null,
     * not false, for an absent URL. List elements themselves must be non-null.
     */
    public static Map<String, Boolean> toMap(List<UserMenu> menuList) {
        Map<String, Boolean> map = Maps.newHashMap();
        if (menuList == null || menuList.size() == 0) return map;
        for (UserMenu menu : menuList) {
            if (!TextUtils.isEmpty(menu.fnurl)) map.put(menu.fnurl, true);
        }

        return map;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // fnurl is the only field parcelled, and the constructor reads it back the same way.
        dest.writeString(this.fnurl);
    }

    public UserMenu() {
    }

    protected UserMenu(Parcel in) {
        this.fnurl = in.readString();
    }

    public static final Creator<UserMenu> CREATOR = new Creator<UserMenu>() {
        @Override
        public UserMenu createFromParcel(Parcel source) {
            return new UserMenu(source);
        }

        @Override
        public UserMenu[] newArray(int size) {
            return new UserMenu[size];
        }
    };
}
