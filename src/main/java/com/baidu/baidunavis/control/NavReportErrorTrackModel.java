/*
 * Turns a recorded trajectory into map drawing data: start and end dots, yaw (deviation) points, a
 * JSON path string, a capped polyline and the integer bounding box of the drawn points.
 * parseTrajectionInfoToTrack fills these in one pass. It pulls bYaw entries out first, thins the
 * rest with compressPoints beyond LINE_NUM_LIMIT, then measures them with getMaxBoundForPoints.
 * isMapDataValid checks the result before drawing.
 */
package com.baidu.baidunavis.control;

import com.baidu.baidunavis.model.TrajectoryGPSData;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.map.PolyLine;
import com.baidu.platform.comapi.map.Style;
import com.baidu.platform.comapi.util.JsonBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NavReportErrorTrackModel {
    public MapDot startDot;
    public MapDot endDot;
    public ArrayList<MapDot> mYawPoints;
    public MapBound pointsBound;
    public PolyLine polyLine;
    public String projectionPaths = null;
    private static final int LINE_COLOR = 0xF03385FF;
    private static final int LINE_WIDTH = 18;
    private static final int LINE_NUM_LIMIT = 1500;

    public NavReportErrorTrackModel() {
    }

    /**
     * All four parts must be present before drawing, and hasPlace() must hold on both dots.
     */
    public boolean isMapDataValid() {
        return startDot != null && startDot.hasPlace()
                && endDot != null && endDot.hasPlace()
                && polyLine != null
                && pointsBound != null;
    }

    public void parseTrajectionInfoToTrack(ArrayList<TrajectoryGPSData> mBeginPointsData) {
        // Null or empty input leaves every field untouched.
        if (mBeginPointsData == null || mBeginPointsData.size() == 0) {
            return;
        }

        // A lone point is added again so the start, the end and the line get two entries; the
        // caller's list grows to two elements.
        if (mBeginPointsData.size() == 1) {
            mBeginPointsData.add(mBeginPointsData.get(0));
        }

        // Taken before yaw points are removed, so the start or end may itself be a yaw point.
        TrajectoryGPSData naviStartPoint = mBeginPointsData.get(0);
        TrajectoryGPSData naviEndPoint = mBeginPointsData.get(mBeginPointsData.size() - 1);

        startDot = new MapDot(naviStartPoint.mLongitude, naviStartPoint.mLatitude);
        endDot = new MapDot(naviEndPoint.mLongitude, naviEndPoint.mLatitude);

        mYawPoints = new ArrayList<>();

        JsonBuilder sb = new JsonBuilder();
        sb.object();
        sb.key("path").arrayValue();
        {
            Iterator<TrajectoryGPSData> iterator = mBeginPointsData.iterator();
            while (iterator.hasNext()) {
                TrajectoryGPSData gpsData = iterator.next();
                // Yaw points leave the caller's list, so the polyline and the bound skip them.
                // Their longitude and latitude are still appended to the flat path array, so
                // projectionPaths keeps every input point.
                if (gpsData.bYaw) {
                    MapDot probPoi = new MapDot(gpsData.mLongitude, gpsData.mLatitude);
                    if (mYawPoints != null) {
                        mYawPoints.add(probPoi);
                    }
                    iterator.remove();
                }
                sb.value(gpsData.mLongitude); // x
                sb.value(gpsData.mLatitude); // y
            }
        }
        sb.endArrayValue();
        sb.endObject();
        projectionPaths = sb.getJson();

        // Example: 3000 points give mul 3 (3000/1500 = 2.0, truncated, plus 1). Exactly 1500
        // points stay as they are, since the test is strictly greater.
        if (mBeginPointsData.size() > LINE_NUM_LIMIT) {
            int mul = (int) (mBeginPointsData.size() / (float) LINE_NUM_LIMIT) + 1;
            mBeginPointsData = compressPoints(mBeginPointsData, mul);
        }

        // If every point was a yaw point the list is empty here, the bound is null and
        // isMapDataValid fails.
        pointsBound = getMaxBoundForPoints(mBeginPointsData);
        polyLine = new PolyLine(new Style().setColor(LINE_COLOR).setWidth(LINE_WIDTH));
        List<GeoPoint> list = new ArrayList<>();
        for (TrajectoryGPSData p : mBeginPointsData) {
            // GeoPoint takes latitude first, while MapDot takes longitude first.
            list.add(new GeoPoint(p.mLatitude, p.mLongitude));
        }
        polyLine.setPoints(list);

    }

    /**
     * Keeps indices divisible by mul and appends the last point if it was not kept, comparing by
     * reference. For 3000 points and mul 3, indices 0 to 2997 give 1000 points and index 2999 is
     * added, 1001 in all.
     */
    private ArrayList<TrajectoryGPSData> compressPoints(ArrayList<TrajectoryGPSData> mPoints,
            int mul) {
        ArrayList<TrajectoryGPSData> resList = new ArrayList<>();
        int size = mPoints.size();
        TrajectoryGPSData endPoint = mPoints.get(mPoints.size() - 1);
        for (int i = 0; i < size; i++) {
            if (i % mul == 0) {
                resList.add(mPoints.get(i));
            }
        }
        if (endPoint != resList.get(resList.size() - 1)){
            resList.add(endPoint);
        }
        return resList;
    }

    /**
     * Returns null for a null or empty list. Otherwise the box is seeded from the first point and
     * passed as min longitude, min latitude, max longitude, max latitude, each truncated to int.
     */
    private MapBound getMaxBoundForPoints(List<TrajectoryGPSData> list) {
        int len;
        TrajectoryGPSData point;
        double mMaxLatitude = 0;
        double mMaxLongitude = 0;
        double mMinLatitude = 0;
        double mMinLongitude = 0;
        MapBound mYawPointsBound = null;
        if (list != null && list.size() > 0) {
            len = list.size();
            point = list.get(0);
            if (null != point) {
                mMinLongitude = point.mLongitude;
                mMaxLongitude = mMinLongitude;
                mMinLatitude = point.mLatitude;
                mMaxLatitude = mMinLatitude;
            }

            for (int i = 0; i < len; i++) {

                point = list.get(i);
                if (null != point) {
                    if (point.mLatitude < mMinLatitude) {
                        mMinLatitude = point.mLatitude;
                    } else if (point.mLatitude > mMaxLatitude) {
                        mMaxLatitude = point.mLatitude;
                    }

                    if (point.mLongitude < mMinLongitude) {
                        mMinLongitude = point.mLongitude;
                    } else if (point.mLongitude > mMaxLongitude) {
                        mMaxLongitude = point.mLongitude;
                    }

                }
            }
            mYawPointsBound = new MapBound((int) mMinLongitude, (int) mMinLatitude,
                    (int) mMaxLongitude, (int) mMaxLatitude);
        }
        return mYawPointsBound;
    }
}
