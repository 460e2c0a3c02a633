/*
 * Holds a record of five strings (an id, a process instance id, a content id, content and received
 * content) and carries it across an Android Parcel as a single JSON string.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

public class CirculationsInfo implements Parcelable {
    private String content;
    private String id;
    /**
     * Links this record to a process instance by id only; nothing here loads or checks that
     * instance.
     */
    private String processInstanceId;
    private String contentId;
    /**
     * Kept apart from content; the two strings are set and read independently.
     */
    private String reciveContent;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getReciveContent() {
        return reciveContent;
    }

    public void setReciveContent(String reciveContent) {
        this.reciveContent = reciveContent;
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
        // Every field goes into this one string, so createFromParcel must read exactly one string
        // back.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<CirculationsInfo> CREATOR = new Creator<CirculationsInfo>() {
        @Override
        public CirculationsInfo createFromParcel(Parcel source) {
            return GsonUtil.fromJson(source.readString(), CirculationsInfo.class);
        }

        @Override
        public CirculationsInfo[] newArray(int size) {
            // The slots start null and are filled by the Parcel reading code.
            return new CirculationsInfo[size];
        }
    };
}
