/*
 * Holds one customer record with codes, names, cooperation and enable status, region, channel,
 * audit fields, numbered ext fields, a contact person and phone, a list of image paths and a
 * boolean flag, and makes it Parcelable. writeToParcel writes the twenty-two fields from id to
 * extChar12 in declaration order, then linkman, imgPath, isCheck and linkmanPhone. The Parcel
 * constructor reads them back in that same order, so both lists must change together.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DealerInfo implements Parcelable {
    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show up in this
     * object.
     */
    public List<String> getImgPath() {
        return imgPath;
    }

    public void setImgPath(List<String> imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * The flag is not derived from any other field; it is written to the Parcel as a single byte.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    private String linkman;
    private String linkmanPhone;
    private List<String> imgPath;
    private boolean isCheck;

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinkmanPhone() {
        return linkmanPhone;
    }

    public void setLinkmanPhone(String linkmanPhone) {
        this.linkmanPhone = linkmanPhone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getErpCode() {
        return erpCode;
    }

    public void setErpCode(String erpCode) {
        this.erpCode = erpCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * cooperative and cooperativeName are separate strings; neither is looked up from the other.
     */
    public String getCooperative() {
        return cooperative;
    }

    public void setCooperative(String cooperative) {
        this.cooperative = cooperative;
    }

    public String getCooperativeName() {
        return cooperativeName;
    }

    public void setCooperativeName(String cooperativeName) {
        this.cooperativeName = cooperativeName;
    }

    /**
     * enableStatus is a string, not a boolean, and this class passes it through without comparing
     * it to anything.
     */
    public String getEnableStatus() {
        return enableStatus;
    }

    public void setEnableStatus(String enableStatus) {
        this.enableStatus = enableStatus;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateName() {
        return updateName;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    /**
     * The ext fields have no special handling here; they are stored and parcelled like any other
     * field.
     */
    public String getExtChar7() {
        return extChar7;
    }

    public void setExtChar7(String extChar7) {
        this.extChar7 = extChar7;
    }

    /**
     * This is an int field, so an unset value reads as 0 rather than null; extNumber1 behaves the
     * same way.
     */
    public int getExtNumber4() {
        return extNumber4;
    }

    public void setExtNumber4(int extNumber4) {
        this.extNumber4 = extNumber4;
    }

    public String getChannelTypeName() {
        return channelTypeName;
    }

    public void setChannelTypeName(String channelTypeName) {
        this.channelTypeName = channelTypeName;
    }

    /**
     * province, city and area are independent strings; nothing checks that they belong together.
     */
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getExtChar13() {
        return extChar13;
    }

    public void setExtChar13(String extChar13) {
        this.extChar13 = extChar13;
    }

    public int getExtNumber1() {
        return extNumber1;
    }

    public void setExtNumber1(int extNumber1) {
        this.extNumber1 = extNumber1;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getExtChar10() {
        return extChar10;
    }

    public void setExtChar10(String extChar10) {
        this.extChar10 = extChar10;
    }

    public String getExtChar12() {
        return extChar12;
    }

    public void setExtChar12(String extChar12) {
        this.extChar12 = extChar12;
    }

    private String id;
    private String customerCode;
    private String erpCode;
    private String customerName;
    private String cooperative;
    private String cooperativeName;
    private String enableStatus;
    private String createDate;
    private String createName;
    private String updateDate;
    private String updateName;
    private String extChar7;
    private int extNumber4;
    private String channelTypeName;
    private String province;
    private String city;
    private String area;
    private String extChar13;
    private int extNumber1;
    private String customerType;
    private String extChar10;
    private String extChar12;

    /**
     * Leaves the strings and imgPath null, both ints 0 and isCheck false.
     */
    public DealerInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.customerCode);
        dest.writeString(this.erpCode);
        dest.writeString(this.customerName);
        dest.writeString(this.cooperative);
        dest.writeString(this.cooperativeName);
        dest.writeString(this.enableStatus);
        dest.writeString(this.createDate);
        dest.writeString(this.createName);
        dest.writeString(this.updateDate);
        dest.writeString(this.updateName);
        dest.writeString(this.extChar7);
        // extNumber4 goes out as an int in the thirteenth slot, and the reader must call readInt
        // at the same place; extNumber1 in the nineteenth slot follows the same rule.
        dest.writeInt(this.extNumber4);
        dest.writeString(this.channelTypeName);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.area);
        dest.writeString(this.extChar13);
        dest.writeInt(this.extNumber1);
        dest.writeString(this.customerType);
        dest.writeString(this.extChar10);
        dest.writeString(this.extChar12);
        // The last four fields are written after extChar12, out of declaration order; the
        // constructor reads them in this same order.
        dest.writeString(this.linkman);
        // writeStringList records the list length, or a null marker for a null list, followed by
        // each string.
        dest.writeStringList(this.imgPath);
        // The boolean is stored as one byte: 1 for true and 0 for false.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeString(this.linkmanPhone);
    }

    protected DealerInfo(Parcel in) {
        this.id = in.readString();
        this.customerCode = in.readString();
        this.erpCode = in.readString();
        this.customerName = in.readString();
        this.cooperative = in.readString();
        this.cooperativeName = in.readString();
        this.enableStatus = in.readString();
        this.createDate = in.readString();
        this.createName = in.readString();
        this.updateDate = in.readString();
        this.updateName = in.readString();
        this.extChar7 = in.readString();
        this.extNumber4 = in.readInt();
        this.channelTypeName = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.area = in.readString();
        this.extChar13 = in.readString();
        this.extNumber1 = in.readInt();
        this.customerType = in.readString();
        this.extChar10 = in.readString();
        this.extChar12 = in.readString();
        this.linkman = in.readString();
        // createStringArrayList builds a new ArrayList, or returns null when a null list was
        // written, so the rebuilt object never shares the sender's list.
        this.imgPath = in.createStringArrayList();
        // Any nonzero byte reads back as true.
        this.isCheck = in.readByte() != 0;
        this.linkmanPhone = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild DealerInfo objects from a Parcel and to allocate
     * arrays, whose slots all start null.
     */
    public static final Parcelable.Creator<DealerInfo> CREATOR = new Parcelable.Creator<DealerInfo>() {
        @Override
        public DealerInfo createFromParcel(Parcel source) {
            return new DealerInfo(source);
        }

        @Override
        public DealerInfo[] newArray(int size) {
            return new DealerInfo[size];
        }
    };
}
