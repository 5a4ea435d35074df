/*
 * Compares floats within an absolute tolerance of 0.00001; two NaNs count as equal, and NaN never
 * equals a number.
 */
package com.facebook.view;

/**
 * Helper class for float comparison.
 */
public class FloatUtils {

  private static final float EPSILON = 0.00001f;

  public static boolean floatsEqual(float f1, float f2) {
    boolean r = false;
    if (Float.isNaN(f1) || Float.isNaN(f2)) {
      r = (Float.isNaN(f1) && Float.isNaN(f2)) ? true : false;
    } else {
      r = Math.abs(f2 - f1) < EPSILON;
    }
    return r;
  }
}
