/*
 * Receives the audio frames of a reader, with start and end notices around each run of frames,
 * each tagged with its config.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk.phone.audio;

import com.vivo.car.networking.sdk.bean.AudioConfig;

public interface AudioReadCallback {
    void onRead2(byte[] data, AudioConfig config);
    void onReadStart2(AudioConfig config);
    void onReadEnd2(AudioConfig config);
}
