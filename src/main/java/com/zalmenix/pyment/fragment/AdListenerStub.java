/*
 * Empty package-private subclass that adds no members or behaviour of its own.
 */
package com.zalmenix.pyment.fragment;

public final class AdListenerStub extends com.google.android.gms.ads.j.a {
    AdListenerStub() {
    }
}
