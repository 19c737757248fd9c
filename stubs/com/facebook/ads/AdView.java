/*
 * Measures zero high, and loadAd() requests nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the ad service's banner: an empty view that never fills. */
public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
