package com.baidu.trace;

import java.nio.ByteBuffer;

/**
 * Packs a track packet: type, time, item count, then each item (length + bytes) of the cached
 * items gathered up to that time. A track batch (type 9) with no items gives null.
 */
final class PacketBuilder {
    private PacketBuilder() {
    }

    static byte[] build(short type, int time) {
        int size = 8;
        int count = 0;
        for (TrackUploader.TrackItem item : CacheQueue.entries) {
            if (item.time <= time) {
                size += 4 + item.data.length;
                count++;
            }
        }
        if (type == 9 && count == 0) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.putShort(type).putInt(time).putShort((short) count);
        for (TrackUploader.TrackItem item : CacheQueue.entries) {
            if (item.time <= time) {
                buffer.putInt(item.data.length).put(item.data);
            }
        }
        return buffer.array();
    }
}
