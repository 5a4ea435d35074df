package com.baidu.che.codriver.module.iovmediacontrol;

import org.json.JSONObject;

/**
 * The co-driver's calls into the app: each goes to the ControlCommand the app registered. Before
 * the app registered one, nothing is done and every question is answered "no" (no recording, no
 * loading page, no microphone support, no id).
 */
public class CarLifeModuleProxy {
    private static final CarLifeModuleProxy INSTANCE = new CarLifeModuleProxy();

    private volatile ControlCommand mControlCommand;

    public static CarLifeModuleProxy getInstance() {
        return INSTANCE;
    }

    public void setControlCommand(ControlCommand controlCommand) {
        mControlCommand = controlCommand;
    }

    public void onReceiveDcs(JSONObject json) {
        ControlCommand c = mControlCommand;
        if (c != null) {
            c.onReceiveDcs(json);
        }
    }

    public void onVoiceInitSuccess() {
        ControlCommand c = mControlCommand;
        if (c != null) {
            c.onVoiceInitSuccess();
        }
    }

    public void onVoiceDialogStateChanged(boolean isShowing, boolean isOverflow) {
        ControlCommand c = mControlCommand;
        if (c != null) {
            c.onVoiceDialogStateChanged(isShowing, isOverflow);
        }
    }

    public void setVoiceState(boolean start) {
        ControlCommand c = mControlCommand;
        if (c != null) {
            c.setVoiceState(start);
        }
    }

    public void onAsrReady() {
        ControlCommand c = mControlCommand;
        if (c != null) {
            c.onAsrReady();
        }
    }

    public void onVrEngineStart() {
        ControlCommand c = mControlCommand;
        if (c != null) {
            c.onVrEngineStart();
        }
    }

    public void statistic(String eventId) {
        ControlCommand c = mControlCommand;
        if (c != null) {
            c.statistic(eventId);
        }
    }

    public void statistic(String eventId, String label) {
        ControlCommand c = mControlCommand;
        if (c != null) {
            c.statistic(eventId, label);
        }
    }

    public String getUUID() {
        ControlCommand c = mControlCommand;
        return c != null ? c.getUUID() : null;
    }

    public boolean isInLoadingPage() {
        ControlCommand c = mControlCommand;
        return c != null && c.isInLoadingPage();
    }

    public String getCurrentVoice() {
        ControlCommand c = mControlCommand;
        return c != null ? c.getCurrentVoice() : null;
    }

    public boolean isInVRActive() {
        ControlCommand c = mControlCommand;
        return c != null && c.isVrActived();
    }

    public void onVoiceAutoExited() {
        ControlCommand c = mControlCommand;
        if (c != null) {
            c.onVoiceAutoExited();
        }
    }

    public boolean getMicIsSupported() {
        ControlCommand c = mControlCommand;
        return c != null && c.getMicSupportStatus();
    }

    public void showToastMsg(String text) {
        ControlCommand c = mControlCommand;
        if (c != null) {
            c.showGalderaToast(text);
        }
    }

    public void onWakeupEngineState(int wakeupState) {
        ControlCommand c = mControlCommand;
        if (c != null) {
            c.onWakeupEngineState(wakeupState);
        }
    }

    public void stopCarRecord() {
        ControlCommand c = mControlCommand;
        if (c != null) {
            c.stopCarRecord();
        }
    }

    public boolean isDisableWakeUp() {
        ControlCommand c = mControlCommand;
        return c != null && c.isDisableWakeUp();
    }

    public boolean isAppRecording() {
        ControlCommand c = mControlCommand;
        return c != null && c.isAppRecording();
    }
}
