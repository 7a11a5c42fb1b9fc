/*
 * Stores app settings and session values in the default SharedPreferences through one shared
 * instance built on the application context. Typed private set/get pairs wrap each preference
 * type, and every write is committed synchronously. A bit mask of one-time flags is tied to the
 * app version code, so the flags read as cleared after each version change.
 */
package com.lorvario.merchant.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 程序配置类
 */
public class Config {

	/**
	 * Flag bit for use with setBitMark and getBitMarkIsSet.
	 */
	public static final int BITMARK_GUIDE = 1 << 0;

    public static final String KEY_BITMARK = "bit_mark";

    public static final String KEY_IS_FIRST_RUN_VER = "isfirstrunver";

    public static String KEY_CUSTOMER_ID = "uid";
    public static final String KEY_SSESSION_ID = "sessionId";
    public static final String KEY_STOREID_ID = "storeId";
    public static final String KEY_IM_TOKEN = "im_token";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_AU_TH = "au_th";
    public static final String KEY_ADMIN = "admin";


	private static Config config;

	private Context context;

	public Config(Context context) {
		this.context = context;
	}

	/**
	 * Builds the shared instance on first call, using the application context so no Activity is
	 * held; later calls ignore their argument.
	 */
	public static final Config get(Context context) {
		if (config == null) {
			config = new Config(context.getApplicationContext());
		}

		return config;
	}

    /**
     * ORs the flag into the current mask and stamps the current version code. Example: mask 0,
     * setBitMark(BITMARK_GUIDE) stores 1. Since getBitMark returns 0 after a version change, the
     * first set after an update drops all older bits.
     */
    public void setBitMark(int bitmark) {
        int mark = getBitMark();
        mark |= bitmark;
        set(KEY_BITMARK, mark);
        set(KEY_IS_FIRST_RUN_VER, Utils.getVerCode(context));
    }

    /**
     * True only if every bit of the argument is set: with mask 1, getBitMarkIsSet(1) is true and
     * getBitMarkIsSet(3) is false.
     */
    public boolean getBitMarkIsSet(int bitmark) {
        return (getBitMark() & bitmark) == bitmark;
    }

    public int getBitMark() {
        // A stored version code that differs from the running one, including the default 0 when
        // nothing was stored, makes the whole mask read as 0.
        int ver = get(KEY_IS_FIRST_RUN_VER, 0);
        if (ver != Utils.getVerCode(context))
            return 0;
        return get(KEY_BITMARK, 0);
    }

    private void set(String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    private boolean get(String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    private void set(String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
    }

    private int get(String key, int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
    }

    private void set(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    private String get(String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    private void set(String key, float value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(key, value).commit();
    }

    private float get(String key, float defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat(key, defValue);
    }

    public void setUserId(String userId) {
        set(KEY_CUSTOMER_ID, userId);
    }

    /**
     * String getters return an empty string when the key was never written.
     */
    public String getUserId() {
        return get(KEY_CUSTOMER_ID, "");
    }

    public void setKeySsessionId(String sessionId) {
        set(KEY_SSESSION_ID, sessionId);
    }

    public String getKeySsessionId() {
        return get(KEY_SSESSION_ID, "");
    }

    public void setKeyStoreId(String storeId) {
        set(KEY_STOREID_ID, storeId);
    }

    public String getKeyStoreId() {
        return get(KEY_STOREID_ID, "");
    }

    public void setKeyImToken(String imToken) {
        set(KEY_IM_TOKEN, imToken);
    }

    public String getKeyImToken() {
        return get(KEY_IM_TOKEN, "");
    }

    public void setKeyPhone(String phone) {
        set(KEY_PHONE, phone);
    }

    public String getKeyPhone() {
        return get(KEY_PHONE, "");
    }

    public void setKeyAuTh(boolean auth) {
        set(KEY_AU_TH, auth);
    }

    /**
     * Defaults to false when never written.
     */
    public boolean getKeyAuTh() {
        return get(KEY_AU_TH, false);
    }


    /**
     * Returns -1 when no admin value was stored, which no setter call need produce.
     */
    public int getKeyAdmin() {
        return get(KEY_ADMIN, -1);
    }

    public void setKeyAdmin(int admin) {
        set(KEY_ADMIN, admin);
    }
}
