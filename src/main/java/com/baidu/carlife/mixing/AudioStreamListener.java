package com.baidu.carlife.mixing;

/**
 * Listeners should read only size bytes of buffer, starting at offset.
 */
public interface AudioStreamListener {

    /**
     * Audio stream received
     *
     * @param buffer
     * @param offset
     * @param size
     * @param type
     */
    void onReceiveAudioStream(byte[] buffer, int offset, int size, int type);
}
