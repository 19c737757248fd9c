/*
 * Schedules a SplashSizeTask one second after each size change, passing it the registered
 * listener. The listener interface declares no methods. The stored listener is cast to
 * SplashSizeListener, so any other implementation throws ClassCastException.
 */
package com.mitaza.splash.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.splash.screen.SplashSizeListener;
import app.splash.screen.SplashSizeTask;

public class ResizeCallbackImageView extends ImageView {
    public OnSizeChangedListener sizeChangedListener;

    public interface OnSizeChangedListener {
    }

    public ResizeCallbackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener sizeChangedListener) {
        this.sizeChangedListener = sizeChangedListener;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.sizeChangedListener != null) {
            SplashSizeListener splashListener = (SplashSizeListener) this.sizeChangedListener;
            // new Handler() binds to the calling thread's looper. A new task is posted on every
            // size change, and none is cancelled.
            new Handler().postDelayed(new SplashSizeTask(splashListener), 1000);
        }
    }
}
