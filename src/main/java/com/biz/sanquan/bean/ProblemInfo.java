/*
 * Holds a problem report: completeInfo, a problem description and an improvement plan as strings,
 * and picList, a list of picture strings. The object is parcelled as a single JSON string through
 * GsonUtil, and CREATOR rebuilds it, picture list included.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

import java.util.List;

public class ProblemInfo implements Parcelable {
    private String completeInfo;
    private String problemDescription;
    private String improvementPlan;
    /**
     * Null until set; the list is stored and returned as given, without copying, so changes made
     * by a caller show through the getter.
     */
    private List<String> picList;

    public String getCompleteInfo() {
        return completeInfo;
    }

    public void setCompleteInfo(String completeInfo) {
        this.completeInfo = completeInfo;
    }

    public String getProblemDescription() {
        return problemDescription;
    }

    public void setProblemDescription(String problemDescription) {
        this.problemDescription = problemDescription;
    }

    public String getImprovementPlan() {
        return improvementPlan;
    }

    public void setImprovementPlan(String improvementPlan) {
        this.improvementPlan = improvementPlan;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors.
        return 0;
    }

    /**
     * Parcelled as its JSON, the form the server sends it in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The picture list travels inside this one JSON string together with the text fields.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<ProblemInfo> CREATOR = new Creator<ProblemInfo>() {
        @Override
        public ProblemInfo createFromParcel(Parcel source) {
            // Builds a new instance, so the receiver gets its own list rather than the sender's.
            return GsonUtil.fromJson(source.readString(), ProblemInfo.class);
        }

        @Override
        public ProblemInfo[] newArray(int size) {
            // Null-filled array, per the Creator contract.
            return new ProblemInfo[size];
        }
    };
}
