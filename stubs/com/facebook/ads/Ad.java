package com.facebook.ads;

/** Stand-in for the ad service's ad type. */
public interface Ad {
}
