// Stand-in for CityParseHelper (CityPicker, com.lljjcoder): the picker's region data with real area codes.
package com.lljjcoder.citywheel;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class CityParseHelper {
    private static final String DATA = "110000北京市,110100北京市,110101东城区,110102西城区,110105朝阳区,110108海淀区,"
            + "310000上海市,310100上海市,310101黄浦区,310104徐汇区,310115浦东新区,"
            + "330000浙江省,330100杭州市,330102上城区,330105拱墅区,330106西湖区,330108滨江区,"
            + "440000广东省,440100广州市,440104越秀区,440105海珠区,440106天河区,440111白云区,"
            + "440300深圳市,440303罗湖区,440304福田区,440305南山区,440306宝安区,"
            + "510000四川省,510100成都市,510104锦江区,510105青羊区,510106金牛区,510107武侯区";
    private static ProvinceBean[] provinces;

    /**
     * Parses the short built-in string into five top-level regions once and caches the array,
     * instead of the nationwide region data the library loads.
     */
    public static synchronized ProvinceBean[] getProvinces() {
        if (provinces == null) {
            List<ProvinceBean> list = new ArrayList<>();
            for (String item : DATA.split(",")) {
                String code = item.substring(0, 6);
                String name = item.substring(6);
                if (code.endsWith("0000")) {
                    list.add(new ProvinceBean(code, name));
                } else {
                    ArrayList<CityBean> cities = list.get(list.size() - 1).getCityList();
                    if (code.endsWith("00")) {
                        cities.add(new CityBean(code, name));
                    } else {
                        cities.get(cities.size() - 1).getCityList().add(new DistrictBean(code, name));
                    }
                }
            }
            provinces = list.toArray(new ProvinceBean[0]);
        }
        return provinces;
    }
}
