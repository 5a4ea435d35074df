package com.baidu.carlife.logic.skin.manager.listener;

/** Told when the theme (skin) changed. */
public interface ThemeUpdateListener {
    void onThemeUpdate();
}
