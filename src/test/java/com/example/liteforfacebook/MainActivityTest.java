/*
 * Robolectric tests of MainActivity's tiles and Back, of the two web screens, and of
 * Selectfb.hasPermissions. Each tile click is checked through the intent it starts; the target
 * screen is never run.
 */
package com.example.liteforfacebook;

import static com.example.liteforfacebook.IntroTest.assertOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.liteforfacebook.activity.FakeChatActivity;
import com.example.liteforfacebook.activity.MainActivity;
import com.example.liteforfacebook.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A fresh MainActivity, run through onResume, for each test.
     */
    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void tilesOpenTheirScreens() {
        MainActivity main = main();
        main.findViewById(R.id.iv_messenger).performClick();
        assertOpens(main, Messenger.class);
        main.findViewById(R.id.iv_lite).performClick();
        assertOpens(main, Selectfb.class);
        main.findViewById(R.id.iv_fake).performClick();
        assertOpens(main, FakeChatActivity.class);

        // The video tile opens a store page with ACTION_VIEW instead of an app screen.
        main.findViewById(R.id.iv_video).performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.facebookvideodownloader.liteforfacebookvideo",
                video.getDataString());
        // No toast appears here because, by default, Robolectric lets the view intent start
        // without a matching activity.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void videoTileWithNothingToOpenIt_showsAToast() {
        // With activity checking on, the view intent has no handler and startActivity throws, so
        // the tile shows its failure toast.
        shadowOf(MyApp.getInstance()).checkActivities(true);
        MainActivity main = main();
        main.findViewById(R.id.iv_video).performClick();
        assertEquals("Unable to Connect Try Again...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void back_opensStartAndFinishes() {
        MainActivity main = main();
        // Back does more than close: it opens Start and finishes this screen.
        main.onBackPressed();
        assertOpens(main, StartActivity.class);
        assertTrue(main.isFinishing());
    }

    /**
     * Messenger makes its WebView the whole content view, so the WebView is the first child of the
     * content frame.
     */
    private static WebView webViewOf(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void webScreens_loadTheirPagesWithJavaScriptInTheApp() {
        WebView messenger = webViewOf(Messenger.class);
        assertEquals("https://m.facebook.com/messages/", shadowOf(messenger).getLastLoadedUrl());
        assertTrue(messenger.getSettings().getJavaScriptEnabled());
        // A WebViewClient is set, which keeps link loads inside the view.
        assertTrue(shadowOf(messenger).getWebViewClient() != null);

        // Selectfb keeps Messenger's setup and changes only the address.
        assertEquals("https://m.facebook.com/", shadowOf(webViewOf(Selectfb.class)).getLastLoadedUrl());
    }

    @Test
    public void hasPermissions_isTrueOnlyWhenAllAreGranted() {
        MyApp app = MyApp.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // One granted and one denied permission give false; granting the second makes the result
        // true.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertFalse(Selectfb.hasPermissions(app, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(Selectfb.hasPermissions(app, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE));
    }
}
