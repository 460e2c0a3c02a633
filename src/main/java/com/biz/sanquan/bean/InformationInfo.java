/*
 * Carries one information item (title, type, content, department, date, area, people, status) and
 * its InformationDocInfo attachments as a Parcelable. The attachment list goes through writeList
 * and readArrayList, unlike the strings, which use writeString and readString.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 资讯内容
 */
public class InformationInfo implements Parcelable {

    public static final Creator<InformationInfo> CREATOR = new Creator<InformationInfo>() {
        @Override
        public InformationInfo createFromParcel(Parcel source) {
            return new InformationInfo(source);
        }

        @Override
        public InformationInfo[] newArray(int size) {
            return new InformationInfo[size];
        }
    };

    public String id;
    public String tbNoticeTitle;
    public String tbNoticeType;
    public String tbNoticeContent;
    public String tbNoticeDepart;
    public String tbNoticeDate;
    public String tbNoticeArer;
    public String tbNoticePeople;
    public String status;
    /**
     * Parceled as a generic list, so each element is written together with its class name.
     */
    public List<InformationDocInfo> tbDocAnnexEntitys;

    /**
     * The nine strings are read in write order before the list. Changing this order breaks
     * decoding of every later field.
     */
    protected InformationInfo(Parcel in) {
        this.id = in.readString();
        this.tbNoticeTitle = in.readString();
        this.tbNoticeType = in.readString();
        this.tbNoticeContent = in.readString();
        this.tbNoticeDepart = in.readString();
        this.tbNoticeDate = in.readString();
        this.tbNoticeArer = in.readString();
        this.tbNoticePeople = in.readString();
        this.status = in.readString();
        // The class loader lets the Parcel find InformationDocInfo.CREATOR for each element. A
        // null list written by writeList reads back as null.
        this.tbDocAnnexEntitys = in.readArrayList(InformationDocInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.tbNoticeTitle);
        dest.writeString(this.tbNoticeType);
        dest.writeString(this.tbNoticeContent);
        dest.writeString(this.tbNoticeDepart);
        dest.writeString(this.tbNoticeDate);
        dest.writeString(this.tbNoticeArer);
        dest.writeString(this.tbNoticePeople);
        dest.writeString(this.status);
        // writeList writes each InformationDocInfo as a Parcelable value, matching readArrayList
        // in the constructor.
        dest.writeList(this.tbDocAnnexEntitys);
    }
}
