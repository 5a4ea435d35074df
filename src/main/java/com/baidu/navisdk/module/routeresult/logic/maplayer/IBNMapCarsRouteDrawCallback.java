/*
 * Declares the drawing operations for car routes and the route location overlay on the path where
 * the map draws routes. MapLayerController calls it to show, clear and animate routes, and to
 * switch the overlay between the car icon and the default icon.
 */
package com.baidu.navisdk.module.routeresult.logic.maplayer;

import android.graphics.Rect;
import android.os.Bundle;

public interface IBNMapCarsRouteDrawCallback {

    void handleCarPoint(Bundle bundle);

    void updateRouteSearchParams(boolean isYellowBarShowing);

    void changeMapRouteLocationOverlayToCarIcon();

    void changeMapRouteLocationOverlayToDefaultIcon();

    void showMapRouteLocationOverlay(boolean show);

    void updateMapRouteLocationOverlayPosition();

    void refreshCarsFromMap();

    void showRefreshCarRouteOverlay(int index,Rect rect ,boolean isRestoreLatLng);

    void clearMapRouteLocationOverlayIcon();

    void fullviewCarRoute(int offset,Rect rect);

    void showCarRoute(Rect rect,boolean isRestorePreferIndex);

    void clearCarRoute();

    void showCarRouteAndAnimateTo(int preferIndex,Rect rect,boolean fullview);
}
