package com.baidu.navisdk.module.routeresult.logic.calcroute.msgreceiver;

import android.os.Looper;
import android.os.Message;

import com.baidu.navisdk.comapi.base.MsgHandler;
import com.baidu.navisdk.module.routeresult.logic.calcroute.interfaces.CalcConstants;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.CalcRouteResultModel;

/**
 * The engine's messages the route result page follows (yawing, UGC button, road condition, the car driving on the
 * planned route), passed on to the page's callback with their arguments.
 */
public class BNRREngineMsgHandler extends MsgHandler {
    private MsgCallback mMsgCallback;

    /** The result model is the page's (the messages go to the callback, which updates it). */
    public BNRREngineMsgHandler(CalcRouteResultModel calcRouteResultModel) {
        super(Looper.getMainLooper());
    }

    @Override
    public void careAbout() {
        observe(new int[]{CalcConstants.CalcRouteMessage.MSG_NAVI_SHOW_UGC_BUTTON,
                CalcConstants.CalcRouteMessage.MSG_NAVI_START_YAWING,
                CalcConstants.CalcRouteMessage.MSG_NAVI_UPDATE_ROADCONDITION_SUCCESS,
                CalcConstants.CalcRouteMessage.MSG_NAVI_UPDATE_ROADCONDITION_FAILED,
                CalcConstants.CalcRouteMessage.MSG_NAVI_DRIVING_CAR_POINT,
                CalcConstants.CalcRouteMessage.MSG_NAVI_RP_IPO_SUCCESS_NORMAL,
                CalcConstants.CalcRouteMessage.MSG_NAVI_RP_IPO_FAIL_NORMAL,
                CalcConstants.CalcRouteMessage.MSG_NAVI_DRIVING_CAR_ARRIVE_DEST,
                CalcConstants.CalcRouteMessage.MSG_NAVI_DRIVING_CAR_SELECT_ROUTE_SUCCESS});
    }

    public void registerMsgCallback(MsgCallback callback) {
        mMsgCallback = callback;
    }

    public void unRegisterMsgCallback() {
        mMsgCallback = null;
    }

    @Override
    public void handleMessage(Message msg) {
        MsgCallback callback = mMsgCallback;
        if (callback != null) {
            callback.sendMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
        }
    }
}
