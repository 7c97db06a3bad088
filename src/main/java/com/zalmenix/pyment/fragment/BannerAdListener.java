/*
 * Shows the amount fragment's fallback layout when the banner ad fails to load, whatever the error
 * code. No other ad event is overridden here.
 */
package com.zalmenix.pyment.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.zalmenix.pyment.internal.Checks;
import com.google.android.gms.ads.AdListener;

public final class BannerAdListener extends AdListener {
    final AmountFragment fragment;

    BannerAdListener(AmountFragment f) {
        fragment = f;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        LinearLayout layout = AmountFragment.accessFallbackLayout(fragment);
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        } else {
            Checks.throwNpe();
            throw null;
        }
    }
}
