package com.baidu.carlife.util;

import com.baidu.galdera.scenemvp.data.CardData;
import com.baidu.galdera.thirdpart.push.beans.PushMessageModel;

/**
 * State of the voice recommendation: the pushed message being recommended, the scene card it came with, whether
 * the home screen waits to show it (pending), whether it was shown, and whether its speech is playing (and since
 * when).
 */
public class RecommendStateManager {

    private static final RecommendStateManager INSTANCE = new RecommendStateManager();

    private volatile boolean pending;
    private volatile boolean shown;
    private volatile boolean speaking;
    private volatile long speechStartTime;
    private volatile PushMessageModel pushMessage;
    private volatile CardData scene;

    public static RecommendStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public PushMessageModel getPushMessage() {
        return pushMessage;
    }

    public boolean hasPushMessage() {
        return pushMessage != null;
    }

    public void setPushMessage(PushMessageModel pushMessage) {
        this.pushMessage = pushMessage;
    }

    public CardData getScene() {
        return scene;
    }

    public void setScene(CardData scene) {
        this.scene = scene;
    }

    /** The recommendation's speech started: speaking from now on. */
    public void onSpeechStart() {
        speechStartTime = System.currentTimeMillis();
        speaking = true;
    }

    public void onSpeechFinish() {
        speaking = false;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    /** When the last recommendation speech started (ms), 0 before any. */
    public long getSpeechStartTime() {
        return speechStartTime;
    }
}
