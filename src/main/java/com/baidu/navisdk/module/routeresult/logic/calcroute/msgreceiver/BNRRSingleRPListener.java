/*
 * Translates route-planning callbacks from a planning session into state changes on a shared
 * CalcRouteResultModel and into numeric message ids sent through a MsgCallback. Each onRoutePlan
 * call reads the session request's entry and intent, then switches on the message code. Depending
 * on the code, it sets the calc-route or build-route state, copies planned route data out of the
 * RoutePlanModel held by NaviDataEngine, or does both. Most codes end by sending one or two
 * message ids. In each case that copies route data, the copy happens before the message is sent,
 * so receivers read the new data.
 */
package com.baidu.navisdk.module.routeresult.logic.calcroute.msgreceiver;

import android.os.Bundle;

import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanListenerV2;
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanSessionV2;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.BuildRouteState;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.CalcRouteResultModel;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.CalcRouteState;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.MD5;

/**
 * 处理单次算路的消息
 */
public class BNRRSingleRPListener extends BNRoutePlanListenerV2 {
    private static final String TAG = BNRRSingleRPListener.class.getSimpleName();

    /**
     * Target of every state and route-data write; when null, onRoutePlan ignores every message.
     */
    private CalcRouteResultModel mCalcRouteResultModel;
    /**
     * Receives every outgoing message id; when null, onRoutePlan ignores every message.
     */
    private MsgCallback mMsgCallback;
    /**
     * Set only in the constructor and may be null, in which case route data and its MD5 are never
     * copied.
     */
    private RoutePlanModel mRoutePlanModel;

    public BNRRSingleRPListener(CalcRouteResultModel calcRouteResultModel, MsgCallback msgCallback) {
        mCalcRouteResultModel = calcRouteResultModel;
        mMsgCallback = msgCallback;
        // The model is looked up by name and cast; the helpers below check it for null before
        // reading it.
        mRoutePlanModel = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
    }

    @Override
    public void onRoutePlan(int msgCode, int statusCode, BNRoutePlanSessionV2 session, Bundle bundle) {
        // Both dependencies are checked first, so a listener built with a null model or callback
        // drops every code, even codes that would only send a message.
        if (mCalcRouteResultModel == null) {
            LogUtil.e(TAG, "onRoutePlan --> mCalcRouteResultModel is null!!!");
            return;
        }

        if (mMsgCallback == null) {
            LogUtil.e(TAG, "onRoutePlan --> mMsgCallback is null!!!");
            return;
        }

        // These defaults apply when the session or its request is null. Entry is only logged,
        // while intent decides whether code 1 does anything.
        int entry = 4;
        int intent = 0;

        if (session != null && session.getRequest() != null) {
            entry = session.getRequest().entry;
            intent = session.getRequest().intent;
            LogUtil.e(TAG, "onRoutePlan --> entry = " + entry + ", intent = " + intent);
        }

        switch (msgCode) {
            case 1:
                LogUtil.e(TAG, "onRoutePlan --> RP_BEFORE_START!!!");

                // With intent 2 the before-start code neither sets the loading state nor sends
                // 1000; any other intent, including the default 0, does both.
                if (intent != 2) {
                    if (mCalcRouteResultModel != null) {
                        mCalcRouteResultModel.setCalcRouteState(CalcRouteState.CALC_ROUTE_LOADING);
                    }
                    if (mMsgCallback != null) {
                        mMsgCallback.sendMessage(1000);
                    }
                }
                break;
            case 2:
                LogUtil.e(TAG, "onRoutePlan --> RP_NORMAL_SUCCESS!!!");
                LogUtil.e(TAG, "onRoutePlan --> entry = " + entry + ", intent = " + intent);
                if (mCalcRouteResultModel != null) {
                    mCalcRouteResultModel.setCalcRouteState(CalcRouteState.CALC_ROUTE_SUCCESS);
                }
                if (mMsgCallback != null) {
                    mMsgCallback.sendMessage(1002);
                }
                break;
            case 3:
            case 4:
                if (mCalcRouteResultModel != null) {
                    mCalcRouteResultModel.setCalcRouteState(CalcRouteState.CALC_ROUTE_FAIL);
                }
                LogUtil.e(TAG, "update()  EVENT_GENERAL_FAIL");

                // The fail state is set for any status, but 1003 and 1031 go out only for
                // statusCode >= 0; for example, -1 leaves the state at fail and sends no message.
                if (statusCode >= 0) {
                    if (mMsgCallback != null) {
                        // statusCode is boxed to Integer and selects the sendMessage(int, Object)
                        // overload, since no (int, int) form exists.
                        mMsgCallback.sendMessage(1003, statusCode);
                        mMsgCallback.sendMessage(1031);
                    }
                }
                break;
            case 5:
                if (mCalcRouteResultModel != null) {
                    mCalcRouteResultModel.setCalcRouteState(CalcRouteState.CALC_ROUTE_FAIL);
                }
                if (mMsgCallback != null) {
                    mMsgCallback.sendMessage(1001);
                }
                break;
            case 18:
                // 3050 is sent only when the build state first changes to ready; a second code 18
                // while already ready sends just 1004.
                if (mCalcRouteResultModel != null && mCalcRouteResultModel.getBuildRouteState() != BuildRouteState.BUILD_ROUTE_READY) {
                    mCalcRouteResultModel.setBuildRouteState(BuildRouteState.BUILD_ROUTE_READY);
                    if (mMsgCallback != null) {
                        mMsgCallback.sendMessage(3050);
                    }
                }

                if (mMsgCallback != null) {
                    mMsgCallback.sendMessage(1004);
                }
                break;
            case 19:
                if (mCalcRouteResultModel != null) {
                    mCalcRouteResultModel.setBuildRouteState(BuildRouteState.BUILD_ROUTE_FAILED);
                }
                if (mMsgCallback != null) {
                    mMsgCallback.sendMessage(1005);
                }
                break;
            case 49:
                if (mMsgCallback != null) {
                    mMsgCallback.sendMessage(1020);
                }
                break;
            case 67:
                if (mCalcRouteResultModel != null) {
                    mCalcRouteResultModel.setCalcRouteState(CalcRouteState.CALC_ROUTE_SUCCESS);
                }
                if (mMsgCallback != null) {
                    mMsgCallback.sendMessage(1014);
                }
                break;
            case 68:
                if (mCalcRouteResultModel != null) {
                    mCalcRouteResultModel.setCalcRouteState(CalcRouteState.CALC_ROUTE_FAIL);
                }
                if (mMsgCallback != null) {
                    mMsgCallback.sendMessage(1015);
                }
                break;
            case 4097:
                // The route data is copied before the MD5 is stored and before 4001 is sent, so a
                // receiver of 4001 sees both values updated.
                setCalcRouteResultModelPbData();
                setCalcRouteUiPbDataMD5();
                if (mMsgCallback != null) {
                    mMsgCallback.sendMessage(4001);
                }
                break;
            case 4098:
            // These codes copy no route data and send 1031 then 4013, in that order.
            case 4100:
            case 4104:
            case 4108:
                if (mMsgCallback != null) {
                    mMsgCallback.sendMessage(1031);
                    mMsgCallback.sendMessage(4013);
                }
                break;
            case 4099:
                // Same copy as code 4097, but the MD5 is left unchanged.
                setCalcRouteResultModelPbData();
                if (mMsgCallback != null) {
                    mMsgCallback.sendMessage(4003);
                }
                break;
            case 4103:
                setCalcRouteResultModelPbData();
                if (mMsgCallback != null) {
                    mMsgCallback.sendMessage(4007);
                }
                break;
            case 4107:
                setCalcRouteResultModelPbData();
                if (mMsgCallback != null) {
                    mMsgCallback.sendMessage(4011);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置规划后的路线数据MD5
     */
    private void setCalcRouteUiPbDataMD5() {
        // Hashes the pb data read straight from RoutePlanModel and stores the hash on the result
        // model; does nothing if either model is null.
        if (mRoutePlanModel != null && mCalcRouteResultModel != null) {
            mCalcRouteResultModel.setPbMd5ForUiType(MD5.toMD5(mRoutePlanModel.getPbData()));
        }
    }

    /**
     * 设置规划后的路线数据到CalcRouteResultModel
     */
    private void setCalcRouteResultModelPbData() {
        // Copies pb data, cars, traffic POIs and POI result in one step; when either model is null
        // nothing is copied and the result model keeps its previous values.
        if (mRoutePlanModel != null && mCalcRouteResultModel != null) {
            mCalcRouteResultModel.setPbData(mRoutePlanModel.getPbData());
            mCalcRouteResultModel.setCars(mRoutePlanModel.getCars());
            mCalcRouteResultModel.setTrafficPois(mRoutePlanModel.getTrafficPois());
            mCalcRouteResultModel.setPoiResult(mRoutePlanModel.getPoiResult());
        }
    }


    @Override
    public String getName() {
        return "BNRR_AR_RP_SINGLE";
    }
}
