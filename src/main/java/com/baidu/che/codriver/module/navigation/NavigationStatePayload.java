package com.baidu.che.codriver.module.navigation;

/**
 * The map's NavigationState (namespace iov_navigation) as the voice side reads it; the fields carry
 * the names the map side's state model (baidunavis DcsNaviStateModel) keeps.
 */
public class NavigationStatePayload extends ClientContextPayload {
    public static final String NAME = "NavigationState";

    public boolean inCruise;
    public boolean inRadar;
    public boolean inNavigation;
    public boolean planeRoute;
    public boolean fullView;
    public boolean trafficCondition;
    public boolean appOffline;
    public boolean firstPage;
    public boolean openApp;
    public boolean setHome;
    public boolean setWork;
    public int mapSize;
    public int minMapSize;
    public int maxMapSize;
    public int volume;
    public int maxVolume;
    public Mode mode = new Mode();
    public NavigationStatus navigationStatus;

    /** dayAndNight 0 day / 1 night; perspective 0 heading up / 1 north up; broadcast 2 = sound off. */
    public static class Mode {
        public int dayAndNight;
        public int perspective;
        public int broadcast;
    }

    /** During navigation: navigation = guiding, operate = the user is operating the map. */
    public static class NavigationStatus {
        public boolean navigation;
        public boolean operate;
    }
}
