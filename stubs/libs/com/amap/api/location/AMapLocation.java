// Stand-in for AMap location's AMapLocation (device location, not rebuilt): written from the app's callers.
package com.amap.api.location;

import android.location.Location;

/**
 * A location fix with its region names. Error code 0 means success. There are no city codes
 * here: {@link #getCityCode()} gives the city name, which a place search accepts as its city.
 */
public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo = "success";
    private String province;
    private String city;
    private String district;
    private String address;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    void setRegion(String province, String city, String district, String address) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
    }
}
