// Stand-in for GeocodeAddress (AMap services SDK, com.amap.api): only the members this app calls.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    private final String province;
    private final String city;
    private final String district;
    private final String adcode;
    private final LatLonPoint point;

    /**
     * Package-private and filled all at once here; the SDK's GeocodeAddress is filled through
     * public setters instead.
     */
    GeocodeAddress(String province, String city, String district, String adcode, LatLonPoint point) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.adcode = adcode;
        this.point = point;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdcode() {
        return adcode;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
