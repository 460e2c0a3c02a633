/*
 * Keeps one location fix: coordinates, accuracy radius, address parts, area code, a location type
 * and a status. It is copied with clone and carried across a Parcel as a single JSON string.
 * clearPosition wipes the place fields but leaves the location type and status, so a caller can
 * reuse the same object for the next fix. A copy from clone shares nothing mutable, because every
 * field is a primitive or a String.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

/**
 * A location fix as the location screens keep it: place, accuracy, address and area code.
 */
public class Attendance implements Parcelable, Cloneable {
    private String address;
    private float radius;
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String distract;
    private String locatinType;
    private String status;
    /**
     * clearPosition puts back this same empty string rather than null, matching a fresh object.
     */
    private String adCode = "";

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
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

    public String getDistract() {
        return distract;
    }

    public void setDistract(String distract) {
        this.distract = distract;
    }

    public String getLocatinType() {
        return locatinType;
    }

    public void setLocatinType(String locatinType) {
        this.locatinType = locatinType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    /**
     * Forgets the place, keeping the status, so that the next fix is taken whatever its accuracy.
     */
    public void clearPosition() {
        // Coordinates and radius all go back to zero, the same values a newly built object has.
        latitude = 0;
        longitude = 0;
        radius = 0;
        address = null;
        province = null;
        city = null;
        distract = null;
        adCode = "";
    }

    @Override
    public Attendance clone() {
        try {
            // Object.clone copies each field as it is, and the cast is sound because super.clone
            // returns an object of this same runtime class.
            return (Attendance) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen because the class implements Cloneable; the AssertionError only
            // turns the checked exception into an unchecked one.
            throw new AssertionError(e);
        }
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

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the object, so the
     * name must not change.
     */
    public static final Creator<Attendance> CREATOR = new Creator<Attendance>() {
        @Override
        public Attendance createFromParcel(Parcel source) {
            return GsonUtil.fromJson(source.readString(), Attendance.class);
        }

        @Override
        public Attendance[] newArray(int size) {
            return new Attendance[size];
        }
    };
}
