/*
 * Checks whether a navigation route enters one of the configured test polygons and reports a
 * numeric match state for positions near that entry. loadTestAreas builds the polygons from two
 * JSON arrays. setPath adds points along the route and records the last point before it first
 * enters a nearby area, with that area's centre and flags. getMatchState compares each new
 * position with that point and can override a negative result with a random wait timer, which
 * initStartPoint arms and resetState clears. The expected order is loadTestAreas, then setPath for
 * each route, then getMatchState for each fix.
 */
package com.baidu.location.indoor.mapversion.vdr;

import android.location.Location;

import com.baidu.location.indoor.IndoorGeo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class VdrManager2 {
   private static Object lock = new Object();
   private static VdrManager2 instance = null;
   private List<GpsPolygon> testAreas = null;
   private boolean inVdrArea = false;
   private boolean inPdrArea = false;
   private boolean hasVdrTestArea = false;
   private List<GpsPolygon> matchedAreas;
   private Location lastLocation;
   private Location matchedLocation;
   private ArrayList<Location> trackLocations;
   /**
    * Replaced by the matched area's collectInterval when setPath finds an entry.
    */
   public int vdrWidth = 120;
   private Location matchedCenter;
   /**
    * 0 means the wait-timer override in getMatchState is off.
    */
   private int maxWaitSeconds = 0;
   private Location startLocation;
   private long startTime = 0L;
   private ArrayList<Location> pathLocations;

   public static VdrManager2 getInstance() {
      return VdrManager2.InstanceHolder.instance;
   }

   private void reset() {
      this.matchedAreas = null;
      this.trackLocations = null;
      this.matchedLocation = null;
      this.lastLocation = null;
      this.inVdrArea = false;
      this.matchedCenter = null;
   }

   /**
    * Within 100 m of the recorded entry point the result is 2 if a vdr area was entered. Otherwise
    * it is 1 in vdr mode without a pdr area, 4 outside vdr mode with a pdr area, and -1 in any
    * other case; farther away or with no entry it is -1. Example: maxWaitSeconds 181 with the
    * position 250 m from the start: the timer starts, and 181000 ms later a -1 becomes 0 in vdr
    * mode or 3 otherwise. Once started, the timer keeps running until resetState, even if the
    * position comes back within 200 m.
    */
   public int getMatchState(double latitude, double longitude, boolean vdrMode) {
      int state;
      if(this.matchedLocation != null && IndoorGeo.distance(latitude, longitude, this.matchedLocation.getLatitude(), this.matchedLocation.getLongitude()) < 100.0D) {
         if(this.inVdrArea) {
            state = 2;
         } else if(vdrMode) {
            if(!this.inPdrArea) {
               state = 1;
            } else {
               state = -1;
            }
         } else if(this.inPdrArea) {
            state = 4;
         } else {
            state = -1;
         }
      } else {
         state = -1;
      }

      if(this.maxWaitSeconds > 0 && this.startLocation != null && state < 0) {
         // start the timer once the position is more than 200 m away from the start point
         if(this.startTime == 0L && IndoorGeo.distance(latitude, longitude, this.startLocation.getLatitude(), this.startLocation.getLongitude()) > 200.0D) {
            this.startTime = System.currentTimeMillis();
         }

         if(this.startTime != 0L && System.currentTimeMillis() - this.startTime > (long)(this.maxWaitSeconds * 1000)) {
            if(vdrMode) {
               state = 0;
            } else {
               state = 3;
            }
         }
      }

      return state;
   }

   public void initStartPoint(double longitude, double latitude) {
      // The 0.1 threshold rejects zero, unset and negative coordinates. The start point is set
      // only once, until resetState clears it. Note the order of the arguments: longitude first.
      if(longitude > 0.10000000149011612D && latitude > 0.10000000149011612D && this.startLocation == null) {
         this.startLocation = new Location("vdr");
         this.startLocation.setLongitude(longitude);
         this.startLocation.setLatitude(latitude);
      }

      Random random = new Random();
      // With probability randomWaitRatio the wait becomes ceil(u × 10) × 60 + 1 seconds. For
      // example, u = 0.25 gives ceil(2.5) = 3, so 181 s; u = 0 gives 1 s. If the draw fails, the
      // previous value stays.
      if(random.nextDouble() < LocationConfig.getInstance().randomWaitRatio) {
         this.maxWaitSeconds = (int)Math.ceil(random.nextDouble() * 10.0D) * 60 + 1;
      }

   }

   public void setPath(ArrayList<Location> path) {
      this.reset();
      if(path != null) {
         if(this.pathLocations != null) {
            this.pathLocations.clear();
         }

         for(Location location : path) {
            if(this.pathLocations == null) {
               this.pathLocations = new ArrayList<>();
            }

            // pathLocations gets copies of the points, but the densified list below still holds
            // the caller's own Location objects.
            this.pathLocations.add(new Location(location));
         }
      }

      if(this.testAreas != null && this.testAreas.size() > 0 && path != null && path.size() > 0) {
         Location first = path.get(0);
         List<GpsPolygon> nearAreas = null;

         for(int index = 0; index < this.testAreas.size(); ++index) {
            GpsPolygon area = this.testAreas.get(index);
            // Only areas near the route's first point are checked for an entry.
            if(area.isNearCenter(first)) {
               if(nearAreas == null) {
                  nearAreas = new ArrayList<>();
               }

               nearAreas.add(area);
            }
         }

         if(nearAreas != null && nearAreas.size() > 0) {
            // insert intermediate points so that neighbouring points are at most 50 m apart
            List<Location> points = new ArrayList<>();

            // Example: a 130 m segment gives floor(2.6) = 2 extra points, at 50 m and 100 m along
            // the start bearing, followed by the end point 30 m later. A route with one point
            // produces no points, so nothing is matched.
            for(int index = 0; index < path.size() - 1; ++index) {
               Location from = path.get(index);
               Location to = path.get(index + 1);
               if(index == 0) {
                  points.add(from);
               }

               double distance = from.distanceTo(to);
               if(distance > 50.0D) {
                  int steps = (int)Math.floor(distance / 50.0D);
                  Location step = new Location(from);
                  double bearing = IndoorGeo.bearing(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());

                  for(int i = 1; i <= steps; ++i) {
                     double[] next = IndoorGeo.destination(step.getLatitude(), step.getLongitude(), 50.0D, bearing);
                     // Each new point is measured from the previous generated one, so the steps
                     // chain along the bearing.
                     step = new Location("vdr");
                     step.setLongitude(next[1]);
                     step.setLatitude(next[0]);
                     points.add(step);
                  }
               }

               points.add(to);
            }

            points.size();

            // find the first segment that enters one of the areas
            for(int index = 0; index < points.size() - 1; ++index) {
               Location from = points.get(index);
               Location to = points.get(index + 1);
               boolean vdrArea = false;
               boolean pdrArea = false;

               for(GpsPolygon area : nearAreas) {
                  // On the first segment, areas that already contain the route start are recorded
                  // in matchedAreas even though the route does not enter them.
                  if(index == 0 && area.contains(from.getLatitude(), from.getLongitude())) {
                     if(this.matchedAreas == null) {
                        this.matchedAreas = new ArrayList<>();
                     }

                     if(!this.matchedAreas.contains(area)) {
                        this.matchedAreas.add(area);
                     }
                  }

                  boolean fromInside = area.contains(from.getLatitude(), from.getLongitude());
                  boolean toInside = area.contains(to.getLatitude(), to.getLongitude());
                  // Only an outside-to-inside segment counts, and only the first one found.
                  // matchedLocation is therefore the last point before the boundary, and may be
                  // the caller's own object.
                  if(fromInside || !toInside || this.matchedLocation != null) {
                     continue;
                  }

                  this.matchedLocation = from;
                  this.vdrWidth = area.collectInterval;
                  vdrArea = area.inPark;
                  pdrArea = area.fromGps;
                  if(this.matchedAreas == null) {
                     this.matchedAreas = new ArrayList<>();
                  }

                  if(!this.matchedAreas.contains(area)) {
                     this.matchedAreas.add(area);
                  }

                  this.matchedCenter = new Location(area.center);
                  break;
               }

               // Stops at the first entry; the area flags are copied into the state that
               // getMatchState reads.
               if(this.matchedLocation != null) {
                  if(vdrArea) {
                     this.inVdrArea = true;
                  }

                  if(pdrArea) {
                     this.inPdrArea = true;
                  }
                  return;
               }
            }
         }
      }
   }

   /**
    * Both arrays are merged into one list, with pdr areas built by the two-argument constructor. A
    * parse error stops the rest of that array but keeps the areas already added. hasVdrTestArea is
    * only ever set to true here, never back to false.
    */
   public void loadTestAreas(JSONObject config) {
      this.testAreas = null;
      if(config != null && config.has("vdr_test_areas")) {
         try {
            JSONArray areas = config.getJSONArray("vdr_test_areas");

            for(int index = 0; index < areas.length(); ++index) {
               JSONObject areaJson = areas.getJSONObject(index);
               GpsPolygon area = new GpsPolygon(areaJson);
               if(area.inPark) {
                  this.hasVdrTestArea = true;
               }

               if(this.testAreas == null) {
                  this.testAreas = new ArrayList<>();
               }

               this.testAreas.add(area);
            }
         } catch (Exception e) {
         }
      }

      if(config != null && config.has("pdr_test_areas")) {
         try {
            JSONArray areas = config.getJSONArray("pdr_test_areas");

            for(int index = 0; index < areas.length(); ++index) {
               JSONObject areaJson = areas.getJSONObject(index);
               GpsPolygon area = new GpsPolygon(areaJson, true);
               if(this.testAreas == null) {
                  this.testAreas = new ArrayList<>();
               }

               this.testAreas.add(area);
            }
         } catch (Exception e) {
         }
      }

      // Clears the match results of the previous route so they do not refer to areas that were
      // just replaced.
      this.reset();
   }

   public boolean hasVdrTestArea() {
      return this.hasVdrTestArea;
   }

   /**
    * Returns null until setPath has found an area entry on the current route.
    */
   public String getCenterParam() {
      String param;
      if(this.matchedCenter != null) {
         // Locale.US forces a '.' decimal point. %f prints six decimals, for example
         // "&center=39.900000|116.400000".
         param = String.format(Locale.US, "&center=%f|%f", new Object[]{Double.valueOf(this.matchedCenter.getLatitude()), Double.valueOf(this.matchedCenter.getLongitude())});
      } else {
         param = null;
      }

      return param;
   }

   /**
    * Turns the wait timer off; getMatchState stops overriding until initStartPoint arms it again.
    */
   public void resetState() {
      this.maxWaitSeconds = 0;
      this.startLocation = null;
      this.startTime = 0L;
   }

   private static class InstanceHolder {
      private static VdrManager2 instance = new VdrManager2();
   }
}
