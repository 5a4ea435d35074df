package com.baidu.carlife.logic.codriver.adapter;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.sdk.GaldeRaSdk;

/**
 * Reads the car's microphone frames from the link's voice channel (as AecRecordTool does): each frame is a 12-byte
 * header whose first 4 bytes give the payload length (big-endian), then the payload. record() gives the payload
 * length, or -1 when the channel ends, a frame does not fit, or endRecord() was called since the last read.
 */
public class AudioRecorderAdapter {
    private static final String TAG = "AudioRecorderAdapter";
    private static final int HEADER_LENGTH = 12;
    private final byte[] header = new byte[HEADER_LENGTH];
    private volatile boolean ended;

    public int record(byte[] buffer) {
        if (ended) {
            ended = false;
            return -1;
        }
        if (GaldeRaSdk.getInstance().readVrBuffer(header, 0, HEADER_LENGTH) != HEADER_LENGTH) {
            return -1;
        }
        int length = (header[0] << 24 & 0xFF000000) + (header[1] << 16 & 0xFF0000)
                + (header[2] << 8 & 0xFF00) + (header[3] & 0xFF);
        if (length <= 0 || length > buffer.length) {
            LogUtil2.error(TAG, "bad frame length: " + length);
            return -1;
        }
        return GaldeRaSdk.getInstance().readVrBuffer(buffer, 0, length);
    }

    public void endRecord() {
        ended = true;
    }
}
