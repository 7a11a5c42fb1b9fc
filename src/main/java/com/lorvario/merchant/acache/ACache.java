/*
 * Stores and reads strings in a private SharedPreferences file per cache name, prefixed "acache_".
 * put saves in the background with apply, and getAsString returns null for an absent key.
 */
package com.lorvario.merchant.acache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named string cache kept on the device.
 */
public class ACache {

    private final SharedPreferences preferences;

    private ACache(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static ACache get(Context context, String name) {
        // Two caches created with the same name share one file.
        return new ACache(context.getSharedPreferences("acache_" + name, Context.MODE_PRIVATE));
    }

    public String getAsString(String key) {
        return preferences.getString(key, null);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
