/*
 * Robolectric tests for StartActivity: the consent dialog that gates the start button, consent
 * stored in SharedPref under "ISAGREE", the row of promoted apps fed from MyApp's ads details, the
 * back path to ExitActivity, and the app-wide uncaught-exception handler that opens ErrorHandler.
 * Each test builds a fresh activity through start(). Anything the activity reads at start-up (the
 * consent flag, the ads list) is written into MyApp before start() is called. Screens the activity
 * opens are checked through the intent it started; ExitActivity and ErrorHandler are then built
 * separately and exercised on their own.
 */
package com.example.liteforfacebook;

import static com.example.liteforfacebook.IntroTest.assertOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.liteforfacebook.activity.ErrorHandler;
import com.example.liteforfacebook.activity.ExitActivity;
import com.example.liteforfacebook.activity.MainActivity;
import com.example.liteforfacebook.activity.StartActivity;
import com.example.liteforfacebook.util.SharedPref;
import com.example.liteforfacebook.util.model.AppResponse;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * setup runs the activity through create, start and resume, so the dialog and the ad row exist
     * before a test touches any view.
     */
    private StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void acceptingConsent_enablesStartAndRate() {
        StartActivity start = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Before consent the start button opens nothing.
        start.findViewById(R.id.iv_start).performClick();
        assertNull(shadowOf(start).getNextStartedActivity());

        // Accepting closes the dialog and stores ISAGREE as true; only after that does start open
        // MainActivity.
        dialog.findViewById(R.id.accept).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SharedPref.getBoolean(start, "ISAGREE", false));
        start.findViewById(R.id.iv_start).performClick();
        assertOpens(start, MainActivity.class);
        start.findViewById(R.id.iv_rate).performClick();
        // Rate sends an ACTION_VIEW intent to the Play Store page whose id is the app's package.
        Intent rate = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.example.liteforfacebook",
                rate.getDataString());
    }

    @Test
    public void cancellingConsent_closesTheApp() {
        StartActivity start = start();
        // Cancel finishes the activity itself, not just the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(start.isFinishing());
    }

    @Test
    public void storedConsent_skipsTheDialog() {
        // With the flag already true when the activity starts, no dialog is ever shown and start
        // works at once.
        SharedPref.setBoolean(MyApp.getInstance(), "ISAGREE", true);
        StartActivity start = start();
        assertNull(ShadowDialog.getLatestDialog());
        start.findViewById(R.id.iv_start).performClick();
        assertOpens(start, MainActivity.class);
    }

    @Test
    public void promotedApps_showInARowAndOpenTheirUrl() {
        // Parsed with Gson into AppResponse, the same shape the server returns, giving two
        // entries; set before start() so the row is filled from them.
        MyApp.getInstance().setAdsDetails(new Gson().fromJson("{\"adsdetail\":["
                + "{\"app_name\":\"Notes\",\"app_icon\":\"\",\"app_url\":\"https://example.com/notes\"},"
                + "{\"app_name\":\"Scanner\",\"app_icon\":\"\",\"app_url\":\"https://example.com/scan\"}]}",
                AppResponse.class).getAdsdetail());
        StartActivity start = start();
        RecyclerView row = start.findViewById(R.id.rvAdListView);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(2, row.getChildCount());
        View second = row.getChildAt(1);
        assertEquals("Scanner", ((TextView) second.findViewById(R.id.tvAppName)).getText().toString());

        second.findViewById(R.id.ivAppLogo).performClick();
        // Tapping a logo starts a view intent for that entry's own URL.
        assertEquals("https://example.com/scan", shadowOf(start).getNextStartedActivity().getDataString());

        // No installed app opens the link.
        shadowOf(MyApp.getInstance()).checkActivities(true);
        second.findViewById(R.id.ivAppLogo).performClick();
        assertEquals("No app can open this link.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noPromotedApps_hideTheRow() {
        // With no ads set, the row is hidden entirely.
        assertEquals(View.GONE, start().findViewById(R.id.rvAdListView).getVisibility());
    }

    @Test
    public void back_asksToExit_yesClosesAndNoReturns() {
        StartActivity start = start();
        // Back asks through ExitActivity rather than finishing StartActivity directly.
        start.onBackPressed();
        assertOpens(start, ExitActivity.class);

        // Built on its own to test its buttons: no starts StartActivity again and leaves
        // ExitActivity running, while yes finishes it.
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exit.findViewById(R.id.no).performClick();
        assertOpens(exit, StartActivity.class);
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.yes).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void uncaughtException_opensTheErrorScreen() {
        // The installed default handler starts ErrorHandler from the application, so the intent is
        // read from MyApp's shadow rather than from an activity's.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException());
        Intent next = shadowOf(MyApp.getInstance()).getNextStartedActivity();
        assertEquals(ErrorHandler.class.getName(), next.getComponent().getClassName());

        // ErrorHandler is started with the captured intent, and its content view is a single
        // TextView holding the message.
        ErrorHandler error = Robolectric.buildActivity(ErrorHandler.class, next).setup().get();
        ViewGroup content = error.findViewById(android.R.id.content);
        assertEquals("Something went wrong. Please restart the app.",
                ((TextView) content.getChildAt(0)).getText().toString());
    }
}
