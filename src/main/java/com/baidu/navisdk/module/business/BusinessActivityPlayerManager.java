package com.baidu.navisdk.module.business;

/**
 * The guidance's promotion (business activity) audio. Nothing in this program plays one, so a voice session
 * starting has none to cut off.
 */
public class BusinessActivityPlayerManager {
    private static final BusinessActivityPlayerManager INSTANCE = new BusinessActivityPlayerManager();

    public static BusinessActivityPlayerManager getInstance() {
        return INSTANCE;
    }

    public void cancelPlayAudio() {
    }
}
