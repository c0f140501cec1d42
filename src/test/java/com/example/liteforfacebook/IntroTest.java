/*
 * Robolectric tests of the intro chain from First through Second and Third to Start, and of the
 * ISAPP flag that lets later launches skip the intro.
 */
package com.example.liteforfacebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.example.liteforfacebook.activity.FirstActivity;
import com.example.liteforfacebook.activity.SecondActivity;
import com.example.liteforfacebook.activity.StartActivity;
import com.example.liteforfacebook.activity.ThirdActivity;
import com.example.liteforfacebook.util.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls check successive
     * starts.
     */
    static void assertOpens(Activity from, Class<?> to) {
        assertEquals(to.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buttonsLeadThroughTheIntroToStart() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.findViewById(R.id.btn1).performClick();
        assertOpens(first, SecondActivity.class);
        // Each intro screen finishes as it moves on, so Back does not revisit it.
        assertTrue(first.isFinishing());

        SecondActivity second = Robolectric.buildActivity(SecondActivity.class).setup().get();
        second.findViewById(R.id.btn2).performClick();
        assertOpens(second, ThirdActivity.class);
        assertTrue(second.isFinishing());

        ThirdActivity third = Robolectric.buildActivity(ThirdActivity.class).setup().get();
        // Opening ThirdActivity is enough to set the flag; its button is not needed for that.
        assertTrue(SharedPref.getBoolean(third, "ISAPP", false));
        third.findViewById(R.id.btn3).performClick();
        assertOpens(third, StartActivity.class);
    }

    @Test
    public void afterTheIntro_firstActivityOpensStartAtOnce() {
        // Robolectric gives each test fresh preferences, so the flag is set here by hand; with it
        // set, FirstActivity opens Start during creation and finishes.
        SharedPref.setBoolean(MyApp.getInstance(), "ISAPP", true);
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertOpens(first, StartActivity.class);
        assertTrue(first.isFinishing());
    }
}
