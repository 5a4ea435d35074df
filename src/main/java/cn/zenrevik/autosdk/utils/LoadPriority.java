/*
 * Holds three priority levels, NORMAL 1 up to IMMEDIATELY 3, with priorityValues listing them in
 * ascending order.
 */
package cn.zenrevik.autosdk.utils;

public final class LoadPriority {
    public static final int IMMEDIATELY = 3;
    public static final int NET = 2;
    public static final int NORMAL = 1;
    private static final int[] priorityValues = {NORMAL, NET, IMMEDIATELY};

    protected LoadPriority() {
    }
}
