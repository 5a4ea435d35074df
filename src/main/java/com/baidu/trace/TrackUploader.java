package com.baidu.trace;

import android.os.Handler;

import com.baidu.trace.net.TraceSender;

import java.lang.ref.WeakReference;

/** Realtime uploader: each pass sends the items waiting in the sync thread's queue one by one. */
final class TrackUploader {
    /** Upload interval in ms. */
    static int interval = 5000;

    private final WeakReference<LBSTraceService> serviceRef;
    private final Handler traceHandler;

    TrackUploader(WeakReference<LBSTraceService> serviceRef, Handler traceHandler) {
        this.serviceRef = serviceRef;
        this.traceHandler = traceHandler;
    }

    void upload() {
        if (serviceRef.get() == null || TraceSyncThread.cacheQueue == null) {
            return;
        }
        TrackItem item;
        while ((item = TraceSyncThread.cacheQueue.peekFirst()) != null
                && TraceSender.send(item.data, traceHandler)) {
            TraceSyncThread.cacheQueue.pollFirst();
        }
    }

    /** One gathered track point, packed, with its time (s). */
    static final class TrackItem {
        final int time;
        final byte[] data;

        TrackItem(int time, byte[] data) {
            this.time = time;
            this.data = data;
        }
    }
}
