package com.baidu.carlife.logic.skin.manager.listener;

/** The source of theme changes that ThemeUpdateListeners register with. */
public interface SkinSubject {
    void addListener(ThemeUpdateListener listener);

    void removeListener(ThemeUpdateListener listener);

    void notifyThemeChanged();
}
