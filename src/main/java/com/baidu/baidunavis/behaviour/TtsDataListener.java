/*
 * Callback receiving byte buffers, each flagged if last, plus start and stop.
 */
package com.baidu.baidunavis.behaviour;

public interface TtsDataListener {
    public void onData(byte[] ttsBuffer,  boolean isLast);
    public void onStart();
    public void onStop();
}
