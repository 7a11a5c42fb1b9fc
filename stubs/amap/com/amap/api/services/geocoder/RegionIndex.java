// Part of the AMap stand-in (com.amap.api): district centres for the CityPicker region data, and lookups on them.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityParseHelper;

import java.util.HashMap;
import java.util.Map;

public final class RegionIndex {
    private static final String CENTERS = "110101,39.9285,116.4160;110102,39.9123,116.3660;110105,39.9215,116.4435;"
            + "110108,39.9593,116.2981;310101,31.2316,121.4846;310104,31.1883,121.4365;310115,31.2214,121.5447;"
            + "330102,30.2424,120.1693;330105,30.3196,120.1420;330106,30.2594,120.1302;330108,30.2084,120.2119;"
            + "440104,23.1290,113.2668;440105,23.0839,113.3178;440106,23.1248,113.3612;440111,23.1577,113.2729;"
            + "440303,22.5484,114.1313;440304,22.5412,114.0553;440305,22.5333,113.9304;440306,22.5548,113.8836;"
            + "510104,30.6571,104.0832;510105,30.6741,104.0622;510106,30.6920,104.0522;510107,30.6420,104.0432";
    private static final Map<String, double[]> centers = new HashMap<>();

    static {
        for (String item : CENTERS.split(";")) {
            String[] f = item.split(",");
            centers.put(f[0], new double[]{Double.parseDouble(f[1]), Double.parseDouble(f[2])});
        }
    }

    private RegionIndex() {
    }

    /**
     * Unlike AMap's online geocoding, this matches CityPicker names in the text, also without
     * their last character: province scores 1, city 2, district 4. The first best total wins, and
     * no match gives null.
     */
    public static GeocodeAddress resolve(String text) {
        GeocodeAddress best = null;
        int bestScore = 0;
        for (ProvinceBean p : CityParseHelper.getProvinces()) {
            int ps = has(text, p.getName()) ? 1 : 0;
            for (CityBean c : p.getCityList()) {
                int cs = ps + (has(text, c.getName()) ? 2 : 0);
                for (DistrictBean d : c.getCityList()) {
                    int ds = cs + (has(text, d.getName()) ? 4 : 0);
                    if (ds > bestScore) {
                        bestScore = ds;
                        best = address(p, cs >= 2 || ds >= 4 ? c : null, ds >= 4 ? d : null);
                    }
                }
            }
        }
        return best;
    }

    /**
     * Reverse lookup by the nearest averaged district centre in squared degrees, not by a service
     * query.
     */
    public static GeocodeAddress nearest(double lat, double lng) {
        GeocodeAddress best = null;
        double bestDistance = Double.MAX_VALUE;
        for (ProvinceBean p : CityParseHelper.getProvinces()) {
            for (CityBean c : p.getCityList()) {
                for (DistrictBean d : c.getCityList()) {
                    GeocodeAddress a = address(p, c, d);
                    double dy = a.getLatLonPoint().getLatitude() - lat;
                    double dx = a.getLatLonPoint().getLongitude() - lng;
                    if (dx * dx + dy * dy < bestDistance) {
                        bestDistance = dx * dx + dy * dy;
                        best = a;
                    }
                }
            }
        }
        return best;
    }

    private static boolean has(String text, String name) {
        return text.contains(name) || name.length() > 2 && text.contains(name.substring(0, name.length() - 1));
    }

    private static GeocodeAddress address(ProvinceBean p, CityBean c, DistrictBean d) {
        String code = d != null ? d.getId() : c != null ? c.getId() : p.getId();
        String prefix = d != null ? code : code.substring(0, c != null ? 4 : 2);
        double lat = 0;
        double lng = 0;
        int n = 0;
        for (Map.Entry<String, double[]> e : centers.entrySet()) {
            if (e.getKey().startsWith(prefix)) {
                lat += e.getValue()[0];
                lng += e.getValue()[1];
                n++;
            }
        }
        // Regions with no listed centres get the point 0,0.
        return new GeocodeAddress(p.getName(), c == null ? "" : c.getName(), d == null ? "" : d.getName(), code,
                new LatLonPoint(n == 0 ? 0 : lat / n, n == 0 ? 0 : lng / n));
    }
}
