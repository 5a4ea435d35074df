/*
 * Parses one polygon region from JSON: an optional center, area and flags, a list of border
 * latitude/longitude points, and a collection interval, while tracking the bounding box and the
 * largest distance from the center to a border point. Border points are scaled by 100000 into
 * planar coordinates and joined into directed edges between consecutive points. contains() walks
 * these edges with a signed crossing count. isNearCenter and isCloseToCenter use only the center
 * and that largest distance plus a margin. parseJson resets most state before reading, and any
 * exception ends the parse silently.
 */
package com.baidu.location.indoor.mapversion.vdr;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GpsPolygon {

    private double area;
    private List<Location> borderPoints = null;
    public boolean testRegion;
    public Location center;
    /**
     * Bounding box of the border points in degrees, filled in parseJson; the minimums start at 999
     * so the first real latitude or longitude replaces them.
     */
    private double maxLng;
    private double maxLat;
    private double minLat;
    private double minLng;
    private ArrayList<PolygonEdge> edges = null;
    /**
     * Raw "perimeter" value from JSON, kept apart from perimeter, which parseJson fills with the
     * largest center distance instead.
     */
    private double perimeterTemp;
    public boolean postback;
    private double perimeter;
    public boolean fromGps;
    public boolean inPark;
    /**
     * Default of 120, overwritten only when the JSON has collect_t.
     */
    public int collectInterval = 120;

    /**
     * Planar point in degrees scaled by 100000, with x from longitude and y from latitude, so the
     * 1e-8 tolerances act on these scaled units.
     */
    class ScaledPoint {

        double x;
        double y;

        ScaledPoint(double x, double y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Directed segment from start to end; the direction matters to cross and to the crossing rules
     * in contains.
     */
    class PolygonEdge {
        ScaledPoint start;
        ScaledPoint end;

        PolygonEdge(ScaledPoint start, ScaledPoint end) {
            this.start = start;
            this.end = end;
        }

        /**
         * Z component of (end − start) × (point − start): positive when the point is left of the
         * edge walked from start to end, negative when right, near zero when collinear. Example:
         * start (0,0), end (1,0), point (0,1) gives 1·1 − 0·0 = 1, so left.
         */
        double cross(ScaledPoint point) {
            ScaledPoint edgeVec = new ScaledPoint(this.end.x - this.start.x, this.end.y - this.start.y);
            ScaledPoint pointVec = new ScaledPoint(point.x - this.start.x, point.y - this.start.y);
            return edgeVec.x * pointVec.y - edgeVec.y * pointVec.x;
        }

        /**
         * True when the point is collinear within sign's tolerance and inside the edge's bounding
         * box widened by 1e-8 on each side, so the endpoints themselves count.
         */
        boolean onSegment(ScaledPoint point) {
            return
                sign(cross(point)) == 0
                    && point.x < Math.max(start.x, end.x) + 1e-8
                    && point.x > Math.min(start.x, end.x) - 1e-8
                    && point.y < Math.max(start.y, end.y) + 1e-8
                    && point.y > Math.min(start.y, end.y) - 1e-8;
        }
    }

    public GpsPolygon(JSONObject json) {
        parseJson(json,false);
    }
    public GpsPolygon(JSONObject json,boolean fromGps) {
        parseJson(json,fromGps);
    }



    /**
     * A null json yields an object with no center, no edges and default flags. Every key is
     * optional; an exception aborts the rest of the parse and keeps whatever was read before it.
     */
    private void parseJson(JSONObject json,boolean fromGps) {
        this.borderPoints = null;
        this.center = null;
        this.area = 0D;
        this.perimeter = 0D;
        this.perimeterTemp = 0D;
        this.testRegion = false;
        this.inPark = false;

        this.fromGps = fromGps;
        this.maxLat = 0D;
        this.maxLng = 0D;
        this.minLat = 999D;
        this.minLng = 999D;
        if (json == null) {return;}

        try {
            if (json.has("center")) {
                JSONObject centerJson = json.getJSONObject("center");
                double lat = centerJson.getDouble("");
                double lng = centerJson.getDouble("");
                this.center = new Location("");
                this.center.setLatitude(lat);
                this.center.setLongitude(lng);
            }
            if (json.has("area")) {
                area = json.getDouble("area");
            }
            // An integer flag exactly equal to 1 sets inPark; any other value leaves it false.
            if (json.has("") && json.getInt("") == 1) {
                this.inPark = true;
            }
            if (json.has("perimeter")) {
                this.perimeterTemp = json.getDouble("perimeter");
            }
            if (json.has("test_reg")) {
                if (json.getInt("test_reg") > 0) {
                    this.testRegion = true;
                }
            }
            if (json.has("postback")) {
                int postbackFlag = json.getInt("postback");
                if (postbackFlag > 0){
                    this.postback = true;
                }
            }
            if (json.has("border_points")) {
                JSONArray pointsArray = json.getJSONArray("border_points");

                // Each point widens the bounding box and is measured against the center with
                // distanceTo, in meters.
                for (int i = 0; i < pointsArray.length(); i++) {
                    JSONObject pointJson = pointsArray.getJSONObject(i);
                    if (borderPoints == null) {
                        borderPoints = new ArrayList<>();
                    }
                    double lat = pointJson.getDouble("");
                    double lng = pointJson.getDouble("");
                    Location pointLocation = new Location("");
                    pointLocation.setLatitude(lat);
                    pointLocation.setLongitude(lng);
                    if (lat > maxLat){
                        maxLat = lat;
                    }
                    if (lng > maxLng){
                        maxLng = lng;
                    }
                    if (lat < minLat){
                        minLat = lat;
                    }
                    if (lng <minLng){
                        minLng = lng;
                    }
                    borderPoints.add(pointLocation);

                    // Largest distance of any border point from the center
                    double segmentLength = pointLocation.distanceTo(center);
                    // perimeter ends as the greatest of these distances; points 300 m and 450 m
                    // away leave 450.
                    if (segmentLength>perimeter){
                        perimeter = segmentLength;
                    }
                }

                // Edges join each point to the next, so n border points give n − 1 edges and an
                // empty array gives none.
                edges = new ArrayList<>();
                if (borderPoints!= null) {
                    for(int i = 0 ; i < borderPoints.size()-1; i++)
                    {
                        // Scaling by 100000 turns degrees into units of 1e-5 degree; latitude 39.9
                        // becomes y = 3,990,000.
                        edges.add(new PolygonEdge(new ScaledPoint(borderPoints.get(i).getLongitude()*100000D, borderPoints.get(i).getLatitude()*100000D),
                                new ScaledPoint(borderPoints.get(i+1).getLongitude()*100000D, borderPoints.get(i+1).getLatitude()*100000D)));
                    }
                }
            }
            if (json.has("collect_t")) {
                this.collectInterval = json.getInt("collect_t");
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Three-way sign with a dead zone: anything within ±1e-8 counts as 0, so 5e-9 gives 0 and
     * −2e-8 gives −1.
     */
    int sign(double value) {
        if (value < -1e-8) {
            return -1;
        } else {
            return value > 1e-8 ? 1 : 0;
        }
    }

    /**
     * Returns true if the point lies on any edge or the signed crossing count ends nonzero. If
     * edges was never built, the exception is swallowed and false is returned.
     */
    public boolean contains(double lat, double lng) {

        boolean result = false;
        try
        {
            // Winding-number test; a point lying on an edge counts as inside
            ScaledPoint point = new ScaledPoint(lng*100000D, lat*100000D);
            int crossCount = 0;
            for (PolygonEdge edge : edges)
            {
                if (edge.onSegment(point)) {
                    return true;
                }
                // These signs give the point's side of the edge and whether each endpoint is
                // below, level with or above the point.
                int crossSign = sign(edge.cross(point));
                int yStartSign = sign(edge.start.y - point.y);
                int yEndSign = sign(edge.end.y - point.y);

                // A rising edge with the point on its left adds one, and a falling edge with the
                // point on its right subtracts one. Example: edge (0,0)→(0,10) and point (−5,5)
                // give cross 50 > 0, start sign −1 and end sign +1, so +1. Counting the lower
                // endpoint but not the upper one means a vertex shared by two edges is counted
                // once.
                if (crossSign > 0 && yStartSign <= 0 && yEndSign > 0) {
                    crossCount += 1;
                }
                if (crossSign < 0 && yEndSign <= 0 && yStartSign > 0) {
                    crossCount -= 1;
                }
            }
            if (crossCount != 0) {
                result = true;
            }
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * Margin of 8000 m beyond the largest border distance, since Location.distanceTo returns
     * meters; false when the location or the center is null.
     */
    public boolean isNearCenter(Location location) {
        return location != null && center != null && center.distanceTo(location) < (this.perimeter + 8000D);
    }

    /**
     * Same test with a 100 m margin.
     */
    public boolean isCloseToCenter(Location location) {
        return location != null && center != null && center.distanceTo(location) < (this.perimeter + 100);
    }
}
