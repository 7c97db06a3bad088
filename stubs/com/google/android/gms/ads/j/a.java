/* Stand-in for Google Mobile Ads, an ad service: what MobileAds.initialize tells when done. */
package com.google.android.gms.ads.j;

public class a {
    public void a() {
    }
}
