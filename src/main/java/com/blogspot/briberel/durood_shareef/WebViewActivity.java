/*
 * Loads the URL passed in the "Website_link" extra into the layout's WebView.
 */
package com.blogspot.briberel.durood_shareef;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the page named by the "Website_link" extra. Followed links stay inside the view.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        WebView webView = findViewById(R.id.webView);
        // Without a WebViewClient the WebView hands link navigation to another app; this default
        // client keeps it in this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("Website_link"));
    }
}
