package com.baidu.galdera.view.frameanim;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import com.baidu.navi.teamtrip.utils.LogUtil;

public class BitmapDecoder {
    private static final String TAG = "a";


    /**
     * On a cache miss the resource is decoded and cached by its resource name. A cache hit is
     * returned without decoding. Any exception is logged and null is returned.
     */
    static BitmapDrawable decodeSampledDrawable(Resources res, int id, int reqWidth, int reqHeight, BitmapCache cache) {
        try {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This pass only reads bounds. It fills outWidth and outHeight without allocating
            // pixels, which calculateInSampleSize needs.
            InputStream boundsStream = res.openRawResource(id);
            try {
                BitmapFactory.decodeStream(boundsStream, null, options);
            } finally {
                closeQuietly(boundsStream);
            }

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

            BitmapDrawable bitmap = null;
            String resourceName = res.getResourceName(id);
            bitmap = cache.getBitmapFromCache(resourceName);
            if (bitmap == null) {
                bitmap = decodeFullDrawable(res, id, cache, options);
                cache.addBitmapToCache(resourceName, bitmap);
            }

            return bitmap;
        } catch (Exception e) {
            LogUtil.d(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Same two-pass decode through decodeResource, without caching the result.
     */
    public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight, BitmapCache cache) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Called after inSampleSize is set, so the options handed to the cache already carry the
        // final sample size.
        applyReusableBitmap(options, cache);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    @NonNull
    private static BitmapDrawable decodeFullDrawable(Resources res, @RawRes int drawable,
                                                     BitmapCache cache,
                                                     BitmapFactory.Options options) {
        BitmapDrawable bitmap;

        applyReusableBitmap(options, cache);

        options.inJustDecodeBounds = false;
        // inJustDecodeBounds must be false by now, or decodeStream returns no bitmap.
        InputStream stream = res.openRawResource(drawable);
        try {
            bitmap = new BitmapDrawable(res, BitmapFactory.decodeStream(stream,null,options));
        } finally {
            closeQuietly(stream);
        }
        return bitmap;
    }

    private static void closeQuietly(InputStream stream) {
        try {
            stream.close();
        } catch (IOException e) {
            LogUtil.d(TAG, e.getMessage());
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void applyReusableBitmap(BitmapFactory.Options options, BitmapCache cache) {
        // A bitmap handed over as inBitmap must be mutable. Decoding mutable lets this result
        // serve as inBitmap later.
        options.inMutable = true;
        if (cache != null) {
            Bitmap inBitmap = cache.getReusableBitmap(options);

            if (inBitmap != null) {
                options.inBitmap = inBitmap;
            }
        }
    }

    /**
     * Example: a 1000x800 image with 100x100 requested. Halving gives 4, since 100 is not greater
     * than 100. totalPixels is 800000/4 = 200000 against a cap of 20000, so the result becomes 64.
     * Images within bounds return 1.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest sample size that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into memory, so this take extra
            // insurance that the image will be within bounds.
            long totalPixels = width * height / inSampleSize;
            final long totalReqPixelsCap = reqWidth * reqHeight * 2;
            while (totalPixels > totalReqPixelsCap) {
                inSampleSize *= 2;
                totalPixels /= 2;
            }
        }
        return inSampleSize;
    }
}
