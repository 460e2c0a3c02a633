/*
 * Holds one knowledge item: title, push date, content, a full name and a list of attachment
 * strings. It passes between Android components as one JSON string, written by writeToParcel and
 * rebuilt by CREATOR through GsonUtil. No separate parcel entry is written for the attachment
 * list.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

import java.util.List;

public class KnowledgeInfo implements Parcelable {
    private String knowledgeTitle;
    /**
     * pushDate is a plain string; no date format is checked or parsed here.
     */
    private String pushDate;
    private String knowledgeContent;
    private String fullName;
    /**
     * The setter stores and the getter returns the same list, so changes through getAttachmentList
     * reach this object; it is null until set.
     */
    private List<String> attachmentList;

    public String getKnowledgeTitle() {
        return knowledgeTitle;
    }

    public void setKnowledgeTitle(String knowledgeTitle) {
        this.knowledgeTitle = knowledgeTitle;
    }

    public String getPushDate() {
        return pushDate;
    }

    public void setPushDate(String pushDate) {
        this.pushDate = pushDate;
    }

    public String getKnowledgeContent() {
        return knowledgeContent;
    }

    public void setKnowledgeContent(String knowledgeContent) {
        this.knowledgeContent = knowledgeContent;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public List<String> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<String> attachmentList) {
        this.attachmentList = attachmentList;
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

    public static final Creator<KnowledgeInfo> CREATOR = new Creator<KnowledgeInfo>() {
        @Override
        public KnowledgeInfo createFromParcel(Parcel source) {
            return GsonUtil.fromJson(source.readString(), KnowledgeInfo.class);
        }

        @Override
        public KnowledgeInfo[] newArray(int size) {
            return new KnowledgeInfo[size];
        }
    };
}
