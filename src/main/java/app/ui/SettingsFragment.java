/*
 * Builds the settings screen once and keeps it in settingsView. Later onCreateView calls return
 * that view without rebuilding listeners or reloading the ad. The screen has three switches that
 * save booleans to the "settings" SharedPreferences file, rows that open store, share and
 * privacy-policy screens, and an interstitial ad requested on the first build. The fragment
 * registers itself as the app-wide back listener. On back it resumes the browser, hands itself to
 * a transaction object, and shows the interstitial if it has loaded by then.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import de.quavitec.tube.videodownloader.MainActivity;
import de.quavitec.tube.videodownloader.PrivacyPolicy;
import de.quavitec.tube.videodownloader.R;
import de.quavitec.tube.videodownloader.VDApp;

import java.util.Objects;

public class SettingsFragment extends MainActivityFragment implements MainActivity.BackPressListener, View.OnClickListener {

    /**
     * Stays null until the first inflation creates it, which is why C() checks it before
     * destroying.
     */
    public InterstitialAd interstitialAd;

    /**
     * A non-null value means listeners and the ad are already set up, so the setup block below is
     * skipped.
     */
    public View settingsView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This runs on every onCreateView, even when the cached view is returned, and throws if
        // getActivity() returns null.
        AudienceNetworkAds.initialize(Objects.requireNonNull(getActivity()));

        setHasOptionsMenu(true);

        if (settingsView == null) {

            settingsView = inflater.inflate(R.layout.settings, container, false);

            // Fails fast with NullPointerException if there is no host activity. The assignment
            // then replaces any earlier back listener held by VDApp.instance.
            Objects.requireNonNull(getMainActivity());
            VDApp.instance.backListener = this;

            // All three switches read and write this one private file, using key names taken from
            // string resources.
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);

            ImageView btn_back = settingsView.findViewById(R.id.btn_settings_back);
            btn_back.setOnClickListener(this);

            Switch vibrateSwitch = settingsView.findViewById(R.id.vibrateSwitch);
            // A missing key defaults to true, so on a fresh install every switch starts on.
            vibrateSwitch.setChecked(sharedPreferences.getBoolean(getString(R.string.vibrateON), true));
            vibrateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // apply() writes asynchronously, so each toggle is saved at once without
                    // blocking the UI thread and with no separate save step.
                    sharedPreferences
                            .edit()
                            .putBoolean(getString(R.string.vibrateON), isChecked)
                            .apply();
                }
            });

            Switch soundSwitch = settingsView.findViewById(R.id.soundSwitch);
            soundSwitch.setChecked(sharedPreferences.getBoolean(getString(R.string.soundON), true));
            soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    sharedPreferences
                            .edit()
                            .putBoolean(getString(R.string.soundON), isChecked)
                            .apply();
                }
            });

            Switch adBlockerSwitch = settingsView.findViewById(R.id.adBlockerSwitch);
            // Same read-and-save pattern as the other switches, using the ad-block key and the
            // same true default.
            adBlockerSwitch.setChecked(sharedPreferences.getBoolean(getString(R.string.adBlockON), true));
            adBlockerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    sharedPreferences
                            .edit()
                            .putBoolean(getString(R.string.adBlockON), isChecked)
                            .apply();
                }
            });

            // All four link rows share this fragment as their click listener, and onClick tells
            // them apart by view id.
            TextView rateApp = settingsView.findViewById(R.id.rateApp);
            rateApp.setOnClickListener(this);

            TextView shareApp = settingsView.findViewById(R.id.shareApp);
            shareApp.setOnClickListener(this);

            TextView moreApp = settingsView.findViewById(R.id.moreApp);
            moreApp.setOnClickListener(this);

            TextView privacyPolicy = settingsView.findViewById(R.id.privacyPolicy);
            privacyPolicy.setOnClickListener(this);

            // The placement id comes from a string resource, and the ad is bound to the host
            // activity.
            interstitialAd = new InterstitialAd(getActivity(), getString(R.string.facebook_interstitial_ad));
            // Create listeners for the Interstitial Ad
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                }

                // No callback reacts to the load, so readiness is only checked later through
                // isAdLoaded() in onBackPressed.
                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };

            interstitialAd.loadAd();

            // Load the ad
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());

        }

        return settingsView;
    }

    @Override
    public void C() {
        if (interstitialAd != null)
            interstitialAd.destroy();
        D = true;
    }

    @Override
    public void onBackPressed() {
        // The browser is resumed first, then this fragment goes to the transaction, and the ad, if
        // ready, is shown last.
        getMainActivity().browserFragment.resumeBrowser();
        // Throws NullPointerException when r is null instead of building the transaction.
        b.l.a.a_2 fragmentTransaction = new b.l.a.a_2(Objects.requireNonNull(r));
        fragmentTransaction.l(this);
        fragmentTransaction.c();

        // isAdLoaded() is false while the load is still pending or after it failed. Then nothing
        // is shown and back still completes.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onClick(View view) {

        Intent intentRate, intentShare, intentMore;

        // Ids not listed here, including the switches, fall through and do nothing.
        switch (view.getId()) {
            // Opens the in-app PrivacyPolicy activity. intentRate is reused here only as a holder.
            case R.id.privacyPolicy:
                intentRate = new Intent(getActivity(), PrivacyPolicy.class);
                startActivity(intentRate);

                break;
            case R.id.btn_settings_back:
                // Goes through the activity's back handling rather than closing the fragment
                // directly.
                getActivity().onBackPressed();
                break;

            case R.id.moreApp:
                // The market: scheme needs an installed store app. If none handles it,
                // startActivity throws ActivityNotFoundException and the web URL below is opened
                // instead.
                try {
                    intentMore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=ultimate+tube+apps"));
                    startActivity(intentMore);
                } catch (ActivityNotFoundException anfe) {
                    intentMore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ultimate+tube+apps"));
                    startActivity(intentMore);
                }

                break;

            case R.id.shareApp:

                String shareMessage = getString(R.string.share_msg);
                intentShare = new Intent();
                intentShare.setAction(Intent.ACTION_SEND);
                // The shared text is the resource message, a newline, then the store listing link.
                // ACTION_SEND with text/plain lets any app that accepts plain text receive it.
                intentShare.putExtra(Intent.EXTRA_TEXT, shareMessage + "\nhttps://play.google.com/store/apps/details?id=de.quavitec.tube.videodownloader");
                intentShare.setType("text/plain");
                startActivity(intentShare);

                break;
            case R.id.rateApp:
                try {
                    // The store id is built at runtime from N().getPackageName(), with the same
                    // market-then-web fallback used for moreApp.
                    intentRate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + N().getPackageName()));
                    startActivity(intentRate);
                } catch (ActivityNotFoundException anfe) {
                    intentRate = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + N().getPackageName()));
                    startActivity(intentRate);
                }
                break;
        }
    }
}
