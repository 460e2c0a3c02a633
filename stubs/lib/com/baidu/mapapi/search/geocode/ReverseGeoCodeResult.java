/*
 * Stand-in for the Baidu map SDK's ReverseGeoCodeResult (a device service, not rebuilt here).
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * A reverse-geocode answer built whole by its constructor, which always marks error as NO_ERROR.
 */
public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public int adcode;
    }

    private final String address;
    private final int cityCode;
    private final AddressComponent addressDetail = new AddressComponent();

    public ReverseGeoCodeResult(String address, int cityCode, int adcode) {
        this.address = address;
        this.cityCode = cityCode;
        addressDetail.adcode = adcode;
        error = ERRORNO.NO_ERROR;
    }

    public String getAddress() {
        return address;
    }

    public int getCityCode() {
        return cityCode;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
