/*
 * One browser tab: onCreateView builds a JavaScript-enabled WebView, installs a client that checks
 * each request against the browser fragment's AdFilterManager, and loads the "url" argument that
 * BrowserFragment.openUrl puts in the bundle.
 */
package app.ui.main.home.browser;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.MainActivityFragment;

import de.quavitec.tube.videodownloader.R;

import java.io.ByteArrayInputStream;

/** A browser tab: a WebView that loads the "url" argument and opens the links it follows itself. */
public class TabFragment extends MainActivityFragment {
    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(N());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // While the ad blocker is on, requests to listed ad hosts get an empty response.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Runs for every request, off the main thread, and reads the adBlockON preference
                // each time, so turning the blocker off works without reopening the tab; a missing
                // preference counts as on.
                if (N().getSharedPreferences("settings", Context.MODE_PRIVATE)
                        .getBoolean(getString(R.string.adBlockON), true)
                        && getMainActivity().browserFragment.adFilterManager.isAd(request.getUrl().toString())) {
                    // A zero-byte body, so the page gets a stream that ends at once in place of
                    // the ad.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
                }
                // Returning null lets the WebView load the resource normally.
                return null;
            }
        });
        // The arguments must carry a url, as openUrl sets them; a tab created without arguments
        // fails here.
        webView.loadUrl(getArguments().getString("url"));
        return webView;
    }
}
