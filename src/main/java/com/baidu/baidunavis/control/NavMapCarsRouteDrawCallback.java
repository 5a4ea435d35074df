/*
 * Implements the route-result map layer callback; most of its drawing hooks have empty bodies, and
 * the one working path is refreshCarsFromMap. That method reads the car route result from
 * SearchResolver and stores it in CarResultCache. When the result is not null, it also hands the
 * result to the RoutePlanModel held by NaviDataEngine, so the cache and the model hold the same
 * result. clearCarRoute delegates to the static resetCarRoute, which does nothing.
 */
package com.baidu.baidunavis.control;

import android.graphics.Rect;
import android.os.Bundle;

import com.baidu.baidumaps.carresult.CarResultCache;
import com.baidu.entity.pb.Cars;
import com.baidu.mapframework.provider.search.model.SearchResolver;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.routeresult.logic.maplayer.IBNMapCarsRouteDrawCallback;
import com.baidu.navisdk.util.common.LogUtil;

public class NavMapCarsRouteDrawCallback implements IBNMapCarsRouteDrawCallback {

    private static final String TAG = "NavMapCarsRouteDrawCallback";

    @Override
    public void updateMapRouteLocationOverlayPosition() {
    }

    @Override
    public void showMapRouteLocationOverlay(boolean isShow) {
    }

    @Override
    public void changeMapRouteLocationOverlayToCarIcon() {
    }

    @Override
    public void clearCarRoute() {
        resetCarRoute();
    }

    @Override
    public void showCarRoute(Rect rect, boolean isShow) {
    }

    @Override
    public void fullviewCarRoute(final int carIndex, final Rect paddingRect) {
    }

    @Override
    public void updateRouteSearchParams(boolean isDefault) {
        // Only logs the flag; no search parameters change.
        LogUtil.e(TAG, "updateRouteSearchParams  notifyUI=" + isDefault);
    }

    @Override
    public void handleCarPoint(Bundle bundle) {
    }

    @Override
    public void showCarRouteAndAnimateTo(final int carIndex,
                                         final Rect rec,
                                         final boolean isAnimate) {
    }

    @Override
    public void showRefreshCarRouteOverlay(final int carIndex, final Rect rec, final boolean isAnimate) {
    }

    @Override
    public void changeMapRouteLocationOverlayToDefaultIcon() {
    }

    @Override
    public void clearMapRouteLocationOverlayIcon() {
    }

    public static void resetCarRoute() {

    }

    @Override
    public void refreshCarsFromMap() {
        // The query result is cast to Cars, so a result of another type would throw
        // ClassCastException here.
        Cars cars = (Cars) SearchResolver.getInstance().queryMessageLiteResult(18);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "new cars is " + cars);
        }
        // The cache is overwritten even with null, which clears it, while the model below keeps
        // its previous cars in that case.
        CarResultCache.getInstance().cars = cars;
        if (cars != null) {
            // The model is fetched from the shared engine by its key string and is dereferenced
            // without a null check.
            RoutePlanModel mModel = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "old cars is " + mModel.getCars());
            }
            mModel.setCars(cars);
        }
    }
}
