/*
 * Tracks whether the user has already logged in today by storing a "yyyy-MM-dd" string in the
 * private "app_preferences" file. isFirstLoginOfDay compares the stored string with today's
 * formatted date, and updateLastLoginDate overwrites it with today's date. Callers must check
 * before updating, or the check returns false for the rest of the day.
 */
package com.dralero.goddess.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LoginManager {

    private static final String PREFERENCES_FILE = "app_preferences";
    private static final String LAST_LOGIN_DATE = "last_login_date";

    /**
     * 更新最后登录日期为今天
     * @param context 上下文
     */
    public static void updateLastLoginDate(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        // The date uses the device's default time zone, so a new day starts at local midnight.
        String todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        preferences.edit().putString(LAST_LOGIN_DATE, todayDate).apply();
    }

    /**
     * 检查是否是当天首次登录
     * @param context 上下文
     * @return 如果是当天首次登录返回 true，否则返回 false
     */
    public static boolean isFirstLoginOfDay(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        // The empty default never matches a formatted date, so the first check after install
        // returns true.
        String lastLoginDate = preferences.getString(LAST_LOGIN_DATE, "");
        String todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        return !todayDate.equals(lastLoginDate);
    }
}
