// Stand-in for RegeocodeResult (AMap services SDK, com.amap.api): the app only names the type.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
