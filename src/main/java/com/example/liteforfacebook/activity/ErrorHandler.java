/*
 * Shows the activity_error_handler layout and nothing more; it keeps no state and sets no
 * listeners.
 */
package com.example.liteforfacebook.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.liteforfacebook.R;

public class ErrorHandler extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_handler);
    }
}
