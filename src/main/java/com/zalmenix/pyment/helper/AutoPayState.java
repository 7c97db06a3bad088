/*
 * A plain on/off flag, false until setActive(true) is called; each AmountFragment instance holds
 * one.
 */
package com.zalmenix.pyment.helper;

public final class AutoPayState {
    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
