package com.baidu.navisdk.comapi.routeplan.v2;

import android.os.Bundle;
import android.os.Handler;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

import java.util.List;

/** One route-plan request: the nodes, preference, entry (BNRoutePlanConstV2.AppRPEntry) and extras. */
public class BNRoutePlanRequestV2 {
    public RoutePlanNode startNode;
    public List<RoutePlanNode> viaNodes;
    public RoutePlanNode endNode;
    public int preference;
    public int subPreference;
    public int entry;
    public int intent;
    public int source;
    public int networkMode = 1;
    public int mDriveRefTimeInterval = BNRoutePlanConstV2.DRIVE_REF_DEFAULT_TIME_INTERVAL;
    public int mDriveRefTimeDuration = BNRoutePlanConstV2.DRIVE_REF_DEFAULT_TIME_DURATION;
    public Bundle extraData;
    public Handler outHandler;
    public BNRoutePlanListenerV2 listener;
    public int userAction;

    public int getUserAction() {
        return userAction;
    }

    /** 1 when the request comes with protobuf route data instead of nodes to plan. */
    public int getPbDataType() {
        return extraData == null ? 0 : extraData.getInt("pb_data_type", 0);
    }

    @Override
    public String toString() {
        return "BNRoutePlanRequestV2{start=" + startNode + ", via=" + viaNodes + ", end=" + endNode
                + ", preference=" + preference + ", entry=" + entry + "}";
    }
}
