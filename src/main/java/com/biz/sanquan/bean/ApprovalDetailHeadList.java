/*
 * Holds a title with a list of string values and carries both across an Android Parcel as one JSON
 * string, written by writeToParcel and rebuilt by CREATOR.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

import java.util.List;

public class ApprovalDetailHeadList implements Parcelable {
    /**
     * Stays null if the JSON read back has no values entry, since nothing here sets a default.
     */
    private List<String> values;
    private String title;

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public static final Creator<ApprovalDetailHeadList> CREATOR = new Creator<ApprovalDetailHeadList>() {
        @Override
        public ApprovalDetailHeadList createFromParcel(Parcel source) {
            // Reads back the single string that writeToParcel wrote, so the two sides must stay
            // one writeString paired with one readString.
            return GsonUtil.fromJson(source.readString(), ApprovalDetailHeadList.class);
        }

        @Override
        public ApprovalDetailHeadList[] newArray(int size) {
            return new ApprovalDetailHeadList[size];
        }
    };
}
