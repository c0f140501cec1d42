/*
 * Base screen that stores the application singleton in myApp during onCreate, for subclasses to
 * use afterwards.
 */
package com.example.liteforfacebook;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    protected MyApp myApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myApp = MyApp.getInstance();
    }
}
