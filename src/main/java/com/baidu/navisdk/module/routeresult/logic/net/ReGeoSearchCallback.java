package com.baidu.navisdk.module.routeresult.logic.net;

import com.baidu.nplatform.comapi.basestruct.Point;

/**
 * The answer to BNRRSearchController.sendReGeoRequest: the name of a tapped map point, or why there is none.
 */
public interface ReGeoSearchCallback {

    /** lastCalcRouteId: the route calculation the request was sent for; showMapPoint: the asked (map) point. */
    void onSuccess(int lastCalcRouteId, int type, Point showMapPoint, String reGeodetailInfo);

    void onFailed(int fromType, int errorType, int errorCode, String errorMsg);
}
