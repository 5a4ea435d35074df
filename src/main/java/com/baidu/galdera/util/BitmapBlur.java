/*
 * Produces a blurred, downscaled copy of a bitmap: the image is first shrunk so its longer side is
 * at most 200 pixels, then a RenderScript blur of radius 20 writes into a mutable copy, and every
 * RenderScript object is destroyed before the result returns.
 */
package com.baidu.galdera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BitmapBlur {

    private final static int RADIUS = 20;
    private final static int MAX_SIZE = 200;

    public static Bitmap blurBitmap(Context context, Bitmap originalBitmap) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();

        // Holds the longer side; for a 1000x600 bitmap, orgSize is 5 and the image becomes
        // 200x120, keeping the aspect ratio.
        int minOneSide = Math.max(width, height);
        if (minOneSide > MAX_SIZE) {
            float orgSize = minOneSide * 1f / MAX_SIZE;
            width = (int) (width / orgSize);
            height = (int) (height / orgSize);
        }

        Bitmap inputBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, false);
        // The blur needs a mutable output bitmap of the same size and config; below API 17 this
        // unblurred scaled copy is what gets returned.
        Bitmap outPutBitmap = inputBitmap.copy(inputBitmap.getConfig(), true);
        RenderScript rs = RenderScript.create(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
            Allocation tmpOut = Allocation.createFromBitmap(rs, outPutBitmap);
            theIntrinsic.setRadius(RADIUS);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(outPutBitmap);
            tmpIn.destroy();
            tmpOut.destroy();
            theIntrinsic.destroy();
        }
        rs.destroy();
        return outPutBitmap;
    }
}
