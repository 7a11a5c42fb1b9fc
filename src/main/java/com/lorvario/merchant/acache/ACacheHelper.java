/*
 * Keeps login-related data in the ACache returned for the LOGIN_USER name. It holds a
 * Gson-serialized AddStoreInfo, a token string, a most-recent-first search history list, and a map
 * from user id to full avatar URL. Each getter reads a string, parses it with Gson, and returns an
 * empty object, an empty list or "" when nothing parses, so callers get no null from those paths.
 * Each setter reads the whole JSON value, changes it and writes it back, so two interleaved
 * setters on the same key can overwrite each other's change.
 */
package com.lorvario.merchant.acache;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.entity.AddStoreInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ACacheHelper {
    
    /**
     * Cache name passed to ACache.get; USER_INFO, SEARCH_HISTORY, USER_IMAGE and the literal
     * "token" are keys inside that one cache.
     */
    public final static String LOGIN_USER = "loginuser";
    public final static String USER_INFO = "userinfo";
    public final static String SEARCH_HISTORY = "search_history";
    public final static String USER_IMAGE = "user_image";

    /**
     * Every reader and writer in this class goes through here, so all keys share the same cache.
     */
    public static ACache getLoginCache(Context context){
        return ACache.get(context,LOGIN_USER);
    }

    /**
     * 获取用户信息
     * */
    public static AddStoreInfo getUserInfo(Context context){
        ACache aCache = getLoginCache(context.getApplicationContext());
        String info;
        // A missing entry becomes "", and Gson's fromJson returns null for empty input; the null
        // check below then turns that into a fresh AddStoreInfo.
        if (null == aCache.getAsString(USER_INFO)){
            info = "";
        }else {
            info = aCache.getAsString(USER_INFO);
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass carries the target type for Gson.
        AddStoreInfo userInfo = gson.fromJson(info,new TypeToken<AddStoreInfo>(){}.getType());
        if (userInfo == null){
            userInfo = new AddStoreInfo();
        }
        return userInfo;
    }

    /**
     * 保存用户信息
     * */
    public static void saveUserInfo(Context context,AddStoreInfo  info){
        ACache aCache = getLoginCache(context.getApplicationContext());
        Gson gson = new Gson();
        // Overwrites the previous entry with the whole object; a null info is written as the JSON
        // literal null, which getUserInfo reads back as an empty AddStoreInfo.
        String infoModel = gson.toJson(info);
        aCache.put(USER_INFO,infoModel);
    }

    /**
     * 保存 token
     * */
    public static void putUserToken(Context context,String token){
        ACache aCache = getLoginCache(context.getApplicationContext());
        // Uses the literal key "token" rather than a constant, so getUserToken must use the same
        // spelling.
        aCache.put("token",token);
    }
    public static String getUserToken(Context context){
        // Unlike the other readers, this passes the caller's context straight through instead of
        // its application context.
        return getLoginCache(context).getAsString("token");
    }
    
    /*******************   搜索历史   ********************/

    /**
     * 获取搜索历史
     * @param context
     * @return 搜索历史list
     */
    public static List<String> getSearchHistory(Context context){
        ACache aCache = getLoginCache(context.getApplicationContext());
        String info;
        if (null == aCache.getAsString(SEARCH_HISTORY)){
            info = "";
        }else {
            info = aCache.getAsString(SEARCH_HISTORY);
        }
        Gson gson = new Gson();
        // Nothing stored, or an empty string, yields null here and is replaced by an empty list.
        List<String> data = gson.fromJson(info,new TypeToken<List<String>>(){}.getType());
        if (data == null){
            data = new ArrayList<>();
        }
        return data;
    }

    /**
     * 设置搜索历史
     * @param context
     * @param searchStr 添加的历史记录
     */
    public static void setSearchHistory(Context context,String searchStr){
        ACache aCache = getLoginCache(context.getApplicationContext());
        String info;
        if (null == aCache.getAsString(SEARCH_HISTORY)){
            info = "";
        }else {
            info = aCache.getAsString(SEARCH_HISTORY);
        }
        Gson gson = new Gson();
        List<String> data = gson.fromJson(info,new TypeToken<List<String>>(){}.getType());
        // Removes only the first entry equal to searchStr, so a repeated search moves to the front
        // instead of appearing twice.
        if (data != null){
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).equals(searchStr)){
                    data.remove(i);
                    break;
                }
            }
            // Caps the history at ten: with 10 stored, index 9 is dropped and the new term is
            // prepended, giving 10 again; a repeat that was just removed leaves 9, and the else
            // branch brings it back to 10.
            if (data.size() >= 10){
                data.remove(9);
                data.add(0,searchStr);
            }else {
                data.add(0,searchStr);
            }
        }else {
            // When nothing parsed, the history starts as a one-item list.
            data  = new ArrayList<>();
            data.add(searchStr);
        }
        aCache.put(SEARCH_HISTORY,gson.toJson(data));
    }

    /*******************   用户头像   ********************/

    /**
     * 设置用户头像
     * @param context
     * @param userId 用户id
     * @param image 用户头像 imageKey
     */
    public static void setUserImage(Context context,String userId,String image){
        // An empty or null key is ignored; otherwise the stored value is the full URL,
        // Net.imageBaseUrl followed by the key.
        if (TextUtils.isEmpty(image)){
            return;
        }else {
            image = Net.imageBaseUrl + image;
        }
        ACache aCache = getLoginCache(context.getApplicationContext());
        String info;
        if (null == aCache.getAsString(USER_IMAGE)){
            info = "";
        }else {
            info = aCache.getAsString(USER_IMAGE);
        }
        Gson gson = new Gson();
        Map<String,String> data = gson.fromJson(info,new TypeToken<Map<String,String>>(){}.getType());
        if (data == null){
            data = new HashMap<>();
        }
        // Inserts or replaces the URL for userId. The equals check only skips a put of the same
        // value; the map is written back either way.
        if (data.containsKey(userId)){
            if (!data.get(userId).equals(image)){
                data.put(userId,image);
            }
        }else {
            data.put(userId,image);
        }
        aCache.put(USER_IMAGE,gson.toJson(data));
    }

    /**
     * 获取用户头像
     * @param context
     * @param userId 用户id
     * @return 返回用户头像地址
     */
    public static String getUserImage(Context context,String userId){
        ACache aCache = getLoginCache(context.getApplicationContext());
        String info;
        if (null == aCache.getAsString(USER_IMAGE)){
            info = "";
        }else {
            info = aCache.getAsString(USER_IMAGE);
        }
        Gson gson = new Gson();
        Map<String,String> data = gson.fromJson(info,new TypeToken<Map<String,String>>(){}.getType());
        // Returns "" rather than null when no map is stored or the id is absent; a hit is already
        // the full URL built by setUserImage.
        if (data == null){
            return "";
        }
        if (data.containsKey(userId)){
            return data.get(userId);
        }
        return "";
    }
}
