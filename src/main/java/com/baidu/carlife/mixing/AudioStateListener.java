/*
 * Receives audio type changes and ready audio buffers; three stream type codes are defined.
 */
package com.baidu.carlife.mixing;

public interface AudioStateListener {

    int STREAM_MUSIC = 1;
    int STREAM_TTS = 2;
    int STREAM_NAVI = 3;

    void onAudioStateChange(int oldType, int newType);
    void onAudioStreamReady(byte[] buffer, int offset, int size, int type, int format);
}
