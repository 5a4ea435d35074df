/*
 * Static helpers for float arrays: filling, concatenation, copying, searching, min and max,
 * per-column averages and spreads, variance, and text dumps. Many methods read index 0 unchecked,
 * so an empty array throws. The copy helpers write into caller-supplied destinations that must be
 * at least as large as the source.
 */
package com.baidu.navisdk.framework.vmsr;

import java.util.Arrays;

public class ArrayUtils {

    private static final String TAG = "ArrayUtils";

    public static float[] repeatElement(float element, int cnt) {
        float[] res = new float[cnt];
        Arrays.fill(res, element);

        return res;
    }

    /**
     * Every row is the same array reference, so writing into one row changes all of them; the
     * overload below allocates separate rows.
     */
    @Deprecated
    public static float[][] repeat2DElement(float[] element, int cnt) {
        float[][] res = new float[cnt][];
        Arrays.fill(res, element);
        return res;
    }

    public static float[][] repeat2DElement(float value, int rows, int cols) {
        float[][] res = new float[rows][cols];
        for (int i = 0; i < rows; i++) {
            Arrays.fill(res[i], value);
        }
        return res;
    }

    /**
     * A null dst gets a new array of the summed length; a given dst needs that much room. With
     * lengths 2, 3 and 1, f2 lands at offset 2 and f3 at offset 5.
     */
    public static float[] contactArray(float[] f1, float[] f2, float[] f3, float[] dst) {
        int idx = 0;
        if (dst == null) {
            dst = new float[f1.length + f2.length + f3.length];
        }
        System.arraycopy(f1, 0, dst, 0, f1.length);
        idx += f1.length;
        System.arraycopy(f2, 0, dst, idx, f2.length);
        idx += f2.length;
        System.arraycopy(f3, 0, dst, idx, f3.length);

        return dst;
    }

    /**
     * A null argument returns the other array itself, not a copy. The width is the larger of the
     * two first rows, and every row of both inputs is read up to that width, so any shorter row
     * throws.
     */
    public static float[][] contact2DArray(float[][] f1, float[][] f2) {
        if (f1 == null) {
            return f2;
        }

        if (f2 == null) {
            return f1;
        }

        float[][] ret = new float[f1.length + f2.length][Math.max(f1[0].length, f2[0].length)];
        int cols = ret[0].length;
        int idx = 0;

        for (int i = 0; i < f1.length; i++) {
            for (int j = 0; j < cols; j++) {
                ret[i][j] = f1[i][j];
            }
        }

        idx = f1.length;
        for (int i = 0; i < f2.length; i++) {
            for (int j = 0; j < cols; j++) {
                ret[idx + i][j] = f2[i][j];
            }
        }

        return ret;
    }

    /**
     * Seeded with element 0, so an empty array throws.
     */
    public static float getMin(final float[] array) {
        float res = array[0];

        for (int i = 1, size = array.length; i < size; i++) {
            if (res > array[i]) {
                res = array[i];
            }
        }

        return res;
    }

    public static float getMax(final float[] array) {
        float res = array[0];

        for (int i = 1, size = array.length; i < size; i++) {
            if (res < array[i]) {
                res = array[i];
            }
        }

        return res;
    }

    /**
     * Returns the first match by ==, or -1. A NaN key never matches, since NaN != NaN.
     */
    public static int indexOf(float[] array, float key) {
        int idx = -1;

        for (int i = 0, size = array.length; i < size; i++) {
            if (array[i] == key) {
                idx = i;
                break;
            }
        }

        return idx;
    }

    /**
     * Calls equals on each element, so a null element before the match throws.
     */
    public static int indexOf(Object[] array, Object key) {
        int idx = -1;

        for (int i = 0, size = array.length; i < size; i++) {
            if (array[i].equals(key)) {
                idx = i;
                break;
            }
        }

        return idx;
    }

    public static void copyArray(final float[] src, float[] dst) {
        for (int i = 0, size = src.length; i < size; i++) {
            dst[i] = src[i];
        }
    }

    /**
     * Each dst row must already exist and be at least as long as its src row.
     */
    public static void copy2DArray(final float[][] src, float[][] dst) {
        for (int i = 0, size = src.length; i < size; i++) {
            System.arraycopy(src[i], 0, dst[i], 0, src[i].length);
        }
    }

    public static void copy3DArray(final float[][][] src, float[][][] dst) {
        for (int i = 0, size = src.length; i < size; i++) {
            copy2DArray(src[i], dst[i]);
        }
    }

    /**
     * Averages absolute values over columns startCol..endCol inclusive. For rows {1,-2,4} and
     * {3,6,-8} with columns 1..2 this gives {(2+6)/2, (4+8)/2} = {4, 6}. Zero rows gives NaN.
     */
    public static float[] get2DArrayColumsAvg(final float[][] data, int startCol, int endCol) {
        float[] ret = new float[endCol - startCol + 1];

        Arrays.fill(ret, 0);
        int rows = data.length;

        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < ret.length; j++) {
                ret[j] += Math.abs(data[i][j + startCol]);
            }
        }

        for (int i = 0; i < ret.length; i++) {
            ret[i] /= rows;
        }

        return ret;
    }

    /**
     * Dumps rows start (inclusive) to end (exclusive), taking the column count from row 0; every
     * value, the last included, is followed by a comma, and each row ends with a newline.
     */
    public static String arrayToString(final float[][] data, int start, int end) {
        StringBuilder text = new StringBuilder();
        int cols = data[0].length;

        for (; start < end; start++) {
            for (int i = 0; i < cols; i++) {
                text.append(String.format("%f", data[start][i]));
                text.append(",");
            }
            text.append("\n");
        }

        return text.toString();
    }

    /**
     * Population variance, divided by n rather than n-1 and summed in float: {1,3} has mean 2 and
     * squared deviations 1+1, giving 1. An empty array gives NaN.
     */
    public static double calVariance(float[] arr) {
        int cnt = arr.length;
        float sum = 0;
        float ave = 0;
        float variance = 0;

        for (int i = 0; i < cnt; i++) {
            sum += arr[i];
        }

        ave = sum / cnt;

        for (int i = 0; i < cnt; i++) {
            variance += (arr[i] - ave) * (arr[i] - ave);
        }

        return variance / cnt;
    }

    public static float calStandardDiviation(float[] arr) {
        int cnt = arr.length;
        float sum = 0;
        float ave = 0;
        float variance = 0;

        for (int i = 0; i < cnt; i++) {
            sum += arr[i];
        }

        ave = sum / cnt;

        for (int i = 0; i < cnt; i++) {
            variance += (arr[i] - ave) * (arr[i] - ave);
        }

        return (float)Math.sqrt(variance / cnt);
    }

    /**
     * Uses only the first length rows of column col; a length of 0 gives NaN.
     */
    public static float calStandardDiviation(float[][] arr, int length, int col) {
        float sum = 0;
        float ave = 0;
        float variance = 0;

        for (int i = 0; i < length; i++) {
            sum += arr[i][col];
        }

        ave = sum / length;

        for (int i = 0; i < length; i++) {
            variance += (arr[i][col] - ave) * (arr[i][col] - ave);
        }
        variance /= length;

        return (float)Math.sqrt(variance);
    }

    /**
     * Works in place, column by column: row 0 becomes 0 and each later row becomes its absolute
     * value minus row 0's absolute value. A column {-0.2, 0.5, -0.1} becomes {0, 0.3, -0.1}. sub
     * is read before row 0 is zeroed.
     */
    public static void formatGameRotationVector(float[][] values, int rows, int cols) {
        float sub = 0;

        for (int j = 0; j < cols; j++) {
            sub = Math.abs(values[0][j]);
            values[0][j] = 0;
            for (int i = 1; i < rows; i++) {
                values[i][j] = Math.abs(values[i][j]) - sub;
            }
        }
    }

    /**
     * length is capped at the row count, but row 0 is read even when length is 0.
     */
    public static float getMaxAbsValue(float[][] arr, int length, int col) {
        int len = Math.min(length, arr.length);
        float absVal = Math.abs(arr[0][col]);

        for (int i = 1; i < len; i++) {
            absVal = Math.max(absVal, Math.abs(arr[i][col]));
        }

        return absVal;
    }

    /**
     * Returns the spread of absolute values in the column: {-3, 1, 2} has absolute values 3, 1 and
     * 2, which gives 3-1=2.
     */
    public static float getMaxMinAbsSubValue(float[][] arr, int length, int col) {
        int len = Math.min(length, arr.length);
        float absMaxVal = Math.abs(arr[0][col]);
        float absMinVal = absMaxVal;

        for (int i = 1; i < len; i++) {
            absMaxVal = Math.max(absMaxVal, Math.abs(arr[i][col]));
            absMinVal = Math.min(absMinVal, Math.abs(arr[i][col]));
        }

        return absMaxVal - absMinVal;
    }
}
