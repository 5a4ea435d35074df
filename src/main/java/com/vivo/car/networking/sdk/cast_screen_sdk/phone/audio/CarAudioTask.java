/*
 * Holds one OS pipe made by create: audio bytes written through write go into the write end, and
 * the read descriptor is handed to a reader. The channel id is the elapsed realtime in
 * milliseconds at construction, so two tasks built in the same millisecond share an id. release
 * closes the stream and both descriptors and nulls them; after that, isAvailable is false and
 * write only logs the failure.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk.phone.audio;

import android.os.ParcelFileDescriptor;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.vivo.car.networking.sdk.bean.AudioConfig;
import com.vivo.car.networking.sdk.util.Logger2;

import java.io.Closeable;
import java.io.OutputStream;
import java.util.Objects;

/**
 * 一次音频任务：持有一对管道，音频数据写入写端，读端交给读取方
 */
public class CarAudioTask {
    private static final String TAG = "CarAudioTask";
    private OutputStream mOutputStream;
    private ParcelFileDescriptor readDescriptor;
    private ParcelFileDescriptor writeDescriptor;
    private AudioConfig config;
    private String mChannelId;
    //是否已释放
    private volatile boolean isRelease;

    public CarAudioTask(@NonNull ParcelFileDescriptor readDescriptor, @NonNull ParcelFileDescriptor writeDescriptor, AudioConfig config) {
        this.readDescriptor = readDescriptor;
        this.writeDescriptor = writeDescriptor;
        this.config = config;
        // Milliseconds since boot, taken as text.
        mChannelId = String.valueOf(SystemClock.elapsedRealtime());
        // Closing this stream also closes writeDescriptor.
        mOutputStream = new ParcelFileDescriptor.AutoCloseOutputStream(writeDescriptor);
    }

    public boolean matchesConfig(AudioConfig config) {
        return Objects.equals(this.config, config);
    }

    /**
     * Errors, such as a closed read end, are logged and swallowed, so the caller cannot tell
     * whether a write failed.
     */
    public void write(byte[] data, int offset, int size) {
        try {
            mOutputStream.write(data, offset, size);
        } catch (Exception e1) {
            Logger2.e(TAG, "write fail.", e1);
        }
    }

    public ParcelFileDescriptor getReadDescriptor() {
        return readDescriptor;
    }

    public ParcelFileDescriptor getWriteDescriptor() {
        return writeDescriptor;
    }

    public AudioConfig getConfig() {
        return config;
    }

    /**
     * Derived from the config each time it is called rather than stored.
     */
    public int getAudioBufferSize() {
        return config.getMinBufferSize();
    }

    /**
     * False after release, since release both sets the flag and nulls the fields.
     */
    public boolean isAvailable() {
        return !isRelease && readDescriptor != null && writeDescriptor != null
                && mOutputStream != null;
    }

    /**
     * The stream is closed before the descriptors. Closing writeDescriptor again after the stream
     * has closed it is harmless, because closeQuietly ignores any error.
     */
    public void release() {
        isRelease = true;
        closeQuietly(mOutputStream);
        closeQuietly(readDescriptor);
        closeQuietly(writeDescriptor);
        mOutputStream = null;
        readDescriptor = null;
        writeDescriptor = null;
    }

    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * pipes[0] is the read end and pipes[1] is the write end. Any failure returns null, so callers
     * must check for null.
     */
    public static CarAudioTask create(AudioConfig config) {
        try {
            ParcelFileDescriptor[] pipes = ParcelFileDescriptor.createPipe();
            if (pipes == null || pipes.length < 2) {
                Logger2.e(TAG, "createCarAudioPipeline fail " + pipes);
                return null;
            }
            ParcelFileDescriptor readDescriptor = pipes[0];
            ParcelFileDescriptor writeDescriptor = pipes[1];
            return new CarAudioTask(readDescriptor, writeDescriptor, config);
        } catch (Exception e) {
            Logger2.e(TAG, "createCarAudioPipeline error", e);
        }
        return null;
    }

    public String getChannelId() {
        return mChannelId;
    }
}
