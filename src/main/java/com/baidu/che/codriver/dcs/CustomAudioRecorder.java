/*
 * Captures 16 kHz mono 16-bit PCM from the microphone on a background thread and hands each chunk
 * read to every registered listener. start() first tears down any previous capture, then builds a
 * new AudioRecord and a thread that starts recording and reads in a loop until it is interrupted.
 * stop() and a restart share stopCurrent(), which interrupts the thread and stops and releases the
 * recorder under the recorder's lock.
 */
package com.baidu.che.codriver.dcs;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;

import com.baidu.che.codriver.utils.CLog;
import com.baidu.duer.dcs.util.proguard.KeepClassAll;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@KeepClassAll
public class CustomAudioRecorder {

    private static final String TAG = "CustomAudioRecorder";

    private static final int SAMPLE_RATE_HZ = 16000;
    /**
     * Read size per chunk: 16000 samples/s × 2 bytes = 32000 bytes/s, so 640 bytes is 320 samples,
     * or 20 ms of audio.
     */
    private static final int BUFFER_SIZE = 640;

    private AudioRecord mAudioRecord;
    private int mAudioSampleRate = SAMPLE_RATE_HZ;
    private int mAudioSource = AudioSource.MIC;
    private int mAudioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private int mAudioChannel = AudioFormat.CHANNEL_IN_MONO;
    private Thread mRecordThread;
    private List<IRecordListener> mRecordListeners = new CopyOnWriteArrayList<>();

    /**
     * Returns a recorder that is already capturing, so callers should register listeners right
     * away to avoid missing early chunks.
     */
    public static CustomAudioRecorder create() {
        CustomAudioRecorder recorder = new CustomAudioRecorder();
        recorder.start();
        return recorder;
    }

    public void start() {
        CLog.d(TAG, "startRecord");
        // Ends any earlier capture first, so repeated start() calls leave only one recorder
        // running.
        stopCurrent();
        int minBufferSize = AudioRecord.getMinBufferSize(
                mAudioSampleRate, mAudioChannel, mAudioFormat
        );
        mAudioRecord = new AudioRecord(
                mAudioSource, mAudioSampleRate, mAudioChannel,  mAudioFormat, minBufferSize * 10
        );
        mRecordThread = new Thread(){
            @Override
            public void run() {
                // Locks the same object as stopCurrent() and checks for interruption before
                // starting. A stop that lands before this point makes the thread exit without
                // starting a recorder that has already been released.
                synchronized (mAudioRecord) {
                    if (isInterrupted()) {
                        return;
                    }
                    mAudioRecord.startRecording();
                }
                while (!isInterrupted()) {
                    // A new array for every chunk, so listeners can keep the array they receive
                    // without it being overwritten by the next read.
                    byte[] buffer = new byte[BUFFER_SIZE];
                    // Reads that return zero or an error code are dropped and not forwarded.
                    if (mAudioRecord.read(buffer, 0, buffer.length) > 0) {
                        CustomAudioRecorder.this.write(buffer);
                    }
                }
            }
        };
        mRecordThread.start();
    }

    public void stop() {
        CLog.d(TAG, "stopRecord");
        stopCurrent();
    }

    public void registerRecordListener(IRecordListener listener) {
        mRecordListeners.add(listener);
    }

    public void unRegisterRecordListener(IRecordListener listener) {
        mRecordListeners.remove(listener);
    }


    /**
     * Does not clear the fields. The released recorder and the interrupted thread stay referenced
     * until start() replaces them.
     */
    private void stopCurrent() {
        if (mRecordThread != null) {
            if (!mRecordThread.isInterrupted()) {
                mRecordThread.interrupt();
            }
        }
        if (mAudioRecord != null) {
            synchronized (mAudioRecord) {
                if (mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    mAudioRecord.stop();
                }
                mAudioRecord.release();
            }
        }
    }

    private void write(byte[] buffer){
        // The copy-on-write list is iterated over a snapshot, so listeners registered or removed
        // during a write do not disturb it. An IOException from one listener is printed, and the
        // remaining listeners still get the chunk.
        for (IRecordListener listener : mRecordListeners) {
            try {
                listener.onWrite(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public interface IRecordListener{
        void onWrite(byte[] data) throws IOException;
    }

}
