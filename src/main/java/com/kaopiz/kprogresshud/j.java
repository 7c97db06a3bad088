package com.kaopiz.kprogresshud;

/**
 * Holds two compile-time int constants; callers inline them, so changing values requires
 * recompiling callers.
 */
public final class j {
  public static final int kprogresshud_default_color = 2131034186;
  public static final int kprogresshud_grey_color = 2131034187;
}
