/*
 * Hub screen for the fake-chat feature. It has three image buttons, and each one opens its screen
 * only from an interstitial's dismiss callback: the post creator, the saved creations list and the
 * how-to pages. A native ad fills the full width and half the screen height. The camera and
 * storage permissions are requested at startup if Selectfb.hasPermissions reports that they are
 * not all granted. The result handler then re-asks while camera access is still refused.
 */
package com.example.liteforfacebook.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.example.liteforfacebook.R;
import com.example.liteforfacebook.Selectfb;
import com.example.liteforfacebook.util.AdsApiClass.AdManagerGoogle;

public class FakeChatActivity extends AppCompatActivity {
    /**
     * This code ties the permission request to the check in onRequestPermissionsResult; both the
     * first request and the repeat use it.
     */
    static final int REQUEST_PERMISSION_KEY = 111;
    ImageView iv_fakechat, iv_creation,iv_howtouse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_chat);
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        iv_fakechat = findViewById(R.id.iv_fakechat);
        iv_creation = findViewById(R.id.iv_creation);
        iv_howtouse = findViewById(R.id.iv_howtouse);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // Example: on a 1080x2340 display, the native ad frame is 1080 wide and 1170 tall.
        int height = size.y / 2;

        FrameLayout frameLayout = findViewById(R.id.admobNativeLarge);
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        AdManagerGoogle.getInstance().loadAdMobNativeWithLoader(this, frameLayout);
        // Despite the view name, this button opens CreateFakePostActivity.
        iv_fakechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManagerGoogle.getInstance().displayInterstitialAd(FakeChatActivity.this, new AdManagerGoogle.AdCallBack() {
                    @Override
                    public void onAdDismiss(String err) {
                        Intent i = new Intent(FakeChatActivity.this, CreateFakePostActivity.class);
                        startActivity(i);
                    }
                });
            }

        });
        iv_creation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManagerGoogle.getInstance().displayInterstitialAd(FakeChatActivity.this, new AdManagerGoogle.AdCallBack() {
                    @Override
                    public void onAdDismiss(String err) {
                        Intent i = new Intent(FakeChatActivity.this, MyDownloadActivity.class);
                        startActivity(i);
                    }
                });
            }
        });

        iv_howtouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManagerGoogle.getInstance().displayInterstitialAd(FakeChatActivity.this, new AdManagerGoogle.AdCallBack() {
                    @Override
                    public void onAdDismiss(String err) {
                        Intent i = new Intent(FakeChatActivity.this, HowtoUse.class);
                        startActivity(i);
                    }
                });
            }
        });
        // The request comes after the listeners are set, so the buttons already work while the
        // permission prompt is showing.
        if (!Selectfb.hasPermissions(this, permissions))
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION_KEY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, for camera, is checked. If it was denied or the array is empty,
        // a toast is shown, and all three are asked for again unless camera was denied for good.
        if (requestCode == REQUEST_PERMISSION_KEY && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))
                ActivityCompat.requestPermissions(FakeChatActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_KEY);
            Toast.makeText(this, "You must accept permissions.", Toast.LENGTH_LONG).show();
        }
    }


}
