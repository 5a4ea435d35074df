package com.baidu.navisdk.module.nearbysearch.controller;

/**
 * The bubble of a nearby-search point on the route result map. Only created and handed out by the
 * map layer so far; its popup members come with the route result view controller.
 */
public class BNRouteResultBubbleController {
}
