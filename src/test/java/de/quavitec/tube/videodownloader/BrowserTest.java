/*
 * Robolectric tests of the browser flow through MainActivity: searching from the search bar, the
 * clear button, site tiles, a launch link, the home button and back presses. Each test starts the
 * activity with LaunchTest.launch and inspects the newest tab's WebView through currentTab, which
 * first drains the main looper so that fragment transactions and posted work have finished.
 */
package de.quavitec.tube.videodownloader;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import app.ui.main.home.browser.TabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    static WebView currentTab(MainActivity activity) {
        shadowOf(getMainLooper()).idle();
        List<TabFragment> tabs = activity.browserFragment.tabs;
        // The newest tab is last, matching how BrowserFragment appends; its webView is set only
        // once its onCreateView has run.
        return tabs.get(tabs.size() - 1).webView;
    }

    @Test
    public void searchOpensAnAddressAsItIsOrAGoogleSearchInANewTab() {
        MainActivity activity = LaunchTest.launch();
        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        // The keyboard is shown before each search, so the later check proves that searching hides
        // it.
        keyboard.showSoftInput(activity.searchBar, 0);
        activity.searchBar.setText("example.com/video");
        activity.searchButton.performClick();
        assertEquals("http://example.com/video", currentTab(activity).getUrl());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        keyboard.showSoftInput(activity.searchBar, 0);
        activity.searchBar.setText("cat videos");
        // Enter on the search bar searches too; text that is not an address becomes a Google
        // query, with the space encoded as %20.
        activity.searchBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("https://google.com/search?q=cat%20videos", currentTab(activity).getUrl());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        activity.searchBar.setText("https://vimeo.com");
        // IME_ACTION_GO is a third way to search, and an address that already has a scheme is kept
        // unchanged.
        activity.searchBar.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://vimeo.com", currentTab(activity).getUrl());
        assertEquals(3, activity.browserFragment.tabs.size());
        // Three searches made three tabs, and with tabs open the browser fragment receives the
        // back presses.
        assertSame(activity.browserFragment, VDApp.instance.backListener);
    }

    @Test
    public void clearButtonShowsOnlyForTextAndEmptiesTheBar() {
        MainActivity activity = LaunchTest.launch();
        // Whitespace alone does not count as text, so the button stays hidden.
        activity.searchBar.setText(" ");
        assertEquals(View.GONE, activity.clearSearchButton.getVisibility());
        activity.searchBar.setText("cats");
        assertEquals(View.VISIBLE, activity.clearSearchButton.getVisibility());
        // Clicking empties the bar, which hides the button again.
        activity.clearSearchButton.performClick();
        assertEquals("", activity.searchBar.getText().toString());
        assertEquals(View.GONE, activity.clearSearchButton.getVisibility());
    }

    @Test
    public void siteTileOpensItsSite() {
        MainActivity activity = LaunchTest.launch();
        ((RecyclerView) activity.findViewById(R.id.rvVideoSitesList)).getChildAt(1).performClick();
        assertEquals("https://vimeo.com", currentTab(activity).getUrl());
    }

    @Test
    public void launchLinkOpensInATab() {
        // The data URI of an ACTION_VIEW intent is opened in a tab at launch.
        MainActivity activity = LaunchTest.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://vimeo.com/1")));
        assertEquals("https://vimeo.com/1", currentTab(activity).getUrl());
        // Coming back to the app keeps the page the user went to
        activity.browserFragment.openUrl("https://a.com");
        // Starting the activity again must not reopen the launch link over the newer tab.
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(activity);
        assertEquals("https://a.com", currentTab(activity).getUrl());
    }

    @Test
    public void homeClosesEveryTabAndShowsTheSiteGrid() {
        MainActivity activity = LaunchTest.launch();
        activity.browserFragment.openUrl("https://a.com");
        activity.browserFragment.openUrl("https://b.com");
        activity.searchBar.setText("b.com");
        activity.findViewById(R.id.btn_home).performClick();
        // Idling lets the fragment removals finish before the container's children are counted.
        shadowOf(getMainLooper()).idle();
        assertEquals("", activity.searchBar.getText().toString());
        assertTrue(activity.browserFragment.tabs.isEmpty());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.browser_container)).getChildCount());
        assertNull(VDApp.instance.backListener);
    }

    @Test
    public void backGoesBackInTheTabThenClosesItThenReachesTheExitLogic() {
        MainActivity activity = LaunchTest.launch();
        activity.browserFragment.openUrl("https://a.com");
        activity.browserFragment.openUrl("https://b.com");
        // A link followed in the second tab
        shadowOf(currentTab(activity)).pushEntryToHistory("https://b.com");
        shadowOf(currentTab(activity)).pushEntryToHistory("https://b.com/page");
        // With two history entries canGoBack is true, so this first press goes back instead of
        // closing the tab.
        activity.onBackPressed();
        assertEquals(1, shadowOf(currentTab(activity)).getGoBackInvocations());
        // Going back leaves both tabs open.
        assertEquals(2, activity.browserFragment.tabs.size());

        activity.onBackPressed();
        // The second press finds no history left and closes the second tab, so the first becomes
        // current.
        assertEquals("https://a.com", currentTab(activity).getUrl());
        ViewGroup container = activity.findViewById(R.id.browser_container);
        assertEquals(1, container.getChildCount());

        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
        // With the last tab closed the listener is cleared, and no toast has been shown yet.
        assertNull(VDApp.instance.backListener);
        assertNull(ShadowToast.getLatestToast());
        // The fourth press goes to the activity's own back handling, which the test expects to
        // show a toast once lastBackPressTime is 0.
        activity.lastBackPressTime = 0;
        activity.onBackPressed();
        assertTrue(ShadowToast.getLatestToast() != null);
    }
}
