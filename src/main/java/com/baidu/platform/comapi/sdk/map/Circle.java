package com.baidu.platform.comapi.sdk.map;

import com.baidu.platform.comapi.sdk.mapapi.model.LatLng;

/** A filled circle on the map (made by CircleOptions): centre, radius in metres, fill colour, outline. */
public final class Circle extends SDKOverlay {
    int mFillColor;
    LatLng mCenter;
    int mRadius;
    Stroke mStroke;
}
