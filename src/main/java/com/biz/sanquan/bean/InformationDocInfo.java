/*
 * An information attachment entry with an id, a name and a code, parceled as three strings in a
 * fixed order.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InformationDocInfo implements Parcelable {

    public static final Creator<InformationDocInfo> CREATOR = new Creator<InformationDocInfo>() {
        @Override
        public InformationDocInfo createFromParcel(Parcel source) {
            return new InformationDocInfo(source);
        }

        @Override
        public InformationDocInfo[] newArray(int size) {
            return new InformationDocInfo[size];
        }
    };

    public String id;
    public String tbDocAnnexName;
    public String tbDocAnnexCode;

    /**
     * The only declared constructor reads from a Parcel. Code outside the package and its
     * subclasses obtains instances through CREATOR.
     */
    protected InformationDocInfo(Parcel in) {
        this.id = in.readString();
        this.tbDocAnnexName = in.readString();
        this.tbDocAnnexCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, name and code in the order the constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.tbDocAnnexName);
        dest.writeString(this.tbDocAnnexCode);
    }
}
