package com.baidu.platform.comapi.aime;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A listener of the material engine; the engine knows it by the number it was given when made.
 */
public abstract class AimeListener {
    private static final AtomicLong NEXT = new AtomicLong();
    private final long nativeListenerPtr = NEXT.incrementAndGet();

    public long getNativeListenerPtr() {
        return nativeListenerPtr;
    }
}
