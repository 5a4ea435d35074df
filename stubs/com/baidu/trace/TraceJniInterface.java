package com.baidu.trace;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the track SDK's native packer (TraceJniInterface): it keeps the custom attribute
 * columns that go with each track point.
 */
public final class TraceJniInterface {
    private static final TraceJniInterface INSTANCE = new TraceJniInterface();
    private final Map<String, String> attributes = new LinkedHashMap<>();

    public static TraceJniInterface getInstance() {
        return INSTANCE;
    }

    public synchronized void clearAttributeData() {
        attributes.clear();
    }

    /** Heartbeat packet: type 1 and the time in seconds. */
    public byte[] buildHeartbeatData() {
        return java.nio.ByteBuffer.allocate(6).putShort((short) 1)
                .putInt((int) (System.currentTimeMillis() / 1000)).array();
    }

    public synchronized void addAttributeData(String key, String value) {
        attributes.put(key, value);
    }
}
