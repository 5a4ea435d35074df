/*
 * Runs as an Android Service that hands a CarManagerStub binder to clients and receives audio data
 * from a head unit over sockets. When a socket is created for the audio action, it parses an
 * AudioConfig from JSON, gives it to the single AudioCallback and starts a SocketReadTask for the
 * port. AudioCallback forwards start, data and end events to the CastScreenManager held by
 * CarLinkSdk, only for the config it currently holds, with each start and end reported in pairs.
 * On destroy it resets the mic, closes the audio channels and then tells the manager.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.vivo.car.networking.sdk.CarLinkSdk;
import com.vivo.car.networking.sdk.bean.AudioConfig;
import com.vivo.car.networking.sdk.cast_screen_sdk.phone.socket.SocketReadTask;
import com.vivo.car.networking.sdk.util.Logger2;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class CastScreenService extends Service {
    private static final String TAG = "CastScreenService";
    /**
     * 音频动作名称
     */
    private static final String AUDIO_ACTION_NAME = "ACTION_AUDIO";
    /**
     * Bound to the main looper in onCreate, so runOnUiThread works only after onCreate has run.
     */
    private Handler handler;
    /**
     * One instance serves every read task; its stored config decides which task's events are
     * passed on.
     */
    private AudioCallback audioCallback = new AudioCallback();
    /**
     * Created on the first successful bind and returned to every later bind.
     */
    private CarManagerStub carStub;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.d(TAG,"3 part CastScreenService onCreate");
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.d(TAG,"3 part CastScreenService onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns null until CarLinkSdk has a CastScreenManager, so the SDK must be
        // initialised before a client binds.
        if (CarLinkSdk.getInstance().getCastScreenManager() == null) {
            Logger2.e(TAG, "CastScreenManager is null, make sure you have call init function");
            return null;
        }
        // The lock makes concurrent binds share one stub instead of each creating its own.
        synchronized (this) {
            if (carStub == null) {
                carStub = new CarManagerStub(this);
                carStub.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        Logger2.d(TAG,"3 part CastScreenService binder died");
                    }
                }, 0);
            }
        }
        Logger2.d(TAG,"3 part CastScreenService onBind");
        return carStub;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger2.d(TAG, "CastScreenService onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        Logger2.d(TAG, "CastScreenService onDestroy");
        // The mic and audio channels are released before the manager learns that the service is
        // gone.
        clear();
        CastScreenManager screenManager = CarLinkSdk.getInstance().getCastScreenManager();
        if (screenManager != null) {
            screenManager.onServiceDestroy();
        }
        super.onDestroy();
    }

    /**
     * Does nothing if no client ever bound, since carStub is then null.
     */
    public void clear(){
        if(carStub != null){
            carStub.resetMic();
        }
        if(carStub !=null){
            carStub.closeAllAudioChannels();
        }
    }

    /**
     * 开始接收车机发送的音频数据
     * @param port 端口号
     * @param action 动作名称
     * @param configJsonStr 音频配置的JSON字符串
     * @param timeoutMs 超时时间
     */
    protected void onServerSocketCreated(int port, String action, String configJsonStr, int timeoutMs) {
        SocketReadTask socketReadTask = null;
        // Only the audio action builds a task; any other action leaves socketReadTask null, and
        // the method returns without opening a reader.
        switch (action) {
            case AUDIO_ACTION_NAME:
                AudioConfig config;
                if (!TextUtils.isEmpty(configJsonStr)) {
                    Gson gson = new Gson();
                    config = gson.fromJson(configJsonStr, AudioConfig.class);//解析配置参数
                } else {
                    //未提供配置时使用默认配置
                    config = new AudioConfig();
                }
                // The callback gets the same config instance that the task receives, because
                // AudioCallback compares configs by reference and drops events from any other
                // instance.
                audioCallback.updateConfig(config);
                socketReadTask = SocketReadTask.create(config, port, audioCallback);
                break;
        }

        if (socketReadTask == null) {
            return;
        }
        socketReadTask.start(timeoutMs);
    }

    /**
     * 停止指定端口的读取任务
     * @param port 端口号
     */
    protected void onServerSocketSendEnd(int port) {
        SocketReadTask.stopByPort(port);
    }

    public void runOnUiThread(Runnable runnable) {
        // A zero delay still queues the runnable on the main thread, so it runs later even when
        // called from that thread.
        handler.postDelayed(runnable, 0);
    }

    private class AudioCallback implements com.vivo.car.networking.sdk.cast_screen_sdk.phone.audio.AudioReadCallback {
        /**
         * True between a reported start and its matching end.
         */
        private AtomicBoolean readStarted = new AtomicBoolean(false);
        private AudioConfig config;

        /**
         * Compares with Objects.equals, that is, AudioConfig.equals. Example: if a started config
         * A is replaced by an equal B, only the reference changes and readStarted stays true, so
         * B's start is ignored but its data is delivered. If A is replaced by a different C, A's
         * end is reported first. Before any config is stored readStarted is false, so no end is
         * reported.
         */
        public void updateConfig(AudioConfig config) {
            boolean equals = Objects.equals(this.config, config);
            if (equals) {
                this.config = config;
            } else {
                if (readStarted.get()) {
                    onReadEnd2(this.config);
                }
                this.config = config;
            }
        }

        @Override
        public void onRead2(byte[] buffer, AudioConfig config) {
            // Type 3 goes to onAudioData, and every other type goes to onVideoData with the type
            // passed along. Data whose config is not the current instance is ignored. Exceptions
            // are only logged, so a failing delivery does not reach the reader.
            if (this.config != config) {
                return;
            }
            int utype = this.config.getAudioType();
            try {
                if (utype == 3) {
                    CarLinkSdk.getInstance().getCastScreenManager().onAudioData(buffer, this.config.getSampleRateInHz(),
                            this.config.getChannelConfig(), this.config.getAudioFormat());
                } else {
                    CarLinkSdk.getInstance().getCastScreenManager().onVideoData(buffer, this.config.getSampleRateInHz(),
                            this.config.getChannelConfig(), this.config.getAudioFormat(), this.config.getAudioType());
                }
            } catch (Exception exception) {
                Logger2.e(TAG, "onRead()", exception);
            }
        }

        @Override
        public void onReadStart2(AudioConfig config) {
            int utype = this.config.getAudioType();
            if (this.config != config) {
                Logger2.d(TAG, "cookie mismatch. ignore onReadStart, audioType=" + utype);
                return;
            }
            // getAndSet lets only the first start through; repeated starts are logged and ignored
            // until an end clears the flag.
            if (readStarted.getAndSet(true)) {
                Logger2.d(TAG, "hasCalledStarted=true, ignore onReadStart, audioType=" + utype);
                return;
            }

            Logger2.d(TAG, "onReadStart, audioType=" + utype);
            try {
                // Type 3 is announced through onProgressV with rate, channel and format; any other
                // type goes through onMetricsI, which also receives the type.
                if (utype == 3) {
                    CarLinkSdk.getInstance().getCastScreenManager().onProgressV(this.config.getSampleRateInHz(),
                            this.config.getChannelConfig(), this.config.getAudioFormat());
                } else {
                    CarLinkSdk.getInstance().getCastScreenManager().onMetricsI(this.config.getSampleRateInHz(),
                            this.config.getChannelConfig(), this.config.getAudioFormat(), utype);
                }
            } catch (Exception exception) {
                Logger2.e(TAG, "onReadStart()", exception);
            }
        }

        @Override
        public void onReadEnd2(AudioConfig config) {
            int utype = this.config.getAudioType();
            if (this.config != config) {
                Logger2.d(TAG, "cookie mismatch. ignore onReadEnd, audioType=" + utype);
                return;
            }
            // An end is reported only after a reported start, and the flag is cleared here so that
            // the next start goes through.
            if (!readStarted.getAndSet(false)) {
                Logger2.d(TAG, "ignore onReadEnd, audioType=" + utype);
                return;
            }
            Logger2.d(TAG, "onReadEnd, audioType=" + utype);
            try {
                if (utype == 3) {
                    CarLinkSdk.getInstance().getCastScreenManager().onProgressW(this.config.getSampleRateInHz(),
                            this.config.getChannelConfig(), this.config.getAudioFormat());
                } else {
                    CarLinkSdk.getInstance().getCastScreenManager().onMetricsJ(this.config.getSampleRateInHz(),
                            this.config.getChannelConfig(), this.config.getAudioFormat(), utype);
                }
            } catch (Exception exception) {
                Logger2.e(TAG, "onReadEnd()", exception);
            }
        }
    }
}
