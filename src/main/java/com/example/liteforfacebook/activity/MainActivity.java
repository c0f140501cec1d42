/*
 * Home menu with a native ad that is full width and half the screen height. Three entries request
 * an interstitial and open their screen only when its dismiss callback runs: Messenger, Selectfb
 * and FakeChatActivity. The fourth entry opens an external store listing directly, with no ad.
 * Back is overridden to go to StartActivity and finish this screen.
 */
package com.example.liteforfacebook.activity;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.liteforfacebook.Messenger;
import com.example.liteforfacebook.R;
import com.example.liteforfacebook.Selectfb;
import com.example.liteforfacebook.util.AdsApiClass.AdManagerGoogle;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // Example: on a 1080x2340 display, the native ad frame is 1080 wide and 1170 tall.
        int height = size.y / 2;

        FrameLayout frameLayout = findViewById(R.id.admobNativeLarge);
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        AdManagerGoogle.getInstance().loadAdMobNativeWithLoader(this, frameLayout);
        findViewById(R.id.iv_messenger).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished, so Back from the opened screen returns here.
                AdManagerGoogle.getInstance().displayInterstitialAd(MainActivity.this, new AdManagerGoogle.AdCallBack() {
                    @Override
                    public void onAdDismiss(String err) {
                        Intent intent = new Intent(MainActivity.this, Messenger.class);
                        startActivity(intent);
                    }
                });
            }
        });

        findViewById(R.id.iv_lite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManagerGoogle.getInstance().displayInterstitialAd(MainActivity.this, new AdManagerGoogle.AdCallBack() {
                    @Override
                    public void onAdDismiss(String err) {
                        Intent intent = new Intent(MainActivity.this, Selectfb.class);
                        startActivity(intent);
                    }
                });
            }
        });
        findViewById(R.id.iv_fake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManagerGoogle.getInstance().displayInterstitialAd(MainActivity.this, new AdManagerGoogle.AdCallBack() {
                    @Override
                    public void onAdDismiss(String err) {
                        Intent intent = new Intent(MainActivity.this, FakeChatActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });

        // This entry shows no interstitial. The catch covers the case where no app can handle the
        // ACTION_VIEW link, and shows a toast instead of crashing.
        findViewById(R.id.iv_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.facebookvideodownloader.liteforfacebookvideo"));
                    startActivity(myIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always leads to a new StartActivity, whichever screen opened this one, and finish
        // removes this screen from the stack.
        startActivity(new Intent(this, StartActivity.class));

        finish();
    }
}
