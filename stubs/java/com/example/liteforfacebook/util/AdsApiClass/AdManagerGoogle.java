package com.example.liteforfacebook.util.AdsApiClass;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad network, which is not served here. No ad ever fills: banners and native
 * ads leave their containers as they are, and an interstitial hands on to its callback at once.
 */
public class AdManagerGoogle {
    private static final AdManagerGoogle instance = new AdManagerGoogle();

    public interface AdCallBack {
        void onAdDismiss(String err);
    }

    public static AdManagerGoogle getInstance() {
        return instance;
    }

    public void loadInterstitialAds(Activity activity) {
    }

    public void displayInterstitialAd(Activity activity, AdCallBack callBack) {
        callBack.onAdDismiss("no ad");
    }

    public void loadAdMobBannerWithLoader(Activity activity, LinearLayout container) {
    }

    public void loadAdMobNativeWithLoader(Activity activity, FrameLayout container) {
    }
}
