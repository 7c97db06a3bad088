package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads, an ad service: an AdView's listener. */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
