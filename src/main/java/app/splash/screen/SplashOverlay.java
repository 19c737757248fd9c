/*
 * Builds a full-screen overlay inside the activity's content view: a FrameLayout holding a plain
 * background view and a centred logo image, created hidden and appended last to
 * android.R.id.content so it lies above the views added before it. Callers set logo, tintLogo and
 * tintColor before build, which creates the views on the first call only and reapplies the
 * drawable and tint on every call. SplashSizeTask later reaches the overlay through
 * SplashSizeListener to hide it and calls showActionBar.
 */
package app.splash.screen;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import b.b.c.a_2;
import b.b.c.t;

import com.mitaza.splash.view.ResizeCallbackImageView;

/**
 * The splash overlay: the logo centred on a background view, laid over the activity's content
 * until a SplashSizeTask hides it.
 */
public class SplashOverlay {
    /** Whether the splash has been shown in this process. */
    public static boolean shown;
    /** The value stored in shown once the splash shows. */
    public static boolean shownValue = true;

    public final Activity activity;
    public final t actionBar;
    public Drawable logo;
    public View background;
    /** When set, the logo is tinted with tintColor. */
    public boolean tintLogo;
    public int tintColor;
    public ViewGroup container;
    public ResizeCallbackImageView logoView;

    public SplashOverlay(Activity activity, a_2 actionBar) {
        this.activity = activity;
        // The cast throws ClassCastException if the object passed in is not a t.
        this.actionBar = (t) actionBar;
    }

    /** Builds the overlay, hidden, over the activity's content once, then applies the fields. */
    public void build() {
        // The null check makes build repeatable: later calls skip view creation and only refresh
        // the logo and its tint.
        if (container == null) {
            container = new FrameLayout(activity);
            container.setVisibility(View.GONE);
            background = new View(activity);
            // Added before the logo, so it is drawn beneath it, and with FrameLayout's default
            // params it fills the container.
            container.addView(background);
            logoView = new ResizeCallbackImageView(activity, null);
            container.addView(logoView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
        }
        logoView.setImageDrawable(logo);
        // With tintLogo false the filter is left as it was, so a tint from an earlier build call
        // stays on the logo.
        if (tintLogo) {
            logoView.setColorFilter(tintColor);
        }
    }

    /** Shows or hides the action bar. */
    public void showActionBar(boolean show) {
        actionBar.g(show);
    }
}
