/*
 * Holds the details of one store terminal: its name, code and type; a contact person and phone;
 * province, city, area and address; image paths; channel type; approval text; a set of generic
 * extChar and extNumber slots; and effective, msg and businessObject. Most fields are private with
 * getters and setters, but customerId, extChar9Code, extChar3Code and businessObject are public
 * and have none. The object does no computing of its own. It parcels as one GsonUtil JSON string,
 * and CREATOR rebuilds it by parsing that string.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

import java.util.List;

public class StoreInfo implements Parcelable {
    /**
     * The extChar fields are generic text slots whose numbering is not contiguous (1, 2, 3, 7, 8,
     * 9, 11 and 15), and the class gives none of them a meaning.
     */
    private String extChar7;
    private String terminalName;
    /**
     * Null until set. setImgPath keeps the caller's list, so later edits to it show in getImgPath
     * and in the next parcel.
     */
    private List<String> imgPath;
    private String terminalType;
    private String terminalCode;
    private String extChar9;
    private String extChar15;
    private String linkman;
    /**
     * linkmanPhone is plain text; no format is checked.
     */
    private String linkmanPhone;
    /**
     * The province, city, area and address values are four separate strings; none is assembled
     * from the others here.
     */
    private String province;
    private String city;
    private String area;
    private String address;
    private String extChar11;
    private String extChar1;
    private String extChar2;
    private String extChar3;
    /**
     * The four extNumber slots are ints, so a new object holds 0 in each until set. A stored 0
     * looks the same as a slot that was never filled.
     */
    private int extNumber1;
    private int extNumber2;
    private int extNumber3;
    private int extNumber4;
    private String approvalContent;
    /**
     * Public and without accessors, so code reaches it directly as a field.
     */
    public String customerId;
    /**
     * extChar9Code sits beside extChar9, and extChar3Code beside extChar3. The public code field
     * and the private text field are separate, and neither changes when the other does.
     */
    public String extChar9Code;
    private String extChar8;
    private String channelType;
    public String extChar3Code;
    private String id;
    /**
     * effective, msg and businessObject are declared here just as in StoreHeadPicInfo, with
     * businessObject again public.
     */
    private boolean effective;
    public String businessObject;
    private String msg;

    public String getExtChar7() {
        return extChar7;
    }

    public void setExtChar7(String extChar7) {
        this.extChar7 = extChar7;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public List<String> getImgPath() {
        return imgPath;
    }

    public void setImgPath(List<String> imgPath) {
        this.imgPath = imgPath;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    public String getExtChar9() {
        return extChar9;
    }

    public void setExtChar9(String extChar9) {
        this.extChar9 = extChar9;
    }

    public String getExtChar15() {
        return extChar15;
    }

    public void setExtChar15(String extChar15) {
        this.extChar15 = extChar15;
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getExtChar11() {
        return extChar11;
    }

    public void setExtChar11(String extChar11) {
        this.extChar11 = extChar11;
    }

    public String getExtChar1() {
        return extChar1;
    }

    public void setExtChar1(String extChar1) {
        this.extChar1 = extChar1;
    }

    public String getExtChar2() {
        return extChar2;
    }

    public void setExtChar2(String extChar2) {
        this.extChar2 = extChar2;
    }

    public String getExtChar3() {
        return extChar3;
    }

    public void setExtChar3(String extChar3) {
        this.extChar3 = extChar3;
    }

    public int getExtNumber1() {
        return extNumber1;
    }

    public void setExtNumber1(int extNumber1) {
        this.extNumber1 = extNumber1;
    }

    public int getExtNumber2() {
        return extNumber2;
    }

    public void setExtNumber2(int extNumber2) {
        this.extNumber2 = extNumber2;
    }

    public int getExtNumber3() {
        return extNumber3;
    }

    public void setExtNumber3(int extNumber3) {
        this.extNumber3 = extNumber3;
    }

    public int getExtNumber4() {
        return extNumber4;
    }

    public void setExtNumber4(int extNumber4) {
        this.extNumber4 = extNumber4;
    }

    public String getApprovalContent() {
        return approvalContent;
    }

    public void setApprovalContent(String approvalContent) {
        this.approvalContent = approvalContent;
    }

    public String getExtChar8() {
        return extChar8;
    }

    public void setExtChar8(String extChar8) {
        this.extChar8 = extChar8;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isEffective() {
        return effective;
    }

    public void setEffective(boolean effective) {
        this.effective = effective;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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
        // The whole store record is written as one string, and the parcel holds nothing else.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<StoreInfo> CREATOR = new Creator<StoreInfo>() {
        @Override
        public StoreInfo createFromParcel(Parcel source) {
            // Rebuilds the store only from that string, so the parcel must contain exactly what
            // writeToParcel wrote.
            return GsonUtil.fromJson(source.readString(), StoreInfo.class);
        }

        @Override
        public StoreInfo[] newArray(int size) {
            return new StoreInfo[size];
        }
    };
}
