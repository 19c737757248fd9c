/*
 * Robolectric tests for the ad filter: a local HTTP server serves a small hosts list, and
 * MainActivity is started so that its start-up update fetches it. The tests check parsing, the
 * stored update date, reloading the saved file on a restart, keeping the old list when the
 * download fails, subdomain matching and the empty responses a tab returns for ad hosts.
 * startWithListAt points the manager at the server between create and start, then waits for the
 * blocking dialog to close.
 */
package de.quavitec.tube.videodownloader;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.main.home.browser.AdFilterManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdFilterTest {
    HttpServer server;
    SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);

    @Before
    public void serveList() throws IOException {
        // Port 0 lets the system choose a free port, which startWithListAt reads back through
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hosts", exchange -> {
            // Covers each parse case: a comment-only line, a hosts-file line with a trailing
            // comment, a bare host and an empty line.
            byte[] list = "# ad hosts\n0.0.0.0 ads.example.com # banners\ntracker.example.org\n\n".getBytes();
            exchange.sendResponseHeaders(200, list.length);
            exchange.getResponseBody().write(list);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        // Stops with no delay, so each test gets a fresh server on a fresh port.
        server.stop(0);
    }

    /** Starts MainActivity with its ad filter list at path on the test's server; returns the list. */
    AdFilterManager startWithListAt(String path) throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        AdFilterManager filters = controller.get().browserFragment.adFilterManager;
        // Must be replaced after create, when the manager exists, and before start, which the test
        // expects to launch the update and its dialog.
        filters.adFiltersUrl = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        controller.start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // Polls for up to 100 × 100 ms = 10 s; each idle runs the dismissal that
        // AdFilterUpdateTask posts to the main looper, which would otherwise never run.
        for (int i = 0; i < 100 && dialog.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        assertFalse(dialog.isShowing());
        return filters;
    }

    @Test
    public void startUpdatesTheListOnceADayAndARestartLoadsIt() throws Exception {
        AdFilterManager filters = startWithListAt("/hosts");
        assertTrue(filters.isAd("https://ads.example.com/banner.js"));
        assertTrue(filters.isAd("https://tracker.example.org/"));
        // banners occurs only inside a comment of the served list, so it is not listed.
        assertFalse(filters.isAd("https://banners/"));
        String today = settings.getString("adFiltersLastUpdated", "");
        assertFalse(today.isEmpty());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Getting the same dialog object back means the restart showed no new one: with the date
        // already stored, no second update ran.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        // The restarted activity has its own AdFilterManager, so this hit comes from the file the
        // first update saved.
        assertTrue(restarted.browserFragment.adFilterManager.isAd("https://ads.example.com/"));
    }

    @Test
    public void failedUpdateKeepsTheOldListAndStoresNoDate() throws Exception {
        // getFileStreamPath resolves in the files directory, where AdFilterManager reads
        // adFilters.txt; writing before the activity exists means the constructor loads it.
        try (FileWriter saved = new FileWriter(RuntimeEnvironment.getApplication().getFileStreamPath("adFilters.txt"))) {
            saved.write("old.example.com\n");
        }
        // The server has no context for /missing and answers 404, so the download throws and
        // update keeps the old set.
        AdFilterManager filters = startWithListAt("/missing");
        assertTrue(filters.isAd("https://old.example.com/"));
        assertFalse(filters.isAd("https://ads.example.com/"));
        // With no date stored, the next start tries the update again.
        assertFalse(settings.contains("adFiltersLastUpdated"));
    }

    @Test
    public void listedHostsAndTheirSubdomainsAreAds() {
        AdFilterManager filters = new AdFilterManager(RuntimeEnvironment.getApplication());
        filters.hosts = Collections.singleton("ads.example.com");
        assertTrue(filters.isAd("https://ads.example.com/a.js"));
        assertTrue(filters.isAd("https://cdn.ads.example.com/a.js"));
        // badads.example.com falls back to example.com and then com, neither of them listed, so a
        // shared suffix without a dot boundary does not match.
        assertFalse(filters.isAd("https://badads.example.com/a.js"));
        // Only the host is matched, so the listed name in the path does not count.
        assertFalse(filters.isAd("https://example.com/ads.example.com"));
    }

    static WebResourceRequest request(String url) {
        // Every method call on the proxy returns the Uri, which is enough because the tab's client
        // only calls getUrl.
        return (WebResourceRequest) Proxy.newProxyInstance(AdFilterTest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }

    @Test
    public void tabsGetAnEmptyResponseFromAdHostsWhileTheBlockerIsOn() throws Exception {
        MainActivity activity = LaunchTest.launch();
        activity.browserFragment.adFilterManager.hosts = Collections.singleton("ads.example.com");
        activity.browserFragment.openUrl("https://example.com");
        WebView tab = BrowserTest.currentTab(activity);
        WebViewClient client = shadowOf(tab).getWebViewClient();
        // read() returning -1 shows that the body is empty.
        assertEquals(-1, client.shouldInterceptRequest(tab, request("https://ads.example.com/a.js")).getData().read());
        assertNull(client.shouldInterceptRequest(tab, request("https://example.com/a.js")));

        // commit writes synchronously, so the next request already reads the blocker as off.
        settings.edit().putBoolean("adBlockON", false).commit();
        assertNull(client.shouldInterceptRequest(tab, request("https://ads.example.com/a.js")));
    }
}
