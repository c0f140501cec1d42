/*
 * Builds a mock post from a form. The form has six text fields and two images picked with the
 * system content picker. The two URI fields are filled only by onActivityResult, and the create
 * button reads them. Request code 1 maps a pick to the avatar and request code 2 maps it to the
 * post image. Once all eight inputs pass the checks, an interstitial is requested. The form values
 * go as string extras to PostPreviewActivity only when that ad's dismiss callback runs.
 */
package com.example.liteforfacebook.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.liteforfacebook.R;
import com.example.liteforfacebook.util.AdsApiClass.AdManagerGoogle;

public class CreateFakePostActivity extends AppCompatActivity {

    ImageView avatar_Image, post_Image;

    EditText profileName_Txt,
            publishTime_Txt,
            statu_Txt,
            likes_Txt,
            comment_Txt,
            shares_Txt;

    /**
     * Both stay null until a pick returns data. The create button refuses to continue while either
     * is null, which is what lets createPostMethod call toString on them.
     */
    Uri avatar_Uri,
            post_ImageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_fake_post);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        avatar_Image = findViewById(R.id.avatarImageView);
        post_Image = findViewById(R.id.postImageView);

        profileName_Txt = findViewById(R.id.nameTxt);
        publishTime_Txt = findViewById(R.id.timeTxt);
        statu_Txt = findViewById(R.id.statuTxt);
        likes_Txt = findViewById(R.id.likesTxt);
        comment_Txt = findViewById(R.id.commentsTxt);
        shares_Txt = findViewById(R.id.sharesTxt);

        avatar_Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 1 marks this result as the avatar in onActivityResult.
                startActivityForResult(intent, 1);
            }
        });

        post_Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 2 marks this result as the post image.
                startActivityForResult(intent, 2);
            }
        });

        findViewById(R.id.createPost_Card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, and the first failure shows its toast and stops.
                // Example: name filled but time empty shows only the publishing-time toast. Likes,
                // comments and shares are only checked for being non-empty, not for being numbers.
                if (profileName_Txt.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Enter Profile Name !", Toast.LENGTH_LONG).show();
                    return;
                }
                if (publishTime_Txt.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Enter Publishing Time !", Toast.LENGTH_LONG).show();
                    return;
                }
                if (statu_Txt.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Enter Status !", Toast.LENGTH_LONG).show();
                    return;
                }
                if (likes_Txt.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Enter Likes !", Toast.LENGTH_LONG).show();
                    return;
                }
                if (comment_Txt.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Enter Comments !", Toast.LENGTH_LONG).show();
                    return;
                }
                if (shares_Txt.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Enter Shares !", Toast.LENGTH_LONG).show();
                    return;
                }
                if (avatar_Uri == null) {
                    Toast.makeText(getApplicationContext(), "Please Select Profile Pic !", Toast.LENGTH_LONG).show();
                    return;
                }
                if (post_ImageUri == null) {
                    Toast.makeText(getApplicationContext(), "Please Select Post Pic !", Toast.LENGTH_LONG).show();
                    return;
                }
                // The preview opens from the dismiss callback alone, so nothing happens if that
                // callback is never called.
                AdManagerGoogle.getInstance().displayInterstitialAd(CreateFakePostActivity.this, new AdManagerGoogle.AdCallBack() {
                    @Override
                    public void onAdDismiss(String err) {
                        createPostMethod();
                    }
                });


            }
        });

    }

    /**
     * PostPreviewActivity receives these extra keys, so renaming a key here changes what it gets.
     * The counts travel as raw strings and the images as URI strings, not as Uri objects.
     */
    public void createPostMethod() {
        Intent intent = new Intent(CreateFakePostActivity.this, PostPreviewActivity.class);

        intent.putExtra("profileName", profileName_Txt.getText().toString());
        intent.putExtra("publishTime", publishTime_Txt.getText().toString());
        intent.putExtra("status", statu_Txt.getText().toString());

        intent.putExtra("likes", likes_Txt.getText().toString());
        intent.putExtra("comments", comment_Txt.getText().toString());
        intent.putExtra("shares", shares_Txt.getText().toString());

        intent.putExtra("avatarStr", avatar_Uri.toString());
        intent.putExtra("postpicStr", post_ImageUri.toString());

        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, or one that returns no data, leaves the earlier URI and preview in
        // place.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            avatar_Uri = data.getData();
            avatar_Image.setImageURI(avatar_Uri);
        } else if (requestCode == 2 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            post_ImageUri = data.getData();
            post_Image.setImageURI(post_ImageUri);
        }
    }

    @Override
    public void onBackPressed() {
        // The back arrow in onCreate also comes here, so both ways out simply finish this screen.
        finish();
    }
}
