/*
 * Relays TTS status changes to the currently active mini-program as a TtsStatusEvent. notifyAiApps
 * sends the event only when TurboCoreManager reports an active app, and logs the event name in
 * either case.
 */
package com.baidu.iov.aiapps.voice.tts;

import android.util.Log;

import com.baidu.swan.apps.core.turbo.TurboCoreManager;

/**
 * 内部tts 状态分发器
 */
public class TtsCallbackManager {

    private static final String TAG = "TtsCallBackManager";

    /**
     * Holder idiom: the instance is created on the first getInstance call, when the JVM
     * initialises this nested class.
     */
    private static class SingletonHolder {
        private static TtsCallbackManager INSTANCE = new TtsCallbackManager();
    }

    public static TtsCallbackManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private TtsCallbackManager() {

    }

    public void notifyAiApps(String eventName, String status) {
        if (TurboCoreManager.getInstance().getActiveApp() != null) {
            String appId = TurboCoreManager.getInstance().getActiveApp().getAppId();
            TtsStatusEvent ttsStatusEvent = new TtsStatusEvent(eventName, status);
            TurboCoreManager.getInstance().sendEvent(appId, ttsStatusEvent);
        }
        Log.d(TAG, " notifyBackToAiApps :" + eventName);
    }

}
