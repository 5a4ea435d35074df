package com.baidu.navisdk.module.routeresult.model;

/**
 * The parameters a route result page view is built with; each view's own parameters extend it.
 */
public class BaseParams {
}
