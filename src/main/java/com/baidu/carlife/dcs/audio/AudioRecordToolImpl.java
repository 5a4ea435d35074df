/*
 * Owns one AudioRecorderAdapter and moves voice input between phone and vehicle. On car connect it
 * ends PhoneRecorderManager and starts an AudioRecordThread on the adapter. On disconnect it stops
 * vehicle wakeup, ends the adapter recording, stops the thread and restarts phone recording. The
 * callback form of startRecord runs its own read loop on the ThreadManager executor and gives each
 * read to the callback, apart from recordThread.
 */
package com.baidu.carlife.dcs.audio;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.galdera.dcs.audio.recorder.PhoneRecorderManager;
import com.baidu.carlife.logic.codriver.adapter.AudioRecorderAdapter;
import com.baidu.carlife.logic.voice.VrManager;
import com.baidu.che.codriver.carlife.audio.IAudioRecordTool;

/**
 * 录音工具类
 */
public class AudioRecordToolImpl implements IAudioRecordTool {

    private static final String TAG = "IAudioRecordToolImpl";
    private AudioRecorderAdapter recorderAdapter;

    private AudioRecordThread recordThread;

    private AudioRecordToolImpl() {
        recorderAdapter = new AudioRecorderAdapter();
    }


    public static AudioRecordToolImpl getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void startRecord(final IAudioRecordTool.AudioRecordCallback callback) {

        // This loop runs on an executor thread, not in recordThread, so stopRecord's thread flag
        // does not end it.
        ThreadManager.getInstance().getExecutor().execute(() -> recordLoop(callback));
    }

    private void recordLoop(AudioRecordCallback callback) {
        byte[] temp;
        int retLen = 0;
        temp = new byte[5000];
        // One AudioData object and one buffer are reused for every read, so a callback that keeps
        // the bytes must copy them before returning.
        IAudioRecordTool.AudioRecordCallback.AudioData data = new IAudioRecordTool.AudioRecordCallback.AudioData();
        // The final -1 read is still passed to the callback, with len -1, before the loop exits.
        while (retLen != -1) {
            retLen = recorderAdapter.record(temp);
            data.setAudioBytes(temp);
            data.setLen(retLen);
            data.setOffset(0);
            if (callback != null) {
                callback.onDataArrived(data);
            }
        }
    }

    @Override
    public void startRecord() {
        LogUtil2.debug(TAG, "startRecord");
        // A new thread is made only when there is none or the old one has ended, so repeated calls
        // don't start a second reader on the adapter.
        if (recordThread == null || !recordThread.isAlive()) {
            recordThread = new AudioRecordThread(recorderAdapter);
            recordThread.start();
        }
    }

    @Override
    public void onConnectToCar() {
        LogUtil2.logAlways(TAG, "onConnectToCar>>phone record end");
        PhoneRecorderManager.getInstance().end();

        startRecord();
    }

    @Override
    public void onDisconnectToCar() {
        LogUtil2.logAlways(TAG, "onDisconnectToCar>>>phone record start");
        stopRecord();
        PhoneRecorderManager.getInstance().start();
    }

    @Override
    public void stopRecord() {
        LogUtil2.debug(TAG, "stopRecord");
        // Wakeup is stopped and the adapter recording ended before the flag is cleared; the thread
        // leaves its loops once it next checks the flag.
        VrManager.getInstance().stopVehicleWakeup();
        recorderAdapter.endRecord();
        if (recordThread != null) {
            recordThread.stopThread();
        }
        // Dropping the reference turns isRecording false at once and lets startRecord create a new
        // thread even while the old one is still finishing.
        recordThread = null;
    }

    /**
     * This reads the thread's flag rather than isAlive, so it turns false as soon as stopRecord or
     * the retry limit clears it.
     */
    public boolean isRecording() {
        if(recordThread != null) {
            return recordThread.isRunning();
        }
        return  false;
    }

    static class SingletonHolder {
        private static final AudioRecordToolImpl INSTANCE = new AudioRecordToolImpl();
    }

}
