/*
 * Robolectric tests for Splash's start-up paths: the offline dialog on first launch, the timed
 * hand-off to FirstActivity on later launches, and the ad-config fetch against a MockWebServer.
 * Splash does its network check and fetch on other threads that post back to the main thread, and
 * the main looper's clock moves only when a test idles it. So every test waits through idleUntil
 * before asserting. fetch points ApiAdClient.BASE_URL at the mock server before it builds the
 * activity, so the fetch goes to that server.
 */
package com.example.liteforfacebook;

import static com.example.liteforfacebook.IntroTest.assertOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.example.liteforfacebook.activity.FirstActivity;
import com.example.liteforfacebook.util.AdsApiClass.ApiAdClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void firstLaunchOffline_showsDialogThatOnlyItsButtonCloses() throws Exception {
        SlowSplash splash = Robolectric.buildActivity(SlowSplash.class).setup().get();
        // The network check doesn't hold up onCreate.
        assertNull(ShadowDialog.getLatestDialog());
        // Releasing the latch lets isOnline return false on its own thread; the dialog only
        // appears once the main looper runs what that thread posted, hence idleUntil.
        splash.answer.countDown();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Internet is not working.\nStart your Internet and restart app.",
                ((TextView) dialog.findViewById(R.id.txt)).getText().toString());
        // Back and taps outside cannot dismiss it, so the yes button below is the only way out,
        // and that finishes the splash.
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.yes).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchOffline_opensFirstActivityAfter2500ms() throws Exception {
        // Written before the activity is built so the flag is already false when Splash starts,
        // selecting the later-launch path.
        MyApp.getInstance().preferences.edit().putBoolean("isFirstTime", false).apply();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Waits until the delayed hand-off is actually scheduled, so the 2500 ms below are counted
        // from a known point.
        idleUntil(() -> !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());

        // 2400 ms is just short of the delay, so nothing has started yet; another 100 ms brings
        // the clock to exactly 2400 + 100 = 2500, when FirstActivity must start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(FirstActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adConfig_isKeptAndClearsFirstTime() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"appdetail\":{},\"adsdetail\":["
                + "{\"app_name\":\"Notes\",\"app_icon\":\"\",\"app_url\":\"https://example.com/notes\"}]}"));
        Splash splash = fetch(server);

        // takeRequest returns the first recorded request, and its package_name must be this test's
        // package.
        assertEquals(getClass().getPackage().getName(),
                server.takeRequest().getRequestUrl().queryParameter("package_name"));
        assertEquals("Notes", MyApp.getInstance().getAdsDetails().get(0).getApp_name());
        // Only a successful fetch clears isFirstTime; the failing fetches in the next test leave
        // it at its default of true.
        assertFalse(MyApp.getInstance().preferences.getBoolean("isFirstTime", true));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adConfigHttpErrorOrNetworkFailure_stillOpensFirstActivity() throws Exception {
        MockWebServer server = new MockWebServer();
        // On an HTTP error the ads list stays null and isFirstTime stays true, yet fetch still
        // requires FirstActivity to open.
        server.enqueue(new MockResponse().setResponseCode(404));
        fetch(server);
        assertNull(MyApp.getInstance().getAdsDetails());
        assertTrue(MyApp.getInstance().preferences.getBoolean("isFirstTime", true));

        server = new MockWebServer();
        // The socket closes before any response, so the client sees a network failure rather than
        // an HTTP status.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        fetch(server);
        assertTrue(MyApp.getInstance().preferences.getBoolean("isFirstTime", true));
    }

    /** A splash whose network check answers offline once the test lets it. */
    public static class SlowSplash extends Splash {
        final CountDownLatch answer = new CountDownLatch(1);

        @Override
        public Boolean isOnline() {
            try {
                // The wait gives up after 3 s and its result is ignored, so isOnline still returns
                // false if the test never counts down.
                answer.await(3, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return false;
        }
    }

    /** Runs what other threads hand to the main thread until shown holds, for up to 5 s. */
    static void idleUntil(BooleanSupplier shown) throws InterruptedException {
        // 100 rounds of 50 ms give the 5 s cap; the condition is checked before each sleep, and
        // the loop ends quietly on timeout so the caller's next assertion reports the failure.
        for (int i = 0; i < 100 && !shown.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Runs the tasks that other threads have posted and that are due by now.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs getAdAppList against the server and waits until FirstActivity is opened. */
    private Splash fetch(MockWebServer server) throws Exception {
        server.start();
        // Set before the activity is built so the fetch goes to this server's URL.
        ApiAdClient.BASE_URL = server.url("/").toString();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.getAdAppList();
        // peek does not remove the intent, unlike getNextStartedActivity, so assertOpens below can
        // still check it after the server is shut down.
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        server.shutdown();
        assertOpens(splash, FirstActivity.class);
        return splash;
    }
}
