package com.baidu.trace;

import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;

/** Track items waiting to be sent in a batch; maxAge (s) is how long a gathered queue may wait. */
final class CacheQueue {
    static Deque<TrackUploader.TrackItem> entries = new LinkedList<>();
    static int maxAge = 30;

    private CacheQueue() {
    }

    /** Drops the items gathered up to the given time (they went out in the batch). */
    static void trim(int time) {
        Iterator<TrackUploader.TrackItem> it = entries.iterator();
        while (it.hasNext()) {
            if (it.next().time <= time) {
                it.remove();
            }
        }
    }

    static void clear() {
        entries.clear();
    }
}
