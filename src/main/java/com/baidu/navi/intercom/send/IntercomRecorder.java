/*
 * Captures 16-bit mono microphone audio at 44100 Hz once per start and streams it downstream. A
 * record thread reads into a shared buffer and copies each read into a fresh array. A separate
 * process thread hands that array to the next processor, so downstream work does not stall reading
 * and chunks keep their order. recordState gates start and stop. Stopping releases the recorder on
 * the record thread, then terminates downstream on the process thread behind the chunks already
 * queued.
 */
package com.baidu.navi.intercom.send;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.annotation.NonNull;

import com.baidu.navi.intercom.Processor;
import com.baidu.navi.intercom.event.RequestMicSuccessEvent;
import com.baidu.navi.intercom.fsm.IntercomStateFlow;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

public class IntercomRecorder extends Processor<Void, short[]> {

    private ExecutorService mRecordPool;
    private ExecutorService mProcessPool;

    private volatile AudioRecord mRecorder;
    private int mBufferSize;
    private short[] mBuffer;
    private AtomicBoolean recordState;

    IntercomRecorder() {
        init();
    }

    private void init() {
        // The minimum size is rounded up to a multiple of 160 samples: 1000 becomes 7 × 160 =
        // 1120, while 960 stays as is.
        mBufferSize = AudioRecord.getMinBufferSize(44100,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        
        // 由于 speex 要求 buffer size 的 capacity 必须是 160 的倍数
        mBufferSize = (mBufferSize % 160 != 0
                    ? (mBufferSize / 160 + 1)
                        * 160 : mBufferSize);
        
        mRecordPool = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable r) {
                return new Thread(r, "intercom_record_thread");
            }
        });
        mProcessPool = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable r) {
                return new Thread(r, "intercom_process_thread");
            }
        });
        mBuffer = new short[mBufferSize];
        recordState = new AtomicBoolean(false);
    }

    @Override
    public void handleRequest(Void request) {
        // Only a stopped recorder can start; repeated requests while recording are ignored.
        if (!recordState.compareAndSet(false, true)) {
            return;
        }
        mRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
                44100, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, mBufferSize);
        mRecorder.startRecording();
        IntercomStateFlow.instance().run(new RequestMicSuccessEvent());
        processForward();
        mRecordPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    while (recordState.get()) {
                        // Every read reuses mBuffer, so each read is copied out before the next
                        // one overwrites it. A negative error code from read makes the allocation
                        // throw, which lands in the catch below.
                        final int read = mRecorder.read(mBuffer, 0, mBuffer.length);
                        final short[] output = new short[read];
                        System.arraycopy(mBuffer, 0, output, 0, read);
                        mProcessPool.submit(new Runnable() {
                            @Override
                            public void run() {
                                getNextProcessor().handleRequest(output);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any failure while recording stops the whole send chain.
                    IntercomSendChain.instance().stop();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onTerminate() {
        if (!recordState.compareAndSet(true, false)) {
            return;
        }
        final AudioRecord recorder = mRecorder;
        // Release on the record thread once the read loop has exited, then terminate downstream
        // after the chunks already queued for processing.
        mRecordPool.submit(new Runnable() {
            @Override
            public void run() {
                recorder.release();
                // A new recording may start once recordState is cleared, so mRecorder is cleared
                // only if it still refers to the released recorder.
                if (mRecorder == recorder) {
                    mRecorder = null;
                }
                mProcessPool.submit(new Runnable() {
                    @Override
                    public void run() {
                        IntercomRecorder.super.onTerminate();
                    }
                });
            }
        });
    }
}
