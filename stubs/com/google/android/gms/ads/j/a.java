package com.google.android.gms.ads.j;

/** Stand-in for Google Mobile Ads, an ad service: what MobileAds.initialize tells when done. */
public class a {
    public void a() {
    }
}
