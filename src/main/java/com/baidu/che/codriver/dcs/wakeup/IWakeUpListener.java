package com.baidu.che.codriver.dcs.wakeup;

/**
 * The wake-up engine's events: started/ready, a scene word or the main wake word heard, exit, one-shot, a new word
 * list, and failure.
 */
public interface IWakeUpListener {
    void onWakeupStarted(WakeUpParamsModel params);

    void onWakeUpReady(WakeUpParamsModel params);

    void onSceneWakeUp(WakeUpParamsModel params);

    void onMainWakeUp(WakeUpParamsModel params);

    void onWakeUpExit(WakeUpParamsModel params);

    void onOneshot(WakeUpParamsModel params);

    void onKwdWordsChanged(String[] words);

    void onWakeUpFailure(WakeUpParamsModel params);
}
