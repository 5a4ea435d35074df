package com.baidu.navisdk.ui.routedetails;

/** What the route detail panel (RGRouteDetailsView) asks of its page. */
public interface IBNRouteDetailsListener {
    void onStartNavi(boolean isAnologNavi);

    void onStartRealNavi();

    /** Guide along the route of this index instead; the answer comes in onNotifySwitchResult (0 done, 1 failed). */
    void onSwitchOtherRoute(int switchIndex);

    void onNotifySwitchResult(int retCode);

    /** Leave the page: 1 back, 2 back to the navigation home. */
    void onPageJump(int jumpTiming, Object arg);

    void onHideSidePanel();

    void onShowSidePanel();

    void onResetMapCtrlPanel();

    /** 2: search the destination's parks again; 7: open the travel reference named obj. */
    void onUpdate(int type, int arg1, int arg2, Object obj);

    /** Back from other-route mode to the route being guided. */
    void onYawingBackGuiding();
}
