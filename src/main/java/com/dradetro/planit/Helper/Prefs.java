package com.dradetro.planit.Helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static preferences without a Context at the call site (the key "android" holds the push
 * token). PlanItApp hands it the application's Context when the app starts.
 */
public class Prefs {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
