/*
 * Manages browser tabs as TabFragments placed in the browser_container view, kept in the list in
 * opening order. openUrl adds a tab and shows the container, and onBackPressed walks back through
 * the newest tab's history before closing it. showBrowser is the one place that registers or
 * clears this fragment as VDApp.instance.backListener, depending on whether any tab is left.
 * pauseBrowser and resumeBrowser act on the newest tab only.
 */
package app.ui.main.home.browser;

import android.os.Bundle;
import android.view.View;

import app.ui.MainActivityFragment;

import de.quavitec.tube.videodownloader.MainActivity;
import de.quavitec.tube.videodownloader.R;
import de.quavitec.tube.videodownloader.VDApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open tabs, newest last, in the browser container that lies over the site grid. While
 * tabs are open it receives the back presses.
 */
public class BrowserFragment extends MainActivityFragment implements MainActivity.BackPressListener {
    public List<TabFragment> tabs = new ArrayList<>();
    public AdFilterManager adFilterManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so the saved list is read from disk before any tab can call isAd.
        adFilterManager = new AdFilterManager(N());
    }

    /** Opens url in a new tab over the others and shows the browser. */
    public void openUrl(String url) {
        TabFragment tab = new TabFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        tab.setArguments(arguments);
        b.l.a.a_2 transaction = new b.l.a.a_2(r);
        transaction.e(R.id.browser_container, tab, null, 1);
        transaction.c();
        // The tab joins the list before showBrowser runs, so the list is non-empty and this
        // fragment becomes the back listener.
        tabs.add(tab);
        showBrowser();
    }

    public void hideBrowser() {
        // Only hides the view; the tabs and the back listener are left as they are.
        X().findViewById(R.id.browser_container).setVisibility(View.GONE);
    }

    /** Shows the browser, which takes the back presses while tabs are open. */
    public void showBrowser() {
        X().findViewById(R.id.browser_container).setVisibility(View.VISIBLE);
        VDApp.instance.backListener = tabs.isEmpty() ? null : this;
    }

    public void pauseBrowser() {
        if (!tabs.isEmpty()) {
            tabs.get(tabs.size() - 1).webView.onPause();
        }
    }

    /** Resumes the current tab. */
    public void resumeBrowser() {
        if (!tabs.isEmpty()) {
            tabs.get(tabs.size() - 1).webView.onResume();
        }
    }

    /** The current tab goes back in its history; with none left it closes. */
    @Override
    public void onBackPressed() {
        // Needs at least one tab, which holds because showBrowser registers this fragment only
        // while tabs is non-empty; with no tabs, get(-1) would throw.
        TabFragment tab = tabs.get(tabs.size() - 1);
        if (tab.webView.canGoBack()) {
            tab.webView.goBack();
            return;
        }
        tabs.remove(tab);
        b.l.a.a_2 transaction = new b.l.a.a_2(r);
        transaction.l(tab);
        transaction.c();
        // After the last tab is removed this clears the back listener, so the next back press goes
        // to the activity instead, as BrowserTest checks.
        showBrowser();
    }
}
