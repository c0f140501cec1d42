/*
 * A portrait-locked walkthrough. It pages through five drawables in a ViewPager using
 * CustomPageAdapter, links a TabLayout as the page indicator, and shows a banner ad below.
 */
package com.example.liteforfacebook.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.liteforfacebook.R;
import com.example.liteforfacebook.util.AdsApiClass.AdManagerGoogle;
import com.example.liteforfacebook.util.CustomPageAdapter;
import com.google.android.material.tabs.TabLayout;

public class HowtoUse extends AppCompatActivity {
    //    viewPager
    ViewPager viewPager;
    //Array Of Images Id
    int images[] = {
            R.drawable.h1,
            R.drawable.h2,
            R.drawable.h3,
            R.drawable.h4,
            R.drawable.h5
    };

    /**
     * Built from the images array, whose order is the page order.
     */
    CustomPageAdapter myCustomPagerAdapter;
    TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howto_use);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        viewPager = findViewById(R.id.viewPager);
        myCustomPagerAdapter = new CustomPageAdapter(HowtoUse.this, images);
        viewPager.setAdapter(myCustomPagerAdapter);
        tabLayout = findViewById(R.id.tab_layout);
        // With autoRefresh set to true, the tabs rebuild whenever the adapter's data changes, so
        // there is always one tab per page.
        tabLayout.setupWithViewPager(viewPager, true);
        final LinearLayout bannerContainer = this.findViewById(R.id.admobBanner);
        AdManagerGoogle.getInstance().loadAdMobBannerWithLoader(HowtoUse.this, bannerContainer);
    }
}
