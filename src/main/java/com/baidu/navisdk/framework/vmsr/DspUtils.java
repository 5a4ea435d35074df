/*
 * Static helpers for flat row-major float matrices: mmul multiplies two of them, and mmov copies
 * one array into another.
 */
package com.baidu.navisdk.framework.vmsr;

public class DspUtils {
    public static void mmul(float[] m1, int m1s, float[] m2, int m2s, float[] mr, int mrs, int m1Rows, int m2Cols, int m1Cols) {
        for (int i = 0; i < m2Cols; i++) {
            for (int j = 0; j < m1Rows; j++) {
                double sum = 0.0d;
                for (int k = 0; k < m1Cols; k++) {
                    // Element (j,k) of m1 sits at j*m1Cols+k. Each cell is summed in double and
                    // rounded to float once, so a 2x3 times 3x1 product fills mr[0] and mr[1].
                    sum += (double) m1[(j * m1Cols) + k] * m2[(k * m2Cols) + i];
                }
                mr[(j * m2Cols) + i] = (float) sum;
            }
        }
    }

    public static void mmov(float[] m1, float[] m2, int m1s, int m2s, int l, int nn) {
        int rows = m1.length;
        // Copies m1.length elements, so m2 must be at least that long or an
        // ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < rows; i++) {
            m2[i] = m1[i];
        }
    }
}
