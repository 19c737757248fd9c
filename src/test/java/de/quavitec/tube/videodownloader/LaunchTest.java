/*
 * Robolectric tests of what a launch shows: the search bar, the four-column site grid, the banner
 * ad, the bottom bar, the splash overlay's timing and the radio button's theme tint. launch is
 * shared with the other tests: it stores today's date as the last ad filter update so start-up
 * skips the update and its blocking dialog, then builds the activity through setup and drains the
 * main looper.
 */
package de.quavitec.tube.videodownloader;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.splash.screen.SplashOverlay;

import com.facebook.ads.AdView;
import com.google.android.material.radiobutton.MaterialRadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /** Starts MainActivity with today's ad filter update already done. */
    static MainActivity launch(Intent intent) {
        // commit is synchronous, so the date is stored before the activity reads it; the "dd MM
        // yyyy" pattern must match the one the activity compares against.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putString(
                "adFiltersLastUpdated", new SimpleDateFormat("dd MM yyyy", Locale.getDefault()).format(new Date()))
                .commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    static MainActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN));
    }

    @Test
    public void launchShowsSearchBarSiteGridBannerAndBottomBar() {
        MainActivity activity = launch();
        assertTrue(activity.searchBar.isShown());
        RecyclerView grid = activity.findViewById(R.id.rvVideoSitesList);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // getChildCount counts only laid-out tiles, so this also checks that every site fits on
        // screen.
        assertEquals(activity.getResources().getStringArray(R.array.site_names).length, grid.getChildCount());
        // The first entry of site_names is Dailymotion.
        assertEquals("Dailymotion", ((TextView) grid.getChildAt(0)).getText().toString());
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        assertTrue(activity.bottomNavigation.isShown());
        assertTrue(activity.findViewById(R.id.navigation_home).isSelected());
    }

    @Test
    public void splashShowsUntilASecondAfterTheLogoIsSizedAndOnlyOnceAProcess() {
        // shown is static and outlives a single test, so it is reset to make this launch show the
        // splash.
        SplashOverlay.shown = false;
        ViewGroup content = launch().findViewById(android.R.id.content);
        // The overlay is the last child of the content view, where SplashOverlay.build adds it.
        View splash = content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // 999 ms of main-looper time keeps it visible and one more millisecond hides it, so the
        // hide runs exactly 1000 ms in.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(View.VISIBLE, splash.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.GONE, splash.getVisibility());

        content = launch().findViewById(android.R.id.content);
        // A second launch in the same process leaves the splash hidden.
        assertEquals(View.GONE, content.getChildAt(content.getChildCount() - 1).getVisibility());
    }

    @Test
    public void radioButtonTakesTheThemeColoursOnceAttachedWhenAskedTo() {
        MainActivity activity = launch();
        ViewGroup parent = activity.findViewById(R.id.main_content);
        MaterialRadioButton radio = new MaterialRadioButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true").build());
        // Before attachment no tint is set, even with the flag on.
        assertNull(radio.getButtonTintList());
        parent.addView(radio);
        int[] checked = {android.R.attr.state_enabled, android.R.attr.state_checked};
        // Enabled and checked uses colorControlActivated at full strength, which in this theme is
        // R.color.yellow.
        assertEquals(activity.getColor(R.color.yellow), radio.getButtonTintList().getColorForState(checked, 0));
        // Only state_enabled is given, so the enabled-and-unchecked row matches: 255 × (1 − 0.54)
        // ≈ 117 per channel.
        int[] unchecked = {android.R.attr.state_enabled};
        // colorOnSurface (black) at 0.54 over colorSurface (white)
        assertEquals(Color.rgb(117, 117, 117), radio.getButtonTintList().getColorForState(unchecked, 0));

        radio = new MaterialRadioButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "false").build());
        parent.addView(radio);
        // With the flag false, attaching applies nothing and the tint stays null.
        assertNull(radio.getButtonTintList());
    }
}
