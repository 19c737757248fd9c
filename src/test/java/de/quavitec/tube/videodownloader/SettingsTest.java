/*
 * Robolectric tests drive a freshly launched main activity through its settings screen, the back
 * key and the removal of its other screens. openSettings clicks the settings button and idles the
 * main looper, so the posted work is done before the screen is looked up by its tag. The settings
 * field reads the same preference file that the switches write.
 */
package de.quavitec.tube.videodownloader;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);

    static View openSettings(MainActivity activity) {
        activity.findViewById(R.id.btn_settings).performClick();
        // Without this idle, the fragment work posted by the click would still be pending, the
        // lookup by the "Settings" tag would return null, and getView would throw.
        shadowOf(getMainLooper()).idle();
        return activity.fragmentManager.a("Settings").getView();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so repeated calls walk through the
     * started intents in order; with none left it returns null and getDataString throws.
     */
    static String nextStartedUrl(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void settingsOpensOverThePausedBrowserOnceAndClosesByBackButtonOrKey() {
        MainActivity activity = LaunchTest.launch();
        activity.browserFragment.openUrl("https://a.com");
        WebView tab = BrowserTest.currentTab(activity);
        ViewGroup content = activity.findViewById(R.id.main_content);
        View browser = activity.findViewById(R.id.browser_container);
        assertSame(content, openSettings(activity).getParent());
        openSettings(activity);
        // A second click while settings is open adds no second screen: after closing by the back
        // key, main_content is back to two children.
        assertEquals(3, content.getChildCount());
        assertEquals(View.GONE, browser.getVisibility());
        // The current tab's WebView is paused while hidden and must be resumed when settings
        // closes.
        assertTrue(shadowOf(tab).wasOnPauseCalled());
        assertEquals(View.GONE, activity.bottomNavigation.getVisibility());

        openSettings(activity).findViewById(R.id.btn_settings_back).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(activity.fragmentManager.a("Settings"));
        assertEquals(View.VISIBLE, browser.getVisibility());
        assertTrue(shadowOf(tab).wasOnResumeCalled());
        assertEquals(View.VISIBLE, activity.bottomNavigation.getVisibility());
        // After closing, back presses go to the browser fragment again through the app-wide
        // backListener.
        assertSame(activity.browserFragment, VDApp.instance.backListener);

        openSettings(activity);
        // The back key closes settings too, leaving main_content with its two children.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, content.getChildCount());
        assertEquals(View.VISIBLE, activity.bottomNavigation.getVisibility());
    }

    @Test
    public void switchesShowAndStoreTheSettings() {
        // Only soundON is seeded; the vibrate and ad blocker switches show checked while their
        // keys are unset, so a missing key counts as on.
        settings.edit().putBoolean("soundON", false).commit();
        View screen = openSettings(LaunchTest.launch());
        Switch vibrate = screen.findViewById(R.id.vibrateSwitch);
        Switch sound = screen.findViewById(R.id.soundSwitch);
        Switch adBlocker = screen.findViewById(R.id.adBlockerSwitch);
        assertTrue(vibrate.isChecked());
        assertFalse(sound.isChecked());
        assertTrue(adBlocker.isChecked());
        // The getBoolean defaults below are the opposite of the expected values, so a click that
        // stores nothing fails the check.
        vibrate.performClick();
        sound.performClick();
        adBlocker.performClick();
        assertFalse(settings.getBoolean("vibrateON", true));
        assertTrue(settings.getBoolean("soundON", false));
        assertFalse(settings.getBoolean("adBlockON", true));
    }

    @Test
    public void rateAndMoreStartTheStoreOrElseItsWebPageAndShareSendsTheLink() {
        MainActivity activity = LaunchTest.launch();
        View screen = openSettings(activity);
        screen.findViewById(R.id.rateApp).performClick();
        assertEquals("market://details?id=de.quavitec.tube.videodownloader", nextStartedUrl(activity));
        screen.findViewById(R.id.moreApp).performClick();
        assertEquals("market://developer?id=ultimate+tube+apps", nextStartedUrl(activity));
        screen.findViewById(R.id.shareApp).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.share_msg)
                        + "\nhttps://play.google.com/store/apps/details?id=de.quavitec.tube.videodownloader",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // No app handles market links
        shadowOf(activity.getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves, so these clicks must fall back to the store's web address, http
        // for rate and https for more.
        screen.findViewById(R.id.rateApp).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=de.quavitec.tube.videodownloader",
                nextStartedUrl(activity));
        screen.findViewById(R.id.moreApp).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=ultimate+tube+apps", nextStartedUrl(activity));
    }

    @Test
    public void privacyPolicyShowsThePolicyPageUntilItsBackButton() throws Exception {
        MainActivity activity = LaunchTest.launch();
        openSettings(activity).findViewById(R.id.privacyPolicy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The click only records the intent and does not start the policy activity, so it is built
        // by hand from that intent.
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class, intent).setup().get();
        assertEquals("file:///android_asset/policy.html", shadowOf(policy.policyWebView).getLastLoadedUrl());
        // Reads the bundled asset too, so the test fails if the file is missing or no longer
        // mentions ads.
        assertTrue(new String(policy.getAssets().open("policy.html").readAllBytes()).contains("ads"));
        policy.backButton.performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void backWarnsThenASecondPressWithinTwoSecondsLeaves() {
        MainActivity activity = LaunchTest.launch();
        // A first back press only warns: a custom toast view with text, a background tinted with
        // warningColor in SRC_IN mode, and an icon background.
        activity.onBackPressed();
        Toast warning = ShadowToast.getLatestToast();
        TextView text = warning.getView().findViewById(R.id.toast_text);
        assertEquals("Press back again to exit", text.getText().toString());
        assertEquals(new PorterDuffColorFilter(activity.getColor(R.color.warningColor), PorterDuff.Mode.SRC_IN),
                ((NinePatchDrawable) warning.getView().getBackground()).getPaint().getColorFilter());
        assertTrue(warning.getView().findViewById(R.id.toast_icon).getBackground() != null);

        // Moving the last press 2001 ms back puts it just past the two-second window, so the next
        // press warns again with a new toast; the one right after it finishes the activity.
        activity.lastBackPressTime -= 2001;
        activity.onBackPressed();
        assertNotSame(warning, ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void removeScreenRemovesOnlyAScreenThatIsThere() {
        MainActivity activity = LaunchTest.launch();
        // None of the three screens exist yet, so these calls must do nothing and not throw.
        activity.removeDownloadsFragment();
        activity.removeHistoryFragment();
        activity.removeWhatsappFragment();
        String[] tags = {"Downloads", "History", "Whatsapp"};
        // Adds an empty fragment under each tag, so the remove calls below have one to find.
        for (String tag : tags) {
            b.l.a.a_2 transaction = new b.l.a.a_2(activity.m());
            transaction.e(0, new Fragment(), tag, 1);
            transaction.c();
        }
        shadowOf(getMainLooper()).idle();
        activity.removeDownloadsFragment();
        activity.removeHistoryFragment();
        activity.removeWhatsappFragment();
        shadowOf(getMainLooper()).idle();
        for (String tag : tags) {
            assertNull(activity.fragmentManager.a(tag));
        }
    }
}
