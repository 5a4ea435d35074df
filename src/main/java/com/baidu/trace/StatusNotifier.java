package com.baidu.trace;

/** The track service's last configuration status: 0 ok, 1 failed, -1 none yet (after reset). */
final class StatusNotifier {
    private static final StatusNotifier INSTANCE = new StatusNotifier();
    private static volatile int status = -1;

    static StatusNotifier getInstance() {
        return INSTANCE;
    }

    static void reset() {
        status = -1;
    }

    void notifyStatus(int newStatus) {
        status = newStatus;
    }
}
