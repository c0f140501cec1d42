/*
 * Builds a Retrofit client for the ad-config server that parses JSON with Gson and delivers
 * callbacks on the main thread.
 */
package com.example.liteforfacebook.util.AdsApiClass;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiAdClient {
    /**
     * The ad-config server. By default the stand-in from stubs/ on this machine; the system
     * property "adconfig.url" or this field points it elsewhere.
     */
    public static String BASE_URL = System.getProperty("adconfig.url", "http://localhost:8089/");

    /**
     * Each call builds a new client and reads BASE_URL again, so a change to the field affects
     * only clients built after it; Retrofit requires the base URL to end with a slash.
     */
    public static Retrofit getClient() {
        // Callbacks run on the main thread, as the screens that enqueue calls expect.
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
