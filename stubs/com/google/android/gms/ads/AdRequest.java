package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads, an ad service: a request for an ad. */
public final class AdRequest {
}
