/*
 * Builds a geographic polygon from a JSON object and answers point-in-polygon and proximity
 * queries. The constructor reads the center, area, perimeter, flags and border points. While
 * reading, it tracks the bounding box and the farthest border point from the center. It then joins
 * consecutive border points into segments, in degrees scaled by 100000. containsPoint walks those
 * segments with a winding count, while isNear only compares distance from the center. A null or
 * malformed object leaves the defaults in place, and segments may then be null.
 */
package com.baidu.location.indoor.mapversion.vdr;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PolygonRegion {
	private List<Location> borderPoints = null;
	public Location center = null;
	
	private double area = 0;
	private double maxRadius = 0;
	private double perimeter = 0;
	
	public boolean testRegion = false;
	
	public boolean postback;
	
	/**
	 * Bounding box of the border points in degrees, updated point by point while parsing.
	 */
	private double maxY = 0.0f;
	private double maxX = 0.0f;
	private double minY = 999.0f;
	private double minX = 999.0f;
	
	/**
	 * Plain x/y pair; in segments, x holds scaled longitude and y holds scaled latitude.
	 */
	class Point2 {
		double x;
		double y;
		Point2(double x1, double y1) {
			x = x1;
			y = y1;
		}
	};
	
	class Segment {
		Point2 start;
		Point2 end;
		
	Segment(Point2 s, Point2 e) {
			this.start = s;
			this.end = e;
		}
		
		
		/**
		 * Z component of (end-start)×(p-start): positive when p lies left of the directed segment,
		 * negative when right, zero when collinear. Example: start (0,0), end (1,0), p (0,1) gives
		 * 1*1-0*0 = 1.
		 */
		double crossProduct(Point2 p){
			Point2 v1 = new Point2((end.x - start.x), (end.y - start.y));
			Point2 v2 = new Point2((p.x - start.x), (p.y - start.y));
			double res = (v1.x)*(v2.y) - (v1.y)*(v2.x);
			return res;
		}
		
		// is the point on the (edge part of) segment?
		// to compare with zero, use signum with EPS!
		boolean isOnSegment(Point2 p) {
			// Collinear within EPS and inside the segment's bounding box widened by EPS, so the
			// endpoints themselves count as on the segment.
			return signum(crossProduct(p)) == 0 && 
				   		p.x < Math.max(start.x, end.x) + EPS &&
				   		p.x > Math.min(start.x, end.x) - EPS &&
				   		p.y < Math.max(start.y, end.y) + EPS &&
				   		p.y > Math.min(start.y, end.y) - EPS;
		}
	};

	/**
	 * Built only when border_points is present; otherwise it stays null.
	 */
	private ArrayList<Segment> segments = null;
	
	/**
	 * Resets every field before parsing so the defaults hold when result is null or keys are
	 * absent. A parse exception silently stops the rest, keeping whatever was already set.
	 */
	public PolygonRegion(JSONObject result){
		borderPoints = null;
		center = null;
		area = 0;
		maxRadius = 0;
		perimeter = 0;
		testRegion = false;
		maxY = 0.0f;
		maxX = 0.0f;
		minY = 999.0f;
		minX = 999.0f;
		
		if(result == null){
			return;
		}
		
		try {
			JSONObject jsonPoint = null;
			if(result.has("center")){
				jsonPoint = result.getJSONObject("center");
				double lat = 0.0;
				double lng = 0.0;
				Location location = null;

				// JSON x is longitude and y is latitude, here and for border points.
				lat = jsonPoint.getDouble("y");
				lng = jsonPoint.getDouble("x");
				location = new Location("vdr");
				location.setLatitude(lat);
				location.setLongitude(lng);
				center = location;
			}
			
			if(result.has("area")){
				this.area = result.getDouble("area");
			}
			
			if(result.has("perimeter")){
				this.perimeter = result.getDouble("perimeter");
			}
			
			if(result.has("test_reg")){
				int test_reg = result.getInt("test_reg");
				if (test_reg > 0) {
					this.testRegion = true;
				}
			}
			
			if(result.has("postback")){
				int postback = result.getInt("postback");
				if(postback >0){
					this.postback = true;
				}
			}	
			
			if(result.has("border_points")){
				JSONArray jsonArray = result.getJSONArray("border_points");
				for (int i = 0; i < jsonArray.length(); i++) {
					double lat = 0.0;
					double lng = 0.0;
					Location location = null;
					jsonPoint = jsonArray.getJSONObject(i);
					if (borderPoints == null) {
						this.borderPoints = new ArrayList<Location>();
					}		
					
					lat = jsonPoint.getDouble("y");
					lng = jsonPoint.getDouble("x");
					location = new Location("vdr");
					location.setLatitude(lat);
					location.setLongitude(lng);
					
					if(lat > maxY){
						maxY = lat;
					}
					
					if(lng > maxX){
						maxX = lng;
					}
					
					if(lat < minY){
						minY = lat;
					}
					
					if(lng < minX){
						minX = lng;
					}
					
					borderPoints.add(location);
					
					// With no center every distance is 0, so maxRadius stays 0; center is read
					// before the border points, so it is available here.
					double dis = center == null ? 0 : location.distanceTo(center);
					if(dis > maxRadius){
						maxRadius = dis;
					}
				}
				
				
				//init the polygon
			    this.segments = new ArrayList<Segment>();
			    // Each point is joined to the next in list order, so n points give n-1 segments
			    // and the last point is not linked back to the first. Scaling degrees by 100000
			    // makes EPS a tolerance in those scaled units.
			    if(borderPoints != null){
			    	for(int i=0; i < borderPoints.size()-1; ++i) {
			    		segments.add(new Segment(new Point2(borderPoints.get(i).getLongitude() * 100000, 
			    				borderPoints.get(i).getLatitude() *100000),
			    				new Point2(borderPoints.get(i+1).getLongitude() * 100000, 
			    						borderPoints.get(i+1).getLatitude() * 100000)));
			    	}
			    }
			}	
		} catch (Exception e) {
			// error
		}
	}
	
	
	
	private final static double EPS = 1e-8;
	/**
	 * Three-way sign with a dead zone of ±EPS around zero.
	 */
	int signum(double x) {
	  return (x < -EPS ? -1 : (x > EPS ? 1 : 0));
	}
	
	/*
	 * see if the point is inside the polygon
	 * (make sure the border <is> included!)
	 */
	public boolean containsPoint(double lat, double lng) {
		try {
			// Scaled the same way as the segments so the comparisons share units.
			Point2 p = new Point2(lng * 100000, lat * 100000);
			// Nonzero winding count: an edge rising past p (start.y <= p.y < end.y) with p on its
			// left adds 1, and an edge falling past p with p on its right subtracts 1. Example:
			// square (0,0),(1,0),(1,1),(0,1),(0,0) with p (0.5,0.5). The right edge rises with
			// cross 0.5 > 0, giving +1, and the left edge falls with cross 0.5, not < 0, so cnt
			// ends at 1 and p is inside.
			int cnt = 0;
			for (Segment s : segments) {
				// Points on the border return true at once, before any counting.
				if (s.isOnSegment(p)) {
					return true;
				}
				int u = signum(s.crossProduct(p));
				int d1 = signum(s.start.y - p.y);
				int d2 = signum(s.end.y - p.y);
				if (u > 0 && d1 <= 0 && d2 > 0) {
					cnt++;
				}
				if (u < 0 && d2 <= 0 && d1 > 0) {
					cnt--;
				}
			}
			return cnt != 0;
		} catch (Exception e) {
			// Also reached when segments is null, so the answer is then false.
			return false;
		}
	}

	/**
	 * True when the location lies within maxRadius plus a fixed 8000 of the center, in the metres
	 * distanceTo returns; false without a center or location.
	 */
	public boolean isNear(Location location) {		
		if(location == null || center == null){
			return false;
		}
		
		double distance = center.distanceTo(location);
		double area = 8000;
		
		if(distance  < this.maxRadius + area){
			return true;
		}
		
		return false;
	}
}
