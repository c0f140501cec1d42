/*
 * Exit confirmation screen. It shows a native ad sized to the full screen width and half the
 * screen height, plus a banner ad. "Yes" closes the app's activities in this task. "No" requests
 * an interstitial, and StartActivity opens only once that ad's dismiss callback runs.
 */
package com.example.liteforfacebook.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.liteforfacebook.R;
import com.example.liteforfacebook.util.AdsApiClass.AdManagerGoogle;

public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // Example: on a 1080x2340 display, the native ad frame is 1080 wide and 1170 tall.
        int height = size.y / 2;

        FrameLayout frameLayout = findViewById(R.id.admobNativeLarge);
        // These LinearLayout params take effect only if the frame's parent in the layout is a
        // LinearLayout.
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        AdManagerGoogle.getInstance().loadAdMobNativeWithLoader(ExitActivity.this, frameLayout);
        final LinearLayout bannerContainer = this.findViewById(R.id.admobBanner);
        AdManagerGoogle.getInstance().loadAdMobBannerWithLoader(this, bannerContainer);

        TextView noButton = findViewById(R.id.no);

        TextView yesButton = findViewById(R.id.yes);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManagerGoogle.getInstance().displayInterstitialAd(ExitActivity.this, new AdManagerGoogle.AdCallBack() {
                    @Override
                    public void onAdDismiss(String err) {
                        // This screen is not finished here, so it stays beneath StartActivity in
                        // the back stack.
                        Intent i = new Intent(ExitActivity.this, StartActivity.class);
                        startActivity(i);

                    }
                });


            }
        });
    }

}
