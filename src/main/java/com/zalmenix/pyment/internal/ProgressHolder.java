/*
 * A mutable box for one KProgressHUD, null until assigned, so a shown HUD can be handed on and
 * dismissed elsewhere.
 */
package com.zalmenix.pyment.internal;

import com.kaopiz.kprogresshud.KProgressHUD;

/** Holds the progress HUD that a request's callback closes. */
public final class ProgressHolder {
    public KProgressHUD value;
}
