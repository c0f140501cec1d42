/*
 * Robolectric tests of FakeChatActivity's permission request on creation, of its three tiles, and
 * of the HowtoUse pager. Permissions are set on the application before the screen is built. A
 * denial is simulated by answering the request's started intent with a result.
 */
package com.example.liteforfacebook;

import static com.example.liteforfacebook.IntroTest.assertOpens;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.example.liteforfacebook.activity.CreateFakePostActivity;
import com.example.liteforfacebook.activity.FakeChatActivity;
import com.example.liteforfacebook.activity.HowtoUse;
import com.example.liteforfacebook.activity.MyDownloadActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FakeChatActivityTest {
    /**
     * Order matters: denyCamera reports its results by index, with the camera first.
     */
    static final String[] ALL = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void missingPermission_isAskedForAgainAfterADenial_butNotOnceDeniedForGood() {
        // Only the camera is missing, yet the request checked next names all three, so the screen
        // asks for the whole set whenever any one is absent.
        shadowOf(MyApp.getInstance()).grantPermissions(ALL[1], ALL[2]);
        FakeChatActivity chat = Robolectric.buildActivity(FakeChatActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(chat).getLastRequestedPermission();
        assertArrayEquals(ALL, asked.requestedPermissions);

        // When a rationale is to be shown, a camera denial leads to a toast and a new request for
        // the same set.
        shadowOf(chat.getPackageManager()).setShouldShowRequestPermissionRationale(ALL[0], true);
        denyCamera(chat);
        assertArrayEquals(ALL, shadowOf(chat).getLastRequestedPermission().requestedPermissions);
        assertEquals("You must accept permissions.", ShadowToast.getTextOfLatestToast());

        // Without a rationale, as after a permanent denial, the screen gives up and no new request
        // is started.
        shadowOf(chat.getPackageManager()).setShouldShowRequestPermissionRationale(ALL[0], false);
        denyCamera(chat);
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    /** The system's answer to the pending request: camera denied. */
    private static void denyCamera(FakeChatActivity chat) {
        // The request is an activity started for a result; answering it with the platform's name
        // and result extras makes the screen's permission callback see the camera denied and
        // storage granted.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", ALL)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED,
                        PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}));
    }

    @Test
    public void withAllPermissions_nothingIsAskedAndTilesOpenTheirScreens() {
        shadowOf(MyApp.getInstance()).grantPermissions(ALL);
        FakeChatActivity chat = Robolectric.buildActivity(FakeChatActivity.class).setup().get();
        // With every permission granted nothing is requested, so each click below produces the
        // next started activity.
        assertNull(shadowOf(chat).getLastRequestedPermission());

        chat.findViewById(R.id.iv_fakechat).performClick();
        assertOpens(chat, CreateFakePostActivity.class);
        chat.findViewById(R.id.iv_creation).performClick();
        assertOpens(chat, MyDownloadActivity.class);
        chat.findViewById(R.id.iv_howtouse).performClick();
        assertOpens(chat, HowtoUse.class);
    }

    @Test
    public void howtoUse_pagesThroughFiveImagesWithATabEach() {
        HowtoUse howto = Robolectric.buildActivity(HowtoUse.class).setup().get();
        ViewPager pager = howto.findViewById(R.id.viewPager);
        TabLayout tabs = howto.findViewById(R.id.tab_layout);
        // Five pages and five tabs; the tab layout follows the pager.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(5, tabs.getTabCount());

        int[] images = {R.drawable.h1, R.drawable.h2, R.drawable.h3, R.drawable.h4, R.drawable.h5};
        for (int i = 0; i < images.length; i++) {
            // Without smooth scrolling the page changes at once, so the selected tab can be
            // checked straight away.
            pager.setCurrentItem(i, false);
            // Creates a fresh page view at index i to check which drawable it was made from.
            ImageView page = (ImageView) pager.getAdapter().instantiateItem(pager, i);
            assertEquals(images[i], shadowOf(page.getDrawable()).getCreatedFromResId());
            assertEquals(i, tabs.getSelectedTabPosition());
        }
    }
}
