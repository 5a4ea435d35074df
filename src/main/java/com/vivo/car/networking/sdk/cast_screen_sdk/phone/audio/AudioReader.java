/*
 * Reads audio frames from a pipe descriptor and passes them to a callback. The constructor starts
 * its own urgent-audio handler thread and posts this runnable to it, so reading begins as soon as
 * the object is built. A read of exactly bufferSize bytes is sent as a frame, and a read of
 * exactly half is copied and sent too. readStarted pairs the notices: the first frame of a run
 * sends onReadStart2, and the end marker or loop exit sends onReadEnd2. Callback exceptions are
 * logged and swallowed so that the read loop keeps going.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk.phone.audio;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.ParcelFileDescriptor;
import android.os.Process;

import com.vivo.car.networking.sdk.bean.AudioConfig;
import com.vivo.car.networking.sdk.util.Logger2;

import java.io.InputStream;

public class AudioReader implements Runnable {
    private static final String TAG = "AudioReader";
    /**
     * With a buffer size below 10 the loop never runs, so the reader closes at once without
     * reading anything.
     */
    private static final int MIN_BUFFER_SIZE = 10;
    private AudioConfig config;
    private final int mBufferSize;
    private ParcelFileDescriptor descriptor;
    private HandlerThread mWorkerThread;
    private volatile boolean mRunning;
    private String mChannelId;
    /**
     * Stays true between a start notice and its end notice, so onReadEnd2 never fires without an
     * earlier onReadStart2.
     */
    private volatile boolean readStarted = false;
    private AudioReadCallback callback;

    public AudioReader(ParcelFileDescriptor descriptor, AudioConfig config, int bufferSize, AudioReadCallback callback, String channelId) {
        this.descriptor = descriptor;
        this.config = config;
        mBufferSize = bufferSize;
        mChannelId = channelId;
        this.callback = callback;

        mRunning = true;
        // The thread name carries the audio type and buffer size. Posting this runnable means the
        // caller never calls run itself.
        mWorkerThread = new HandlerThread("CAR-AudioReader-" + config.getAudioType() + "-" + bufferSize, Process.THREAD_PRIORITY_URGENT_AUDIO);
        mWorkerThread.start();
        Handler handler = new Handler(mWorkerThread.getLooper());
        handler.post(this);
    }

    @Override
    public void run() {
        InputStream is = null;
        try {
            is = new ParcelFileDescriptor.AutoCloseInputStream(descriptor);
            // mRunning is checked only between reads, so a stop takes effect after the blocking
            // read returns.
            while (mRunning && (mBufferSize >= MIN_BUFFER_SIZE)) {
                byte[] data = new byte[mBufferSize];
                int readLen = is.read(data);
                // The end marker closes the current run, but the loop keeps reading, so a later
                // full frame starts a new run with a fresh start notice.
                if ((readLen == 1 || readLen == 2) && data[0] == 127) {
                    // 首个字节是 0x7f 代表录音结束
                    notifyReadEnd();
                } else if (readLen == mBufferSize) {
                    dispatchFrame(data);
                } else if (readLen == mBufferSize / 2) {
                    Logger2.e(TAG, "data length error!! readLen=" + readLen + ", mBufferSize=" + mBufferSize);
                    // The half-length bytes are copied into an array of exact size so the callback
                    // never sees unread tail bytes. For example, bufferSize 3840 and readLen 1920
                    // give a 1920-byte frame. Any other length is dropped at the final branch.
                    byte[] temp = new byte[readLen];
                    System.arraycopy(data, 0, temp, 0, readLen);
                    dispatchFrame(temp);
                } else if (readLen < 0) {
                    // A negative length means end of stream. The loop waits 40 ms on this object's
                    // monitor and retries until stop clears mRunning.
                    Logger2.e(TAG, "read fail. readLen=" + readLen);
                    synchronized (AudioReader.this) {
                        // 为了降低无效循环，在读取失败时，进行短暂的sleep
                        wait(40);
                    }
                } else {
                    Logger2.e(TAG, "ignore data length error!! readLen=" + readLen + ", mBufferSize=" + mBufferSize);
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG, "readException", e);
        } finally {
            // Runs after normal exit or an exception. The end notice reaches the consumer only if
            // a run was open.
            closeResources(is);
            notifyReadEnd();
        }
    }

    public String getChannelId() {
        return mChannelId;
    }

    public AudioConfig getConfig() {
        return config;
    }

    public int getBufferSize() {
        return mBufferSize;
    }

    /**
     * On the first frame of a run, the start notice is sent before the data, so consumers see the
     * format first.
     */
    private void dispatchFrame(byte[] data) {
        if (!readStarted) {
            readStarted = true;
            notifyReadStart();
        }
        try {
            callback.onRead2(data, config);
        } catch (Exception e) {
            Logger2.e(TAG, "onReadFrame", e);
        }

    }

    private void notifyReadEnd() {
        if (!readStarted) {
            return;
        }
        readStarted = false;
        try {
            callback.onReadEnd2(config);
        } catch (Exception e) {
            Logger2.e(TAG, "onReadEnd", e);
        }
    }

    private void notifyReadStart() {
        try {
            callback.onReadStart2(config);
        } catch (Exception e) {
            Logger2.e(TAG, "onReadStart", e);
        }
    }

    /**
     * Only clears the flag and does not interrupt a read that is blocked.
     */
    public void stop() {
        mRunning = false;
    }

    public boolean isAlive() {
        return mRunning;
    }

    /**
     * Also clears mRunning, so isAlive reports false once the loop has ended on its own;
     * AudioReaderManager relies on this to replace dead readers. Closing the auto-close stream
     * also closes the descriptor.
     */
    private void closeResources(InputStream is) {
        mRunning = false;
        Logger2.d(TAG, "close()");
        if (is != null) {
            try {
                is.close();
            } catch (Exception e) {
                Logger2.e(TAG, "close", e);
            }
        }
        try {
            mWorkerThread.quit();
        } catch (Exception e) {
            Logger2.e(TAG, "quit", e);
        }
    }

}
