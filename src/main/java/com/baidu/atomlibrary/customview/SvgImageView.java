/*
 * ImageView that can render an SVG parsed from a string, size itself from the SVG document, and
 * clip its content to a Path supplied by a ReactViewBackgroundDrawable background. The SVG path
 * runs through setSvgString, then onMeasure, then onDraw; onLayout caches the size that onDraw
 * uses to bound its offscreen layer. Assigned images pass through setImageDrawable, which keeps
 * the unblurred source in originalDrawable and shows a BlurUtil copy while blurRadius is positive.
 * setBlurRadius can therefore re-blur from the source. Once setHasBeenRecycle is called, nothing
 * is drawn.
 */
package com.baidu.atomlibrary.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.baidu.atomlibrary.blur.BlurUtil;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.facebook.view.ReactViewBackgroundDrawable;

public class SvgImageView extends ImageView {
    /**
     * Source image before any blur; it also serves as the guard that skips re-setting the same
     * drawable.
     */
    Drawable originalDrawable = null;
    private Paint maskPaint;
    private PorterDuffXfermode maskXfermode;

    private int blurRadius = 0;
    private boolean recycled = false;
    private Matrix mMatrix = new Matrix();
    /**
     * mMatrix and mPaint are reused on every clipped bitmap draw instead of being allocated per
     * frame.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private static boolean sdkChecked;
    /**
     * Static, so the first three-argument construction in the process sets it for all instances;
     * until then it stays false.
     */
    private static boolean isLegacyTargetSdk;
    private SVG svg;
    private int mWidth;
    private int mHeight;

    public SvgImageView(Context context) {
        super(context);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    public SvgImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    public SvgImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        // Only this constructor reads the target SDK.
        if (!sdkChecked) {
            isLegacyTargetSdk = context.getApplicationInfo().targetSdkVersion <= 17;
            sdkChecked = true;
        }
    }

    /**
     * Picks a size from a desired value, a maximum and the parent spec. Example: AT_MOST 200 with
     * desired 250 and max 1000 gives 200; UNSPECIFIED gives min(desired, max); EXACTLY always
     * gives the spec size.
     */
    private int resolveDimension(int min, int max, int measureSpec) {
        int resolved;
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case View.MeasureSpec.UNSPECIFIED:
                resolved = Math.min(min, max);
                break;
            case View.MeasureSpec.AT_MOST:
                resolved = Math.min(Math.min(min, size), max);
                break;
            case View.MeasureSpec.EXACTLY:
                resolved = size;
                break;
            default:
                resolved = min;
                break;
        }
        return resolved;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an SVG the normal ImageView measurement applies.
        if (this.svg == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int measuredWidth = 0;
        int measuredHeight = 0;
        int intrinsicWidth = 0;
        int intrinsicHeight = 0;
        boolean fitWidth = false;
        boolean fitHeight = false;
        float intrinsicAspectRatio = 0.0f;
        if (this.svg != null) {
            int svgWidth = (int) this.svg.getDocumentWidth();
            intrinsicHeight = (int) this.svg.getDocumentHeight();
            // Sizes are clamped to at least 1.
            intrinsicWidth = svgWidth > 0 ? svgWidth : 1;
            if (intrinsicHeight <= 0) {
                intrinsicHeight = 1;
            }
            // Fitting happens only with adjustViewBounds, and only on axes the parent has not
            // fixed exactly.
            if (getAdjustViewBounds()) {
                fitWidth = widthMode != View.MeasureSpec.EXACTLY;
                fitHeight = heightMode != View.MeasureSpec.EXACTLY;
                intrinsicAspectRatio = this.svg.getDocumentAspectRatio();
            }
        }
        int pleft = getPaddingLeft();
        int pright = getPaddingRight();
        int ptop = getPaddingTop();
        int pbottom = getPaddingBottom();
        if (fitWidth || fitHeight) {
            measuredWidth = resolveDimension(pleft + pright + intrinsicWidth, getMaxWidth(), widthMeasureSpec);
            measuredHeight = resolveDimension(ptop + pbottom + intrinsicHeight, getMaxHeight(), heightMeasureSpec);
            // Corrects the size only when the padded content ratio differs from the SVG ratio
            // beyond a tiny tolerance. Example: a 100x50 SVG (ratio 2), width AT_MOST 400 and
            // height EXACTLY 300 give 100x300; newWidth is 600, resolved down to 400; since 600 >
            // 400 and height cannot fit, the result is 400x300.
            if (intrinsicAspectRatio != 0.0f && Math.abs((((float) (measuredWidth - pleft)) - pright) / ((float) (measuredHeight - ptop - pbottom)) - intrinsicAspectRatio) > 1.0E-7d) {
                boolean done = false;
                if (fitWidth) {
                    int newWidth = ((int) (((float) (measuredHeight - ptop - pbottom)) * intrinsicAspectRatio)) + pleft + pright;
                    if (!(fitHeight || isLegacyTargetSdk)) {
                        measuredWidth = resolveDimension(newWidth, getMaxWidth(), widthMeasureSpec);
                    }
                    if (newWidth <= measuredWidth) {
                        measuredWidth = newWidth;
                        done = true;
                    }
                }
                if (!done && fitHeight) {
                    int newHeight = ((int) ((measuredWidth - pleft - pright) / intrinsicAspectRatio)) + ptop + pbottom;
                    if (!(fitWidth || isLegacyTargetSdk)) {
                        measuredHeight = resolveDimension(newHeight, getMaxHeight(), heightMeasureSpec);
                    }
                    if (newHeight <= measuredHeight) {
                        measuredHeight = newHeight;
                    }
                }
            }
        } else {
            // With no fitting, the padded intrinsic size or the suggested minimum is used,
            // whichever is larger, before the parent spec resolves it.
            measuredWidth = Math.max(pleft + pright + intrinsicWidth, getSuggestedMinimumWidth());
            measuredHeight = Math.max(ptop + pbottom + intrinsicHeight, getSuggestedMinimumHeight());
            measuredWidth = resolveSizeAndState(measuredWidth, widthMeasureSpec, 0);
            measuredHeight = resolveSizeAndState(measuredHeight, heightMeasureSpec, 0);
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for the saveLayer bounds in onDraw.
        mWidth = getWidth();
        mHeight = getHeight();
    }

    /**
     * On a parse error the previous SVG stays and nothing is redrawn. Render DPI is set to the
     * screen density, so SVG units scale with the device.
     */
    public void setSvgString(String svgString) {
        try {
            this.svg = SVG.getFromString(svgString);
            this.svg.setRenderDPI(getContext().getResources().getDisplayMetrics().densityDpi);
            invalidate();
        } catch (SVGParseException e) {
            e.printStackTrace();
        }
    }

    private void drawSvg(Canvas canvas) {
        if (svg != null) {
            svg.renderToCanvas(canvas);
            // Clears any image drawable once an SVG is drawn; through the override this also
            // resets originalDrawable.
            setImageDrawable(null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (recycled) {
            return;
        }
        Drawable drawable = getBackground();
        if (drawable instanceof ReactViewBackgroundDrawable) {
            // Clipping is attempted only when this background supplies a Path.
            Path cPath = ((ReactViewBackgroundDrawable) drawable).dcr();
            if (cPath != null) {
                // With no SVG and FIT_XY or CENTER_CROP, the bitmap is painted directly into the
                // path through a shader. If no bitmap can be made, drawing falls through to the
                // unclipped path below.
                if (svg == null && (getScaleType().equals(ImageView.ScaleType.FIT_XY) || getScaleType().equals(ImageView.ScaleType.CENTER_CROP))) {
                    Bitmap bitmap = drawableToBitmap(getDrawable());
                    if (bitmap != null) {
                        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                        // Each axis scales on its own to fill the view. Example: a 200x100 bitmap
                        // in a 400x400 view gives scaleX 2 and scaleY 4.
                        float scaleX = 1f * getWidth() / bitmap.getWidth();
                        float scaleY = 1f * getHeight() / bitmap.getHeight();
                        mMatrix.setScale(scaleX, scaleY);
                        shader.setLocalMatrix(mMatrix);
                        mPaint.setShader(shader);
                        mPaint.setAntiAlias(true);
                        canvas.drawPath(cPath, mPaint);
                        return;
                    }
                } else {
                    maskPaint.setAntiAlias(true);
                    // Offscreen layer so that DST_IN below affects only this view's content.
                    int id = canvas.saveLayer(0, 0, mWidth, mHeight, maskPaint, Canvas.ALL_SAVE_FLAG);
                    drawSvg(canvas);
                    super.onDraw(canvas);
                    maskPaint.setXfermode(maskXfermode);
                    // DST_IN keeps only the already drawn pixels that fall inside the path.
                    canvas.drawPath(cPath, maskPaint);
                    // Reset so the next saveLayer with maskPaint does not carry the mask mode.
                    maskPaint.setXfermode(null);
                    canvas.restoreToCount(id);
                    return;
                }
            }
        }

        drawSvg(canvas);
        super.onDraw(canvas);
    }

    public void setHasBeenRecycle() {
        recycled = true;
    }

    /**
     * Clearing originalDrawable first keeps the same-instance guard in setImageDrawable from
     * skipping the re-blur. A radius of 0 or less shows the unblurred source.
     */
    public void setBlurRadius(int radius) {
        blurRadius = radius;
        if (originalDrawable != null) {
            Drawable source = originalDrawable;
            originalDrawable = null;
            setImageDrawable(source);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A repeated instance is ignored, so the blur is not recomputed.
        if (drawable == originalDrawable) return;
        originalDrawable = drawable;
        if (blurRadius > 0) {
            // Blurs from the stored source each time, never from an already blurred copy.
            super.setImageDrawable(BlurUtil.getBlurDrawable(getContext(), originalDrawable, blurRadius));
        } else {
            super.setImageDrawable(originalDrawable);
        }
    }

    @Override
    public void setImageResource(int resId) {
        Drawable drawable = getContext().getResources().getDrawable(resId);
        // Same flow as setImageDrawable, applied to a freshly loaded resource drawable.
        if (drawable == originalDrawable) return;
        originalDrawable = drawable;
        if (blurRadius > 0) {
            super.setImageDrawable(BlurUtil.getBlurDrawable(getContext(), originalDrawable, blurRadius));
        } else {
            super.setImageDrawable(originalDrawable);
        }
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null)
            return null;
        // A BitmapDrawable yields its own bitmap rather than a copy.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size cannot be rasterized, so null is returned.
        if (w <= 0 || h <= 0)
            return null;

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Changes the drawable's bounds to its intrinsic size as a side effect.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        return bitmap;
    }
}
