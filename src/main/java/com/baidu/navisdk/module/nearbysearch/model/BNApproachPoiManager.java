package com.baidu.navisdk.module.nearbysearch.model;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/** The via points (approach POIs) of the current route, kept in sync with the route-plan nodes. */
public class BNApproachPoiManager {
    public static final BNApproachPoiManager INSTANCE = new BNApproachPoiManager();

    private final ArrayList<ApproachPoi> mApproachNodes = new ArrayList<>();

    /** Takes the via nodes (all but the first and last) of a route-plan node list. */
    public synchronized void updateApproachListByRoutePlanNodes(ArrayList<RoutePlanNode> nodes) {
        mApproachNodes.clear();
        if (nodes != null && nodes.size() > 2) {
            for (RoutePlanNode node : nodes.subList(1, nodes.size() - 1)) {
                mApproachNodes.add(new ApproachPoi(node));
            }
        }
    }

    /** Takes the via nodes themselves (a list of only via nodes, in route order). */
    public synchronized void updateApproachListByApproachNodes(ArrayList<RoutePlanNode> approachNodes) {
        mApproachNodes.clear();
        if (approachNodes != null) {
            for (RoutePlanNode node : approachNodes) {
                mApproachNodes.add(new ApproachPoi(node));
            }
        }
    }

    /** Takes the via points of a route read from its result (in route order). */
    public synchronized void updateApproachPoiList(ArrayList<ApproachPoi> pois) {
        mApproachNodes.clear();
        if (pois != null) {
            mApproachNodes.addAll(pois);
        }
    }

    /** The via points still ahead (none is marked passed here, so all of them), as a copy. */
    public synchronized ArrayList<ApproachPoi> getUnPassedApproachPoiList() {
        return new ArrayList<>(mApproachNodes);
    }

    /** The via point still ahead at the same place as poi; null when none. */
    public synchronized ApproachPoi getUnPassedApproachPoi(ApproachPoi poi) {
        for (ApproachPoi p : mApproachNodes) {
            if (poi != null && p.getLongitudeE6() == poi.getLongitudeE6() && p.getLatitudeE6() == poi.getLatitudeE6()) {
                return p;
            }
        }
        return null;
    }

    /** The via point still ahead at that place; null when none. */
    public synchronized ApproachPoi getUnPassedApproachPoi(GeoPoint point) {
        return point == null ? null : getUnPassedApproachPoi(new ApproachPoi(point));
    }

    /** The via point still ahead at that place with that name; null when none. */
    public synchronized ApproachPoi getUnPassedApproachPoi(String name, GeoPoint point) {
        ApproachPoi p = getUnPassedApproachPoi(point);
        return p != null && name != null && name.equals(p.getName()) ? p : null;
    }

    /** All via points of the route, as a copy. */
    public synchronized ArrayList<ApproachPoi> getAllApproachPoiList() {
        return new ArrayList<>(mApproachNodes);
    }

    /** Whether a via point still ahead stands at that place (same coordinates). */
    public synchronized boolean isContainInUnPassedApproachPoiList(GeoPoint point) {
        return point != null && getUnPassedApproachPoi(new ApproachPoi(point)) != null;
    }

    public synchronized int getAllApproachPoiCount() {
        return mApproachNodes.size();
    }

    /** The place of the via point at the same place as poi (same coordinates) among all via points; -1 when none. */
    public synchronized int getApproachPoiIndex(ApproachPoi poi) {
        for (int i = 0; poi != null && i < mApproachNodes.size(); i++) {
            ApproachPoi p = mApproachNodes.get(i);
            if (p.getLongitudeE6() == poi.getLongitudeE6() && p.getLatitudeE6() == poi.getLatitudeE6()) {
                return i;
            }
        }
        return -1;
    }

    /** Adds a via point at the end; with replaceSame, one already at that place is replaced instead. */
    public synchronized void addApproachPoi(ApproachPoi poi, boolean replaceSame) {
        if (poi == null) {
            return;
        }
        int index = replaceSame ? getApproachPoiIndex(poi) : -1;
        if (index >= 0) {
            mApproachNodes.set(index, poi);
        } else {
            mApproachNodes.add(poi);
        }
    }
}
