package com.baidu.navisdk.model.datastruct;

/** A node picked on the map or from a search for one slot of the route-plan list. */
public class PointSelectNode {
    private RoutePlanNode mRoutePlanNode = new RoutePlanNode();
    private int mPointIndex = -1;
    private int mFromWhere;

    public RoutePlanNode getRoutePlanNode() {
        return mRoutePlanNode;
    }

    public void setRoutePlanNode(RoutePlanNode node) {
        mRoutePlanNode = node == null ? new RoutePlanNode() : node;
    }

    public int getPointIndex() {
        return mPointIndex;
    }

    public void setPointIndex(int index) {
        mPointIndex = index;
    }

    public int getFromWhere() {
        return mFromWhere;
    }

    public void setFromWhere(int fromWhere) {
        mFromWhere = fromWhere;
    }
}
