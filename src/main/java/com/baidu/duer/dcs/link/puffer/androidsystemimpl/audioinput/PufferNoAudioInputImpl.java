/*
 * An audio input that records nothing itself: the constructor ignores the recorder it is given,
 * and start, stop and cancel only log, publish status changes and forward the request to the
 * inherited audioInputHandler when one is set. Result listeners are always called back on the
 * Android main thread, either directly or by posting to a main-looper Handler. The stop path is
 * the one exception: outside touch mode it calls the listener at once on the caller's thread.
 */
package com.baidu.duer.dcs.link.puffer.androidsystemimpl.audioinput;

import android.os.Handler;
import android.os.Looper;

import com.baidu.duer.dcs.api.BaseAudioInput;
import com.baidu.duer.dcs.api.recorder.BaseAudioRecorder;
import com.baidu.duer.dcs.api.wakeup.WakeUpWord;
import com.baidu.duer.dcs.util.AsrType;
import com.baidu.duer.dcs.util.statistic.DCSStatisticsImpl;
import com.baidu.duer.dcs.util.util.LogUtil;

import java.util.HashMap;

public class PufferNoAudioInputImpl extends BaseAudioInput {
    private static final String TAG = "PufferNoAudioInputImpl";
    private AsrType asrType;
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whatever thread
     * posts them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Calls the listener inline when already on the main thread and posts it otherwise; a null
     * listener is dropped on both paths.
     */
    private void fireResultListenerOnMainThread(final IResultListener listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (listener != null) {
                listener.onFinished();
            }
        } else {
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinished();
                    }
                });
            }
        }
    }

    @Override
    public void cancel(final IResultListener listener) {
        // Only a running or stopping input is forwarded to the handler. In every other state, or
        // with no handler, the listener is completed at once, so each call reports completion
        // exactly once.
        if (audioInputStatus == AudioInputStatus.START || audioInputStatus == AudioInputStatus.STOP) {
            if (audioInputHandler != null) {
                audioInputHandler.cancel(new IResultListener() {
                    @Override
                    public void onFinished() {
                        fireResultListenerOnMainThread(listener);
                    }
                });
            } else {
                fireResultListenerOnMainThread(listener);
            }
        } else {
            fireResultListenerOnMainThread(listener);
        }
    }

    public PufferNoAudioInputImpl(BaseAudioRecorder audioRecorder) {
    }

    /**
     * 开始识别.
     *
     * @param wakeUpWord 指定唤醒词，支持为null
     * @param asrType    AsrType
     * @param recId      recId
     * @param params     params
     */
    @Override
    public void start(WakeUpWord wakeUpWord, AsrType asrType, String recId, HashMap<String, Object> params) {
        LogUtil.dc(TAG, "start: " + audioInputStatus);
        // A second start while recording is ignored and keeps the earlier asrType.
        if (isRecording()) {
            LogUtil.wcf(TAG, "already start!");
            return;
        }
        this.asrType = asrType;
        // asrType must be non-null, since toString is called on it here.
        LogUtil.dc(TAG, "start,asrType:" + this.asrType.toString());
        if (audioInputHandler != null) {
            // The handler always gets a null wake-up word, whatever wakeUpWord was passed in.
            audioInputHandler.start(asrType, null, recId, params);
        }
        fireAudioInputStatusListener(AudioInputStatus.START);
    }

    /**
     * 停止.
     */
    @Override
    public void stop(final IResultListener listener, boolean isSessionActive) {
        LogUtil.ic(TAG, "stop :" + audioInputStatus);
        if (!isRecording()) {
            LogUtil.wcf(TAG, "stop return audioInputStatus:" + audioInputStatus.name());
            return;
        }
        fireAudioInputStatusListener(AudioInputStatus.STOP);
        // 非触摸模式下立即回调listener
        final boolean finishedEarly = asrType != AsrType.TOUCH && listener != null;
        if (finishedEarly) {
            listener.onFinished();
        }
        if (audioInputHandler != null) {
            audioInputHandler.stop(new IResultListener() {
                @Override
                public void onFinished() {
                    if (!finishedEarly) {
                        fireResultListenerOnMainThread(listener);
                    }
                }
            });
        } else if (!finishedEarly) {
            fireResultListenerOnMainThread(listener);
        }
        // The button-release time is recorded only when stop passed the recording check.
        DCSStatisticsImpl.getInstance().setVoiceObjectButtonReleaseT(System.currentTimeMillis());
    }
}
