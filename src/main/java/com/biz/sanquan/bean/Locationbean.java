/*
 * Holds a location sample as two coordinate pairs: latitude and longitude with their time string,
 * and a second pair named mock_latitude and mock_longitude with mock_time. Coordinates are doubles
 * and times are strings, so no date parsing happens here. The object is parcelled as one JSON
 * string through GsonUtil, and CREATOR restores it, keeping both pairs together.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

public class Locationbean implements Parcelable {
    private String time;
    /**
     * A double field starts at 0.0 when the object is built with new and never set, so 0.0 cannot
     * be told apart from an unset coordinate.
     */
    private double mock_latitude;
    private double mock_longitude;
    /**
     * Kept as text; any comparison of mock_time against time is left to callers.
     */
    private String mock_time;
    private double latitude;
    private double longitude;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getMock_latitude() {
        return mock_latitude;
    }

    public void setMock_latitude(double mock_latitude) {
        this.mock_latitude = mock_latitude;
    }

    public double getMock_longitude() {
        return mock_longitude;
    }

    public void setMock_longitude(double mock_longitude) {
        this.mock_longitude = mock_longitude;
    }

    public String getMock_time() {
        return mock_time;
    }

    public void setMock_time(String mock_time) {
        this.mock_time = mock_time;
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

    @Override
    public int describeContents() {
        // Zero: no file descriptors are included.
        return 0;
    }

    /**
     * Parcelled as its JSON, the form the server sends it in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both coordinate pairs and both time strings travel inside this one JSON string rather
        // than as separate parcel values.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<Locationbean> CREATOR = new Creator<Locationbean>() {
        @Override
        public Locationbean createFromParcel(Parcel source) {
            // Rebuilds the sample in one step from the JSON, so the doubles come back as GsonUtil
            // encoded them.
            return GsonUtil.fromJson(source.readString(), Locationbean.class);
        }

        @Override
        public Locationbean[] newArray(int size) {
            // Null-filled array of the requested size.
            return new Locationbean[size];
        }
    };
}
