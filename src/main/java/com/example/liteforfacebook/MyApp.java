/*
 * Application object that publishes itself as a static singleton, opens the package-named private
 * preferences and installs a process-wide crash handler. It also holds the ad config that Splash
 * fetches, in memory only.
 */
package com.example.liteforfacebook;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.example.liteforfacebook.activity.ErrorHandler;
import com.example.liteforfacebook.util.model.AdsDetail;
import com.example.liteforfacebook.util.model.AppDetail;

import java.util.ArrayList;

public class MyApp extends Application {
    /**
     * Set in onCreate, which the platform runs before any activity is created, so getInstance
     * returns null only before that.
     */
    private static MyApp instance;

    public SharedPreferences preferences;

    // The ad config fetched by Splash, kept in memory for this process only.
    private AppDetail appDetail;
    private ArrayList<AdsDetail> adsDetails;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // SharedPref opens the same file, so values written through either are seen by the other.
        preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);

        // An uncaught exception opens the error screen in a new task, then ends this process.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                e.printStackTrace();
                startActivity(new Intent(MyApp.this, ErrorHandler.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                // The process ends right after the error screen is requested, so nothing of the
                // crashed app keeps running; the previous default handler is never called.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    public void setAppDetail(AppDetail appDetail) {
        this.appDetail = appDetail;
    }

    public void setAdsDetails(ArrayList<AdsDetail> adsDetails) {
        this.adsDetails = adsDetails;
    }

    public ArrayList<AdsDetail> getAdsDetails() {
        return adsDetails;
    }
}
