/*
 * Only one size is defined.
 */
package com.facebook.ads;

/** Stand-in for the ad service's banner sizes. */
public enum AdSize {
    RECTANGLE_HEIGHT_250
}
