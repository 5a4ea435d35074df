/*
 * Turns a BNRoutePlanNode into the engine's RoutePlanNode and converts its coordinates into a
 * GeoPoint along the way. getRoutePlanNode calls getRoutePlanGeoPoint, which picks a native
 * JNITools conversion based on the node's coordinate type. It stores the result as integers scaled
 * by 100000. The single instance is reached through getInstance, and neither method keeps state
 * between calls.
 */
package com.baidu.navisdk.adapter.impl;

import android.os.Bundle;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comjni.tools.JNITools;

public final class BNRoutePlanManager {

    private static BNRoutePlanManager mInstance;

    private BNRoutePlanManager() {

    }

    public static BNRoutePlanManager getInstance() {
        if (mInstance == null) {
            synchronized (BNRoutePlanManager.class) {
                if (mInstance == null) {
                    mInstance = new BNRoutePlanManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns null for null input; otherwise builds the engine node from the converted point plus
     * the node's from value, name and description.
     */
    public RoutePlanNode getRoutePlanNode(BNRoutePlanNode node) {
        if (node == null) {
            return null;
        }
        RoutePlanNode routePlanNode = new RoutePlanNode(getRoutePlanGeoPoint(node), node.getFrom(),
                node.getName(), node.getDescription());
        return routePlanNode;
    }

    public GeoPoint getRoutePlanGeoPoint(BNRoutePlanNode node) {
        if (node == null) {
            return null;
        }
        GeoPoint geoPoint = new GeoPoint();

        // BD09_MC values are cast to int before the native call, so any fraction of the Mercator
        // coordinates is dropped; the other branches pass doubles. Each branch reads latitude from
        // the Bundle key LLy and longitude from LLx.
        if (node.getCoordinateType() == BNRoutePlanNode.CoordinateType.BD09_MC) {
            Bundle judgePoint = JNITools.MC2LL((int) node.getLongitude(), (int) node.getLatitude());
            double latitude = judgePoint.getDouble("LLy");
            double longitude = judgePoint.getDouble("LLx");

            // Example: a converted latitude of 40.5 becomes 4050000. The int cast truncates toward
            // zero, so digits past the fifth decimal are cut off rather than rounded.
            int latitudeE6 = (int) (latitude * 1E5);
            int longitudeE6 = (int) (longitude * 1E5);

            geoPoint.setLatitudeE6(latitudeE6);
            geoPoint.setLongitudeE6(longitudeE6);

        } else if (node.getCoordinateType() == BNRoutePlanNode.CoordinateType.WGS84) {
            Bundle judgePoint = JNITools.WGS2GCJ(node.getLongitude(), node.getLatitude());

            double latitude = judgePoint.getDouble("LLy");
            double longitude = judgePoint.getDouble("LLx");

            int latitudeE6 = (int) (latitude * 1E5);
            int longitudeE6 = (int) (longitude * 1E5);

            geoPoint.setLatitudeE6(latitudeE6);
            geoPoint.setLongitudeE6(longitudeE6);
        } else if (node.getCoordinateType() == BNRoutePlanNode.CoordinateType.BD09LL) {

            Bundle judgePoint = JNITools.BD2GCJ(node.getLongitude(), node.getLatitude());

            double latitude = judgePoint.getDouble("LLy");
            double longitude = judgePoint.getDouble("LLx");

            int latitudeE6 = (int) (latitude * 1E5);
            int longitudeE6 = (int) (longitude * 1E5);

            geoPoint.setLatitudeE6(latitudeE6);
            geoPoint.setLongitudeE6(longitudeE6);
        } else {
            // GCJ02, and any type code not matched above, is only scaled, with no native
            // conversion.
            geoPoint.setLatitudeE6((int) (node.getLatitude() * 1E5));
            geoPoint.setLongitudeE6((int) (node.getLongitude() * 1E5));
        }

        return geoPoint;
    }

}
