package com.baidu.carlife.logic.skin.manager.listener;

/** The source of skin changes that SkinObservers register with. */
public interface SkinChangeNotifier {
    void addSkinObserver(SkinObserver observer);

    void removeSkinObserver(SkinObserver observer);

    void notifySkinObservers();
}
