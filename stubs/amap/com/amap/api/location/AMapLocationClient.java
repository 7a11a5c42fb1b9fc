// Stand-in for AMapLocationClient (AMap location SDK, com.amap.api): one fix per start, from the merchant.latitude/longitude settings.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.RegionIndex;

public class AMapLocationClient {
    private static final double DEFAULT_LATITUDE = 23.1248;
    private static final double DEFAULT_LONGITUDE = 113.3612;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    /**
     * The context is ignored in this stub, unlike the AMap client, which uses it to reach the
     * device's location services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(locate());
                }
            }
        });
    }

    private static AMapLocation locate() {
        AMapLocation location = new AMapLocation("gps");
        location.setTime(System.currentTimeMillis());
        try {
            double lat = Double.parseDouble(System.getProperty("merchant.latitude", "" + DEFAULT_LATITUDE));
            double lng = Double.parseDouble(System.getProperty("merchant.longitude", "" + DEFAULT_LONGITUDE));
            GeocodeAddress region = RegionIndex.nearest(lat, lng);
            location.setLatitude(lat);
            location.setLongitude(lng);
            location.setAccuracy(30f);
            location.locationType = AMapLocation.LOCATION_TYPE_GPS;
            location.province = region.getProvince();
            location.city = region.getCity();
            location.district = region.getDistrict();
            location.adCode = region.getAdcode();
        } catch (NumberFormatException e) {
            location.errorCode = 13;
        }
        return location;
    }
}
