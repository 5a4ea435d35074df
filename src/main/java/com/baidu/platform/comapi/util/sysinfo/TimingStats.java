/*
 * Holds two pairs of static start and end timestamps set by callers, and reports each span as end
 * minus start, in whatever unit the caller passed. A duration read before both setters of its pair
 * have run uses 0 for the missing value, so start 500 with no end gives -500.
 */
package com.baidu.platform.comapi.util.sysinfo;

public class TimingStats {
    private static long start1 = 0;
    private static long end1 = 0;
    private static long start2 = 0;
    private static long end2 = 0;

    public static void setStart1(long start) {
        start1 = start;
    }

    public static void setEnd1(long end) {
        end1 = end;
    }

    public static void setStart2(long start) {
        start2 = start;
    }

    public static void setEnd2(long end) {
        end2 = end;
    }

    /**
     * A段时长
     */
    public static long getDuration1() {
        return end1 - start1;
    }

    /**
     * B段时长
     */
    public static long getDuration2() {
        return end2 - start2;
    }

    public static long getStart1() {
        return start1;
    }
}
