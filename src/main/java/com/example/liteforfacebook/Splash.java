/*
 * Runs the launch screen. It checks reachability on a background thread, then back on the UI
 * thread picks one of three paths. Online, it fetches remote app and ad settings. Offline on a
 * first run, it shows a blocking dialog. Offline after an earlier successful fetch, it waits 2.5
 * seconds. Whether the fetch succeeds or fails, the app goes on through openMainActivity, which
 * opens FirstActivity and finishes this screen. The "isFirstTime" preference is the state shared
 * across launches: it reads as true until a successful fetch sets it to false.
 */
package com.example.liteforfacebook;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.liteforfacebook.activity.FirstActivity;
import com.example.liteforfacebook.util.AdsApiClass.AdManagerGoogle;
import com.example.liteforfacebook.util.AdsApiClass.ApiAdClient;
import com.example.liteforfacebook.util.AdsApiClass.ApiAdInterface;
import com.example.liteforfacebook.util.model.AppResponse;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Splash extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // The ping can take seconds, so it runs off the UI thread and the answer comes back to it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean online = isOnline();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The ping may finish after the user has left this screen, so a finishing
                        // activity gets no dialog and starts no new screen.
                        if (isFinishing()) {
                            return;
                        }
                        // Example: no network on a fresh install reads "isFirstTime" as its
                        // default true and shows the dialog. No network after one good fetch reads
                        // false, waits 2500 ms and then opens the app.
                        if (online) {
                            getAdAppList();
                        } else if (MyApp.getInstance().preferences.getBoolean("isFirstTime", true)) {
                            internetDialog();
                        } else {
                            // Created on the UI thread, so the Handler posts to the main looper
                            // and openMainActivity runs there.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    openMainActivity();
                                }
                            }, 2500);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Reachability comes from one ping process. Exit code 0 means reachable; any other code or an
     * exception gives false. The call waits until the process exits, so onCreate calls it off the UI
     * thread.
     */
    public Boolean isOnline() {
        try {
            Process p1 = Runtime.getRuntime().exec("ping -c 1 www.google.com");
            int returnVal = p1.waitFor();
            return returnVal == 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void getAdAppList() {
        // The request is keyed by this app's package name. enqueue delivers the callbacks on the
        // UI thread, so the callbacks can start activities directly.
        Call<AppResponse> call = ApiAdClient.getClient().create(ApiAdInterface.class).getAll(getPackageName());
        call.enqueue(new Callback<AppResponse>() {
            @Override
            public void onResponse(Call<AppResponse> call, Response<AppResponse> response) {
                if (response.isSuccessful()) {
                    Log.e("#DEBUG", "    getAdAppList: " + new Gson().toJson(response.body()));
                    myApp.setAppDetail(response.body().getAppdetail());
                    myApp.setAdsDetails(response.body().getAdsdetail());
                    // This is the only place the first-run flag is cleared, so the offline dialog
                    // only appears until one fetch has succeeded.
                    myApp.preferences.edit().putBoolean("isFirstTime", false).apply();
                    openMainActivity();
                } else {
                    openMainActivity();
                }
            }

            @Override
            public void onFailure(Call<AppResponse> call, Throwable t) {
                Log.e("#DEBUG", "    getAdAppList: onFailure: " + t.getMessage());
                openMainActivity();
            }
        });
    }

    private void openMainActivity() {
        // The interstitial load starts here with this activity as context, before FirstActivity
        // opens.
        AdManagerGoogle.getInstance().loadInterstitialAds(Splash.this);
        startActivity(new Intent(Splash.this, FirstActivity.class));
        // Finishing removes the splash from the back stack, so Back from FirstActivity does not
        // return here.
        finish();
    }

    /**
     * The dialog cannot be cancelled, so its single button is the only way out, and that button
     * closes the app.
     */
    public void internetDialog() {
        final Dialog dialog = new Dialog(Splash.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.app_dialog);
        dialog.setCancelable(false);

        RelativeLayout yes = dialog.findViewById(R.id.yes);
        TextView txt = dialog.findViewById(R.id.txt);
        txt.setText("Internet is not working.\nStart your Internet and restart app.");
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // finishAffinity also closes every activity below this one that shares its task
                // affinity.
                finishAffinity();
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
