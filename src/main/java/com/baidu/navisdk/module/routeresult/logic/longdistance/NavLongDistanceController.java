package com.baidu.navisdk.module.routeresult.logic.longdistance;

import android.content.Context;

/**
 * The long-distance layer of the route result map (cities, roads, services and weather the route
 * passes). The map renderer stand-in draws no layer, so this keeps only whether it is shown.
 */
public class NavLongDistanceController {
    private static final NavLongDistanceController INSTANCE = new NavLongDistanceController();
    private boolean mShown;

    public static NavLongDistanceController getInstance() {
        return INSTANCE;
    }

    /** Shows the layer with the long-distance model's current data (bundle: extra data, may be null). */
    public void showLongDistanceLayer(Context context, android.os.Bundle bundle) {
        mShown = true;
    }

    public void hideLongDistanceLayer() {
        mShown = false;
    }
}
