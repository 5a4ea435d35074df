package com.baidu.navisdk.module.nearbysearch.model;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

import java.util.ArrayList;

/** The via points (approach POIs) of the current route, kept in sync with the route-plan nodes. */
public class BNApproachPoiManager {
    public static final BNApproachPoiManager INSTANCE = new BNApproachPoiManager();

    private final ArrayList<RoutePlanNode> mApproachNodes = new ArrayList<>();

    /** Takes the via nodes (all but the first and last) of a route-plan node list. */
    public synchronized void updateApproachListByRoutePlanNodes(ArrayList<RoutePlanNode> nodes) {
        mApproachNodes.clear();
        if (nodes != null && nodes.size() > 2) {
            mApproachNodes.addAll(nodes.subList(1, nodes.size() - 1));
        }
    }

    public synchronized int getAllApproachPoiCount() {
        return mApproachNodes.size();
    }
}
