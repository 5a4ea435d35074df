package com.baidu.carlife.logic.skin.manager.listener;

/** Progress of loading a skin package (SkinManager2.loadSkinPackage). */
public interface SkinLoadCallback {
    void onStart();

    void onSuccess();

    void onFailed();
}
