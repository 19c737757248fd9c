package app.splash.screen;

import c.b.a.g;

import com.mitaza.splash.view.ResizeCallbackImageView;

/** Set on the splash logo, so that a size change hands the splash on to a SplashSizeTask. */
public class SplashSizeListener implements ResizeCallbackImageView.OnSizeChangedListener {
    public final g splash;

    public SplashSizeListener(g splash) {
        this.splash = splash;
    }
}
