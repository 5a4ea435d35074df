package com.baidu.duer.dcs.api;

import com.baidu.duer.dcs.api.wakeup.WakeUpWord;
import com.baidu.duer.dcs.util.AsrType;
import com.baidu.duer.dcs.util.DcsErrorCode;

import java.util.HashMap;

/**
 * Stand-in for the DuerOS SDK's audio input base (microphone to the cloud recogniser): it keeps the
 * input's status and tells the status listener of each change; the recogniser behind it (the
 * handler) is the SDK's and is not here.
 */
public abstract class BaseAudioInput {
    public enum AudioInputStatus {
        IDLE, START, STOP, CANCEL, FAILED, FINISH
    }

    public interface AudioInputStatusListener {
        void onAudioInputStatus(AudioInputStatus audioInputStatus);

        void onDcsError(DcsErrorCode error);
    }

    public interface IResultListener {
        void onFinished();
    }

    /** The recogniser the input's audio goes to. */
    public interface IAudioInputHandler {
        void start(AsrType asrType, WakeUpWord wakeUpWord, String recId, HashMap<String, Object> params);

        void stop(IResultListener listener);

        void cancel(IResultListener listener);
    }

    protected volatile AudioInputStatus audioInputStatus = AudioInputStatus.IDLE;
    protected IAudioInputHandler audioInputHandler;
    private AudioInputStatusListener statusListener;

    public void setAudioInputStatusListener(AudioInputStatusListener listener) {
        this.statusListener = listener;
    }

    public boolean isRecording() {
        return audioInputStatus == AudioInputStatus.START;
    }

    protected void fireAudioInputStatusListener(AudioInputStatus status) {
        audioInputStatus = status;
        AudioInputStatusListener l = statusListener;
        if (l != null) {
            l.onAudioInputStatus(status);
        }
    }

    public abstract void start(WakeUpWord wakeUpWord, AsrType asrType, String recId, HashMap<String, Object> params);

    public abstract void stop(IResultListener listener, boolean isSessionActive);

    public abstract void cancel(IResultListener listener);
}
