package com.dralero.goddess.model;

/** A location fix's region, posted on EventBus under "locationChanged". */
public class LocationModel {
    private String province;
    private String city;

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
}
