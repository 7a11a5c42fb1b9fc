/*
 * Wraps an AMap location client that reports to the listener given at construction;
 * getCurrentLocationLatLng only starts it.
 */
package com.lorvario.merchant.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

/**
 * One-shot location: each getCurrentLocationLatLng call reports one fix to the listener.
 */
public class LoactionUtils {

    private AMapLocationClient locationClient;

    public LoactionUtils(Context context, AMapLocationListener listener) {
        // The application context keeps the client from holding on to the screen that created it.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        locationClient.setLocationListener(listener);
    }

    public void getCurrentLocationLatLng() {
        locationClient.startLocation();
    }
}
