package com.facebook.common.internal;

import java.util.Collections;
import java.util.Set;

/**
 * Stand-in for Fresco's immutable-set helper (Fresco is not served; the obfuscated name is kept as the code calls it):
 * cSZ() is an empty set.
 */
public final class i {

    private i() {
    }

    public static <E> Set<E> cSZ() {
        return Collections.emptySet();
    }
}
