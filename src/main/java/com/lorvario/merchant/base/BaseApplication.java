/*
 * Stores the running Application in a static field when onCreate runs, so getInstance returns null
 * before that. It also exposes shared string constants and a public, mutable location field.
 */
package com.lorvario.merchant.base;

import android.app.Application;

import com.amap.api.location.AMapLocation;

public class BaseApplication extends Application {
    public static final String APP_ID = "merchant-im-app-id";
    public static final String APP_KEY = "merchant-im-app-token";
    public static final String USER_APP_KEY = "merchant-user-app-key";

    private static BaseApplication instance;

    public AMapLocation aMapLocation;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
