/*
 * Holds one float per edge slot (four sides, start/end, horizontal, vertical, all) and works out
 * the value an edge actually gets. Each slot that holds a defined value has its bit set in flags.
 * get tries the edge itself, then its horizontal or vertical alias, then the all slot, and last
 * the default (NaN for start and end). setValue keeps flags and hasAliasedEdges in step with
 * values, so slots must be written only through setValue or reset; getRaw alone bypasses the
 * resolution.
 */
package com.facebook.view;

import com.facebook.yoga.YogaConstants;

import java.util.Arrays;

/**
 * 存储 margin,padding,border 各个位置的值
 */
public class EdgeValues {

    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;
    public static final int START = 4;
    public static final int END = 5;
    public static final int HORIZONTAL = 6;
    public static final int VERTICAL = 7;
    public static final int ALL = 8;

    /**
     * One bit per slot, indexed by the edge constants above.
     */
    private static final int[] EDGE_BITS = new int[] {
            0X00000001, //left bit
            0X00000002, //top bit
            0X00000004, //right bit
            0X00000008, //bottom bit
            0X00000010, //start bit
            0X00000020, //end bit
            0X00000040, //hor bit
            0X00000080, //vert bit
            0X00000100, //all bit
    };

    /**
     * Every slot starts as NaN, meaning undefined.
     */
    private final float[] values = createDefaultValues();
    /**
     * Cached result of whether the all, vertical or horizontal bit is set, so get can skip the
     * alias lookup.
     */
    private boolean hasAliasedEdges;
    private float defaultValue;
    private int flags = 0;

    public EdgeValues(float defaultValue) {
        this.defaultValue = defaultValue;
    }

    public EdgeValues() {
        this(0f);
    }

    public boolean setValue(int edge, float value) {
        // Returns false and leaves flags untouched when the value is unchanged; floatsEqual counts
        // NaN as equal to NaN.
        if (FloatUtils.floatsEqual(values[edge], value)) {
            return false;
        }

        values[edge] = value;

        // Writing a value Yoga treats as undefined clears the slot's bit, so get ignores that slot
        // again.
        if (YogaConstants.isUndefined(value)) {
            flags &= ~EDGE_BITS[edge];
        } else {
            flags |= EDGE_BITS[edge];
        }

        hasAliasedEdges = (flags & EDGE_BITS[ALL]) != 0 ||
                (flags & EDGE_BITS[VERTICAL]) != 0 ||
                (flags & EDGE_BITS[HORIZONTAL]) != 0;
        return true;
    }

    public float get(int edge) {
        float result;
        // When nothing applies, start and end report NaN while every other edge reports the
        // default.
        if (edge == START || edge == END) {
            result = Float.NaN;
        } else {
            result = defaultValue;
        }

        // With no defined slot at all, the default is returned without any bit tests.
        if (flags == 0) {
            return result;
        }

        if ((flags & EDGE_BITS[edge]) != 0) {
            return values[edge];
        } else if (hasAliasedEdges) {
            int secondType;
            // Top and bottom fall back to vertical; every other edge falls back to horizontal.
            // Example: LEFT unset, HORIZONTAL 4 and ALL 2 give 4; with HORIZONTAL unset as well,
            // they give 2.
            if (edge == TOP || edge == BOTTOM) {
                secondType = VERTICAL;
            } else {
                secondType = HORIZONTAL;
            }

            if ((flags & EDGE_BITS[secondType]) != 0) {
                return values[secondType];
            }

            if ((flags & EDGE_BITS[ALL]) != 0) {
                return values[ALL];
            }
        }

        return result;
    }

    public float getRaw(int edge) {
        return values[edge];
    }

    public void reset() {
        // defaultValue is kept; only the stored slots and their bits are cleared.
        Arrays.fill(values, Float.NaN);
        hasAliasedEdges = false;
        flags = 0;
    }

    /**
     * Uses the edge only if its own bit is set, with no alias lookup; otherwise it runs the full
     * get resolution on fallbackEdge, e.g. START falling back to LEFT.
     */
    float getWithFallback(int edge, int fallbackEdge) {
        return (flags & EDGE_BITS[edge]) != 0 ? values[edge] : get(fallbackEdge);
    }

    private static float[] createDefaultValues() {
        return new float[] {
                Float.NaN,
                Float.NaN,
                Float.NaN,
                Float.NaN,
                Float.NaN,
                Float.NaN,
                Float.NaN,
                Float.NaN,
                Float.NaN,
        };
    }
}
