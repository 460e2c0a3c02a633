/*
 * Holds one collection-history record as five nullable strings and lets it cross Android component
 * boundaries as a Parcelable. writeToParcel flattens the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must always
 * be edited together.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CollectionHistoryEntity implements Parcelable {

    public String getAiResult() {
        return aiResult;
    }

    public void setAiResult(String aiResult) {
        this.aiResult = aiResult;
    }

    private String primaryDirectoryName;
    private String directoryName;
    private String createDate;
    private String aiResult;

    public String getPrimaryDirectoryName() {
        return primaryDirectoryName;
    }

    public void setPrimaryDirectoryName(String primaryDirectoryName) {
        this.primaryDirectoryName = primaryDirectoryName;
    }

    public String getDirectoryName() {
        return directoryName;
    }

    public void setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public CollectionHistoryEntity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is primaryDirectoryName, directoryName, createDate, id, aiResult, which
        // differs from the declaration order; the Parcel constructor below mirrors it exactly.
        dest.writeString(this.primaryDirectoryName);
        dest.writeString(this.directoryName);
        dest.writeString(this.createDate);
        dest.writeString(this.id);
        dest.writeString(this.aiResult);
    }

    /**
     * Reads strings back by position; because all five fields are strings, swapping two reads
     * would not fail but would silently put one field's value into another.
     */
    protected CollectionHistoryEntity(Parcel in) {
        this.primaryDirectoryName = in.readString();
        this.directoryName = in.readString();
        this.createDate = in.readString();
        this.id = in.readString();
        this.aiResult = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel and to
     * allocate arrays of them.
     */
    public static final Parcelable.Creator<CollectionHistoryEntity> CREATOR = new Parcelable.Creator<CollectionHistoryEntity>() {
        @Override
        public CollectionHistoryEntity createFromParcel(Parcel source) {
            return new CollectionHistoryEntity(source);
        }

        @Override
        public CollectionHistoryEntity[] newArray(int size) {
            return new CollectionHistoryEntity[size];
        }
    };
}
