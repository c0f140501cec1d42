/*
 * Builds a full-screen WebView in code with JavaScript on, makes it the whole content view, and
 * loads the address that pageUrl returns; a subclass changes the page by overriding only that
 * method.
 */
package com.example.liteforfacebook;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The site's messages page in an in-app web view.
 */
public class Messenger extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this web view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(pageUrl());
    }

    /**
     * Called once from onCreate, after the view is set up; Selectfb overrides it.
     */
    protected String pageUrl() {
        return "https://m.facebook.com/messages/";
    }
}
