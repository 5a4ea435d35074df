/*
 * Declares VDR guidance queries: precision state, a fake-yawing flag with setter, checks whether
 * recalculation or HUD or highway-mini switches are intercepted, and lost-GPS message handling.
 */
package com.baidu.navisdk.ui.routeguide.mapmode.iview;

import android.os.Message;

public interface IVdrGuideView {

    boolean isOpenVdrGuide();

    int getVdrPrecisionState();

    boolean isFakeYawing();

    void setIsFakeYawing(boolean fakeYawing);

    boolean isInterceptRecalRoad();

    boolean isInterceptToHUDMode();

    boolean isInterceptToHighWayMini();

    void onVdrGuideForLostGps(Message msg);

    String getMiddleLowRoadNameInStart();

    void onDestroy();
}
