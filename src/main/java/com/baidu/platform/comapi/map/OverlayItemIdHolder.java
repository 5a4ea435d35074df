package com.baidu.platform.comapi.map;

import java.util.concurrent.atomic.AtomicLong;

/** Hands out the ids of overlay items, unique across all overlays of the process. */
public class OverlayItemIdHolder {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    public static String generateId() {
        return String.valueOf(NEXT_ID.getAndIncrement());
    }
}
