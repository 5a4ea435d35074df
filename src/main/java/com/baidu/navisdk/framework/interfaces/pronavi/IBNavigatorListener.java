package com.baidu.navisdk.framework.interfaces.pronavi;

import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;

public interface IBNavigatorListener {

    /**
     *  当前导航到达目的地
     */
    int PROFESSIONAL_NAVI_ACTION_ARRIVE_DEST = 0;
    /**弹出提示框*/
    int Action_Type_VomitSlot_Dialog_Mode = 101;
    /**
     * 要求弹出导航结束后设置弹框会回调
     */
    int Action_Type_Show_Navi_Setting_Dialog = 105;

    //==================================Notify Interface Method====================================//

    void notifyStartNav();

    default void onNaviDirection(String type) {}

    default void onRoadInfoUpdate(String context) {}

    default void onNaviGuideEnd() {}

    /**
     * The constants above (0, 101 and 105) are actionType values. The meaning of arg1, arg2 and
     * obj depends on the action.
     */
    void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);

    void onYawingRequestSuccess();

    // The guidance screen's side (RouteGuideFragment, 113): what BNavigator tells the page while a run is on.

    /** Guidance asks its host to open another page (1: guidance ends and the screen closes, by locate mode). */
    void onPageJump(int jumpType, Object arg);

    void onYawingRequestStart();

    void notifyGPSStatusData(int status);

    void notifyLoacteData(LocData loc);

    void notifyNmeaData(String nmea);

    void notifySensorData(SensorData data);

    void notifyViewModeChanged(int viewMode);
}
