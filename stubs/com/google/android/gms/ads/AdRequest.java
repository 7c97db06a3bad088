/* Stand-in for Google Mobile Ads, an ad service: a request for an ad. */
package com.google.android.gms.ads;

/**
 * The real Google Mobile Ads AdRequest is built through AdRequest.Builder; this stub offers a
 * public no-argument constructor instead.
 */
public final class AdRequest {
}
