package com.baidu.navisdk.module.nearbysearch.controller;

import com.baidu.navisdk.module.nearbysearch.model.ApproachPoint;

/**
 * The bubble of a nearby-search point on the route result map. Only created and handed out by the
 * map layer so far; its popup members come with the route result view controller.
 */
public class BNRouteResultBubbleController {
    /** The tapped point the bubble shows (one, filled anew by each tap). */
    private final ApproachPoint mApproachPoint = new ApproachPoint();

    public ApproachPoint getApproachPoint() {
        return mApproachPoint;
    }
}
