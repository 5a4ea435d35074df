/*
 * Turns a future-trip route search into a route-planner request and relays the planner's listener
 * events as numeric result codes. registerCalcRouteCallback wraps the callback in a
 * FutureTripRpListener and registers it with the BNRoutePlaner singleton, replacing any earlier
 * one. searchRoute stores the time window, then calcRoute runs updateNode on cloned nodes and
 * submits one request. Results come back only through the listener's onRoutePlan, so a callback
 * must be registered before searching or the results are not passed on.
 */
package com.baidu.navisdk.module.future.data.repository.datasource;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanListenerV2;
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanRequestV2;
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanSessionV2;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.RoutePlanTime;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.RoutePlanTimeUtil;

import java.util.ArrayList;

public class FTCalcRouteDataSource implements IFTCalcRouteDataSource {

    private static final String TAG = "FTCalcRouteDataSource";

    private IFTCalcRouteDataSource.CalcRouteCallback calcRouteCallback;

    private FutureTripRpListener futureTripRpListener;

    /**
     * Static nested, so it holds no reference to the outer data source, only the callback given at
     * construction.
     */
    private static class FutureTripRpListener extends BNRoutePlanListenerV2 {

        private CalcRouteCallback calcRouteCallback;

        public FutureTripRpListener(CalcRouteCallback calcRouteCallback) {
            this.calcRouteCallback = calcRouteCallback;
        }

        @Override
        public void onRoutePlan(int resultType, int subType, BNRoutePlanSessionV2 session,
                Bundle extraData) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "future trip page: onRoutePlan --> \n        "
                        + "resultType = " + resultType + "\n        "
                        + "subType = " + subType + "\n        "
                        + "session = " + session + "\n        "
                        + "extraData = " + extraData);
            }
            // Mapping: start 1 to 1000, success 2 to 1002, failure 3 or 4 to 1003, parse success
            // 4097 to 4001, parse failure 4098 to 4013; any other type is dropped. The sub type is
            // never forwarded.
            switch (resultType) {
                case 1:
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "future trip page: onRoutePlan --> RP_NORMAL_START!!!");
                    }
                    calcRouteCallback.onResult(1000, extraData);
                    break;
                case 2:
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "future trip page: onRoutePlan --> RP_NORMAL_SUCCESS!!!");
                    }
                    calcRouteCallback.onResult(1002, extraData);
                    break;
                case 3:
                case 4:
                    if (LogUtil.LOGGABLE) {
                        // Toasts appear only when logging is enabled; types 3 and 4 differ only in
                        // the toast text and report the same code.
                        LogUtil.e(TAG, "future trip page: onRoutePlan --> RP_NORMAL_FAILED!!!");
                        if (resultType == 3) {
                            TipTool.onCreateToastDialog(
                                    BNContextManager.getInstance().getApplicationContext(),
                                    "上层算路失败，失败类型为：" + subType);
                        } else {
                            TipTool.onCreateToastDialog(
                                    BNContextManager.getInstance().getApplicationContext(),
                                    "引擎/服务端算路失败，失败类型为：" + subType);
                        }
                    }
                    calcRouteCallback.onResult(1003, extraData);
                    break;
                case 4097:
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "future trip page: onRoutePlan --> "
                                + "PARSE_RP_NORMAL_PB_SUCCESS!!!");
                    }
                    calcRouteCallback.onResult(4001, extraData);
                    break;
                case 4098:
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "future trip page: onRoutePlan --> "
                                + "PARSE_RP_NORMAL_PB_FAILED!!!");
                        TipTool.onCreateToastDialog(
                                BNContextManager.getInstance().getApplicationContext(),
                                "算路成功，解析pb失败！！！");
                    }
                    calcRouteCallback.onResult(4013, extraData);
                    break;
                default:
                    break;
            }
        }

        @Override
        public String getName() {
            return "FutureTripRpListener";
        }
    }

    @Override
    public void searchRoute(RoutePlanTime planTime, RoutePlanTime startTime,
            RoutePlanTime endTime, RoutePlanNode startNode,
            RoutePlanNode endNode, ArrayList<RoutePlanNode> viaNodes, Bundle extraData) {
        // The time window goes into the RoutePlanTimeUtil singleton, not onto the request, and is
        // set even when calcRoute then returns early for a missing node.
        RoutePlanTimeUtil.getInstance().setRoutePlanTime(planTime,
                new Pair<RoutePlanTime, RoutePlanTime>(startTime, endTime));
        calcRoute(startNode, endNode, viaNodes, extraData);
    }

    @Override
    public void registerCalcRouteCallback(@NonNull CalcRouteCallback calcRouteCallback) {
        this.calcRouteCallback = calcRouteCallback;
        // Removing the previous listener first means a repeated register leaves only one listener
        // reporting. On the first call the field is still null.
        BNRoutePlaner.getInstance().unRegisterRoutePlanListener(futureTripRpListener);
        futureTripRpListener = new FutureTripRpListener(calcRouteCallback);
        BNRoutePlaner.getInstance().registerRoutePlanListener(futureTripRpListener);
    }

    @Override
    public void unregisterCalcRouteCallback() {
        // After this, the planner holds no listener from this class, so calculations started later
        // report nothing back.
        BNRoutePlaner.getInstance().unRegisterRoutePlanListener(futureTripRpListener);
        calcRouteCallback = null;
        futureTripRpListener = null;
    }

    private void calcRoute(RoutePlanNode startNode, RoutePlanNode endNode,
            ArrayList<RoutePlanNode> viaNodes, Bundle extraData) {
        // A missing start or end aborts with no callback at all, so neither response method on the
        // caller's side is called.
        if (startNode == null || endNode == null) {
            return;
        }
        // updateNode is applied to the clone() results rather than to the nodes the caller passed
        // in.
        RoutePlanNode newStartNode = startNode.clone();
        RoutePlanNode newEndNode = endNode.clone();
        updateNode(newStartNode);
        updateNode(newEndNode);

        // A null or empty via list both leave viaNodes null on the request.
        ArrayList<RoutePlanNode> newViaNodes = null;
        if (viaNodes != null && !viaNodes.isEmpty()) {
            newViaNodes = new ArrayList<>();
            for (RoutePlanNode viaNode : viaNodes) {
                RoutePlanNode newViaNode = viaNode.clone();
                updateNode(newViaNode);
                newViaNodes.add(newViaNode);
            }
        }

        // The route preference is the single preference value currently held by the preference
        // controller.
        int avoidCode = BNPreferenceControllerV2.getInstance().getSinglePreferValue();
        // A caller's Bundle is passed through as the same object. The repository always passes
        // null, which gives a fresh empty Bundle.
        Bundle newExtraData = extraData == null ? new Bundle() : extraData;
        BNRoutePlanRequestV2 request = new BNRoutePlanRequestV2();
        request.startNode = newStartNode;
        request.viaNodes = newViaNodes;
        request.endNode = newEndNode;
        request.preference = avoidCode;
        // Entry, intent, source, the two drive reference time fields and networkMode are the same
        // fixed constants for every search from this class.
        request.entry = 43;
        request.intent = 0;
        request.source = 1;
        request.mDriveRefTimeInterval = 30;
        request.mDriveRefTimeDuration = 1440;
        request.networkMode = 3;
        request.extraData = newExtraData;

        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "calcRoute() start calcRoute.");
        }
        // The boolean result is only logged; a false return triggers no callback here, so failure
        // reporting relies entirely on the listener.
        boolean ret = BNRoutePlaner.getInstance().calcRouteV2(request);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "calcRoute() ret = " + ret);
            LogUtil.e(TAG, "calcRoute() end calcRoute.");
        }
    }

    private boolean isStringMyLocation(String word) {
        // TextUtils.equals treats null and text as unequal, so a node with no name becomes a plain
        // point.
        return TextUtils.equals(word, "我的位置");
    }

    // Nodes named as the user's location are marked as the current position,
    // all others as plain points.
    private void updateNode(RoutePlanNode node) {
        if (node == null) {
            return;
        }
        if (isStringMyLocation(node.getName())) {
            node.setFrom(3);
            node.setNodeType(3);
            // The name is set to the same literal it matched, and the UID is cleared, so a
            // location node carries no place id.
            node.setName("我的位置");
            node.setUID("");
        } else {
            node.setFrom(1);
            node.setNodeType(1);
        }
    }
}
