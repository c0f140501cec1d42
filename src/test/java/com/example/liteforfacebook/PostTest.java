/*
 * Robolectric tests of the fake post flow. CreateFakePostActivity checks its inputs in a fixed
 * order and passes them to PostPreviewActivity as string extras. The preview shows them, toggles a
 * like icon, and saves the post as a JPEG in the Lite Post Maker folder, which ActivityOutput then
 * shows. Helpers write small real images and answer image picks with a chosen result.
 */
package com.example.liteforfacebook;

import static com.example.liteforfacebook.IntroTest.assertOpens;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.liteforfacebook.activity.ActivityOutput;
import com.example.liteforfacebook.activity.CreateFakePostActivity;
import com.example.liteforfacebook.activity.PostPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostTest {
    /**
     * Text inputs in the order the create screen checks them; index i matches toast i and extra
     * KEYS[i].
     */
    static final int[] FIELDS = {R.id.nameTxt, R.id.timeTxt, R.id.statuTxt, R.id.likesTxt, R.id.commentsTxt, R.id.sharesTxt};
    /**
     * Extra names on the preview intent: six texts, then the two image Uris as strings.
     */
    static final String[] KEYS = {"profileName", "publishTime", "status", "likes", "comments", "shares", "avatarStr", "postpicStr"};

    /** A small image file, as a picked image or a saved post. */
    static File image(File dir, String name) throws Exception {
        // Creates the folder first, then writes an 8 by 8 ARGB bitmap as a PNG at quality 100.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * A picked image lives in the app cache and is returned as a file Uri, like a picker's answer.
     */
    static Uri picked(String name) throws Exception {
        return Uri.fromFile(image(RuntimeEnvironment.getApplication().getCacheDir(), name));
    }

    /**
     * Clicking an image view starts a picker for a result; the next started intent is answered
     * with the given code and a data Uri, as a picker would answer.
     */
    private static void pick(Activity create, int view, int resultCode, Uri uri) {
        create.findViewById(view).performClick();
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), resultCode, new Intent().setData(uri));
    }

    @Test
    public void eachMissingInputGivesItsToastInOrder_thenThePreviewOpens() throws Exception {
        CreateFakePostActivity create = Robolectric.buildActivity(CreateFakePostActivity.class).setup().get();
        String[] toasts = {"Please Enter Profile Name !", "Please Enter Publishing Time !", "Please Enter Status !",
                "Please Enter Likes !", "Please Enter Comments !", "Please Enter Shares !",
                "Please Select Profile Pic !", "Please Select Post Pic !"};
        Uri avatar = picked("avatar.png");
        Uri post = picked("post.png");
        // Each round clicks create with one input still missing, expects that input's toast and no
        // started screen, then fills the input: rounds 0 to 5 type v0 to v5, round 6 picks the
        // avatar and round 7 the post image.
        for (int i = 0; i < toasts.length; i++) {
            create.findViewById(R.id.createPost_Card).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(create).getNextStartedActivity());
            if (i < FIELDS.length) {
                ((EditText) create.findViewById(FIELDS[i])).setText("v" + i);
            } else {
                pick(create, i == 6 ? R.id.avatarImageView : R.id.postImageView, Activity.RESULT_OK, i == 6 ? avatar : post);
            }
        }
        // All eight inputs are now set, so this click opens the preview.
        create.findViewById(R.id.createPost_Card).performClick();
        Intent preview = shadowOf(create).getNextStartedActivity();
        assertEquals(PostPreviewActivity.class.getName(), preview.getComponent().getClassName());
        String[] extras = new String[KEYS.length];
        for (int i = 0; i < KEYS.length; i++) extras[i] = preview.getStringExtra(KEYS[i]);
        // The texts pass through unchanged, and the images arrive as the Uri strings that were
        // picked.
        assertArrayEquals(new String[]{"v0", "v1", "v2", "v3", "v4", "v5", avatar.toString(), post.toString()}, extras);
    }

    @Test
    public void picksSetTheirImages_aCancelledPickKeepsTheEarlierOne() throws Exception {
        CreateFakePostActivity create = Robolectric.buildActivity(CreateFakePostActivity.class).setup().get();
        // All texts are filled, so only the images decide the outcome.
        for (int field : FIELDS) ((EditText) create.findViewById(field)).setText("x");
        Uri avatar = picked("avatar.png");
        pick(create, R.id.avatarImageView, Activity.RESULT_OK, avatar);
        pick(create, R.id.postImageView, Activity.RESULT_OK, picked("post.png"));
        // A cancelled pick leaves the avatar as it was, even with a Uri attached.
        pick(create, R.id.avatarImageView, Activity.RESULT_CANCELED, picked("other.png"));
        assertNotNull(((ImageView) create.findViewById(R.id.avatarImageView)).getDrawable());
        assertNotNull(((ImageView) create.findViewById(R.id.postImageView)).getDrawable());

        create.findViewById(R.id.createPost_Card).performClick();
        // The preview still gets the first avatar Uri, not the cancelled one.
        assertEquals(avatar.toString(), shadowOf(create).getNextStartedActivity().getStringExtra("avatarStr"));
    }

    @Test
    public void preview_showsThePost_togglesLike_andSavesItAsAJpeg() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostPreviewActivity.class);
        String[] values = {"Ann", "2 h", "Hello", "10", "3", "1", picked("avatar.png").toString(), picked("post.png").toString()};
        // Extras are put by hand, as the create screen would send them.
        for (int i = 0; i < KEYS.length; i++) intent.putExtra(KEYS[i], values[i]);
        PostPreviewActivity preview = Robolectric.buildActivity(PostPreviewActivity.class, intent).setup().get();

        int[] texts = {R.id.name_txt, R.id.time_txt, R.id.statu_txt, R.id.likes_txt, R.id.comment_txt, R.id.share_txt};
        // Each text view shows its extra unchanged.
        for (int i = 0; i < texts.length; i++) {
            assertEquals(values[i], ((TextView) preview.findViewById(texts[i])).getText().toString());
        }
        assertNotNull(((ImageView) preview.findViewById(R.id.avatar_ImageView)).getDrawable());
        assertNotNull(((ImageView) preview.findViewById(R.id.post_ImageView)).getDrawable());

        ImageView like = preview.findViewById(R.id.img_like);
        // Each click flips the like icon between the two drawables, starting from the plain one.
        like.performClick();
        assertEquals(R.drawable.img_likeblue, shadowOf(like.getDrawable()).getCreatedFromResId());
        like.performClick();
        assertEquals(R.drawable.img_like, shadowOf(like.getDrawable()).getCreatedFromResId());

        // Saving sets Constant's file to the new JPEG and then opens ActivityOutput.
        preview.findViewById(R.id.img_download).performClick();
        File saved = Constant.getInstance().file;
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Lite Post Maker"), saved.getParentFile());
        // The name is photo, eight digits, an underscore, six digits, then .jpg; only this shape
        // is checked, not the digits.
        assertTrue(saved.getName(), saved.getName().matches("photo\\d{8}_\\d{6}\\.jpg"));
        byte[] bytes = Files.readAllBytes(saved.toPath());
        // A JPEG starts with the bytes FF D8, so this checks the format rather than the extension.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(bytes, 2));
        assertOpens(preview, ActivityOutput.class);

        // Built after the save, this screen reads the file that Constant now holds.
        ActivityOutput output = Robolectric.buildActivity(ActivityOutput.class).setup().get();
        assertNotNull(((ImageView) output.findViewById(R.id.ivOutput)).getDrawable());

        // The folder's name is taken by a file, so nothing can be written.
        assertTrue(saved.delete() && saved.getParentFile().delete() && saved.getParentFile().createNewFile());
        preview.findViewById(R.id.img_download).performClick();
        // A failed save shows a toast and opens no screen.
        assertEquals("Unable to save the post.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(preview).getNextStartedActivity());
    }
}
