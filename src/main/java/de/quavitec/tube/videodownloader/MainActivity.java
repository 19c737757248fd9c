/*
 * Runs the main screen of the video downloader. It sets up a full-screen layout, a splash overlay,
 * Audience Network banner and interstitial ads, a search bar, a four-column site grid, bottom
 * navigation and the browser fragment registered as "BM". Text from the search button or the
 * keyboard GO action becomes either a URL or a Google search URL, which is passed to
 * browserFragment.openUrl. Back presses and the home button share the app-wide
 * VDApp.instance.backListener. onStart opens the launch URI once and starts a daily ad-filter
 * refresh, and every other callback relies on the fields that onCreate fills.
 */
package de.quavitec.tube.videodownloader;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.h;
import b.l.a.j;
import b.l.a.k;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.splash.screen.SplashOverlay;
import app.splash.screen.SplashSizeListener;
import app.ui.EnterKeyListener;
import app.ui.SearchTextWatcher;
import app.ui.SettingsFragment;
import app.ui.SitesAdapter;
import app.ui.main.home.browser.AdFilterManager;
import app.ui.main.home.browser.AdFilterUpdateTask;
import app.ui.main.home.browser.BrowserFragment;
import app.ui.main.home.browser.TabFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

public class MainActivity extends h implements View.OnClickListener,
        TextView.OnEditorActionListener {

    public j fragmentManager;
    public BrowserFragment browserFragment;
    public BottomNavigationView bottomNavigation;
    public EditText searchBar;
    public ImageView searchButton, clearSearchButton;
    public ActivityCompat.OnRequestPermissionsResultCallback permissionDelegate;
    public AdView bannerAd;
    public InterstitialAd interstitialAd;
    /**
     * Wall-clock milliseconds of the last back press that did not exit, compared against a 2000 ms
     * window in onBackPressed.
     */
    public long lastBackPressTime;
    /**
     * Filled from the launching intent's data in onCreate and cleared to null by onStart once
     * opened, so the URI is loaded at most once.
     */
    public Uri launchUri;
    public static final int PERMISSION_REQUEST_CODE = 0;

    /**
     * The single instance lives in VDApp.backListener; when it is non-null, a back press on the
     * home screen is handed to it instead of starting the exit-toast logic.
     */
    public interface BackPressListener {
        void onBackPressed();
    }

    public BottomNavigationView.OnNavigationItemSelectedListener navItemListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {};

    @Override
    public void onBackPressed() {
        // When a Downloads, History or Whatsapp lookup returns non-null, backListener is called
        // without a null check, so it has to be set while those screens are up.
        if (fragmentManager.a("Downloads") != null ||
                fragmentManager.a("History") != null ||
                fragmentManager.a("Whatsapp") != null) {
            VDApp.instance.backListener.onBackPressed();
            browserFragment.showBrowser();
            bottomNavigation.setSelectedItemId(R.id.navigation_home);
        } else if (fragmentManager.a("Settings") != null) {
            VDApp.instance.backListener.onBackPressed();
            browserFragment.showBrowser();
            bottomNavigation.setVisibility(View.VISIBLE);
        } else {
            // Worked example: a press at 10000 ms shows the toast and stores 10000; a press at
            // 11500 gives 12000 > 11500, so the activity finishes and returns before the time is
            // stored; a press at 12500 instead shows the toast again.
            if (VDApp.instance.backListener != null)
                VDApp.instance.backListener.onBackPressed();
            else if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                finishAffinity();
                return;
            } else {
                // Warning toast built from the toast library's layout and settings
                Drawable icon = AppCompatResources.getDrawable(this, R.drawable.ic_error_outline_white_24dp);
                int tintColor = ContextCompat.getColor(this, R.color.warningColor);
                int textColor = ContextCompat.getColor(this, R.color.defaultTextColor);
                // The empty text is never seen, because the toast's view is replaced by the
                // inflated layout below.
                Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
                View toastLayout = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.toast_layout, null);
                ImageView toastIcon = toastLayout.findViewById(R.id.toast_icon);
                TextView toastText = toastLayout.findViewById(R.id.toast_text);
                Drawable toastFrame = AppCompatResources.getDrawable(this, R.drawable.toast_frame);
                // SRC_IN tints the frame drawable with the warning color while keeping its shape.
                toastFrame.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
                toastLayout.setBackground(toastFrame);
                // A missing icon drawable throws instead of showing an icon-less toast, which
                // aborts this back press.
                if (icon == null) {
                    throw new IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true");
                }
                if (e.a.a.a_2.d) {
                    icon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
                }
                toastIcon.setBackground(icon);
                toastText.setText("Press back again to exit");
                toastText.setTextColor(textColor);
                toastText.setTypeface(e.a.a.a_2.b);
                toastText.setTextSize(TypedValue.COMPLEX_UNIT_SP, e.a.a.a_2.c);
                toast.setView(toastLayout);
                // When this flag is false, the previously stored toast is cancelled and this one
                // is stored in its place, so rapid presses replace the toast instead of queueing
                // several.
                if (!e.a.a.a_2.e) {
                    Toast lastToast = e.a.a.a_2.f;
                    if (lastToast != null) {
                        lastToast.cancel();
                    }
                    e.a.a.a_2.f = toast;
                }
                toast.show();
            }
        }
        // Recorded on every path that does not exit, including presses handled by a listener, so
        // any back press restarts the 2000 ms window.
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; ids not listed are ignored.
        switch (view.getId()) {
            case R.id.btn_search:
                performSearch(view);
                break;

            case R.id.btn_home:
                searchBar.getText().clear();
                // Each tab gets its own committed removal and is then dropped through the
                // iterator, because removing from the list directly inside the loop would throw
                // ConcurrentModificationException.
                if (browserFragment.tabs.size() > 0) {
                    Iterator<TabFragment> iterator = browserFragment.tabs.iterator();
                    while (iterator.hasNext()) {
                        TabFragment tab = iterator.next();
                        b.l.a.a_2 tabTransaction = new b.l.a.a_2(browserFragment.r);
                        tabTransaction.l(tab);
                        tabTransaction.c();
                        iterator.remove();
                    }
                }
                Objects.requireNonNull(browserFragment.X());
                // With the listener cleared, the next back press on the home screen falls through
                // to the double-press exit logic.
                VDApp.instance.backListener = null;
                break;

            case R.id.btn_settings:
                // The check stops repeated taps from stacking several Settings screens. The
                // browser is hidden and paused and the navigation bar removed until back is
                // pressed.
                if (fragmentManager.a("Settings") == null) {
                    browserFragment.hideBrowser();
                    browserFragment.pauseBrowser();
                    bottomNavigation.setVisibility(View.GONE);
                    b.l.a.a_2 transaction = new b.l.a.a_2((k) fragmentManager);
                    transaction.e(R.id.main_content, new SettingsFragment(),
                            "Settings", 1);
                    transaction.c();
                }
                break;

            case R.id.btn_search_cancel:
                searchBar.getText().clear();
                break;
        }
    }

    public void performSearch(View view) {
        String query = searchBar.getText().toString();
        if (Patterns.WEB_URL.matcher(query).matches()) {
            if (!query.startsWith("http"))
                query = "http://" + query;
        } else {
            query = "https://google.com/search?q=" + Uri.encode(query);
        }
        browserFragment.openUrl(query);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Audience Network SDK is initialized before the interstitial and banner objects below
        // are created.
        AudienceNetworkAds.initialize(this);

        // Window features must be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);

        b.b.c.a_2 actionBar = r();
        SplashOverlay splash = new SplashOverlay(this, actionBar);
        splash.logo = getResources().getDrawable(R.drawable.ic_downloader, null);
        splash.build();
        splash.background.setBackgroundColor(
                getResources().getColor(R.color.colorPrimary));
        int highlightColor = getResources().getColor(R.color.yellow);
        splash.tintLogo = true;
        splash.tintColor = highlightColor;
        // build runs a second time after the tint fields have been set.
        splash.build();
        // The overlay appears only while the static flag is false; the flag is then set to
        // SplashOverlay.shownValue.
        if (!SplashOverlay.shown) {
            SplashOverlay.shown = SplashOverlay.shownValue;
            splash.showActionBar(false);
            ViewGroup splashContainer = splash.container;
            if (splashContainer != null) {
                splashContainer.setVisibility(View.VISIBLE);
                splash.logoView.setOnSizeChangedListener(new SplashSizeListener(splash));
            }
        }

        interstitialAd = new InterstitialAd(this,
                getString(R.string.facebook_interstitial_ad));

        // Every callback is empty, so loading runs without reacting to its outcome; the ad is only
        // shown from onDestroy if it has loaded.
        InterstitialAdListener interstitialAdListener =
                new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
        };

        interstitialAd.loadAd();

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(
                interstitialAdListener).build());

        // Set up banner ads
        bannerAd = new AdView(this, getString(R.string.facebook_banner_ad),
                AdSize.RECTANGLE_HEIGHT_250);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);

        bannerAd.loadAd();

        // URI the activity was launched with
        launchUri = getIntent().getData();

        // Fragment Manager
        fragmentManager = m();

        // A new BrowserFragment is committed under "BM" only when this lookup returns null, so a
        // re-created activity keeps the existing one instead of adding a second.
        browserFragment = (BrowserFragment) m().a("BM");

        if (browserFragment == null) {
            b.l.a.a_2 transaction = new b.l.a.a_2((k) fragmentManager);
            browserFragment = new BrowserFragment();
            transaction.e(0, browserFragment, "BM", 1);
            transaction.c();
        }

        // Bottom navigation
        bottomNavigation = findViewById(R.id.nav_view);
        bottomNavigation.setOnNavigationItemSelectedListener(navItemListener);
        // A null tint list makes the navigation icons draw in their own colors instead of a
        // uniform tint.
        bottomNavigation.setItemIconTintList(null);

        // Search bar
        clearSearchButton = findViewById(R.id.btn_search_cancel);
        clearSearchButton.setOnClickListener(this);
        searchButton = findViewById(R.id.btn_search);
        searchBar = findViewById(R.id.et_search_bar);
        // The Enter key and the IME GO action are handled by separate listeners, EnterKeyListener
        // and onEditorAction.
        searchBar.setOnKeyListener(new EnterKeyListener(this));
        SearchTextWatcher searchTextWatcher = new SearchTextWatcher(this);
        searchBar.addTextChangedListener(searchTextWatcher);
        searchBar.setOnEditorActionListener(this);
        searchButton.setOnClickListener(this);
        findViewById(R.id.btn_home).setOnClickListener(this);
        findViewById(R.id.btn_settings).setOnClickListener(this);

        // Site grid view
        RecyclerView sitesList = findViewById(R.id.rvVideoSitesList);
        // Four columns per row of supported sites.
        sitesList.setLayoutManager(new GridLayoutManager(this, 4));
        sitesList.setAdapter(new SitesAdapter(this));

    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Uses the same URL-or-search rule as performSearch but leaves the keyboard open.
        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            String query = searchBar.getText().toString();
            if (Patterns.WEB_URL.matcher(query).matches()) {
                if (!query.startsWith("http"))
                    query = "http://" + query;
            } else {
                query = "https://google.com/search?q=" + Uri.encode(query);
            }
            browserFragment.openUrl(query);
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The launch URI is opened on the first start only, so returning keeps the current page.
        if (launchUri != null) {
            browserFragment.openUrl(launchUri.toString());
            launchUri = null;
        }
        // Refresh the ad filter list when it was last updated on another day
        AdFilterManager adFilterManager = browserFragment.adFilterManager;
        // Preferences come from the browser fragment's activity, so the fragment has to be
        // attached by the time onStart runs.
        Context context = browserFragment.getActivity();
        SharedPreferences preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // The day, month and year string is compared by plain equality, so any change of calendar
        // day triggers a refresh. A missing key reads as "", which never equals a formatted date,
        // so the first start always refreshes.
        String today = new SimpleDateFormat("dd MM yyyy", Locale.getDefault()).format(new Date());
        Log.d("VDDebug",
                "update: " + today + " "
                + preferences.getString(context.getString(R.string.adFiltersLastUpdated), ""));
        if (!today.equals(preferences.getString(context.getString(R.string.adFiltersLastUpdated), ""))) {
            // The dialog cannot be dismissed by back or an outside touch, and it is handed to
            // AdFilterUpdateTask together with today's string.
            AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.setMessage("Updating. Please wait...");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            new AdFilterUpdateTask(adFilterManager, dialog, context, preferences, today).start();
        }
    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        // A loaded interstitial is shown while the activity is being torn down, then destroyed in
        // either case.
        if(interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Removes the Downloads screen if present and does nothing when none is found. The History and
     * Whatsapp variants below follow the same pattern.
     */
    public final void removeDownloadsFragment() {
        Fragment downloads = fragmentManager.a("Downloads");
        if (downloads != null) {
            b.l.a.a_2 transaction = new b.l.a.a_2((k) fragmentManager);
            transaction.l(downloads);
            transaction.c();
        }
    }

    public final void removeHistoryFragment() {
        Fragment history = fragmentManager.a("History");
        if (history != null) {
            b.l.a.a_2 transaction = new b.l.a.a_2((k) fragmentManager);
            transaction.l(history);
            transaction.c();
        }
    }

    public final void removeWhatsappFragment() {
        Fragment whatsapp = fragmentManager.a("Whatsapp");
        if (whatsapp != null) {
            b.l.a.a_2 transaction = new b.l.a.a_2((k) fragmentManager);
            transaction.l(whatsapp);
            transaction.c();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Called without a null check, so permissionDelegate has to be assigned before any
        // permission result arrives.
        permissionDelegate.onRequestPermissionsResult(
                requestCode, permissions, grantResults);
    }
}
