package com.baidu.carlife.logic.music;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs for music cover backgrounds (FrescoUtils' GaussianBlurTask). Both paths are a plain box
 * blur: each pixel becomes the mean of the (2*radius+1) square around it, edges clamped. The
 * result has the input's size.
 */
public class MusicImageUtils {

    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        return blurBitmapLegacy(bitmap, radius);
    }

    public static Bitmap blurBitmapLegacy(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] in = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(in, 0, w, 0, 0, w, h);
        boxPass(in, tmp, w, h, radius, 1, w);
        boxPass(tmp, in, h, w, radius, w, 1);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(in, 0, w, 0, 0, w, h);
        return out;
    }

    // One 1-D pass over `lines` lines of `len` pixels; step moves along a line, lineStep between lines.
    private static void boxPass(int[] src, int[] dst, int len, int lines, int r, int step, int lineStep) {
        int n = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0;
                for (int k = -r; k <= r; k++) {
                    int p = src[base + Math.min(len - 1, Math.max(0, i + k)) * step];
                    a += p >>> 24;
                    red += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                }
                dst[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
