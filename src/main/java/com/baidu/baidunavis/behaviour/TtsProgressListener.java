/*
 * Callback for start, stop and per-uttId integer progress updates.
 */
package com.baidu.baidunavis.behaviour;

public interface TtsProgressListener {
    public void onStart();

    public void onStop();

    void onSpeechProgressChanged(String uttId, int progress);

}
