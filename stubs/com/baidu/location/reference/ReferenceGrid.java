package com.baidu.location.reference;

/**
 * Stand-in for the location SDK's downloaded reference RSSI grid. No grid data is downloaded here,
 * so every cell answers "no reference" (value 9999, spread 0).
 */
public final class ReferenceGrid {
    private static final ReferenceGrid INSTANCE = new ReferenceGrid();

    public static ReferenceGrid getInstance() {
        return INSTANCE;
    }

    /** [0] reference value (>= 9999 when none), [1] its spread. */
    public double[] getReference(double lat, double lon) {
        return new double[]{9999, 0};
    }
}
