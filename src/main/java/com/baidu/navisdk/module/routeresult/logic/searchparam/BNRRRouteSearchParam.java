package com.baidu.navisdk.module.routeresult.logic.searchparam;

import android.os.Bundle;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

import java.util.ArrayList;

/**
 * What the route result page plans a route for: start, end, the via nodes in order, the entry (which screen
 * asked), the route preference and sub preference, and extra request data. clone() copies the nodes, so a copy
 * can be changed without touching the original.
 */
public class BNRRRouteSearchParam implements Cloneable {
    private RoutePlanNode mStartNode = new RoutePlanNode();
    private RoutePlanNode mEndNode = new RoutePlanNode();
    private ArrayList<RoutePlanNode> mApproachNodeList = new ArrayList<>();
    private ArrayList<RoutePlanNode> mEndNodeList = new ArrayList<>();
    private int mEntry;
    private int mPrefer;
    private int mSubPrefer;
    private Bundle mExtraData;

    public RoutePlanNode getStartNode() {
        return mStartNode;
    }

    public void setStartNode(RoutePlanNode startNode) {
        mStartNode = startNode;
    }

    public RoutePlanNode getEndNode() {
        return mEndNode;
    }

    public void setEndNode(RoutePlanNode endNode) {
        mEndNode = endNode;
    }

    public ArrayList<RoutePlanNode> getApproachNodeList() {
        return mApproachNodeList;
    }

    public void setApproachNodeList(ArrayList<RoutePlanNode> approachNodeList) {
        mApproachNodeList = approachNodeList;
    }

    public ArrayList<RoutePlanNode> getEndNodeList() {
        return mEndNodeList;
    }

    public void setEndNodeList(ArrayList<RoutePlanNode> endNodeList) {
        mEndNodeList = endNodeList;
    }

    /** One more via point after those already there; false for none. */
    public boolean addApproachNode(RoutePlanNode node) {
        if (node == null) {
            return false;
        }
        if (mApproachNodeList == null) {
            mApproachNodeList = new ArrayList<>();
        }
        mApproachNodeList.add(node);
        return true;
    }

    public int getEntry() {
        return mEntry;
    }

    public void setEntry(int entry) {
        mEntry = entry;
    }

    public int getPrefer() {
        return mPrefer;
    }

    public void setPrefer(int prefer) {
        mPrefer = prefer;
    }

    public int getSubPrefer() {
        return mSubPrefer;
    }

    public void setSubPrefer(int subPrefer) {
        mSubPrefer = subPrefer;
    }

    public Bundle getExtraData() {
        return mExtraData;
    }

    public void setExtraData(Bundle extraData) {
        mExtraData = extraData;
    }

    /** After a calculation: the extra data of that one calculation (net mode, permit id...) is dropped. */
    public void resetAfterCalcRouteDone() {
        mExtraData = null;
    }

    private static RoutePlanNode copy(RoutePlanNode node) {
        return node == null ? null : new RoutePlanNode(node);
    }

    private static ArrayList<RoutePlanNode> copy(ArrayList<RoutePlanNode> list) {
        if (list == null) {
            return null;
        }
        ArrayList<RoutePlanNode> out = new ArrayList<>(list.size());
        for (RoutePlanNode n : list) {
            out.add(copy(n));
        }
        return out;
    }

    @Override
    public BNRRRouteSearchParam clone() {
        BNRRRouteSearchParam c = new BNRRRouteSearchParam();
        c.mStartNode = copy(mStartNode);
        c.mEndNode = copy(mEndNode);
        c.mApproachNodeList = copy(mApproachNodeList);
        c.mEndNodeList = copy(mEndNodeList);
        c.mEntry = mEntry;
        c.mPrefer = mPrefer;
        c.mSubPrefer = mSubPrefer;
        c.mExtraData = mExtraData == null ? null : new Bundle(mExtraData);
        return c;
    }

    @Override
    public String toString() {
        return "BNRRRouteSearchParam{start=" + mStartNode + ", end=" + mEndNode + ", via=" + mApproachNodeList
                + ", entry=" + mEntry + ", prefer=" + mPrefer + ", subPrefer=" + mSubPrefer + "}";
    }
}
