// Stand-in for GeocodeSearch (AMap services SDK, com.amap.api): resolves the region named in a query against the CityPicker data.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final int SUCCESS = 1000;
    public static final int NO_REGION = 1901;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * This stub sends no request to the AMap geocoding service. It matches the query text locally
     * and posts the answer to the main looper.
     */
    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String text = query.getLocationName() + " " + (query.getCity() == null ? "" : query.getCity());
                GeocodeAddress address = RegionIndex.resolve(text);
                List<GeocodeAddress> list = new ArrayList<>();
                if (address != null) {
                    list.add(address);
                }
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(list), address == null ? NO_REGION : SUCCESS);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
