package com.baidu.baidunavis.tts;

/** Hears the navigation voice player: the speech's PCM data as it is made, and when speaking starts and ends. */
public interface IBNTTSPlayerPCMListener {
    void handlePCMStream(byte[] pcm, boolean isLastPacket);

    void notifyTTSStart();

    void notifyTTSEnd();
}
