/*
 * Captures audio that other apps play on the phone, through a MediaProjection, and feeds it to
 * PrimaryAudioStream. startCapture builds a 44.1 kHz stereo 16-bit playback-capture recorder for
 * the unknown, game, alarm and media usages. It then mutes the local music stream and starts a
 * thread that reads 1024-byte blocks while isRecording is true. stopCapture only unmutes and
 * clears the flag; the reader thread then stops and releases the recorder itself.
 */
package com.baidu.galdera.apps;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.projection.MediaProjection;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.mix.PrimaryAudioStream;

public class AudioCapture {

    private static final String TAG = "AudioCapture";

    /**
     * 1024 bytes of 16-bit stereo PCM is 256 frames (4 bytes each), about 5.8 ms at 44100 Hz.
     */
    private static final int READ_BUFFER_SIZE = 1024;

    private static final int PCM_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * The recorder buffer is 2048 bytes, twice the size of one read block.
     */
    private static final int BUFFER_SIZE_IN_BYTES = 2048;
    private AudioManager mAudioManager;
    private AudioRecord mAudioRecord;
    /**
     * Volatile because stopCapture writes it on the caller's thread while the reader thread polls
     * it.
     */
    private volatile boolean isRecording;

    public AudioCapture(){
        isRecording = false;
    }

    public void startCapture(MediaProjection mediaProjection) {

        // A recorder still held from an earlier start is stopped and released before a new one
        // replaces the field.
        if(mAudioRecord!=null){
            mAudioRecord.stop();
            mAudioRecord.release();
        }

        mAudioManager = ((AudioManager) GaldeRaContext.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE));
        // Lets this app's own playback be captured as well.
        mAudioManager.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
        AudioPlaybackCaptureConfiguration audioPlaybackCaptureConfiguration = new AudioPlaybackCaptureConfiguration.Builder(mediaProjection)
                .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
                .addMatchingUsage(AudioAttributes.USAGE_GAME)
                .addMatchingUsage(AudioAttributes.USAGE_ALARM)
                .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                .build();
        AudioFormat audioFormat = new AudioFormat.Builder()
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setSampleRate(44100)
                .setChannelMask(AudioFormat.CHANNEL_IN_STEREO)
                .build();
        mAudioRecord = new AudioRecord.Builder()
                .setAudioFormat(audioFormat)
                .setBufferSizeInBytes(BUFFER_SIZE_IN_BYTES)
                .setAudioPlaybackCaptureConfig(audioPlaybackCaptureConfiguration)
                .build();
        mAudioRecord.startRecording();
        // Mute local playback while the captured audio goes to the car
        mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC,true);
        LogUtil2.debug(TAG,"startAudioCapture");
        // Set before the reader thread starts, so a stopCapture that comes before the thread runs
        // still ends its loop.
        isRecording = true;
        new Thread(recordRunnable).start();

    }

    private Runnable recordRunnable = new Runnable() {

        @Override
        public void run() {
            if (mAudioRecord != null) {

                byte[] audiobuffer = new byte[READ_BUFFER_SIZE];

                LogUtil2.debug(TAG,"recordRunnable isRecording=",mAudioRecord.getState());
                PrimaryAudioStream.getInstance().setState(1);

                // Each pass reads into the same buffer and forwards the whole buffer with its
                // format (44100 Hz, 2 channels, 16 bits) to the primary stream.
                while (AudioCapture.this.isRecording) {
                    mAudioRecord.read(audiobuffer, 0, READ_BUFFER_SIZE);
                    PrimaryAudioStream.getInstance().processAudioData(audiobuffer,44100,2,16);
                }
                // The loop ends on the reader thread, which then stops and releases the recorder
                // and clears the field, so a later startCapture finds no recorder to stop.
                mAudioRecord.stop();
                mAudioRecord.release();
                mAudioRecord = null;

                LogUtil2.debug(TAG,"==========mAudioRecord release");

            }
        }
    };

    public boolean isRecording(){
        return isRecording;
    }

    /**
     * Returns at once: the unmute happens here, but the recorder is released later by the reader
     * thread, once it sees the cleared flag.
     */
    public void stopCapture() {
        if (mAudioManager != null) {
            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC,false);
        } else {
            LogUtil2.debug(TAG,"==========mAudioManager null");
        }
        isRecording = false;
        LogUtil2.debug(TAG,"=============stopAudioCapture isRecording=",isRecording);
    }
}
