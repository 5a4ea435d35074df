/*
 * Receives route-planning engine events as a persistent listener, copies each event's outcome into
 * the shared CalcRouteResultModel as a calc-route state, a build-route state and parsed pb data,
 * then forwards a numeric message to the registered MsgCallback. onRoutePlan drops every event
 * while either the result model or the callback is null, so registerMsgCallback must run before
 * events have any effect. Parsed data comes from the RoutePlanModel fetched from NaviDataEngine at
 * construction. Second-piece requests (intent 2) do not reset first-piece state, and second-piece
 * results are ignored while the model is still loading. A successful first-piece parse also caches
 * a user-operation statistic and may schedule a delayed background sync.
 */
package com.baidu.navisdk.module.routeresult.logic.calcroute.msgreceiver;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlanResultResolver;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanListenerV2;
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanSessionV2;
import com.baidu.navisdk.debug.SDKDebugFileUtil;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.routeresult.framework.utils.RouteResultTreadUtils;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.BuildRouteState;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.CalcRouteResultModel;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.CalcRouteState;
import com.baidu.navisdk.module.routeresult.logic.driving.DrivingModel;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.MD5;
import com.baidu.navisdk.util.statistic.RoutePlanStatItem;
import com.baidu.navisdk.util.statistic.userop.UserOP;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 路线算路结果页面 - 算路
 */
public class BNRRPersistentRPListener extends BNRoutePlanListenerV2 {

    private static final String TAG = "BNRRPersistentRPListener";

    // 算路结果model
    private CalcRouteResultModel mCalcRouteResultModel = null;
    // 算路model
    private RoutePlanModel mRoutePlanModel = null;
    // 跨模块通信的回调
    private MsgCallback mMsgCallback = null;
    /**
     * 汽车行驶的model
     */
    private DrivingModel mDrivingModel;

    /**
     * The RoutePlanModel is looked up only once, here; if NaviDataEngine returns null, every later
     * pb-data copy becomes a no-op. drivingModel may be null, since each use below checks it
     * first.
     */
    public BNRRPersistentRPListener(CalcRouteResultModel routeResultModel, DrivingModel drivingModel) {
        this.mDrivingModel = drivingModel;
        mCalcRouteResultModel = routeResultModel;

        // 从NaviDataEngine中获取算路Model
        mRoutePlanModel = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
    }

    /**
     * 注册消息回调
     */
    public void registerMsgCallback(MsgCallback msgCallback) {
        // Only one callback is held, so a later registration replaces the earlier one. Until one
        // is set, onRoutePlan returns before the switch for every event.
        this.mMsgCallback = msgCallback;
    }

    /**
     * 逆注册
     */
    public void unRegisterMsgCallback() {
        // After this, incoming events neither notify anyone nor update the model, because the null
        // guard in onRoutePlan returns before any state change.
        this.mMsgCallback = null;
    }

    @Override
    public String getName() {
        return "BNRR_AD_RP_PERSIST";
    }

    @Override
    public boolean isPersist() {
        return true;
    }

    @Override
    public void onRoutePlan(int eventType, int msgType, BNRoutePlanSessionV2 session, Bundle extraData) {

        // Both guards run before the switch, so while either field is missing, no event changes
        // model state or sends a message.
        if (mCalcRouteResultModel == null) {
            if (LogUtil.LOGGABLE ) {
                LogUtil.e(TAG, "onRoutePlan --> mCalcRouteResultModel is null!!!");
            }
            return;
        }

        if (mMsgCallback == null) {
            if (LogUtil.LOGGABLE ) {
                LogUtil.e(TAG, "onRoutePlan --> mMsgCallback is null!!!");
            }
            return;
        }

        if (LogUtil.LOGGABLE ) {
            LogUtil.e(TAG, "route result page: onRoutePlan --> " + "\n        resultType = " + eventType + "" + "\n        subType = " + msgType + "" + "\n        session = " + session + "" + "\n        extraData = " + extraData + "\n        isNeedBindRoute = " + ((mDrivingModel == null) ? " null" : mDrivingModel.isNeedBindRoute()));
        }

        // These defaults apply when there is no session or request. A missing request is therefore
        // treated like intent 0, which later counts as a car-location plan in case 4097.
        int entry = 4;
        int intent = 0;
        if (session != null && session.getRequest() != null) {
            entry = session.getRequest().entry;
            intent = session.getRequest().intent;
            if (mCalcRouteResultModel != null) {
                // The session id is stored for every event that carries a request, before the
                // switch. Events that the switch later ignores still update it.
                mCalcRouteResultModel.setCalcRouteId(session.getSessionID());
            }

            if (LogUtil.LOGGABLE ) {
                LogUtil.e(TAG, "onRoutePlan --> entry = " + entry + ", intent = " + intent);
            }
        }

        switch (eventType) {
            // 算路发起 (RP_BEFORE_START)
            case 1:
                if (LogUtil.LOGGABLE ) {
                    LogUtil.e(TAG, "onRoutePlan --> RP_BEFORE_START!!!");
                }

                // 发起二片算路 (intent == 2)，不设置model状态
                if (intent != 2) {
                    if (mCalcRouteResultModel != null) {
                        mCalcRouteResultModel.setCalcRouteState(CalcRouteState.CALC_ROUTE_LOADING);
                        // Pb data is cleared so the page holds no stale routes until case 4097
                        // copies fresh data from RoutePlanModel.
                        mCalcRouteResultModel.setPbData(null);
                    }
                    // 通知其它相关页面
                    if (mMsgCallback != null) {
                        mMsgCallback.sendMessage(1000, extraData);
                    }
                }


                break;

            // 一次算路成功 (RP_NORMAL_SUCCESS)
            case 2:
                if (LogUtil.LOGGABLE ) {
                    LogUtil.e(TAG, "onRoutePlan --> RP_NORMAL_SUCCESS!!!");
                    LogUtil.e(TAG, "onRoutePlan --> entry = " + entry + ", intent = " + intent);
                }

                // 二片算路，return
                if (intent == 2) {
                    if (LogUtil.LOGGABLE ) {
                        LogUtil.e(TAG, "onRoutePlan --> RP_NORMAL_SUCCESS, intent == TO_ROUTEGUIDE, return!!!");
                    }
                } else {
                    // 开始算路统计
                    RoutePlanStatItem.getInstance().startRoutePlanStat = true;

                    if (mCalcRouteResultModel != null) {
                        mCalcRouteResultModel.setCalcRouteState(CalcRouteState.CALC_ROUTE_SUCCESS);
                    }

                    // 通知其它相关页面
                    if (mMsgCallback != null) {
                        mMsgCallback.sendMessage(1002, extraData);
                    }
                }


                break;

            // 算路失败
            case 3:
            // Both failure types share this handling. The engine route tab model is dropped and
            // the obtain-success flag is reset, so later readers see no engine data.
            case 4:
                // 设置model状态:算路失败
                if (mCalcRouteResultModel != null) {
                    mCalcRouteResultModel.setCalcRouteState(CalcRouteState.CALC_ROUTE_FAIL);
                    mCalcRouteResultModel.setEngineRouteTabModel(null);
                    mCalcRouteResultModel.setObtainEngineDataSuccess(false);
                }
                if (LogUtil.LOGGABLE ) {
                    LogUtil.e(TAG, "update()  EVENT_GENERAL_FAIL");
                }

                // 通知其它相关页面
                if (msgType >= 0 && mMsgCallback != null) {
                    mMsgCallback.sendMessage(1003, msgType, extraData);
                    mMsgCallback.sendMessage(1031);
                }
                break;

            // 算路未成功结束
            case 5:
                if (mCalcRouteResultModel != null) {
                    mCalcRouteResultModel.setCalcRouteState(CalcRouteState.CALC_ROUTE_FAIL);
                }

                // 通知其它相关页面
                if (mMsgCallback != null) {
                    mMsgCallback.sendMessage(1001);
                }
                break;

            // 二片算路成功 (RP_BUILD_SUCCESS)
            case 18:
                // 当loading状态，不收二片消息
                if (mCalcRouteResultModel != null && mCalcRouteResultModel.getCalcRouteState() == CalcRouteState.CALC_ROUTE_LOADING) {
                    if (LogUtil.LOGGABLE ) {
                        LogUtil.e(TAG, "onRoutePlan -->  ResultType.RP_BUILD_SUCCESS, loading 状态强制不收二片消息");
                    }
                    return;
                }

                // 设置model状态：二片算路成功
                if (mCalcRouteResultModel != null && mCalcRouteResultModel.getBuildRouteState() != BuildRouteState.BUILD_ROUTE_READY) {
                    mCalcRouteResultModel.setBuildRouteState(BuildRouteState.BUILD_ROUTE_READY);
                    // 通知二片数据已就绪
                    if (mMsgCallback != null) {
                        mMsgCallback.sendMessage(3050, extraData);
                    }
                }

                // 通知其它相关页面
                if (mMsgCallback != null) {
                    mMsgCallback.sendMessage(1004, extraData);
                }

                break;

            // 二片算路失败
            case 19:
                // 设置model状态：二片算路失败
                if (mCalcRouteResultModel != null) {
                    // Leaving READY means the next event 18 will set READY again and send 3050.
                    mCalcRouteResultModel.setBuildRouteState(BuildRouteState.BUILD_ROUTE_FAILED);
                }

                // 通知其它相关页面
                if (mMsgCallback != null) {
                    mMsgCallback.sendMessage(1005, extraData);
                }

                break;

            case 49:
                // 通知其它相关页面
                if (mMsgCallback != null) {
                    mMsgCallback.sendMessage(1020, extraData);
                }
                break;

            case 67:
                // 设置model状态：算路成功，清除引擎路线数据
                if (mCalcRouteResultModel != null) {
                    mCalcRouteResultModel.setCalcRouteState(CalcRouteState.CALC_ROUTE_SUCCESS);
                    mCalcRouteResultModel.setEngineRouteTabModel(null);
                    mCalcRouteResultModel.setObtainEngineDataSuccess(false);
                }
                if (mMsgCallback != null) {
                    mMsgCallback.sendMessage(1014, extraData);
                }
                break;

            case 68:
                if (mCalcRouteResultModel != null) {
                    mCalcRouteResultModel.setCalcRouteState(CalcRouteState.CALC_ROUTE_FAIL);
                }
                if (mMsgCallback != null) {
                    mMsgCallback.sendMessage(1015, extraData);
                }
                break;

            // 一片算路pb数据解析成功 (PARSE_RP_NORMAL_PB_SUCCESS)
            case 4097:

                //设置model pb数据
                setCalcRouteResultModelPbData();

                // 二片算路，return
                if (intent == 2) {
                    // Pb data has already been copied above, even for second-piece requests. Only
                    // the notification, the statistic and the delayed sync are skipped.
                    if (LogUtil.LOGGABLE ) {
                        LogUtil.e(TAG, "onRoutePlan --> PARSE_RP_NORMAL_PB_SUCCESS, intent == TO_ROUTEGUIDE, return!!!");
                    }
                } else {
                    // 通知其它相关页面
                    if (mMsgCallback != null) {
                        mMsgCallback.sendMessage(4001, extraData);
                    }

                    // Example: intent 0 gives true; intent 1 gives false. When isCarLocation is
                    // false, only the op code is recorded in the statistic.
                    boolean isCarLocation;
                    if (intent == 0) {
                        isCarLocation = true;
                    } else {
                        isCarLocation = false;
                    }
                    statisticsRoutePlanSuc(isCarLocation);

                    // This runs only when the model is not planning by piece. After 1000 ms on a
                    // child thread, it parses car data and then dispatches the sync message
                    // through BNRoutePlaner.
                    if (mCalcRouteResultModel != null && !mCalcRouteResultModel.isRoutePlanByPiece()) {
                        RouteResultTreadUtils.postToChildTreadDelay("BNRRPersistentRPListener", 1000L, new Runnable() {
                            @Override
                            public void run() {
                                BNRoutePlanResultResolver.parseCarsDataAfterSuccess(null, 18);
                                // 通知导航执行资源同步
                                BNRoutePlaner.getInstance()
                                        .dispatchMessage(null, 18, -1);
                            }
                        });
                    }
                }

                break;

            case 4098:
            case 4100:
            case 4104:
            case 4108:
                // 仅4098和4108将model状态设为算路失败
                if ((eventType == 4098 || eventType == 4108) && mCalcRouteResultModel != null) {
                    mCalcRouteResultModel.setCalcRouteState(CalcRouteState.CALC_ROUTE_FAIL);
                }

                // 通知其它相关页面
                if (mMsgCallback != null) {
                    mMsgCallback.sendMessage(1031, extraData);
                    mMsgCallback.sendMessage(4013, eventType, extraData);
                }

                break;

            // 二片算路pb数据解析成功 (PARSE_RP_BUILD_PB_SUCCESS)
            case 4099:
                // 当loading状态，不解析
                if (mCalcRouteResultModel != null && mCalcRouteResultModel.getCalcRouteState() == CalcRouteState.CALC_ROUTE_LOADING) {
                    if (LogUtil.LOGGABLE ) {
                        LogUtil.e(TAG, "onRoutePlan -->  ResultType.PARSE_RP_BUILD_PB_SUCCESS, loading 状态强制不解析二片消息");
                    }
                    return;
                }
                // 设置model pb数据
                setCalcRouteResultModelPbData();

                // 通知其它相关页面
                if (mMsgCallback != null) {
                    mMsgCallback.sendMessage(4003, extraData);
                }
                break;

            case 4103:
                // 设置model pb数据
                setCalcRouteResultModelPbData();

                // 4103 and 4107 copy pb data like 4097 but apply no intent filter, and each sends
                // its own message.
                if (mMsgCallback != null) {
                    mMsgCallback.sendMessage(4007, extraData);
                }
                break;

            case 4107:
                // 设置model pb数据
                setCalcRouteResultModelPbData();

                if (mMsgCallback != null) {
                    mMsgCallback.sendMessage(4011, extraData);
                }
                break;

            // 同步操作 (SYNC_OPERATION)
            case 145:
                if (LogUtil.LOGGABLE ) {
                    LogUtil.e(TAG, "onRoutePlan --> SYNC_OPERATION --> subType = " + msgType + ", isNeedBindRoute = " + ((mDrivingModel == null) ? " null" : mDrivingModel.isNeedBindRoute()));
                }
                // The sync runs only for msgType 3 and only when the driving model asks for route
                // binding. The flag is cleared first, so a repeated sync event does nothing until
                // it is set again.
                if (msgType == 3
                        && mDrivingModel != null && mDrivingModel.isNeedBindRoute()) {
                    if (LogUtil.LOGGABLE ) {
                        LogUtil.e(TAG, "onRoutePlan --> start sync operation!!!");
                    }
                    mDrivingModel.setNeedBindRoute(false);

                    // mCalcRouteResultModel is known to be non-null here because of the guard at
                    // the top of onRoutePlan. If the build route for the current mrsl is not
                    // ready, the state becomes NOT_READY, and a later event 18 can then set READY
                    // and send 3050.
                    String buildRouteMrsl = mCalcRouteResultModel.getCurMrsl();
                    // 判断二片数据是否就绪
                    if (BNRoutePlaner.getInstance().isBuildRouteReady(false, buildRouteMrsl) && mMsgCallback != null) {
                        if (LogUtil.LOGGABLE ) {
                            LogUtil.e(TAG, "onRoutePlan --> SYNC_OPERATION --> second piece data is ready!!!");
                        }
                        mMsgCallback.sendMessage(3050, extraData);
                    } else {
                        if (LogUtil.LOGGABLE ) {
                            LogUtil.e(TAG, "onRoutePlan --> SYNC_OPERATION --> second piece data is not ready!!!");
                        }
                        mCalcRouteResultModel.setBuildRouteState(BuildRouteState.BUILD_ROUTE_NOT_READY);
                    }

                    if (LogUtil.LOGGABLE ) {
                        SDKDebugFileUtil.get("RoutePlan_debug").add("mPersistentRPListenerV2. NavDrivingCar===" + "  Message()" + " selectRoute -> fordravingcar===");
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 设置model pb数据
     */
    private void setCalcRouteResultModelPbData() {
        // If either model is missing, nothing is changed. Otherwise pb data, cars, traffic POIs
        // and the POI result are all taken from RoutePlanModel at the moment of the call, so they
        // match the most recent parse.
        if (mRoutePlanModel == null || mCalcRouteResultModel == null) {
            return;
        }

        mCalcRouteResultModel.setPbData(mRoutePlanModel.getPbData());
        mCalcRouteResultModel.setCars(mRoutePlanModel.getCars());
        mCalcRouteResultModel.setTrafficPois(mRoutePlanModel.getTrafficPois());
        mCalcRouteResultModel.setPoiResult(mRoutePlanModel.getPoiResult());
    }

    /**
     * 设置model pb数据的MD5
     */
    private void setCalcRouteUiPbDataMD5() {
        // The hash is set only when pb data exists. With null data, any previously stored hash is
        // left unchanged.
        if (mRoutePlanModel == null || mCalcRouteResultModel == null) {
            return;
        }

        byte[] curPbData = mRoutePlanModel.getPbData();
        if (curPbData != null) {
            String curPbDataMD5 = MD5.toMD5(curPbData);
            mCalcRouteResultModel.setPbMd5ForUiType(curPbDataMD5);
        }
    }

    /**
     * 统计算路成功
     */
    private void statisticsRoutePlanSuc(boolean isCarLocation) {
        // Sets the statistics SSID and the start flag before building the operation record, so
        // both are in place whatever the destination type is.
        BNRoutePlaner.getInstance().setStatisticsSSID();
        RoutePlanStatItem.getInstance().startRoutePlanStat = true;

        UserOP userOp = new UserOP();
        userOp.op = "2.1";

        if (isCarLocation) {
            // The field filled depends on the destination's mFrom. Value 1 fills b with the
            // encoded uid tail, value 2 fills c with the encoded name, and any other value sets a
            // to empty. An empty uid also sets a to empty.
            switch (BNRoutePlaner.currentDesNode.mFrom) {
                case 1:
                    String uid = BNRoutePlaner.currentDesNode.getUID();
                    if (!TextUtils.isEmpty(uid)) {
                        String uid1 = "";
                        try {
                            // 只上报uid的末两位
                            uid1 = URLEncoder.encode(uid.length() >= 2 ? uid.substring(uid.length() - 2) : uid, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            uid1 = "";
                        }
                        userOp.b = uid1;
                    } else {
                        userOp.a = "";
                    }
                    break;

                case 2:
                    // An empty or null name leaves c unset, and the operation is still cached.
                    if (!TextUtils.isEmpty(BNRoutePlaner.currentDesNode.getName())) {
                        String n = "";
                        try {
                            n = URLEncoder.encode(BNRoutePlaner.currentDesNode.getName(), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            n = "";
                        }
                        userOp.c = n;
                    }
                    break;

                default:
                    userOp.a = "";
                    break;
            }
        }

        // The operation is cached whether or not isCarLocation is true. With false, it carries
        // only op "2.1".
        UserOPController.getInstance().cacheOP(userOp);
    }

}
