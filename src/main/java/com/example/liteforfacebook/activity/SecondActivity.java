/*
 * Shows a banner ad on creation. On a button press it hands control to AdManagerGoogle's
 * interstitial and moves on only from that call's dismiss callback.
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

/**
 * Second intro screen. The button opens ThirdActivity after the interstitial and finishes this
 * screen.
 */
public class SecondActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        LinearLayout bannerContainer = findViewById(R.id.admobBanner);
        // The banner is loaded into the admobBanner container on every creation of this screen.
        AdManagerGoogle.getInstance().loadAdMobBannerWithLoader(this, bannerContainer);

        RelativeLayout btn2 = findViewById(R.id.btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation sits inside onAdDismiss, so nothing opens until AdManagerGoogle calls
                // back; err is never read, so the next screen opens the same way whatever it
                // carries.
                AdManagerGoogle.getInstance().displayInterstitialAd(SecondActivity.this, new AdManagerGoogle.AdCallBack() {
                    @Override
                    public void onAdDismiss(String err) {
                        startActivity(new Intent(SecondActivity.this, ThirdActivity.class));
                        // Finishing takes this screen off the back stack, so Back from
                        // ThirdActivity does not return here; IntroTest checks isFinishing.
                        finish();
                    }
                });
            }
        });
    }
}
