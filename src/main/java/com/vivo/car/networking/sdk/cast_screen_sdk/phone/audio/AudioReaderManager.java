/*
 * Keeps a set of AudioReaders keyed by config, buffer size and channel id. All of them share one
 * callback that turns their events into messages on a single urgent-audio handler thread, which
 * routes each message by audio type to the cast screen manager. The callback runs on each reader's
 * thread, so queued frames are counted in the static unhandledCount, which goes up when a frame is
 * posted and down when it is handled. When the backlog is high, congestion is reported once and,
 * if it grows far enough, the queued frames are dropped; recovery is reported when the backlog
 * falls again. Start and end messages are never dropped.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk.phone.audio;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.car.networking.sdk.CarLinkSdk;
import com.vivo.car.networking.sdk.bean.AudioConfig;
import com.vivo.car.networking.sdk.cast_screen_sdk.CastScreenManager;
import com.vivo.car.networking.sdk.util.Logger2;
import com.vivo.car.networking.sdk.util.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 管理音频读取器，并把读取到的音频数据分发给投屏管理器
 */
public class AudioReaderManager {
    private static final String TAG = "AudioReaderManager";

    /**
     * Guarded by synchronizing on the list itself.
     */
    private final List<AudioReader> readers = new ArrayList<>();
    private HandlerThread audioThread;
    private Handler handler;
    private static final int MSG_READ_START = 1;
    private static final int MSG_READ_END = 2;
    private static final int MSG_READ = 3;

    /**
     * These thresholds are static, so configure on any instance changes them for every instance,
     * while maxQueueSize belongs to each instance.
     */
    private static int maxUnhandledCount = 3;
    private static int recoverThreshold = 1;
    private int maxQueueSize = 30;

    /**
     * Shared by all instances and reset by each constructor. Increments and decrements lock on the
     * class.
     */
    private static volatile int unhandledCount;
    /**
     * Makes sure the congestion event is reported once per episode, until the backlog drops to
     * recoverThreshold.
     */
    private boolean congested = false;
    private AudioReadCallback callback;

    public AudioReaderManager() {
        audioThread = new HandlerThread("CAR-AudioData", Process.THREAD_PRIORITY_URGENT_AUDIO);
        audioThread.start();
        handler = new AudioEventHandler(audioThread.getLooper());
        unhandledCount = 0;
        callback = new AudioReadCallback() {
            @Override
            public void onRead2(byte[] data, AudioConfig config) {
                // A trace with the defaults 3/1/30: with 3 frames queued, the next frame finds
                // messages pending and reports event 1 once. Each further frame adds one, and at
                // 30 the queue is cleared. If the count is high but no frame message is left in
                // the queue, the count is stale and is reset to zero instead.
                if (unhandledCount >= maxUnhandledCount) {
                    //当前队列还有消息没处理完
                    if (handler.hasMessages(MSG_READ)) {
                        Logger2.d(TAG, "the queue still has messages. mUnhandledCount="+unhandledCount);
                        if (!congested) {
                            congested = true;
                            reportEvent(1);

                        }
                    } else {
                        //如果队列没有消息，请重置unhandledCount
                        unhandledCount = 0;
                    }
                    //积压过多时清空队列
                    if (unhandledCount >= maxQueueSize) {
                        // removeMessages drops only frame messages, so start and end notices
                        // survive. congested stays true, so the next frame sees a count of 0,
                        // which is at most 1, and reports recovery (event 2).
                        Logger2.d(TAG, "the queue has too many messages. clear it");
                        handler.removeMessages(MSG_READ);
                        unhandledCount = 0;
                        reportEvent(3);
                    }
                } else if (congested) {
                    // Checked only while the backlog is below maxUnhandledCount.
                    if (unhandledCount <= recoverThreshold) {
                        congested = false;
                        Logger2.d(TAG, "recover now: mUnhandledCount=" + unhandledCount);
                        reportEvent(2);
                    }
                }

                // Counting before sending means the handler's decrement can never run ahead of
                // this increment.
                synchronized (AudioReaderManager.class) {
                    unhandledCount++;
                }
                // A Message carries one obj, so data and config are packed into an array that the
                // handler unpacks in the same order.
                Message.obtain(handler, MSG_READ, new Object[]{data, config}).sendToTarget();
            }

            @Override
            public void onReadStart2(AudioConfig config) {
                // Start and end go through the same queue as the frames, so they stay in order
                // with that reader's data.
                Message.obtain(handler, MSG_READ_START, config).sendToTarget();
            }

            @Override
            public void onReadEnd2(AudioConfig config) {
                Message.obtain(handler, MSG_READ_END, config).sendToTarget();
            }
        };
    }

    /**
     * Values of zero or less are ignored. For example, configure(0, 5, 2) keeps the queue size at
     * 30 and sets the other two values to 5 and 2.
     */
    public void configure(int maxQueueSize, int maxUnhandledCount, int recoverThreshold) {
        if (maxQueueSize > 0) {
            this.maxQueueSize = maxQueueSize;
        }
        if (maxUnhandledCount > 0) {
            AudioReaderManager.maxUnhandledCount = maxUnhandledCount;
        }
        if (recoverThreshold > 0) {
            AudioReaderManager.recoverThreshold = recoverThreshold;
        }
    }

    /**
     * Event 1 marks congestion, 2 recovery and 3 a cleared queue. The time is taken on the calling
     * thread before the handoff, so it records when the event was detected, and failures while
     * reporting are ignored.
     */
    private void reportEvent(int eventType) {
        long eventTime = SystemClock.elapsedRealtime();
        TaskExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CastScreenManager.getPhoneManager().reportAudioEvent(eventType, eventTime, -1L, null);
                } catch (Exception ignore) {
                }
            }
        });

    }

    /**
     * JSON that yields no config is ignored silently. A matching reader that is still alive is
     * kept and the new descriptor is not used; a dead match is replaced.
     */
    public void startReader(ParcelFileDescriptor descriptor, String audioConfigJSON, int bufferSize, String channelId) {
        AudioConfig config = AudioConfig.fromJson(audioConfigJSON);
        if (config == null) {
            return;
        }
        Logger2.d(TAG, "startReader " + audioConfigJSON+", channelId="+channelId);
        synchronized (readers) {
            //有可能已经存在，那就不需要重新构建
            AudioReader reader = findReader(config, bufferSize, channelId);
            if (reader == null || !reader.isAlive()) {
                if (reader != null) {
                    readers.remove(reader);
                }
                reader = new AudioReader(descriptor, config, bufferSize, callback, channelId);
                readers.add(reader);
            }
        }
    }

    /**
     * The removed reader stops only after its current read returns.
     */
    public void stopReader(String audioConfigJSON, int bufferSize, String channelId) {
        AudioConfig config = AudioConfig.fromJson(audioConfigJSON);
        if (config == null) {
            return;
        }
        Logger2.d(TAG, "stopReader " + audioConfigJSON+", channelId="+channelId);
        synchronized (readers) {
            AudioReader reader = findReader(config, bufferSize, channelId);
            if (reader != null) {
                reader.stop();
                readers.remove(reader);
            }
        }
    }

    /**
     * Each reader is only signalled to stop; its thread finishes on its own.
     */
    public void stopAll() {
        synchronized (readers) {
            for (AudioReader reader : readers) {
                reader.stop();
            }
            readers.clear();
        }
    }

    /**
     * The lock is reentrant, so calls from startReader and stopReader, which already hold it, do
     * not block. Matching relies on AudioConfig equality.
     */
    private AudioReader findReader(AudioConfig config, int bufferSize, String channelId) {
        synchronized (readers) {
            for (AudioReader reader : readers) {
                if (Objects.equals(reader.getConfig(), config) && reader.getBufferSize() == bufferSize && TextUtils.equals(reader.getChannelId(), channelId)) {
                    return reader;
                }
            }
            return null;
        }
    }

    /**
     * The handler is static, so it touches only the static counter. It looks up the manager again
     * for each message, and a message that finds no manager is logged and dropped.
     */
    private static class AudioEventHandler extends Handler {

        public AudioEventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Declared outside the try block so that the catch block can log the config.
            AudioConfig config = null;
            switch (msg.what) {
                case MSG_READ_START:
                    try {
                        config = (AudioConfig) msg.obj;
                        CastScreenManager manager = CarLinkSdk.getInstance().getCastScreenManager();
                        if (manager == null) {
                            Logger2.e(TAG, config.getAudioTypeName() + " onReadStart castScreenManager is null.");
                            return;
                        }
                        Logger2.d(TAG, config.getAudioTypeName() + " onReadStart");
                        // Dedicated TTS and navigation each have their own manager calls, and
                        // every other type goes to a call that also receives the type.
                        if (config.getAudioType() == AudioConfig.ECP_AUDIO_TYPE_DEDICATED_TTS) {
                            manager.onProgressV(config.getSampleRateInHz(), config.getChannelConfig(), config.getAudioFormat());
                        } else if (config.getAudioType() == AudioConfig.ECP_AUDIO_TYPE_NATIVATION) {
                            manager.onStatusChangedB(config.getSampleRateInHz(), config.getChannelConfig(), config.getAudioFormat());
                        } else {
                            manager.onMetricsI(config.getSampleRateInHz(), config.getChannelConfig(), config.getAudioFormat(), config.getAudioType());
                        }

                    } catch (Exception e) {
                        Logger2.e(TAG, "onReadStart() " + config, e);
                    }
                    break;
                case MSG_READ_END:
                    try {
                        config = (AudioConfig) msg.obj;
                        CastScreenManager manager = CarLinkSdk.getInstance().getCastScreenManager();
                        if (manager == null) {
                            Logger2.e(TAG, config.getAudioTypeName() + " onReadEnd castScreenManager is null. ");
                            return;
                        }
                        Logger2.d(TAG, config.getAudioTypeName() + " onReadEnd");
                        if (config.getAudioType() == AudioConfig.ECP_AUDIO_TYPE_DEDICATED_TTS) {
                            manager.onProgressW(config.getSampleRateInHz(), config.getChannelConfig(), config.getAudioFormat());
                        } else if (config.getAudioType() == AudioConfig.ECP_AUDIO_TYPE_NATIVATION) {
                            manager.onStatusChangedC(config.getSampleRateInHz(), config.getChannelConfig(), config.getAudioFormat());
                        } else {
                            manager.onMetricsJ(config.getSampleRateInHz(), config.getChannelConfig(), config.getAudioFormat(), config.getAudioType());
                        }

                    } catch (Exception e) {
                        Logger2.e(TAG, "onReadEnd() " + config, e);
                    }
                    break;
                case MSG_READ:
                    try {
                        // The decrement comes first, so frames dropped for lack of a manager still
                        // shrink the backlog.
                        synchronized (AudioReaderManager.class) {
                            unhandledCount--;
                        }
                        Object[] objects = (Object[]) msg.obj;
                        byte[] data = (byte[]) (objects[0]);
                        config = (AudioConfig) (objects[1]);
                        CastScreenManager manager = CarLinkSdk.getInstance().getCastScreenManager();
                        if (manager == null) {
                            Logger2.e(TAG, config.getAudioTypeName() + " onRead castScreenManager is null.");
                            return;
                        }
                        if (config.getAudioType() == AudioConfig.ECP_AUDIO_TYPE_DEDICATED_TTS) {
                            manager.onAudioData(data, config.getSampleRateInHz(), config.getChannelConfig(), config.getAudioFormat());
                        } else if (config.getAudioType() == AudioConfig.ECP_AUDIO_TYPE_NATIVATION) {
                            manager.onBufferReceived(data, config.getSampleRateInHz(), config.getChannelConfig(), config.getAudioFormat());
                        } else {
                            manager.onVideoData(data, config.getSampleRateInHz(), config.getChannelConfig(), config.getAudioFormat(), config.getAudioType());
                        }

                    } catch (Exception e) {
                        Logger2.e(TAG, "onRead() " + config, e);
                    }
                    break;
            }
        }
    }
}
