/*
 * A lazily built, process-wide registry of AudioReaders keyed by config, buffer size and channel
 * id. Each reader takes the callback current at its creation, so setCallback must come before
 * startReader. The channel id comes from the bundle's "key_channel_id" entry, and a null bundle
 * gives a null id. A matching reader is reused whether or not it is still running.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk.phone.audio;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.vivo.car.networking.sdk.bean.AudioConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AudioReaderRegistry {
    private final List<AudioReader> readers = new ArrayList<>();
    private AudioReadCallback callback;

    /**
     * volatile makes double-checked locking publish a fully built instance to other threads.
     */
    private static volatile AudioReaderRegistry instance;

    public static AudioReaderRegistry getInstance() {
        if (instance == null) {
            synchronized (AudioReaderRegistry.class) {
                if (instance == null) {
                    instance = new AudioReaderRegistry();
                }
            }
        }
        return instance;
    }

    public void setCallback(AudioReadCallback callback) {
        this.callback = callback;
    }

    public void startReader(ParcelFileDescriptor descriptor, AudioConfig config, int bufferSize, Bundle bundle) {
        String channelId = bundle == null ? null : bundle.getString("key_channel_id");
        synchronized (readers) {
            //有可能已经存在，那就不需要重新构建
            AudioReader reader = findReader(config, bufferSize, channelId);
            if (reader == null) {
                reader = new AudioReader(descriptor, config, bufferSize, callback, channelId);
                readers.add(reader);
            }
        }
    }

    /**
     * Stops and removes the reader with the same config, buffer size and channel id, if there is
     * one.
     */
    public void stopReader(ParcelFileDescriptor descriptor, AudioConfig config, int bufferSize, Bundle bundle) {
        String channelId = bundle == null ? null : bundle.getString("key_channel_id");
        synchronized (readers) {
            AudioReader reader = findReader(config, bufferSize, channelId);
            if (reader != null) {
                reader.stop();
                readers.remove(reader);
            }
        }
    }

    /**
     * Not synchronized itself; both callers already hold the readers lock.
     */
    private AudioReader findReader(AudioConfig config, int bufferSize, String channelId) {
        for (AudioReader reader : readers) {
            if (Objects.equals(reader.getConfig(), config) && reader.getBufferSize() == bufferSize && TextUtils.equals(reader.getChannelId(), channelId)) {
                return reader;
            }
        }
        return null;
    }
}
