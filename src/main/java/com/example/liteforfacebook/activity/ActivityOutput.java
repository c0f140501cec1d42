/*
 * Screen that loads its layout and shows, through a file Uri, whatever image file Constant holds.
 */
package com.example.liteforfacebook.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.liteforfacebook.Constant;
import com.example.liteforfacebook.R;

/**
 * Shows the image file held in Constant.
 */
public class ActivityOutput extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_output);

        ImageView ivOutput = findViewById(R.id.ivOutput);
        // Reads the shared file only at creation, so it must be set before this screen starts; the
        // preview's save sets it just before opening this screen.
        ivOutput.setImageURI(Uri.fromFile(Constant.getInstance().file));
    }
}
