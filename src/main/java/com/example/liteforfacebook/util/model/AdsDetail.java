/*
 * Read-only holder filled by Gson; the field names match the JSON keys, so renaming a field stops
 * that key from being read.
 */
package com.example.liteforfacebook.util.model;

/**
 * One promoted app of the ad config.
 */
public class AdsDetail {
    private String app_name;
    private String app_icon;
    private String app_url;

    public String getApp_name() {
        return app_name;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public String getApp_url() {
        return app_url;
    }
}
