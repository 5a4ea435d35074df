/*
 * Passes a newly searched car-route result from the map side into the navigation SDK.
 * refreshCarsFromMap reads the cached Cars result and stores it in both CarModel2 and the SDK's
 * RoutePlanModel, so both sides point at the same object. updateRouteSearchParams only logs, and
 * clearCarRoute goes through the static clearCarRouteState.
 */
package com.baidu.baidunavis.control;

import android.graphics.Rect;
import android.os.Bundle;

import com.baidu.baidumaps.route.car.CarModel2;
import com.baidu.entity.pb.Cars;
import com.baidu.mapframework.provider.search.model.SearchResolver;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.routeresult.logic.maplayer.IBNMapCarsRouteDrawCallback;
import com.baidu.navisdk.util.common.LogUtil;

public class CarsRouteDrawCallback implements IBNMapCarsRouteDrawCallback {
    private static final String TAG = "NavMapCarsRouteDrawCallback";

    @Override
    public void refreshCarsFromMap() {
        // Reads the result the resolver caches under type 18 and casts it to Cars; a different
        // message type under that key would make the cast throw ClassCastException.
        Cars mCars =
                (Cars) SearchResolver.getInstance().queryMessageLiteResult(18);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "new cars is " + mCars);
        }
        // CarModel2 is assigned even when the result is null, so a missing result clears its cars.
        // RoutePlanModel keeps its previous cars in that case, because the null check below skips
        // setCars.
        CarModel2.getInstance().mCars = mCars;
        if (mCars != null) {
            RoutePlanModel routePlanModel =
                    (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
            // The old cars are logged before setCars replaces them, so the log shows the replaced
            // and the new result next to each other.
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "old cars is " + routePlanModel.getCars());
            }
            routePlanModel.setCars(mCars);
        }
    }

    @Override
    public void updateRouteSearchParams(boolean needClearState) {
        LogUtil.e(TAG, "updateRouteSearchParams  notifyUI=" + needClearState);
    }

    @Override
    public void clearCarRoute() {
        CarsRouteDrawCallback.clearCarRouteState();
    }

    public static void clearCarRouteState() {
    }

    @Override
    public void changeMapRouteLocationOverlayToCarIcon() {

    }

    @Override
    public void changeMapRouteLocationOverlayToDefaultIcon() {

    }

    @Override
    public void clearMapRouteLocationOverlayIcon() {

    }

    @Override
    public void fullviewCarRoute(int routeIndex, Rect visibleRect) {

    }

    @Override
    public void showCarRoute(Rect visibleRect, boolean isEmergencyRoute) {
    }

    @Override
    public void showCarRouteAndAnimateTo(int index, Rect rect, boolean isEmergencyRoue) {
    }

    @Override
    public void showMapRouteLocationOverlay(boolean show) {

    }

    @Override
    public void handleCarPoint(Bundle bundle) {

    }

    @Override
    public void showRefreshCarRouteOverlay(int carType, Rect visibleRect, boolean isEmergencyRoute) {
    }

    @Override
    public void updateMapRouteLocationOverlayPosition() {
    }

}
