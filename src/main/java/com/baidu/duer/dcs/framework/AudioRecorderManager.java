/*
 * Lets ordinary voice-input sessions share one recorder with a wake-up mode. While wake-up is
 * enabled, startRecord and stopRecord do nothing, because enableWakeUpAndStartRecord started the
 * recorder once and this class leaves it running. enableWakeUpAndStartRecord acts only once until
 * releaseRecorder clears the started flag.
 */
package com.baidu.duer.dcs.framework;

import com.baidu.duer.dcs.api.recorder.BaseAudioRecorder;
import com.baidu.duer.dcs.util.util.LogUtil;

/**
 * 录音机管理类
 *
 */
public class AudioRecorderManager {
    public BaseAudioRecorder audioRecorder;
    private boolean enableWakeUp;
    /**
     * Set by the first enableWakeUpAndStartRecord call whatever its argument; later calls return
     * early until releaseRecorder resets it.
     */
    private boolean wakeUpRecordStarted;

    public AudioRecorderManager(BaseAudioRecorder audioRecorder) {
        this.audioRecorder = audioRecorder;
    }

    /**
     * 启动录音机，用于普通语音输入录音机启动
     */
    public void startRecord() {
        LogUtil.dc("switch-startRecord-enableWakeUp:" + enableWakeUp);
        if (!enableWakeUp) {
            if (null != audioRecorder) {
                audioRecorder.startRecord();
            }
        }
    }

    /**
     * 停止录音机，用于普通语音输入录音机停止
     */
    public void stopRecord() {
        LogUtil.dc("switch-stopRecord-enableWakeUp:" + enableWakeUp);
        if (!enableWakeUp) {
            if (null != audioRecorder) {
                audioRecorder.stopRecord();
            }
        }
    }

    /**
     * 设置录音机
     */
    public void setAudioRecorder(BaseAudioRecorder audioRecorder) {
        this.audioRecorder = audioRecorder;
    }

    /**
     * 设置是否启用唤醒，启用时开启录音机，只执行一次
     */
    public void enableWakeUpAndStartRecord(boolean enable) {
        if (wakeUpRecordStarted) {
            LogUtil.dc("switch-withEnableWakeUpStartRecord-return");
            return;
        }
        enableWakeUp = enable;
        if (enableWakeUp) {
            if (null != audioRecorder) {
                audioRecorder.startRecord();
            }
        }
        // Set even when enable is false, so a later call with true is ignored until release.
        wakeUpRecordStarted = true;
    }

    /**
     * 设置是否启用唤醒
     */
    public void setEnableWakeUp(boolean enable) {
        // Changes the gating only; it neither starts nor stops the recorder and leaves
        // wakeUpRecordStarted untouched.
        enableWakeUp = enable;
    }

    /**
     * 释放录音机资源
     */
    public void releaseRecorder() {
        LogUtil.dc("switch-stopRecord-enableWakeUp:" + enableWakeUp);
        if (null != audioRecorder) {
            audioRecorder.release();
        }
        // Cleared so enableWakeUpAndStartRecord can run again after the next setup.
        wakeUpRecordStarted = false;
    }
}
