// Stand-in for the yuntongxun IM SDK's DaoHelper: records the IM store set up after login (messages live in ECServer).
package com.yuntongxun.plugin.greendao3.helper;

import android.content.Context;

public class DaoHelper {
    private static Object dao;

    public static void init(Context context, Object imDao) {
        dao = imDao;
    }
}
