// Stand-in for AMapLocation (AMap location SDK, com.amap.api): only the members this app calls.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_TYPE_GPS = 1;
    /**
     * Settable only from this package; the SDK's AMapLocation has public setters such as
     * setErrorCode.
     */
    int errorCode;
    int locationType;
    String province = "";
    String city = "";
    String district = "";
    String adCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getLocationType() {
        return locationType;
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

    public String getAdCode() {
        return adCode;
    }
}
