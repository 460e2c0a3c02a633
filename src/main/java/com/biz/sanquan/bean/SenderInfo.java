/*
 * Bundles sender-side values: a salesman and a leader, each with a code; two further name/code
 * pairs named kunweName/kunwe and kunagName/kunag; a dictValue/dictCode pair; and isApprove with
 * approveCode. In each pair, the display text and the code are separate strings that the class
 * never cross-checks. The object parcels as one GsonUtil JSON string, and CREATOR rebuilds it from
 * that string.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

public class SenderInfo implements Parcelable {
    /**
     * The name and code for salesMan are set independently, and so are those for leader below;
     * changing one leaves its partner as it was.
     */
    private String salesMan;
    private String salesManCode;
    private String leader;
    private String leaderCode;
    /**
     * kunweName and kunwe, like kunagName and kunag, are stored independently. Setting one does
     * not look up or change its partner.
     */
    private String kunweName;
    private String kunwe;
    private String kunagName;
    private String kunag;
    /**
     * dictValue and dictCode are another unlinked text and code pair.
     */
    private String dictValue;
    private String dictCode;
    /**
     * isApprove is a String, not a boolean, so any text can be stored. Nothing here ties it to
     * approveCode.
     */
    private String isApprove;
    private String approveCode;

    public String getSalesMan() {
        return salesMan;
    }

    public void setSalesMan(String salesMan) {
        this.salesMan = salesMan;
    }

    public String getSalesManCode() {
        return salesManCode;
    }

    public void setSalesManCode(String salesManCode) {
        this.salesManCode = salesManCode;
    }

    public String getLeader() {
        return leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public String getLeaderCode() {
        return leaderCode;
    }

    public void setLeaderCode(String leaderCode) {
        this.leaderCode = leaderCode;
    }

    public String getKunweName() {
        return kunweName;
    }

    public void setKunweName(String kunweName) {
        this.kunweName = kunweName;
    }

    public String getKunwe() {
        return kunwe;
    }

    public void setKunwe(String kunwe) {
        this.kunwe = kunwe;
    }

    public String getKunagName() {
        return kunagName;
    }

    public void setKunagName(String kunagName) {
        this.kunagName = kunagName;
    }

    public String getKunag() {
        return kunag;
    }

    public void setKunag(String kunag) {
        this.kunag = kunag;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public String getIsApprove() {
        return isApprove;
    }

    public void setIsApprove(String isApprove) {
        this.isApprove = isApprove;
    }

    public String getApproveCode() {
        return approveCode;
    }

    public void setApproveCode(String approveCode) {
        this.approveCode = approveCode;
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
        // All twelve strings go into this single string.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<SenderInfo> CREATOR = new Creator<SenderInfo>() {
        @Override
        public SenderInfo createFromParcel(Parcel source) {
            // The single string is the only thing read back to rebuild the object.
            return GsonUtil.fromJson(source.readString(), SenderInfo.class);
        }

        @Override
        public SenderInfo[] newArray(int size) {
            return new SenderInfo[size];
        }
    };
}
