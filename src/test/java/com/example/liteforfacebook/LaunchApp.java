/*
 * Runs the manifest's launcher activity, lets the main looper and the splash's background work
 * advance until something happens, then prints which screen is in front and the texts of any
 * dialog that is showing. It asserts nothing, so it passes whatever the splash decides.
 */
package com.example.liteforfacebook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app as its launcher would, under Robolectric, and prints what shows:
 * mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's launcher entry, so renaming the splash screen needs no
        // change here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The splash checks the network off the main thread: wait for its answer and what follows.
        for (int i = 0; i < 300 && shadowOf(activity).peekNextStartedActivity() == null
                && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            // Up to 300 rounds, about 15 seconds in all, ending early once a screen has started or
            // a dialog is showing; the real sleep gives the background thread time, and idling
            // then runs what it posted to the main looper.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        Intent next = shadowOf(activity).getNextStartedActivity();
        // If nothing was started, the launcher itself is still in front.
        System.out.println("In front: " + (next != null ? next.getComponent().getClassName() : launcher.getName()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Walks the view tree depth-first and prints every TextView, buttons included, since they
     * extend TextView.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView) {
            System.out.println("Dialog: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
