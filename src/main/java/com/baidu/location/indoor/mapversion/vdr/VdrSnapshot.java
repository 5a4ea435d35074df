/*
 * Keeps the last position, speed and fingerprint set seen, and decides whether a new observation
 * repeats the stored fingerprints. It also scores a signal reading against a reference grid.
 */
package com.baidu.location.indoor.mapversion.vdr;

import android.location.Location;

import com.baidu.location.reference.ReferenceGrid;

import java.util.ArrayList;

public class VdrSnapshot {
    /**
     * Null until an update brings fingerprints; speed, latitude and longitude stay -1 until the
     * first update.
     */
    public ArrayList<ArrayList<Float>> fingerprints = null;
    public float speed = -1;
    public double latitude = -1;
    public double longitude = -1;

    private boolean isConsistent(Location location, ArrayList<ArrayList<Float>> _fingerprints) {
        if (this.fingerprints == null) {
            return false;
        }
        // Null or empty input counts as consistent; otherwise every non-empty incoming list must
        // equal, element by element, some non-empty stored list, and null or empty entries are
        // ignored.
        if (_fingerprints != null) {
            if (_fingerprints.size() == 0) {
                return true;
            }
            for (int i=0; i < _fingerprints.size(); i++) {
                if (_fingerprints.get(i) == null || _fingerprints.get(i).size() == 0) {
                    continue;
                }

                boolean identical = false;
                for (int j=0; j < this.fingerprints.size(); j++) {
                    ArrayList<Float> f = this.fingerprints.get(j);
                    if (f != null && f.size() > 0 && f.equals(_fingerprints.get(i))) {
                        identical = true;
                    }
                }
                if (!identical) {
                    return false;
                }
            }
        }
        return true;
    }

    public double getExcessDeviation(double lat, double lon, double rssi) {
        // [0] reference value (>= 9999 when none), [1] its spread
        double[] aRssi = ReferenceGrid.getInstance().getReference(lat, lon);
        if (aRssi[0] >= 9999) {
            return 0;
        }
        // Only deviation beyond twice the spread counts: with reference -70 and spread 4, a
        // reading of -82 returns 12 but -75 returns 0.
        double delta = Math.abs(rssi - aRssi[0]);
        if (delta > 2 * aRssi[1]) {
            return delta;
        }
        return 0;
    }

    public boolean update(boolean alwaysTrue, Location location, ArrayList<ArrayList<Float>> _fingerprints) {
        boolean skip = false;
        try {
            skip = isConsistent(location, _fingerprints);
            // When the flag is false the result is always true.
            skip = alwaysTrue ? skip : false;
            if (_fingerprints != null) {
                // Shallow clone, so the inner lists stay shared with the caller.
                this.fingerprints = (ArrayList<ArrayList<Float>>) _fingerprints.clone();
            }
            // A null location throws here after the fingerprints were replaced, so the position
            // fields keep their old values.
            this.speed = location.getSpeed();
            this.longitude = location.getLongitude();
            this.latitude = location.getLatitude();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // True when the observation is not a repeat of the stored fingerprints.
        return !skip;
    }
}
