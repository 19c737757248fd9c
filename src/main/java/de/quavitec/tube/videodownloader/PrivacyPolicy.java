/*
 * Shows the bundled policy.html asset in a WebView, with an on-screen button that runs the
 * activity's normal back handling.
 */
package de.quavitec.tube.videodownloader;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;

import b.b.c.h;
import b.b.c.t;

public class PrivacyPolicy extends h {
    public WebView policyWebView;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before super.onCreate and setContentView add
        // content.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        t actionBar = (t) r();
        if (!actionBar.q) {
            actionBar.q = true;
            actionBar.g(false);
        }
        setContentView(R.layout.privacy_policy);
        backButton = findViewById(R.id.btn_back);
        policyWebView = findViewById(R.id.webView);
        policyWebView.loadUrl("file:///android_asset/policy.html");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
