package com.baidu.che.codriver.vr;

/**
 * The voice service's contract with its speech engine, as the recognition and wake-up state
 * machines drive it. The enter/exit calls return 0 when the engine accepted the request; the
 * engine then reports the new state ("asr.*", "wp.*") to the state machines.
 */
public class VoiceService {

    public interface VoiceEngine {

        boolean isInited();

        boolean isWakeupEnabled();

        int enterAsr();

        int exitAsr();

        int enterWakeup();

        int exitWakeup();

        boolean canOpenScene();

        void openScene(int sceneType);

        void closeScene();
    }
}
