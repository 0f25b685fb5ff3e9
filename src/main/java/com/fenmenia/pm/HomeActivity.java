package com.fenmenia.pm;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenmenia.pm.global.Config;

/**
 * Opened from a push notification: the app's main page, Config.MAIN_ACTIVITY_URL, in a web view.
 */
public class HomeActivity extends AppCompatActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Config.MAIN_ACTIVITY_URL);
    }
}
