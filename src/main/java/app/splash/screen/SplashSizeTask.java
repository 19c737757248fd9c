/*
 * Runnable that hides the overlay's container and calls showActionBar(true); it touches views, so
 * it must run on the main thread after build has created the container.
 */
package app.splash.screen;

import android.view.View;

/** Hides the splash overlay and gives the action bar back. */
public class SplashSizeTask implements Runnable {
    public final SplashSizeListener listener;

    public SplashSizeTask(SplashSizeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.splash.container.setVisibility(View.GONE);
        listener.splash.showActionBar(true);
    }
}
