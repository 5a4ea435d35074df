package com.baidu.platform.comapi.logstatistics;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects statistics log records (type, level, event id, JSON arguments) until they are taken
 * for upload; at most MAX records are kept, the oldest dropped first.
 */
public final class LogStatistics {
    public static final int MAX = 500;

    /** One record. */
    public static final class Record {
        public final int type;
        public final int level;
        public final String eventId;
        public final String args;
        public final long time;

        Record(int type, int level, String eventId, String args) {
            this.type = type;
            this.level = level;
            this.eventId = eventId;
            this.args = args;
            this.time = System.currentTimeMillis();
        }
    }

    private static final LogStatistics INSTANCE = new LogStatistics();
    private final List<Record> records = new ArrayList<>();

    private LogStatistics() {
    }

    public static LogStatistics getInstance() {
        return INSTANCE;
    }

    public synchronized boolean addLog(int type, int level, String eventId, String args) {
        if (eventId == null || eventId.isEmpty()) {
            return false;
        }
        if (records.size() >= MAX) {
            records.remove(0);
        }
        records.add(new Record(type, level, eventId, args));
        return true;
    }

    /** Takes the collected records out. */
    public synchronized List<Record> takeAll() {
        List<Record> out = new ArrayList<>(records);
        records.clear();
        return out;
    }
}
