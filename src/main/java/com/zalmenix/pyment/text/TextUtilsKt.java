/*
 * String helpers with a case flag: equals treats two nulls as equal and one null as unequal, and
 * contains tests for a substring.
 */
package com.zalmenix.pyment.text;

public final class TextUtilsKt {
    private TextUtilsKt() {
    }

    /** Null-safe: two nulls are equal. */
    public static boolean equals(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) {
            return a == b;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    public static boolean contains(CharSequence text, CharSequence part, boolean ignoreCase) {
        // Unlike equals, a null text or part throws NullPointerException here. With ignoreCase
        // both sides are lowercased, so contains("Inactive", "i", true) is true.
        String t = text.toString();
        String p = part.toString();
        return ignoreCase ? t.toLowerCase().contains(p.toLowerCase()) : t.contains(p);
    }
}
