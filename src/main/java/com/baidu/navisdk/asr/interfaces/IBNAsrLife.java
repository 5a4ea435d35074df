package com.baidu.navisdk.asr.interfaces;

/** What a page does around a voice session: before and at its start, at its end, and when the wake word is heard. */
public interface IBNAsrLife {
    void onStartBefore();

    void onStart(boolean doFuseOrIntroAnim, boolean byClick);

    void onStop();

    String getName();

    void onWakeUp(int status);
}
