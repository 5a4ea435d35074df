package com.baidu.che.codriver.ui.scenes.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Picks which of the eight scene background variants (0-7) goes with a cover picture: the hue of the
 * picture's average colour, in eight 45-degree steps from red.
 */
public final class CoverBackgroundPicker {
    private CoverBackgroundPicker() {
    }

    public static int variantOf(Bitmap bitmap) {
        long r = 0, g = 0, b = 0;
        int step = Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 32);
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y += step) {
            for (int x = 0; x < bitmap.getWidth(); x += step) {
                int c = bitmap.getPixel(x, y);
                r += Color.red(c);
                g += Color.green(c);
                b += Color.blue(c);
                n++;
            }
        }
        if (n == 0) {
            return 0;
        }
        float[] hsv = new float[3];
        Color.RGBToHSV((int) (r / n), (int) (g / n), (int) (b / n), hsv);
        return Math.min(7, (int) (hsv[0] / 45f));
    }
}
