package com.dradetro.planit.Helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Patterns;

/**
 * The signed-in user's data, kept in SharedPreferences, and the input checks of the forms.
 * getStringData returns "" for a key never written: an empty "pref" means signed out.
 */
public class Validation {

    private static final String PREF_NAME = "login_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void saveIntData(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getIntData(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void saveStringData(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getStringData(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void clearLoginData(Context context) {
        prefs(context).edit().clear().apply();
    }

    /**
     * True when the text is NOT empty: every form check reads !isStringNull(x) as "x is empty".
     */
    public static boolean isStringNull(String text) {
        return text != null && text.trim().length() > 0;
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
