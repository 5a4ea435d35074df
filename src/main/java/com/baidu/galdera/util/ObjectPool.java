package com.baidu.galdera.util;

import androidx.core.util.Pools;

/**
 * A small pool of reusable objects (at most maxPoolSize kept): acquire() hands one back or null when the pool is
 * empty, release() returns one.
 */
public class ObjectPool<T> extends Pools.SimplePool<T> {

    public ObjectPool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
