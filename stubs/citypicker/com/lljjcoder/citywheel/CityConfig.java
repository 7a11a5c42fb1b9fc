// Stand-in for CityConfig (CityPicker, com.lljjcoder): only the members this app calls.
package com.lljjcoder.citywheel;

public class CityConfig {
    private String confirmTextColorStr = "#0000FF";
    private String cancelTextColorStr = "#000000";
    private String lineColor = "#C7C7C7";
    private String defaultProvinceName = "浙江省";
    private String defaultCityName = "杭州市";
    private String defaultDistrict = "滨江区";

    public String getConfirmTextColorStr() {
        return confirmTextColorStr;
    }

    public void setConfirmTextColorStr(String confirmTextColorStr) {
        this.confirmTextColorStr = confirmTextColorStr;
    }

    public String getCancelTextColorStr() {
        return cancelTextColorStr;
    }

    public void setCancelTextColorStr(String cancelTextColorStr) {
        this.cancelTextColorStr = cancelTextColorStr;
    }

    public String getLineColor() {
        return lineColor;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public void setDefaultProvinceName(String defaultProvinceName) {
        this.defaultProvinceName = defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public void setDefaultCityName(String defaultCityName) {
        this.defaultCityName = defaultCityName;
    }

    public String getDefaultDistrict() {
        return defaultDistrict;
    }

    public void setDefaultDistrict(String defaultDistrict) {
        this.defaultDistrict = defaultDistrict;
    }

    public static class Builder {
        /**
         * Ignores any chosen options and returns the fixed defaults above; the library's Builder
         * carries its settings into the config it builds.
         */
        public CityConfig build() {
            return new CityConfig();
        }
    }
}
