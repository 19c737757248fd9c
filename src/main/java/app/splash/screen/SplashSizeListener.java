/*
 * Holds the SplashOverlay that a size callback on the logo view acts on; the overlay is fixed at
 * construction.
 */
package app.splash.screen;

import com.mitaza.splash.view.ResizeCallbackImageView;

/** Set on the splash logo, so that a size change hands the splash on to a SplashSizeTask. */
public class SplashSizeListener implements ResizeCallbackImageView.OnSizeChangedListener {
    public final SplashOverlay splash;

    public SplashSizeListener(SplashOverlay splash) {
        this.splash = splash;
    }
}
