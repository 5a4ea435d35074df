/*
 * Scales the alpha byte of a packed ARGB color, and sorts a color's alpha into opaque, fully
 * transparent or partial.
 */
package com.facebook.view;

/**
 * Modulates the alpha channel of a color.
 */
public class ColorAlphaUtils {
  public static int modulateAlpha(int paintColor, int alpha) {
    if (alpha == 255) {
      return paintColor;
    } else if (alpha == 0) {
      return paintColor & 0x00FFFFFF;
    }
    //(alpha + (alpha >> 7)) 将alpha从[0,255]映射到[0,256]范围
    alpha = alpha + (alpha >> 7);
    //原alpha乘以缩放后的alpha,右移8位相当于除以256,再移回最高字节
    //RGB值与新的alpha合并
    return (paintColor & 0x00FFFFFF) | (((paintColor >>> 24) * alpha) >> 8 << 24);
  }

  public static int alphaCode(int color) {
    int alpha = color >>> 24;
    // -1 means opaque, -2 means fully transparent, and -3 means anything in between.
    int alphaCode = -3;
    if (alpha == 255) {
      alphaCode = -1;
    } else if (alpha == 0) {
      alphaCode = -2;
    }
    return alphaCode;
  }
}
