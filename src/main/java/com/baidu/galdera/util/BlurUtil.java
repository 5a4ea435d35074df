/*
 * Shrinks a bitmap so its longer side is at most MAX_DIMENSION pixels, then blurs a mutable copy
 * of the shrunken image with RenderScript's intrinsic Gaussian blur and returns that copy. The
 * caller's bitmap is never written to.
 */
package com.baidu.galdera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurUtil {
    private static final int MAX_DIMENSION = 200;
    private static final int BLUR_RADIUS = 20;

    /**
     * 实现高斯模糊算法
     *
     * @param context   上下文
     * @param inBitmap  模糊的图片
     * @return 模糊化的图片
     */
    public static Bitmap blurBitmap(Context context, Bitmap inBitmap) {

        /*
         * Bitmap长或宽如果过大，在图像操作的时候容易OOM，所以将长或宽最大值限制为MAX_DIMENSION,实际长或宽小于该值时不放大;
         */
        int scaleWidth = inBitmap.getWidth();
        int scaleHeight = inBitmap.getHeight();
        int maxDimension = Math.max(scaleWidth, scaleHeight);
        if (maxDimension > MAX_DIMENSION) {
            // Both sides are divided by the same ratio, so the aspect ratio is kept and the int
            // cast truncates: 800x450 gives a ratio of 4.0 and 200x112.
            float ration = maxDimension * 1.0f / MAX_DIMENSION;
            scaleWidth = (int) (scaleWidth / ration);
            scaleHeight = (int) (scaleHeight / ration);
        }
        Bitmap scaleTempBitmap = Bitmap.createScaledBitmap(inBitmap, scaleWidth, scaleHeight, false);
        // The blurred pixels are copied into this mutable copy, while the scaled bitmap stays the
        // unchanged input of the blur.
        Bitmap outBitmap = scaleTempBitmap.copy(scaleTempBitmap.getConfig(), true);

        final RenderScript rs = RenderScript.create(context);
        // Below API 17 the blur is skipped, so the result is the scaled copy without blur.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs,
                    Element.U8_4(rs));
            Allocation tmpIn = Allocation.createFromBitmap(rs, scaleTempBitmap);
            Allocation tmpOut = Allocation.createFromBitmap(rs, outBitmap);
            script.setRadius(BLUR_RADIUS);
            script.setInput(tmpIn);
            script.forEach(tmpOut);
            tmpOut.copyTo(outBitmap);
            // The allocations and the script hold native resources, so they are destroyed here
            // rather than left to garbage collection.
            tmpIn.destroy();
            tmpOut.destroy();
            script.destroy();
        }
        rs.destroy();
        return outBitmap;
    }
}
