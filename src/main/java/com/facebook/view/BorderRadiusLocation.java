package com.facebook.view;

/**
 * One radius of a corner (each corner has an x and a y radius), or ALL of them. The index is the
 * place in the eight-value corner array (top-left, top-right, bottom-right, bottom-left; x then y).
 */
public enum BorderRadiusLocation {
    TOP_LEFT_X(0), TOP_LEFT_Y(1), TOP_RIGHT_X(2), TOP_RIGHT_Y(3),
    BOTTOM_RIGHT_X(4), BOTTOM_RIGHT_Y(5), BOTTOM_LEFT_X(6), BOTTOM_LEFT_Y(7), ALL(-1);

    final int index;

    BorderRadiusLocation(int index) {
        this.index = index;
    }

    /** An x radius is a percentage of the width, a y radius of the height. */
    boolean isX() {
        return index % 2 == 0;
    }
}
