/*
 * Shows a post-style card filled from Intent extras: name, time, status text, counts, and avatar
 * and photo URIs. The like icon toggles between two drawables. Download captures the laid-out card
 * as a JPEG in the app-named folder on external storage. After a successful write, the File goes
 * into the Constant singleton and ActivityOutput opens to show it. If the write fails, a toast
 * appears and nothing opens.
 */
package com.example.liteforfacebook.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.liteforfacebook.Constant;
import com.example.liteforfacebook.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PostPreviewActivity extends AppCompatActivity {


    TextView yourStatu ,name,yourLikes,time,yourComments,yourShares ;
    ImageView img_like ;
    ImageView avatarPhoto,postPhoto ;
    LinearLayout postLayout;
    TextView img_download ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_preview);
        // Hides the status bar so the card fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        avatarPhoto = findViewById(R.id.avatar_ImageView);
        name = findViewById(R.id.name_txt);
        time = findViewById(R.id.time_txt);
        yourStatu = findViewById(R.id.statu_txt);
        postPhoto = findViewById(R.id.post_ImageView);
        img_like = findViewById(R.id.img_like);
        img_download = findViewById(R.id.img_download);
        yourLikes = findViewById(R.id.likes_txt);
        yourComments = findViewById(R.id.comment_txt);
        yourShares = findViewById(R.id.share_txt);
        postLayout = findViewById(R.id.rl1);

        String profileName = getIntent().getStringExtra("profileName");
        String publishTime = getIntent().getStringExtra("publishTime");
        String status = getIntent().getStringExtra("status");
        String likes = getIntent().getStringExtra("likes");
        String comment = getIntent().getStringExtra("comments");
        String shares = getIntent().getStringExtra("shares");
        String avatarStr=getIntent().getStringExtra("avatarStr");
        // All eight values are read as string extras under these exact keys, so the sending screen
        // must use the same names.
        String postpicStr = getIntent().getStringExtra("postpicStr");

        Uri avatarUri = Uri.parse(avatarStr);
        Uri postPicUri = Uri.parse(postpicStr);
        avatarPhoto.setImageURI(avatarUri);
        postPhoto.setImageURI(postPicUri);


        name.setText(profileName);
        time.setText(publishTime);
        yourStatu.setText(status);
        yourLikes.setText(likes);
        yourComments.setText(comment);
        yourShares.setText(shares);

        img_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the state: "red" means liked and shows the blue drawable. A null
                // tag on the first tap counts as not liked, so taps go null to blue ("red"), then
                // plain ("heart"), then blue again.
                if(img_like.getTag() != null && img_like.getTag().toString().equals("red")){
                    img_like.setImageResource(R.drawable.img_like);
                    img_like.setTag("heart");
                }else{
                    img_like.setImageResource(R.drawable.img_likeblue);
                    img_like.setTag("red");
                }
            }
        });

        img_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures postLayout at its current laid-out size. createBitmap throws if the width or
                // height is 0, which happens before layout.
                Bitmap bitmap=Bitmap.createBitmap(postLayout.getWidth(),postLayout.getHeight(), Bitmap.Config.ARGB_8888);
                // Drawing into a Canvas backed by the bitmap copies the card's current pixels,
                // including both image views.
                Canvas canvas=new Canvas(bitmap);
                postLayout.draw(canvas);
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root+"/"+getString(R.string.app_name));
                myDir.mkdirs();
                // Names resolve to the second, so two saves in the same second get the same name.
                // The existing file is deleted first so the newer capture replaces it.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String fileName = "photo" + timeStamp +".jpg";
                File file = new File (myDir, fileName);
                if (file.exists ()) file.delete ();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // Quality 100 is the highest JPEG setting. The try-with-resources closes the
                    // stream even when compress or flush throws.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Unable to save the post.", Toast.LENGTH_LONG).show();
                    return;
                }
                    // This runs only once the file was written.
                    // ActivityOutput reads the file from the Constant singleton.
                    Constant.getInstance().file = file;
                    Intent intent = new Intent(PostPreviewActivity.this,ActivityOutput.class);
                    startActivity(intent);
                }

        });

    }
}
