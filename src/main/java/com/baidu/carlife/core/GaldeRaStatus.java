package com.baidu.carlife.core;

/**
 * The app's run-time switches. The car's GPS feeds the phone's location unless switched off
 * (nothing switches it off yet).
 */
public class GaldeRaStatus {

    private static final GaldeRaStatus INSTANCE = new GaldeRaStatus();

    private volatile boolean carGpsEnabled = true;

    public static GaldeRaStatus getInstance() {
        return INSTANCE;
    }

    public boolean isCarGpsEnabled() {
        return carGpsEnabled;
    }

    /** The car-link SDK's start-up is done (GaldeRaSdk's ready flag). */
    public void setModuleReady(boolean ready) {
        com.baidu.galdera.sdk.GaldeRaSdk.getInstance().setSdkReady(ready);
    }

    /** The navigation engine came up (the flag AppInitializer clears when its init fails). */
    public void setEngineReady(boolean ready) {
        com.baidu.baidunavis.NaviEngine.engineInitialized = ready;
    }

    public boolean isPrivacyAgreed() {
        return com.baidu.galdera.core.GaldeRaSettings.getInstance().isPrivacyAgreed();
    }

    /** The voice assistant can't be started now (its engine is not ready). */
    public boolean isVoiceBlocked() {
        return com.baidu.carlife.logic.voice.VrManager.getInstance().isVrDisabled();
    }
}
