package com.baidu.duer.dcs.api;

import com.baidu.duer.dcs.api.wakeup.WakeUpWord;
import com.baidu.duer.dcs.util.AsrType;
import com.baidu.duer.dcs.util.DcsErrorCode;

import java.util.HashMap;

/**
 * Stand-in for the DuerOS SDK's audio input (microphone to the cloud recogniser). There is no
 * recogniser here: a start is reported as START then FAILED with an error, stop and cancel report
 * STOP / CANCEL and call back at once.
 */
public class BaseAudioInput {
    public enum AudioInputStatus {
        START, STOP, CANCEL, FAILED, FINISH
    }

    public interface AudioInputStatusListener {
        void onAudioInputStatus(AudioInputStatus audioInputStatus);

        void onDcsError(DcsErrorCode error);
    }

    public interface IResultListener {
        void onFinished();
    }

    private AudioInputStatusListener statusListener;

    public void setAudioInputStatusListener(AudioInputStatusListener listener) {
        this.statusListener = listener;
    }

    public void start(WakeUpWord wakeUpWord, AsrType asrType, String source, HashMap<String, Object> extraData) {
        fire(AudioInputStatus.START);
        if (statusListener != null) {
            statusListener.onDcsError(new DcsErrorCode(-1, "no recogniser"));
        }
        fire(AudioInputStatus.FAILED);
    }

    public void stop(IResultListener listener, boolean isFinished) {
        fire(AudioInputStatus.STOP);
        if (listener != null) {
            listener.onFinished();
        }
    }

    public void cancel(IResultListener listener) {
        fire(AudioInputStatus.CANCEL);
        if (listener != null) {
            listener.onFinished();
        }
    }

    private void fire(AudioInputStatus status) {
        if (statusListener != null) {
            statusListener.onAudioInputStatus(status);
        }
    }
}
