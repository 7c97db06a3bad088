/* Stand-in for Google Mobile Ads, an ad service: nothing to set up, so it is done at once. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.j.a;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, a listener) {
        listener.a();
    }
}
