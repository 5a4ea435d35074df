/*
 * Plays decoded 16-bit mono samples at 44100 Hz through a streaming AudioTrack, starting playback
 * on the first frame and stopping it when the chain terminates.
 */
package com.baidu.navi.intercom.receive;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.baidu.navi.intercom.Processor;

public class IntercomPlayer extends Processor<short[], Void> {

    private AudioTrack mTrack;

    IntercomPlayer() {
        int size = AudioTrack.getMinBufferSize(44100,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        mTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                44100, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
    }

    @Override
    public void handleRequest(short[] request) {
        if (mTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            mTrack.play();
        }
        
        // The decoder reuses one output array for every frame, so the samples are copied before
        // writing; in stream mode write blocks until the data is queued.
        short[] data = new short[request.length];
        System.arraycopy(request, 0, data, 0, request.length);
        mTrack.write(data, 0, data.length);
    }

    @Override
    public void onTerminate() {
        mTrack.stop();
        super.onTerminate();
    }
}
