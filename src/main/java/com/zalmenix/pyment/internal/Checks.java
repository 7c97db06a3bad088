/*
 * Static null guards that throw: a bare NullPointerException, an IllegalStateException naming an
 * expression, or an IllegalArgumentException naming a parameter. For example,
 * checkParameterNotNull(null, "view") throws "Parameter view must not be null".
 */
package com.zalmenix.pyment.internal;

/** Null checks the screens' callbacks make. */
public final class Checks {
    private Checks() {
    }

    public static void throwNpe() {
        throw new NullPointerException();
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter " + name + " must not be null");
        }
    }
}
