/*
 * A Glide bitmap transformation that redraws an image into a same-sized ARGB_8888 bitmap with
 * anti-aliased rounded corners. It takes a bitmap from Glide's pool when one is available. The
 * radius is fixed at construction and fed into the disk cache key.
 */
package com.baidu.mapframework.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornerTransform extends BitmapTransformation {

    private float radius = 0f;

    public RoundedCornerTransform(Context context) {
        // Defaults to a 4 dp corner radius.
        this(context, 4);
    }


    public RoundedCornerTransform(final Context context, final int dp) {
        super();
        // Converts dp to pixels with the system display density rather than the given context; for
        // example, 4 dp at density 2.0 gives a radius of 8.0 px.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the output always has the source's dimensions.
        return roundBitmap(pool, toTransform);
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The pool may return null when it holds no matching bitmap, so a fresh one is allocated
        // below.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints the source's own pixels inside the rounded rectangle, so corner areas
        // outside the curve are not drawn.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0f, 0f, source.getWidth(), source.getHeight()), radius, radius, paint);

        return result;
    }

    @Override
    public void updateDiskCacheKey(java.security.MessageDigest messageDigest) {
        // Hashing the radius keeps results with different radii from sharing one disk cache entry;
        // a radius of 8 px adds the string "8.0".
        messageDigest.update(getClass().getName().getBytes());
        messageDigest.update(Float.toString(radius).getBytes());
    }
}
