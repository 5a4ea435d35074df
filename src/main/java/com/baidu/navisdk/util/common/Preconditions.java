package com.baidu.navisdk.util.common;

/**
 * Argument checks that fail at once with a NullPointerException.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
