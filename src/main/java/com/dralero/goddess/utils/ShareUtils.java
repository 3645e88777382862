/*
 * Wraps a single private SharedPreferences file named "USER", reached through the application
 * singleton, behind fixed keys for a token, login name, VIP level, first-run flag and the TYXY
 * value. String values go through getValue and setValue, and the VIP level goes through the int
 * overloads. A missing string reads back as "" and a missing int as 0. Writes use apply(), so a
 * read straight after a write sees the new value in memory while the disk save finishes later.
 */
package com.dralero.goddess.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dralero.goddess.YsxApplication;

public class ShareUtils {
    private static String TOKEN = "X-Token";
    private static String LOGIN_NAME = "LOGIN_NAME";
    private static String VIP_NAME = "VIP_NAME";
    private static String IS_FIRST = "IS_FIRST";
    private static String TYXY = "TYXY";
    public static String getTYXY() {
        return getValue(TYXY);
    }

    public static void setTYXY(String TYXY) {
        ShareUtils.setValue(ShareUtils.TYXY, TYXY);
    }

    public static String getIsFirst() {
        return getValue(IS_FIRST);
    }

    public static void setIsFirst(String FIRST) {
        ShareUtils.setValue(IS_FIRST, FIRST);
    }


    public static String getTOKEN(){
        return getValue(TOKEN);
    }

    public static void setTOKEN(String token){
        setValue(TOKEN,token);
    }


    public static String getLoginName(){
        return getValue(LOGIN_NAME);
    }

    public static void setLoginName(String loginName){
        setValue(LOGIN_NAME,loginName);
    }

    public static int getVip() {
        return getIntValue(VIP_NAME);
    }

    public static void setVip(int vip) {
        setValue(VIP_NAME, vip);
    }

    public static String getValue(String key){
        String toke = YsxApplication.getInstance().getSharedPreferences("USER", Context.MODE_PRIVATE).getString(key,"");
        // Turns a null from the store into "", so callers can compare the result without checking
        // for null.
        if (TextUtils.isEmpty(toke)){
            return  "";
        }
        return toke;
    }
    public static void setValue(String key,String values){
        SharedPreferences.Editor editor = YsxApplication.getInstance().getSharedPreferences("USER", Context.MODE_PRIVATE).edit();
        editor.putString(key,values);
        editor.apply();
    }

    /**
     * This only works for keys written with the int setValue; a string stored under the same key
     * makes getInt throw ClassCastException.
     */
    public static int getIntValue(String key) {
        SharedPreferences sharedPreferences = YsxApplication.getInstance().getSharedPreferences("USER", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, 0); // 0 是默认值，当 key 不存在时返回
    }

    public static void setValue(String key, int value) {
        SharedPreferences.Editor editor = YsxApplication.getInstance().getSharedPreferences("USER", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }
}
