/*
 * Matches a walked trajectory against polygon regions loaded from a JSON response and keeps the
 * result as shared singleton state. loadPolygons must run before setTrajectory, which densifies
 * the path, finds where it enters or leaves a polygon near its start, and cuts out the stretch of
 * path around that crossing. The query methods then read that state: matchPolygon tests new
 * positions against the polygons already matched, and isNearEntrance and isNearExit compare
 * positions with the recorded anchor points. loadPolygons and setTrajectory both call reset, so
 * each new load or trajectory discards the previous match.
 */
package com.baidu.location.indoor.mapversion.vdr;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

import com.baidu.location.indoor.IndoorGeo;

import org.json.JSONArray;
import org.json.JSONObject;

public class VdrMapMatcher {
    /**
     * Guards lazy creation in getInstance.
     */
    private static Object LOCK = new Object();
    private static VdrMapMatcher instance;

    /**
     * Copies of the last path given to setTrajectory; reset leaves this alone, unlike the match
     * state.
     */
    private ArrayList<Location> trajectory;
    /**
     * Every region parsed by loadPolygons; null when none were loaded.
     */
    private List<PolygonRegion> polygons = null;

    /**
     * True when the first point of the densified path lies inside a nearby polygon.
     */
    private boolean inPolygon;
    private Location matchedLocation;
    /**
     * Last outside point before the first outside-to-inside crossing; only the first such crossing
     * is kept.
     */
    private Location entryLocation;
    /**
     * Point found by walking back more than 1400 m of path from the entry; null if the path is
     * shorter.
     */
    private Location innerLocation;
    /**
     * First outside point after the last inside-to-outside crossing.
     */
    private Location exitLocation;
    /**
     * Point reached by walking more than 600 m of path past the exit, or the final point if the
     * path ends sooner.
     */
    private Location lastLocation;
    private boolean stepFlag;
    private boolean turnFlag;
    /**
     * Slice of the densified path between the entry and exit anchors.
     */
    private ArrayList<Location> pathLocations;
    /**
     * Polygons the path starts in or crosses; matchPolygon searches only these.
     */
    private List<PolygonRegion> matchedPolygons;

    private VdrMapMatcher() {

    }

    public static VdrMapMatcher getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new VdrMapMatcher();
            }
            return instance;
        }
    }

    public void setTrajectory(ArrayList<Location> path) {
        // Clears the previous match first, so any early return below leaves no stale anchors.
        this.reset();

        // A null path keeps the old trajectory; a non-null one replaces it with copies, though an
        // empty path on a fresh matcher leaves trajectory null.
        if (path != null) {
            if (this.trajectory != null) {
                this.trajectory.clear();
            }
            for (Location l : path) {
                if (this.trajectory == null) {
                    this.trajectory = new ArrayList<Location>();
                }
                this.trajectory.add(new Location(l));
            }
        }

        if (this.polygons == null || this.polygons.size() <= 0) {
            return;
        }

        if (path == null || path.size() <= 0) {
            return;
        }
        // early return if initial position is not near any polygon
        List<PolygonRegion> Z1 = null;
        // Only polygons near the first point are tested, so a path that starts far from all
        // regions yields no match even if it later crosses one.
        Location p1 = path.get(0);
        for (int j = 0; j < this.polygons.size(); ++j) {
            PolygonRegion Z = this.polygons.get(j);
            if (Z.isNear(p1)) {
                if (Z1 == null) {
                    Z1 = new ArrayList<PolygonRegion>();
                }
                ((ArrayList<PolygonRegion>) Z1).add(Z);
            }
        }
        if (Z1 == null || ((ArrayList<PolygonRegion>) Z1).size() <= 0) {
            return;
        }

        // prepare path locations
        ArrayList<Location> origPath = new ArrayList<Location>();
        // Densifies the path: a segment of L metres over 50 gets floor(L / 50) extra points, each
        // 50 further along the bearing from a toward b; for L = 120, M = 2 adds points at 50 and
        // 100, then b at 120. Original points are the caller's objects, not copies, so the anchors
        // below may refer to them. A one-point path leaves origPath empty.
        for (int i = 0; i < path.size() - 1; ++i) {
            Location a = path.get(i);
            Location b = path.get(i + 1);
            if (i == 0) {
                origPath.add(a);
            }

            double L = a.distanceTo(b);
            if (L > 50) {
                int M = (int) Math.floor(L / 50);
                Location currP = new Location(a);
                double Gamma = IndoorGeo.bearing(a.getLatitude(),
                        a.getLongitude(), b.getLatitude(), b.getLongitude());
                for (int k = 1; k <= M; ++k) {
                    double[] latLon = IndoorGeo.destination(
                            currP.getLatitude(), currP.getLongitude(),
                            50, Gamma);
                    currP = new Location("vdr");
                    currP.setLongitude(latLon[1]);
                    currP.setLatitude(latLon[0]);
                    origPath.add(currP);
                }
            }
            origPath.add(b);
        }

        int entry = 0;
        // With no exit crossing, the slice runs to the last point.
        int exit = origPath.size() - 1;
        for (int i = 0; i < origPath.size() - 1; ++i) {
            Location a = origPath.get(i);
            Location b = origPath.get(i + 1);
            // The break after a crossing stops testing further polygons for the same segment.
            for (PolygonRegion Z : Z1) {
                if (i == 0) {
                    if (Z.containsPoint(a.getLatitude(), a.getLongitude())) {
                        this.inPolygon = true;
                        if (this.matchedPolygons == null) {
                            this.matchedPolygons = new ArrayList<PolygonRegion>();
                        }
                        if (!this.matchedPolygons.contains(Z)) {
                            this.matchedPolygons.add(Z);
                        }
                    }
                }

                boolean flag1 = Z.containsPoint(a.getLatitude(), a.getLongitude());
                boolean flag2 = Z.containsPoint(b.getLatitude(), b.getLongitude());
                // Entry: the first outside-to-inside crossing wins, and matchedLocation takes a
                // copy of that polygon's center.
                if ((!flag1) && flag2 && this.entryLocation == null) { // a \notin Z, b \in Z
                    this.entryLocation = a;
                    entry = i;
                    if (Z.testRegion) {
                        this.stepFlag = true;
                    }
                    if (Z.postback) {
                        this.turnFlag = true;
                    }
                    if (this.matchedPolygons == null) {
                        this.matchedPolygons = new ArrayList<PolygonRegion>();
                    }
                    if (!this.matchedPolygons.contains(Z)) {
                        this.matchedPolygons.add(Z);
                    }
                    this.matchedLocation = new Location(Z.center);
                    break;
                } else if (flag1 && (!flag2)) { // a \in Z, b \notin Z
                    this.exitLocation = b;
                    exit = i + 1;
                    if (Z.testRegion) {
                        this.stepFlag = true;
                    }
                    if (Z.postback) {
                        this.turnFlag = true;
                    }
                    if (this.matchedPolygons == null) {
                        this.matchedPolygons = new ArrayList<PolygonRegion>();
                    }
                    if (!this.matchedPolygons.contains(Z)) {
                        this.matchedPolygons.add(Z);
                    }
                    break;
                }
            }
        }
        // determine the location near entry
        if (this.matchedPolygons != null && this.entryLocation != null) {
            double y = 0;
            // Walks back from the first inside point (entry + 1) summing segment lengths; entry
            // ends at the earliest point reached. With 50 m gaps the sum passes 1400 after 29
            // steps, at 1450. If the start is reached first, entry becomes 0 and innerLocation
            // stays null.
            for (int i = entry + 1; i > 0; --i) {
                Location a = origPath.get(i);
                Location b = origPath.get(i - 1);
                // the extracted path starts at the last point walked back to
                entry = i - 1;
                double l = a.distanceTo(b);
                y += l;
                if (y > 1400) {
                    this.innerLocation = b;
                    break;
                }
            }
        }

        // determine the location near exit
        if (this.matchedPolygons != null && this.exitLocation != null) {
            double y = 0;
            // Set before the walk so lastLocation is valid even when exit is already the final
            // index.
            this.lastLocation = this.exitLocation;
            // Walks forward summing lengths until past 600 m, leaving exit at the last point
            // taken.
            for (int i = exit; i < origPath.size() - 1; ++i) {
                Location a = origPath.get(i);
                Location b = origPath.get(i + 1);
                double l = a.distanceTo(b);
                y += l;
                this.lastLocation = b;
                // the extracted path ends at the last point walked forward to
                exit = i + 1;
                if (y > 600) {
                    break;
                }
            }
        }

        if (this.innerLocation != null
                || this.entryLocation != null
                || this.lastLocation != null
                || this.inPolygon) {
            // min/max keeps the slice valid when the exit comes before the entry, as when a path
            // starting inside leaves and later re-enters. Starting inside with no crossing gives
            // the whole densified path.
            for (int i = Math.min(entry, exit); i <= Math.max(entry, exit); ++i) {
                if (pathLocations == null) {
                    this.pathLocations = new ArrayList<Location>();
                }
                pathLocations.add(origPath.get(i));
            }
        }
    }

    public void loadPolygons(JSONObject rsp) {
        // Replaces the regions; a parse error keeps those parsed before it and drops the rest.
        this.polygons = null;
        if (rsp != null && rsp.has("gps_polygon")) {
            try {
                JSONArray polySet = rsp.getJSONArray("gps_polygon");
                for (int i = 0; i < polySet.length(); ++i) {
                    JSONObject polyI = polySet.getJSONObject(i);
                    PolygonRegion Z = new PolygonRegion(polyI);
                    if (this.polygons == null) {
                        this.polygons = new ArrayList<PolygonRegion>();
                    }
                    this.polygons.add(Z);
                }
            } catch (Exception e) {
                // nop
            }
        }
        // Match state from the old regions is discarded, but the trajectory is kept.
        this.reset();
    }

    /**
     * Checks only the polygons matched by setTrajectory; the first containing one wins and
     * overwrites matchedLocation and stepFlag, which can turn stepFlag off, while turnFlag is
     * untouched.
     */
    public boolean matchPolygon(double lat, double lon) {
        boolean hit = false;
        if (this.matchedPolygons != null) {
            for (PolygonRegion Z : this.matchedPolygons) {
                if (Z.containsPoint(lat, lon)) {
                    this.matchedLocation = new Location(Z.center);
                    this.stepFlag = Z.testRegion;
                    hit = true;
                    break;
                }
            }
        }
        return hit;
    }

    public void reset() {
        this.inPolygon = false;
        this.stepFlag = false;
        this.matchedPolygons = null;
        this.pathLocations = null;
        this.entryLocation = null;
        this.innerLocation = null;
        this.exitLocation = null;
        this.matchedLocation = null;
        this.turnFlag = false;
        this.lastLocation = null;
    }

    /**
     * Entry and exit crossings always register their polygon, so this is true exactly when
     * matchedPolygons is null.
     */
    public boolean isUnmatched() {
        return (this.matchedPolygons == null) && (this.entryLocation == null) && (this.exitLocation == null);
    }

    /**
     * With an inner anchor the position must be under 100 from it by IndoorGeo.distance; without
     * one, any crossing or a start inside counts as near, and an unmatched path is never near.
     */
    public boolean isNearEntrance(double lat, double lon) {
        boolean near = false;
        if (this.innerLocation != null) {
            double d = IndoorGeo.distance(lat, lon,
                    this.innerLocation.getLatitude(),
                    this.innerLocation.getLongitude());
            if (d < 100) {
                near = true;
            }
        } else if (this.entryLocation != null || this.exitLocation != null) {
            near = true;
        } else if (this.inPolygon) {
            near = true;
        }
        return near;
    }

    /**
     * Returns the internal list, null when setTrajectory cut no slice.
     */
    public ArrayList<Location> getPathLocations() {
        return this.pathLocations;
    }

    /**
     * Near when under 100 from lastLocation, and always near when nothing matched, the opposite
     * default to isNearEntrance.
     */
    public boolean isNearExit(double lat, double lon) {
        boolean near = false;
        if (this.lastLocation != null) {
            double d = IndoorGeo.distance(lat, lon,
                    this.lastLocation.getLatitude(),
                    this.lastLocation.getLongitude());
            if (d < 100) {
                near = true;
            }
        }
        if (this.matchedPolygons == null || this.matchedPolygons.size() == 0) {
            near = true;
        }
        return near;
    }

    /**
     * Returns the internal list, not a copy.
     */
    public ArrayList<Location> getTrajectory() {
        return this.trajectory;
    }

    public boolean getStepFlag() {
        return this.stepFlag;
    }

    public Location getMatchedLocation() {
        return this.matchedLocation;
    }

    public boolean getTurnFlag() {
        return this.turnFlag;
    }
}
