package com.baidu.navisdk.framework.interfaces.pronavi;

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

    void onNaviDirection(String type);

    void onRoadInfoUpdate(String context);

    void onNaviGuideEnd();

    /**
     * The constants above (0, 101 and 105) are actionType values. The meaning of arg1, arg2 and
     * obj depends on the action.
     */
    void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);

    void onYawingRequestSuccess();
}
