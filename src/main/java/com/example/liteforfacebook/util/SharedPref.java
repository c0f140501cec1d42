/*
 * Static boolean get and set over the package-named private preferences, the same file MyApp
 * opens. Set uses apply, so the value can be read at once while the disk write happens in the
 * background.
 */
package com.example.liteforfacebook.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return preferences(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
