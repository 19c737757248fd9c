/*
 * initialize() does nothing.
 */
package com.facebook.ads;

import android.content.Context;

/** Stand-in for the ad service's set-up: there is no service to start. */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
