/*
 * Top level of the getAll reply as Gson maps it; a field stays null when the JSON lacks that key.
 */
package com.example.liteforfacebook.util.model;

import java.util.ArrayList;

/**
 * The ad config for one package: its app detail and the promoted apps.
 */
public class AppResponse {
    private AppDetail appdetail;
    private ArrayList<AdsDetail> adsdetail;

    public AppDetail getAppdetail() {
        return appdetail;
    }

    public ArrayList<AdsDetail> getAdsdetail() {
        return adsdetail;
    }
}
