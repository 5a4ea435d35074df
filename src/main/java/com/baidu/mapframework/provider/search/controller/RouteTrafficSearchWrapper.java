/*
 * Holds a list of route maps and optional extra parameters for a route traffic query; it builds no
 * search parameters, and executeSearch always throws.
 */
package com.baidu.mapframework.provider.search.controller;

import java.util.List;
import java.util.Map;

public class RouteTrafficSearchWrapper extends SearchWrapper {

    private List<Map<String, Object>> routes;
    private Map<String, Object> extParams;

    public RouteTrafficSearchWrapper(List<Map<String, Object>> routes) {
        // The one-argument form leaves extParams null.
        this(routes, null);
    }

    public RouteTrafficSearchWrapper(List<Map<String, Object>> routes, Map<String, Object> extParams) {
        this.routes = routes;
        this.extParams = extParams;
    }

    @Override
    int executeSearch() {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
    }
}
