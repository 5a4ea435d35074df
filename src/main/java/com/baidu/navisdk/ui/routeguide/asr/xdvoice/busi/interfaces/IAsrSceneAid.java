package com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi.interfaces;

/**
 * A first-time voice tip of one guidance scene (day/night, voice mode, report, preference, via point, route
 * switch/refresh): whether it should play now, playing it if so, and the item the user picked for it.
 */
public interface IAsrSceneAid {
    boolean isShouldPlay();

    void playTipsIfNeed();

    void setSelectedName(String selectedName);

    void setHasClickTarget(boolean hasClickTarget);

    boolean isNeedClickTarget();
}
