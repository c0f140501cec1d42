package com.example.liteforfacebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void firstLaunchOffline_showsDialogThatOnlyItsButtonCloses() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Internet is not working.\nStart your Internet and restart app.",
                ((TextView) dialog.findViewById(R.id.txt)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.yes).performClick();
        assertTrue(splash.isFinishing());
    }
}
