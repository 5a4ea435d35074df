/*
 * Blurs a drawable with a RenderScript stack-blur script after shrinking it to one eighth of its
 * size. getBlurDrawable drives the work: it builds an instance, sets the radius (which allocates a
 * lookup table), draws the drawable into a small bitmap, runs a horizontal then a vertical pass in
 * place, and then destroys the script and its allocations. setBlurRadius must run before
 * blurBitmap, because blurBitmap binds the table it creates. The RenderScript context is static,
 * made lazily from the application context and shared by all instances, and is never destroyed
 * here.
 */
package com.baidu.atomlibrary.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.Script;

import com.baidu.atomlibrary.util.LogUtils;

/**
 * 模糊图片
 */

public class BlurUtil {

    static String TAG = "BlurUtil";
    // bitmap being blurred
    private Bitmap mBitmap;
    private static RenderScript mRS;
    private final ScriptC_StackBlur script;
    private final Script.LaunchOptions launchOptions;
    private final ScriptField_RadiusStruct.Item radiusStruct;
    private final ScriptField_SizeStruct.Item sizeStruct;
    private Allocation inputAllocation;
    private Allocation tmpAllocation;
    private Allocation divAllocation;

    /**
     * Applied to both the bitmap size and the radius, so the blur keeps its extent relative to the
     * image while the script works on one sixty-fourth of the pixels.
     */
    private static final float DOWNSCALE = 0.125f;

    /**
     * Creates the shared context if needed, then builds and at once destroys one script; any
     * exception from either step is logged and not rethrown.
     */
    public static void initRenderScript(Context context) {
        try {
            if (mRS == null) {
                mRS = RenderScript.create(context.getApplicationContext());
            }
            ScriptC_StackBlur script = new ScriptC_StackBlur(mRS);
            script.destroy();
        } catch (Exception e) {
            LogUtils.error(TAG, "per init renderscript error");
            e.printStackTrace();
        }
    }

    public BlurUtil(Context context) {
        super();
        if (mRS == null) {
            mRS = RenderScript.create(context.getApplicationContext());
        }
        script = new ScriptC_StackBlur(mRS);
        launchOptions = new Script.LaunchOptions();
        radiusStruct = new ScriptField_RadiusStruct.Item();
        sizeStruct = new ScriptField_SizeStruct.Item();
    }
    private void setBlurRadius(int radius) {
        // Example: radius 40 becomes round(5.0) = 5, so div is 11 and divsum is ((11 + 1) >> 1)
        // squared = 36, giving a table of 36 * 256 = 9216 bytes. Radius 0 clamps to 1.
        radius = Math.round(radius * DOWNSCALE);
        radiusStruct.radius = Math.max(1, Math.min(254, radius));
        radiusStruct.div = radiusStruct.radius + radiusStruct.radius + 1;
        radiusStruct.divsum = radiusStruct.div + 1 >> 1;
        radiusStruct.divsum *= radiusStruct.divsum;

        divAllocation = Allocation.createSized(mRS, Element.U8(mRS),
                radiusStruct.divsum * 256);
        script.set_initializeDv_divsum(radiusStruct.divsum);
        script.forEach_initializeDv(divAllocation);
    }

    private Bitmap blurBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
        inputAllocation = Allocation.createFromBitmap(mRS, mBitmap);
        tmpAllocation = Allocation.createFromBitmap(mRS, mBitmap);
        sizeStruct.width = bitmap.getWidth();
        sizeStruct.height = bitmap.getHeight();

        inputAllocation.copyFrom((mBitmap));
        script.bind_dv(divAllocation);
        script.set_bitmap(inputAllocation);
        script.set_bitmapTmp(tmpAllocation);
        script.set_sizeStruct(sizeStruct);
        script.set_radiusStruct(radiusStruct);
        // X range [0,1) over every row gives one kernel call per row; the vertical pass below
        // swaps this to one call per column. Both passes run in this order on the same input
        // allocation.
        launchOptions.setX(0, 1);
        launchOptions.setY(0, mBitmap.getHeight());
        script.forEach_blurHorizontal(inputAllocation, launchOptions);
        launchOptions.setX(0, mBitmap.getWidth());
        launchOptions.setY(0, 1);
        script.forEach_blurVertical(inputAllocation, launchOptions);
        // Writes the result back into the bitmap passed in, and that same bitmap is returned.
        inputAllocation.copyTo(mBitmap);
        return mBitmap;
    }

    private void destroy() {
        script.destroy();
        if (inputAllocation != null) {
            inputAllocation.destroy();
        }
        if (tmpAllocation != null) {
            tmpAllocation.destroy();
        }
        if (divAllocation != null) {
            divAllocation.destroy();
        }
    }

    private static Bitmap drawableToBitmap(Drawable drawable) {
        final int width = drawable.getIntrinsicWidth();
        final int height = drawable.getIntrinsicHeight();
        // Sizes are truncated after scaling, so a drawable under 8 pixels on a side gives a zero
        // dimension; createBitmap then throws, and getBlurDrawable's catch returns the original
        // drawable.
        Bitmap bitmap = Bitmap.createBitmap((int)(width * DOWNSCALE), (int)(height * DOWNSCALE), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Matrix matrix = new Matrix();
        matrix.setScale(DOWNSCALE, DOWNSCALE);
        canvas.setMatrix(matrix);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Drawable getBlurDrawable(Context context, Drawable from, int radius) {
        try {
            // Any other drawable type, and any exception, return from unchanged.
            if (from instanceof BitmapDrawable) {
                BlurUtil poker = new BlurUtil(context);
                try {
                    poker.setBlurRadius(radius);
                    Bitmap bitmap = drawableToBitmap(from);
                    bitmap = poker.blurBitmap(bitmap);
                    return new BitmapDrawable(bitmap);
                } finally {
                    // Runs on success and on failure; the returned bitmap is unaffected because
                    // copyTo already wrote into it.
                    poker.destroy();
                }
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "getBlurDrawable error");
            e.printStackTrace();
        }

        return from;
    }
}
