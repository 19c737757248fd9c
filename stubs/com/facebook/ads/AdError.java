/*
 * Holds only a message.
 */
package com.facebook.ads;

/** Stand-in for the ad service's error: the stand-in reports only "no fill". */
public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
