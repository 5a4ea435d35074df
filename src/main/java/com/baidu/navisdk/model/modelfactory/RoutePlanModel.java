package com.baidu.navisdk.model.modelfactory;

import android.content.Context;
import android.os.Bundle;

import com.baidu.entity.pb.Cars;
import com.baidu.entity.pb.PoiResult;
import com.baidu.entity.pb.TrafficPois;
import com.baidu.navisdk.model.datastruct.PointSelectNode;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;

import java.util.ArrayList;
import java.util.List;

/** The nodes of the current route plan and the routes the engine planned for them. */
public class RoutePlanModel {
    private final ArrayList<RoutePlanNode> mRouteInput = new ArrayList<>();
    private Bundle[] mRouteInfos = new Bundle[0];
    private int mAppEntry;
    private int mEnNaviType;
    private int mToastType;
    private boolean mAvoidJam;
    private int mPassedViaCount;
    private String mCoreStatNetworkModel = "online";
    private List<String> mPermitInfoIds;
    private PointSelectNode mPointSelectNode;
    private RoutePlanNode mPointPoiDetail = new RoutePlanNode();
    private byte[] mPbData;
    private Cars mCars;

    public void setRouteInput(ArrayList<RoutePlanNode> nodes) {
        mRouteInput.clear();
        if (nodes != null) {
            mRouteInput.addAll(nodes);
        }
        mPassedViaCount = 0;
    }

    public ArrayList<RoutePlanNode> getRouteInput() {
        return mRouteInput;
    }

    public RoutePlanNode getStartNode() {
        return mRouteInput.isEmpty() ? null : mRouteInput.get(0);
    }

    public RoutePlanNode getEndNode() {
        return mRouteInput.size() < 2 ? null : mRouteInput.get(mRouteInput.size() - 1);
    }

    public String getStartName(Context context, boolean withDefault) {
        RoutePlanNode n = getStartNode();
        return n == null || n.mName == null ? "" : n.mName;
    }

    public String getEndName(Context context, boolean withDefault) {
        RoutePlanNode n = getEndNode();
        return n == null || n.mName == null ? "" : n.mName;
    }

    /** Via nodes not yet passed during guidance. */
    public List<RoutePlanNode> getUnPassedViaNodeList() {
        List<RoutePlanNode> out = new ArrayList<>();
        for (int i = 1 + mPassedViaCount; i < mRouteInput.size() - 1; i++) {
            out.add(mRouteInput.get(i));
        }
        return out;
    }

    public void setPassedViaCount(int count) {
        mPassedViaCount = count;
    }

    /** Takes the engine's result: "routecount" and one bundle "routeN" per route. */
    public void parseRouteResult(Context context, Bundle bundle) {
        if (bundle == null) {
            mRouteInfos = new Bundle[0];
            return;
        }
        int cnt = bundle.getInt("routecount", 0);
        mRouteInfos = new Bundle[cnt];
        for (int i = 0; i < cnt; i++) {
            Bundle b = bundle.getBundle("route" + i);
            mRouteInfos[i] = b == null ? new Bundle() : b;
        }
    }

    public void clearRouteResult() {
        mRouteInfos = new Bundle[0];
    }

    /** Back from looking at another route: the map no longer focuses a part of it. */
    public void restoreCurRouteNaviBrowseInfo() {
        com.baidu.navisdk.comapi.mapcontrol.BNMapController.getInstance().resetRouteDetailIndex();
    }

    public int getRouteCnt() {
        return mRouteInfos.length;
    }

    /** Length of route idx in metres; -1 when there is no such route. */
    public int getTotalDistance(int idx) {
        return idx >= 0 && idx < mRouteInfos.length ? mRouteInfos[idx].getInt("totaldistance", -1) : -1;
    }

    /** Driving time of route idx in seconds; -1 when there is no such route. */
    public int getTotalTime(int idx) {
        return idx >= 0 && idx < mRouteInfos.length ? mRouteInfos[idx].getInt("totaltime", -1) : -1;
    }

    public Bundle[] get3TabData() {
        return mRouteInfos.clone();
    }

    public int getAppEntry() {
        return mAppEntry;
    }

    public void setAppEntry(int entry) {
        mAppEntry = entry;
    }

    public int getEnNaviType() {
        return mEnNaviType;
    }

    public void setEnNaviType(int type) {
        mEnNaviType = type;
    }

    public int getToastType() {
        return mToastType;
    }

    public boolean isAvoidJam() {
        return mAvoidJam;
    }

    public String getCoreStatNetworkModel() {
        return mCoreStatNetworkModel;
    }

    public void setCoreStatNetworkModel(String model) {
        mCoreStatNetworkModel = model;
    }

    public void setPermitInfoIds(List<String> ids) {
        mPermitInfoIds = ids;
    }

    public List<String> getPermitInfoIds() {
        return mPermitInfoIds;
    }

    /** The car route result (routes, traffic, steps) of the last plan, as the route drawing reads it. */
    public Cars getCars() {
        return mCars;
    }

    public void setCars(Cars cars) {
        mCars = cars;
    }

    /**
     * The traffic events along the planned routes, as the route result page keeps them. The planner
     * (engine stand-in) plans from the nodes alone and reports no traffic events: null.
     */
    public TrafficPois getTrafficPois() {
        return null;
    }

    /** The places found with the plan (destination choices); the planner searches none: null. */
    public PoiResult getPoiResult() {
        return null;
    }

    public byte[] getPbData() {
        return mPbData;
    }

    public void setPbData(byte[] data) {
        mPbData = data;
    }

    public void setPointSelectNode(RoutePlanNode node) {
        setPointSelectNode(node, 0);
    }

    /** The picked node for the slot chosen with setPointSelectNodeInfo (its index is kept). */
    public void setPointSelectNode(RoutePlanNode node, int fromWhere) {
        if (mPointSelectNode == null) {
            mPointSelectNode = new PointSelectNode();
        }
        mPointSelectNode.setRoutePlanNode(node);
        mPointSelectNode.setFromWhere(fromWhere);
    }

    public void setPointSelectNodeInfo(int index, String description) {
        if (mPointSelectNode == null) {
            mPointSelectNode = new PointSelectNode();
        }
        mPointSelectNode.setPointIndex(index);
        mPointSelectNode.getRoutePlanNode().setDescription(description);
    }

    public PointSelectNode getPointSelectNode() {
        return mPointSelectNode;
    }

    public boolean isSelectNode() {
        return mPointSelectNode != null;
    }

    public void clearSelectNode() {
        mPointSelectNode = null;
    }

    public RoutePlanNode getPointPoiDetail() {
        return mPointPoiDetail;
    }

    public void clearPointPoiDetail() {
        mPointPoiDetail = new RoutePlanNode();
    }
}
