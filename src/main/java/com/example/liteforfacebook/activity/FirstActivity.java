/*
 * Entry screen after the splash. A saved "ISAPP" boolean decides whether it shows at all. When it
 * shows, there is a banner ad and one button, which requests an interstitial. When that ad is
 * dismissed, SecondActivity opens and this screen finishes, so Back does not return here.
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

public class FirstActivity extends AppCompatActivity {
    /**
     * Read once in onCreate; later changes to the stored value do not affect a running instance.
     */
    boolean ISAPP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        // "ISAPP" defaults to false, so this screen shows unless the flag was set. When it is
        // true, StartActivity opens and this activity is finished.
        ISAPP = SharedPref.getBoolean(FirstActivity.this, "ISAPP", false);
        if (!ISAPP) {
            initView();
        } else {
            startActivity(new Intent(FirstActivity.this, StartActivity.class));
            finish();
        }
    }

    /**
     * Called only when "ISAPP" is false, so the banner and button are set up only on that path.
     */
    public void initView() {
        final LinearLayout bannerContainer = this.findViewById(R.id.admobBanner);
        AdManagerGoogle.getInstance().loadAdMobBannerWithLoader(FirstActivity.this, bannerContainer);
        RelativeLayout btn1 = findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManagerGoogle.getInstance().displayInterstitialAd(FirstActivity.this, new AdManagerGoogle.AdCallBack() {
                    @Override
                    public void onAdDismiss(String err) {
                        startActivity(new Intent(FirstActivity.this, SecondActivity.class));
                        // Finishing here removes this screen, so Back from SecondActivity skips
                        // it.
                        finish();
                    }
                });
            }
        });

    }
}
