package com.baidu.navisdk.module.nearbysearch.controller;

import android.content.Context;

import com.baidu.baidunavis.map.NavOverlayItem;
import com.baidu.baidunavis.map.OnTapListener;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.module.nearbysearch.model.ApproachPoint;
import com.baidu.nplatform.comapi.basestruct.Point;
import com.baidu.platform.comapi.location.CoordinateUtil;

import java.util.ArrayList;

/**
 * The bubble of a point on the route result map (a nearby-search result, a tapped place, a via node). The map
 * renderer stand-in draws no popup, so this keeps which point the bubble shows, of which kind, and who hears its taps.
 */
public class BNRouteResultBubbleController {
    /** The tapped point the bubble shows (one, filled anew by each tap). */
    private final ApproachPoint mApproachPoint = new ApproachPoint();
    private ApproachPoint mShownPoint;
    private ApproachPoint mThroughNode;
    private NavOverlayItem mReGeoItem;
    private OnTapListener mTapListener;
    private int mPopupType;
    private int mFocusPoiIndex = -1;

    public ApproachPoint getApproachPoint() {
        return mApproachPoint;
    }

    /** Shows the bubble of a point (type: what kind of point, e.g. 3 a tapped place) with the listener of its areas. */
    public void showRouteNearbySearchPopup(Context context, ApproachPoint point, boolean showRight, OnTapListener listener,
                                           int type) {
        mShownPoint = point;
        mTapListener = listener;
        mPopupType = type;
        mThroughNode = null;
    }

    public void showRouteNearbySearchPopup(Context context, boolean isReGeo, ApproachPoint point, boolean showRight,
                                           OnTapListener listener, int type) {
        showRouteNearbySearchPopup(context, point, showRight, listener, type);
    }

    public void showRouteNearbySearchPopup(Context context, ApproachPoint point, boolean showRight, OnTapListener listener,
                                           int type, boolean isAdded) {
        showRouteNearbySearchPopup(context, point, showRight, listener, type);
    }

    public void showRouteNearbySearchPopup(Context context, ApproachPoint point, boolean showRight, String middleMessage,
                                           String openTime, int verticalOffset, OnTapListener listener, int type,
                                           boolean isAdded) {
        showRouteNearbySearchPopup(context, point, showRight, listener, type);
    }

    /** The destination's guide bubble. */
    public void showDestGuidePopup(Context context, ApproachPoint point, OnTapListener listener, int type) {
        showRouteNearbySearchPopup(context, point, false, listener, type);
    }

    /** Shows the bubble of the route's first via node (none when the route has no via node). */
    public void showThroughNode(Context context, OnTapListener listener) {
        ArrayList<RoutePlanNode> input = BNRoutePlaner.getInstance().getRoutePlanModel().getRouteInput();
        if (input == null || input.size() < 3) {
            return;
        }
        RoutePlanNode via = input.get(1);
        ApproachPoint point = new ApproachPoint();
        point.setName(via.getName());
        point.setUid(via.getUID());
        com.baidu.platform.comapi.basestruct.Point mc = CoordinateUtil.ll2mc(via.getLongitudeE6() / 1e6,
                via.getLatitudeE6() / 1e6);
        point.setPoint(new Point(mc.getDoubleX(), mc.getDoubleY()));
        showRouteNearbySearchPopup(context, point, true, listener, mPopupType);
        mThroughNode = point;
    }

    /** The via node whose bubble shows, or null. */
    public ApproachPoint getThroughNode() {
        return mThroughNode;
    }

    public void hideRouteNearbySearchItemizedOverlay() {
        mShownPoint = null;
        mThroughNode = null;
        mTapListener = null;
    }

    /** The marker of a place being looked up (null removes it). */
    public void setReGeoOverlayItem(NavOverlayItem item) {
        mReGeoItem = item;
    }

    /** Marks a nearby-search result as the focused one. */
    public void focusRoutePoi(int index) {
        mFocusPoiIndex = index;
    }

    public boolean hasPopupWindow() {
        return mShownPoint != null;
    }

    public boolean isShowingBubble() {
        return mShownPoint != null || mReGeoItem != null;
    }
}
