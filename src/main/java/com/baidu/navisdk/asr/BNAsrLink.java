package com.baidu.navisdk.asr;

/** The voice pages' link to speech output and the quiet setting, set while a guidance page's voice is set up. */
public class BNAsrLink {
    private static IAsrLink sLink;

    public static void init(IAsrLink link) {
        sLink = link;
    }

    public static void release() {
        sLink = null;
    }

    public interface IAsrLink {
        void playTTS(String text);

        void stopTTS();

        /** Whether the voice answers quietly (the setting's quiet voice mode). */
        boolean isQuite();
    }
}
