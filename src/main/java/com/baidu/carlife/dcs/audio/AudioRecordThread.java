/*
 * Reads vehicle microphone audio from an AudioRecorderAdapter in a loop and writes each chunk to
 * VrManager2 for speech recognition. While VideoRecorder reports audio recording, it also copies
 * each chunk to the "recv-vehicle-audio" byte channel. An outer loop retries whenever the adapter
 * returns -1, sleeping 100 ms between passes and giving up after 200 passes without data.
 * stopThread clears the volatile flag that both loops check.
 */
package com.baidu.carlife.dcs.audio;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.screen.video.VideoRecorder;
import com.baidu.carlife.core.dump.ByteStreamChannel;
import com.baidu.carlife.logic.codriver.adapter.AudioRecorderAdapter;
import com.baidu.che.codriver.vr2.VrManager2;

/**
 * 车机录音线程：读取车机录音数据并写入语音识别
 */
public class AudioRecordThread extends Thread {

    private static final String TAG = "c";
    private static final int SLEEP_INTERVAL_MS = 100;
    /**
     * 200 passes at 100 ms each comes to about 20 s.
     */
    private static final int MAX_RETRY_TIMES = 200;//最大重试次数大约20s

    private boolean isShow = false;
    private AudioRecorderAdapter recorderAdapter;
    /**
     * Volatile so that a stopThread call from another thread is seen by the loops in run.
     */
    private volatile boolean isRunning;

    public AudioRecordThread(AudioRecorderAdapter recorderAdapter) {
        isRunning = true;
        this.recorderAdapter = recorderAdapter;
    }

    @Override
    public void run() {
        LogUtil2.debug(TAG, "录音线程接受数据>>>>>>>>start");
        VrManager2 vrManager2 = VrManager2.getInstance();
        byte[] temp = new byte[5000];
        int retry = 0;
        while (isRunning) {
            // retry grows only when the inner loop has ended on -1. Once it passes 200 the flag is
            // cleared, so the inner loop is skipped and the thread exits after one more sleep.
            retry++;
            LogUtil2.error(TAG, "retry>>>>>>>>", retry);
            if (retry > MAX_RETRY_TIMES) {
                isRunning = false;
            }
            int ret = 0;
            // A read of 0 keeps the inner loop going without touching retry; only -1 or a cleared
            // flag ends it.
            while (ret != -1 && isRunning) {
                ret = recorderAdapter.record(temp);
                // A read that fills the whole 5000-byte buffer is sent as is, with no copy.
                if (ret == 5000) {
                    LogUtil2.verbose(TAG, "car record data>>>>>>>>", ret);
                    vrManager2.writeAudioData(temp);

                    if (VideoRecorder.getInstance().isAudioRecord()) {
                        ByteStreamChannel.open("recv-vehicle-audio").write(temp);
                    }
                } else if (ret > 0) {
                    // A short read is copied to an array of exactly that length, because temp
                    // still holds older bytes past it. For example, a 3200-byte read sends a
                    // 3200-byte array.
                    byte[] tempData = new byte[ret];
                    System.arraycopy(temp, 0, tempData, 0, ret);
                    LogUtil2.verbose(TAG, "car record data>>>>>>>>", ret);
                    vrManager2.writeAudioData(tempData);

                    if (VideoRecorder.getInstance().isAudioRecord()) {
                        ByteStreamChannel.open("recv-vehicle-audio").write(tempData);
                    }
                }
                // Any positive read resets retry, so the 200-pass limit counts only consecutive
                // passes that get no data.
                if (ret > 0) {
                    retry = 0;
                }
            }
            LogUtil2.error(TAG, "thread exit>>>>>>>>", ret);
            try {
                sleep(SLEEP_INTERVAL_MS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        LogUtil2.error(TAG, "thread eixt>>>");
    }

    public void stopThread() {
        isRunning = false;
    }

    public boolean isRunning() {
        return isRunning;
    }
}
