/*
 * Entry screen that gates use behind a one-time consent dialog. It shows a native ad sized to half
 * the screen height and, when MyApp holds a list of promoted apps, a horizontal strip of them. The
 * "ISAGREE" flag in SharedPref decides whether to show the dialog or wire the buttons at once.
 * Accepting saves the flag and wires the buttons; declining closes the task. Both Start and Back
 * show an interstitial and move on to MainActivity or ExitActivity only in its dismiss callback.
 */
package com.example.liteforfacebook.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.liteforfacebook.MyApp;
import com.example.liteforfacebook.R;
import com.example.liteforfacebook.util.AdsApiClass.AdManagerGoogle;
import com.example.liteforfacebook.util.SharedPref;
import com.example.liteforfacebook.util.model.AdsDetail;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends AppCompatActivity {

    ImageView iv_start;
    ImageView iv_rate;
    AlertDialog alertDialog;
    /**
     * Copy of the stored consent flag, read once in onCreate.
     */
    boolean ISAGREE;

    ArrayList<AdsDetail> adArrayList = new ArrayList<>();
    AdsAdapter mAdapter;
    RecyclerView rvAdListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        iv_start=findViewById(R.id.iv_start);
        iv_rate=findViewById(R.id.iv_rate);

        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        int width = outSize.x;
        // getSize gives the display size in pixels. For example, a 1080 by 2000 result makes the
        // native ad container 1080 wide and 1000 high.
        int height = outSize.y;

        FrameLayout nativeLarge = findViewById(R.id.admobNativeLarge);
        // These LayoutParams are LinearLayout params, which match a LinearLayout parent of the
        // container.
        nativeLarge.setLayoutParams(new LinearLayout.LayoutParams(width, height / 2));
        AdManagerGoogle.getInstance().loadAdMobNativeWithLoader(StartActivity.this, nativeLarge);


        rvAdListView = findViewById(R.id.rvAdListView);
        // The field is replaced by whatever MyApp holds. A null or empty list hides the strip
        // instead of leaving an empty row.
        adArrayList = MyApp.getInstance().getAdsDetails();
        if (adArrayList != null && adArrayList.size() != 0) {
            rvAdListView.setVisibility(View.VISIBLE);
            mAdapter = new AdsAdapter(adArrayList);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(StartActivity.this,LinearLayoutManager.HORIZONTAL,false);
            rvAdListView.setLayoutManager(mLayoutManager);
            rvAdListView.setItemAnimator(new DefaultItemAnimator());
            rvAdListView.setAdapter(mAdapter);
        } else {
            rvAdListView.setVisibility(View.GONE);
        }


        // The start and rate icons get listeners only in initView, so they do nothing until
        // consent has been given.
        ISAGREE = SharedPref.getBoolean(StartActivity.this, "ISAGREE", false);
        if (!ISAGREE) {
            agreeDialog();
        } else {
            initView();
        }

    }

    /**
     * Builds the consent dialog from a custom layout. alertDialog is assigned before show so the
     * two button handlers, which run later, can dismiss it.
     */
    public void agreeDialog() {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(StartActivity.this, R.style.MyAlertDialog);

        View mView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.agree_dialog, null);
        TextView txt2 = mView.findViewById(R.id.txt2);
        txt2.setText("Protecting your privacy is important to us. We hope the following statement will help you understand how Example Studio deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");

        TextView accept = mView.findViewById(R.id.accept);
        TextView cancel = mView.findViewById(R.id.cancel);

        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                SharedPref.setBoolean(StartActivity.this, "ISAGREE", true);
                initView();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // finishAffinity closes this activity and those below it in the task. The flag
                // stays false, so the dialog appears again on the next launch.
                finishAffinity();
            }
        });

        mBuilder.setView(mView);
        alertDialog = mBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        try {
            // The transparent window background leaves only the inflated layout visible. An
            // exception from styling or showing is printed, and the dialog then does not appear.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the start and rate buttons. It is called either straight from onCreate or after
     * acceptance, so it runs once per creation.
     */
    public void initView() {

        iv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManagerGoogle.getInstance().displayInterstitialAd(StartActivity.this, new AdManagerGoogle.AdCallBack() {
                    @Override
                    public void onAdDismiss(String id) {
                        Intent intent = new Intent(StartActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                });

            }
        });

        iv_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the store listing for this app's own package through a plain ACTION_VIEW
                // intent built from the package name.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));

            }
        });

    }

    @Override
    public void onBackPressed() {
        AdManagerGoogle.getInstance().displayInterstitialAd(StartActivity.this, new AdManagerGoogle.AdCallBack() {
            @Override
            public void onAdDismiss(String id) {
                Intent intent = new Intent(StartActivity.this, ExitActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Horizontal strip adapter over the promoted-app list. Each row shows the icon loaded by Glide
     * from getApp_icon and the name; tapping the icon opens getApp_url.
     */
    public class AdsAdapter extends RecyclerView.Adapter<AdsAdapter.MyViewHolder> {

        private List<AdsDetail> adsList;
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView ivAppLogo ;
            TextView tvAppName ;


            public MyViewHolder(View view) {
                super(view);
                ivAppLogo=  view.findViewById(R.id.ivAppLogo);
                tvAppName = view.findViewById(R.id.tvAppName);
            }
        }

        public AdsAdapter(List<AdsDetail> adsList) {
            this.adsList = adsList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.app_list_row, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            final AdsDetail adsDetail = adsList.get(position);

            Glide.with(StartActivity.this).load(adsDetail.getApp_icon())
                    .into(holder.ivAppLogo);

            holder.tvAppName.setText(adsDetail.getApp_name());

            holder.ivAppLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uri.parse accepts any string, so a link no installed app can handle raises
                    // ActivityNotFoundException, which becomes a toast instead of a crash.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adsDetail.getApp_url()));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(StartActivity.this, "No app can open this link.", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return adsList.size();
        }
    }
}
