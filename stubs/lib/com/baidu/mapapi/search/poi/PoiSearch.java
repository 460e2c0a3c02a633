/*
 * Stand-in for the Baidu map SDK's PoiSearch (a device service, not rebuilt here): it finds no
 * places.
 */
package com.baidu.mapapi.search.poi;

public class PoiSearch {

    public boolean searchInCity(PoiCitySearchOption option) {
        return false;
    }
}
