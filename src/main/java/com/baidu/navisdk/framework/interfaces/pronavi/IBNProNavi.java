/*
 * Declares the controls for a professional navigation session. Through it a caller can start
 * navigation from a Bundle of options, quit, switch from offline to online, and change the
 * destination or route preference. It also covers the screen, voice and road-condition settings,
 * keyword searches along the route, refreshing the route, and registering an IBNavigatorListener
 * for events.
 */
package com.baidu.navisdk.framework.interfaces.pronavi;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public interface IBNProNavi {

    boolean startNavi(Bundle options);

    void quitNavi();

    boolean offlineToOnline();

    void quitNavi(boolean isHideView2Left);

    void quitNavi(boolean isHideView2Left, boolean isGuiding);

    boolean changeDest(GeoPoint destPt);

    void setKeepScreenEnable(boolean isBright);

    boolean setGuideVoiceEnable(boolean isEnable);

    boolean setRoadConditionEnable(boolean isEnable);

    boolean setDiyVoiceMode(int voiceMode);

    boolean setVoiceMode(int locationingMode);

    void changePrefer(int prefer);

    /**
     * The callback gets the preference now in effect and a code from IBNPreferChangedCallback, for
     * example 1 when the new preference matches the old one.
     */
    void changePrefer(int prefer, IBNPreferChangedCallback preferChangedCallback);

    void setListener(IBNavigatorListener navigatorListener);

    boolean routeSearchKeywords(String keyword);

    boolean routeSearchKeywords(String keyword, ArrayList<String>stVerticalName);

    boolean isBackgroundNavi();

    Activity getActivity();

    boolean refreshRoute();

}
