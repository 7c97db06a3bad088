package com.zalmenix.pyment.internal;

/** Holds the progress HUD that a request's callback closes. */
public final class ProgressHolder {
    public Object value;
}
