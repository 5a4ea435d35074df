package com.baidu.carlife.logic.skin.manager.listener;

/** Told when another skin was applied (SkinManager.notifySkinObservers). */
public interface SkinObserver {
    void onSkinUpdate();
}
