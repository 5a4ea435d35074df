package com.baidu.iov.v2x.flashtrans.server.util;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the V2X models that are reused instead of allocated for every message: obtain(type)
 * hands out a recycled instance of that type (or a new one), recycle(max) clears an instance and
 * keeps it for the next obtain while fewer than max of its type are kept.
 */
public class ObjectPool implements Cloneable {
    private static final int DEFAULT_MAX = 10;
    private static final Map<Class<?>, ArrayDeque<ObjectPool>> POOLS = new HashMap<>();

    public static Object obtain(Class<? extends ObjectPool> type) {
        synchronized (POOLS) {
            ArrayDeque<ObjectPool> pool = POOLS.get(type);
            ObjectPool kept = pool == null ? null : pool.pollFirst();
            if (kept != null) {
                return kept;
            }
        }
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + type.getName(), e);
        }
    }

    /** Forgets the values of this instance before it is kept for reuse. */
    public void clear() {
    }

    public void recycle() {
        recycle(DEFAULT_MAX);
    }

    /** Clears this instance and keeps it while fewer than max instances of its type are kept. */
    public void recycle(int max) {
        clear();
        synchronized (POOLS) {
            ArrayDeque<ObjectPool> pool = POOLS.get(getClass());
            if (pool == null) {
                pool = new ArrayDeque<>();
                POOLS.put(getClass(), pool);
            }
            for (ObjectPool kept : pool) {
                if (kept == this) {
                    return;
                }
            }
            if (pool.size() < max) {
                pool.addLast(this);
            }
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
