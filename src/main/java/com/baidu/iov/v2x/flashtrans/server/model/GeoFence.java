/*
 * Models a geofence around a crossing, whose triggers fire as the vehicle approaches. prepare must
 * run before applyLocation: it fills a missing trigger list with copies of
 * V2xConfig.globalTriggers and sorts the triggers farthest radius first. applyLocation measures
 * the distance from the fence centre, but only for shape 1, then advances the triggers in that
 * order and reports whether the farthest one is not idle. The measured distance stays in distances
 * so that fences can be sorted nearest first. syncTriggerStates copies trigger states by position
 * from another fence.
 */
package com.baidu.iov.v2x.flashtrans.server.model;

import android.location.Location;

import com.baidu.iov.v2x.flashtrans.server.V2xConfig;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeoFence implements Comparable {

    /**
     * Orders triggers by descending trigger radius, so radii 100, 500 and 200 sort as 500, 200,
     * 100; subtracting two shorts cannot overflow an int.
     */
    private static Comparator<Trigger> triggerComparator = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareTriggers((Trigger) lhs, (Trigger) rhs);
        }

        public int compareTriggers(Trigger lhs, Trigger rhs) {
            return rhs.trigger - lhs.trigger;
        }
    };
    /**
     * The JSON key crossId maps to id.
     */
    @SerializedName("crossId")
    public long id;
    /**
     * Shape code; applyLocation measures distance only when it is 1. When Expose is honoured,
     * shape, loc and points are read from JSON but not written.
     */
    @Expose(serialize = false)
    @SerializedName("shape")
    public byte shape;
    @Expose(serialize = false)
    @SerializedName("loc")
    public LocationPoint loc;
    @Expose(serialize = false)
    @SerializedName("pts")
    public List<LocationPoint> points;
    @SerializedName("triggers")
    public List<Trigger> triggers;
    /**
     * Result buffer for Location.distanceBetween: index 0 holds the distance in metres, and
     * compareDistance reads it, so ordering reflects each fence's last applyLocation call.
     */
    private float[] distances = new float[3];

    @Override
    public int compareTo(Object o) {
        // The cast is unchecked, so comparing with anything but a GeoFence throws
        // ClassCastException.
        return compareDistance((GeoFence) o);
    }

    /**
     * sort by the last computed distance to the fence location
     */
    public int compareDistance(GeoFence rhs) {
        // The float distances are compared directly, so fences less than one metre apart still
        // order consistently. For example, 9.8 comes before 10.4.
        return Float.compare(distances[0], rhs.distances[0]);
    }

    /**
     * sort triggers by trigger distance
     */
    public void prepare() {
        // Only a null list gets the defaults; an empty list read from JSON stays empty, and
        // applyLocation then always returns false.
        if (triggers == null) {
            triggers = new ArrayList<Trigger>();
            // 添加默认生效的所有触发器
            if (V2xConfig.globalTriggers != null) {
                for (Trigger trigger : V2xConfig.globalTriggers) {
                    // Each global trigger is copied so that per-fence states are kept on separate
                    // objects.
                    triggers.add(trigger.copy());
                }
            }
        }
        // applyLocation relies on this farthest-first order when it walks the list and reads index
        // 0.
        Collections.sort(triggers, triggerComparator);
    }

    public String label = "0";

    /**
     * 应用实时定位信息到该电子围栏，如果需要触发，则返回true
     */
    public boolean applyLocation(LocationPoint location) {
        // A null list throws here, which prepare prevents.
        if (triggers.isEmpty()) {
            return false;
        }
        // For other shapes nothing is measured, so the trigger states and the result stay as the
        // last call left them.
        if (shape == 1) {
            Location.distanceBetween(loc.latitude, loc.longitude, location.latitude, location.longitude, distances);
            // The distance is truncated to whole metres; distances beyond 32767 are clamped to it.
            short range = (short) Math.min(distances[0], Short.MAX_VALUE);

            // Once one trigger turns ACTIVE, every nearer trigger after it is reset to IDLE in the
            // same pass.
            boolean completed = false;
            for (Trigger e : triggers) {
                if (completed) {
                    e.resetState();
                    continue;
                }

                short value = e.advanceState(range);
                // An IDLE result stops the walk and leaves nearer triggers untouched. For example,
                // with range 300 and radii 500 and 200, the 500 trigger becomes ARMED, the 200
                // trigger stays IDLE, and the loop stops.
                if (value == 0) {
                    break;
                }
                completed = value == Trigger.STATE_ACTIVE;
            }
        }
        // True when the farthest trigger is ARMED, ACTIVE or DONE.
        return triggers.get(0).state != 0;
    }

    /**
     * take the trigger states from the given fence.
     */
    public void syncTriggerStates(GeoFence remoteFence) {
        // Copies only when both lists exist and have the same size, matching triggers by position;
        // otherwise nothing changes.
        if (triggers == null || remoteFence == null || remoteFence.triggers == null ||
                triggers.size() != remoteFence.triggers.size()) {
            return;
        }
        for (int i = 0; i < triggers.size(); i++) {
            triggers.get(i).copyStateFrom(remoteFence.triggers.get(i));
        }
    }
}
