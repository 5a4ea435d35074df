/*
 * Prepares a request for a shareable car route link. It stores the city, the start and end points
 * with names, the route type and the tactics type, then translates the caller's vehicle code into
 * the code the params take. Construction ends by building CarRouteShareUrlSearchParams.
 * executeSearch always throws.
 */
package com.baidu.mapframework.provider.search.controller;

import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.params.commontool.CarRouteShareUrlSearchParams;

/**
 * Car path url search, for share or else
 */
public class CarRouteShareUrlSearchWrapper extends SearchWrapper {

    private int cityId;
    private Point startPoint;
    private String startName;
    private Point endPoint;
    private String endName;
    private int routeType;
    private int tacticsType;
    private int vehicleType;
    
    public CarRouteShareUrlSearchWrapper(int cityId, Point startPoint, String startName, int routeType, Point endPoint, String endName, int tacticsType, int vehicleType) {
        this.cityId = cityId;
        this.startPoint = startPoint;
        this.startName = startName;
        this.routeType = routeType;
        this.endPoint = endPoint;
        this.endName = endName;
        this.tacticsType = tacticsType;
        
        // Input vehicle codes are translated as 18 to 0, 9 to 1 and 25 to 2. Any other input
        // leaves the field at its default 0, the same result as input 18.
        if(vehicleType==18) {
            this.vehicleType=0;
        } else if(vehicleType==9) {
            this.vehicleType=1;
        } else if(vehicleType==25) {
            // 当vehicle_type=2时，返回出租车算路方案
            this.vehicleType=2;
        }
        
        createSearchParams();
    }
    
    @Override
    int executeSearch() {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
    }

    @Override
    public void createSearchParams() {
        // The translated vehicle code is sent, not the constructor argument; e.g. input 9 goes out
        // as 1.
        searchParams = new CarRouteShareUrlSearchParams(cityId, startPoint, startName, routeType, endPoint, endName, tacticsType, vehicleType);
    }

}
