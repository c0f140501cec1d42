/*
 * Records the "ISAPP" flag in SharedPref as soon as the screen is created and shows a banner ad.
 * Its button shows an interstitial, then opens StartActivity from the dismiss callback.
 */
package com.example.liteforfacebook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.liteforfacebook.R;
import com.example.liteforfacebook.util.AdsApiClass.AdManagerGoogle;
import com.example.liteforfacebook.util.SharedPref;

public class ThirdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third);

        // Set on every creation before any user action, so the flag reads true after the first
        // visit to this screen.
        SharedPref.setBoolean(ThirdActivity.this, "ISAPP", true);

        LinearLayout bannerContainer = findViewById(R.id.admobBanner);
        AdManagerGoogle.getInstance().loadAdMobBannerWithLoader(this, bannerContainer);

        RelativeLayout btn3 = findViewById(R.id.btn3);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // StartActivity is started only once the interstitial reports dismissal.
                AdManagerGoogle.getInstance().displayInterstitialAd(ThirdActivity.this, new AdManagerGoogle.AdCallBack() {
                    @Override
                    public void onAdDismiss(String id) {
                        startActivity(new Intent(ThirdActivity.this, StartActivity.class));
                    }
                });

               }
        });

    }
}
