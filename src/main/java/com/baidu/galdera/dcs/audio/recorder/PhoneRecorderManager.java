/*
 * Keeps one shared PhoneRecorderThread and drives it. start revives or creates the thread and asks
 * it to record. end only pauses it, so a paused thread stays alive and is reused on the next
 * start. Each audio chunk the thread delivers is forwarded unchanged to VrManager2.writeAudioData.
 */
package com.baidu.galdera.dcs.audio.recorder;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.vr2.VrManager2;

/**
 * 手机录音管理类
 */
public class PhoneRecorderManager implements PhoneRecorderThread.RecorderCallback {
    private static final String TAG = "PhoneRecorder";

    /**
     * volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile PhoneRecorderManager instance;
    private PhoneRecorderThread recorderThread;

    public static PhoneRecorderManager getInstance() {
        if (instance == null) {
            synchronized (PhoneRecorderManager.class) {
                if (instance == null) {
                    instance = new PhoneRecorderManager();
                }
            }
        }
        return instance;
    }

    private PhoneRecorderManager() {

    }

    /**
     * 开始录音
     */
    public void start() {
        LogUtil2.logAlways(TAG, "phone recorder start");
        // A thread that has finished cannot be started again, so it is replaced; a paused thread
        // is still alive and is reused.
        if (recorderThread == null || !recorderThread.isAlive()) {
            recorderThread = new PhoneRecorderThread(this);
            recorderThread.start();
        }
        if (recorderThread != null) {
            recorderThread.startRecord();
        }
    }

    /**
     * 录音结束
     */
    public void end() {
        LogUtil2.logAlways(TAG, "phone recorder end");
        if (recorderThread != null) {
            recorderThread.pauseRecord();
        }
    }

    public boolean isRecording() {
        return recorderThread != null && recorderThread.isRecording();
    }


    @Override
    public void onAudioData(byte[] data) {
        // The array may be the thread's reused read buffer, so writeAudioData has to consume or
        // copy it before returning.
        VrManager2.getInstance().writeAudioData(data);
    }

    @Override
    public void onRecordStopped() {
    }
}
