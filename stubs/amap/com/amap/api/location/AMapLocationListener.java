// Stand-in for AMapLocationListener (AMap location SDK, com.amap.api): only the members this app calls.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
