/*
 * Robolectric test of the saved-images grid. It writes files into the Lite Post Maker folder,
 * opens MyDownloadActivity, and checks the listing order, opening through Constant, and deletion
 * behind a confirm dialog.
 */
package com.example.liteforfacebook;

import static com.example.liteforfacebook.IntroTest.assertOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.liteforfacebook.activity.ActivityOutput;
import com.example.liteforfacebook.activity.MyDownloadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Native graphics make Bitmap compress and decode for real, so the test files are valid PNGs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyDownloadActivityTest {

    @Test
    public void listsSavedImagesNewestFirst_opensAndDeletesThem() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Lite Post Maker");
        File[] images = {PostTest.image(dir, "b.png"), PostTest.image(dir, "a.jpg"), PostTest.image(dir, "c.jpeg")};
        // The modification times are 3,000,000, 2,000,000 and 1,000,000 ms for b.png, a.jpg and
        // c.jpeg, so newest first keeps the array order, while sorting by name would give a
        // different one.
        for (int i = 0; i < images.length; i++) images[i].setLastModified(3_000_000L - i * 1000_000L);
        // A non-image file in the same folder, which the grid leaves out: three children, not
        // four.
        new File(dir, "notes.txt").createNewFile();

        MyDownloadActivity downloads = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        RecyclerView grid = downloads.findViewById(R.id.Rvfilelist);
        // Two columns.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < images.length; i++) {
            grid.getChildAt(i).findViewById(R.id.imgShape).performClick();
            assertOpens(downloads, ActivityOutput.class);
            // Clicking a tile stores that file in Constant before opening the output screen.
            assertEquals(images[i], Constant.getInstance().file);
        }

        // The negative button cancels, so the file stays.
        grid.getChildAt(0).findViewById(R.id.imgdelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs whatever the dialog click posted to the main looper before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(images[0].exists());

        grid.getChildAt(0).findViewById(R.id.imgdelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(images[0].exists());
        // The deleted file's row is also gone from the adapter.
        assertEquals(2, grid.getAdapter().getItemCount());
    }
}
