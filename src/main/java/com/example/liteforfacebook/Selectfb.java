/*
 * Reuses Messenger's web screen with a different start page, and adds a static helper that checks
 * a set of runtime permissions.
 */
package com.example.liteforfacebook;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * The site's mobile pages in an in-app web view, made like Messenger.
 */
public class Selectfb extends Messenger {

    @Override
    protected String pageUrl() {
        return "https://m.facebook.com/";
    }

    /**
     * True only when every one of the permissions is granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // Stops at the first permission that is not granted; if no permissions are passed, the
        // loop never runs and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
