/*
 * Integer constants for load stages, from BEGIN 1 to NONE 4. values() returns a fresh copy of the
 * array, so callers cannot change the original.
 */
package cn.zenrevik.autosdk;

public final class LoadState {
    public static final int BEGIN = 1;
    public static final int FAILED = 3;
    public static final int NONE = 4;
    public static final int SUCCESS = 2;
    private static final int[] VALUES = new int[]{BEGIN, SUCCESS, FAILED, NONE};

    public static int[] values() {
        return VALUES.clone();
    }

    protected LoadState() {
    }
}
