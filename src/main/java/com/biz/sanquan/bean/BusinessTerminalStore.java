/*
 * Holds one terminal's details: name, contact, address parts, size, checkout count, channel and
 * location-type codes with their display names, an id, a code and a list of pictures. It crosses
 * an Android Parcel as a single JSON string, so the picture list goes inside that string rather
 * than through NewImageInfo's own parcel code. Each channel level and the location type are held
 * twice, once as a code field and once as a Name field, and nothing here keeps a pair in step:
 * setting one leaves the other as it was.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

import java.util.List;

public class BusinessTerminalStore implements Parcelable {
    private String terminalName;
    private String firstChannelName;
    private String secondChannelName;
    private String thirdChannelName;
    private String terminalContact;
    private String contactPhone;
    private String province;
    private String city;
    /**
     * Province, city, area and town are separate strings, with terminalAddress apart from them;
     * nothing here joins them into one line.
     */
    private String area;
    private String town;
    private String terminalAddress;
    /**
     * Area and checkout count are text, so arithmetic on them needs parsing, and an empty string
     * makes Integer.parseInt or Double.parseDouble throw NumberFormatException.
     */
    private String terminalAcreage;
    private String checkOutNumber;
    private String locationTypeName;
    /**
     * Gson reads the element type from this field's declaration and builds each picture as a
     * NewImageInfo; the list stays null when the JSON has none.
     */
    private List<NewImageInfo> pictureVoList;
    private String id;
    private String terminalCode;
    /**
     * Pairs with firstChannelName, but the code treats the two as unrelated strings, so update
     * both when the channel changes.
     */
    private String firstChannel;
    private String secondChannel;
    private String thirdChannel;
    /**
     * Pairs with locationTypeName in the same way the channel fields pair with their names.
     */
    private String locationType;

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public String getFirstChannelName() {
        return firstChannelName;
    }

    public void setFirstChannelName(String firstChannelName) {
        this.firstChannelName = firstChannelName;
    }

    public String getSecondChannelName() {
        return secondChannelName;
    }

    public void setSecondChannelName(String secondChannelName) {
        this.secondChannelName = secondChannelName;
    }

    public String getThirdChannelName() {
        return thirdChannelName;
    }

    public void setThirdChannelName(String thirdChannelName) {
        this.thirdChannelName = thirdChannelName;
    }

    public String getTerminalContact() {
        return terminalContact;
    }

    public void setTerminalContact(String terminalContact) {
        this.terminalContact = terminalContact;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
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

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getTerminalAddress() {
        return terminalAddress;
    }

    public void setTerminalAddress(String terminalAddress) {
        this.terminalAddress = terminalAddress;
    }

    public String getTerminalAcreage() {
        return terminalAcreage;
    }

    public void setTerminalAcreage(String terminalAcreage) {
        this.terminalAcreage = terminalAcreage;
    }

    public String getCheckOutNumber() {
        return checkOutNumber;
    }

    public void setCheckOutNumber(String checkOutNumber) {
        this.checkOutNumber = checkOutNumber;
    }

    public String getLocationTypeName() {
        return locationTypeName;
    }

    public void setLocationTypeName(String locationTypeName) {
        this.locationTypeName = locationTypeName;
    }

    public List<NewImageInfo> getPictureVoList() {
        return pictureVoList;
    }

    public void setPictureVoList(List<NewImageInfo> pictureVoList) {
        this.pictureVoList = pictureVoList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    public String getFirstChannel() {
        return firstChannel;
    }

    public void setFirstChannel(String firstChannel) {
        this.firstChannel = firstChannel;
    }

    public String getSecondChannel() {
        return secondChannel;
    }

    public void setSecondChannel(String secondChannel) {
        this.secondChannel = secondChannel;
    }

    public String getThirdChannel() {
        return thirdChannel;
    }

    public void setThirdChannel(String thirdChannel) {
        this.thirdChannel = thirdChannel;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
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
        // The pictures are written into this same string, so a long list with long fields grows
        // the one string the Parcel must carry.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<BusinessTerminalStore> CREATOR = new Creator<BusinessTerminalStore>() {
        @Override
        public BusinessTerminalStore createFromParcel(Parcel source) {
            // Rebuilds the whole object, pictures included, from the one string, so the read must
            // stay a single readString to match the write.
            return GsonUtil.fromJson(source.readString(), BusinessTerminalStore.class);
        }

        @Override
        public BusinessTerminalStore[] newArray(int size) {
            return new BusinessTerminalStore[size];
        }
    };
}
