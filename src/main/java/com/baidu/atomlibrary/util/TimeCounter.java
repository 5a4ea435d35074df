/*
 * Accumulates elapsed times per id in one static map shared by all callers. A scaled variant
 * stores values multiplied by 1,000,000, and getTimeAsDouble divides them back.
 */
package com.baidu.atomlibrary.util;

import java.util.HashMap;

public class TimeCounter {

    private static HashMap<String, Long> timings = new HashMap<String, Long>();
    private static final int UNIT_FACTOR = 1000000;

    public static void addTime(String id, long time) {
        Long theTimer = timings.get(id);
        if (theTimer != null) {
            timings.put(id, theTimer + time);
        } else {
            timings.put(id, time);
        }
    }

    public static void addScaledTime(String id, long time) {
        Long theTimer = timings.get(id);
        if (theTimer != null) {
            // For example, addScaledTime("a", 3) stores 3,000,000, which getTimeAsDouble then
            // reads as 3.0.
            timings.put(id, theTimer + time * UNIT_FACTOR);
        } else {
            timings.put(id, time * UNIT_FACTOR);
        }
    }
    
    public static long getTime(String id, long time) {
        Long theTimer = timings.get(id);
        
        // Unboxing throws NullPointerException for an id that was never added.
        return theTimer;
    }


    public static double getTimeAsDouble(String id, long time) {
        Long theTimer = timings.get(id);
        
        return (double) theTimer / UNIT_FACTOR;
    }

    public static void clear() {
        timings.clear();
    }
}
