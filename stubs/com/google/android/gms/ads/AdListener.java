/* Stand-in for Google Mobile Ads, an ad service: an AdView's listener. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
