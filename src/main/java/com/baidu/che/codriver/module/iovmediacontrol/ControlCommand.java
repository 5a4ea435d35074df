package com.baidu.che.codriver.module.iovmediacontrol;

import org.json.JSONObject;

/**
 * What the co-driver needs from the app it runs in (its screens, the link to the head unit, its
 * permissions); the app registers its implementation with CarLifeModuleProxy.
 */
public interface ControlCommand {
    void onReceiveDcs(JSONObject json);

    int getMapRoadLike();

    void onVoiceInitSuccess();

    void onVoiceDialogStateChanged(boolean isShowing, boolean isOverflow);

    void setVoiceState(boolean start);

    void onAsrReady();

    void onVrEngineStart();

    void toLoginView();

    void toConnectHelp();

    void statistic(String eventId);

    void statistic(String eventId, String label);

    String getUUID();

    boolean isSupportWakeUp();

    boolean isLauncher();

    boolean isGaldeRaMusic();

    boolean isInLoadingPage();

    String getCurrentVoice();

    boolean isInNaviRouteDetail();

    boolean isVrActived();

    void onVoiceAutoExited();

    boolean getMicSupportStatus();

    void showGalderaToast(String text);

    void showPermissionDialog(String[] permissions);

    void onWakeupEngineState(int wakeupState);

    void stopCarRecord();

    void startCarRecord();

    boolean isDisableWakeUp();

    boolean isAppRecording();
}
