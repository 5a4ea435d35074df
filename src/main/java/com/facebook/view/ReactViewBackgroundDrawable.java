package com.facebook.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import java.util.Arrays;

/**
 * A page element's background: fill colour or gradient, per-side border widths and colours, and
 * per-corner x/y radii (lengths or percentages of the box). Border sides are indexed left 0,
 * top 1, right 2, bottom 3.
 */
public class ReactViewBackgroundDrawable extends Drawable {

    private final EdgeValues borderWidth = new EdgeValues();
    private final int[] borderColor = new int[] {Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK};
    private final float[] radii = new float[8];
    private final BorderRadiusUnit[] radiusUnits = new BorderRadiusUnit[8];
    private int color = Color.TRANSPARENT;
    private Gradient gradient;
    private int alpha = 255;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path outerPath = new Path();
    private final Path innerPath = new Path();
    private boolean pathsDirty = true;

    public ReactViewBackgroundDrawable() {
        Arrays.fill(radii, Float.NaN);
        Arrays.fill(radiusUnits, BorderRadiusUnit.LENGTH);
    }

    public void setColor(int color) {
        this.color = color;
        invalidateSelf();
    }

    public void setGradient(Gradient gradient) {
        this.gradient = gradient;
        invalidateSelf();
    }

    public void setBorderWidth(int index, float width) {
        if (borderWidth.setValue(index, width)) {
            pathsDirty = true;
            invalidateSelf();
        }
    }

    /** The border colour of one side, as 24-bit RGB and 8-bit alpha. */
    public void a(int index, long rgb, long alpha) {
        borderColor[index] = (int) ((alpha & 0xff) << 24 | (rgb & 0xffffff));
        invalidateSelf();
    }

    /** One corner radius (NaN clears it). */
    public void a(float radius, BorderRadiusUnit unit, BorderRadiusLocation location) {
        if (location == BorderRadiusLocation.ALL) {
            for (BorderRadiusLocation l : BorderRadiusLocation.values()) {
                if (l != BorderRadiusLocation.ALL) {
                    a(radius, unit, l);
                }
            }
            return;
        }
        radii[location.index] = radius;
        radiusUnits[location.index] = unit;
        pathsDirty = true;
        invalidateSelf();
    }

    /** The eight corner radii in pixels for the current bounds (0 where none is set). */
    public float[] dcq() {
        Rect b = getBounds();
        float[] out = new float[8];
        for (int i = 0; i < 8; i++) {
            float r = radii[i];
            if (Float.isNaN(r) || r < 0) {
                out[i] = 0;
            } else if (radiusUnits[i] == BorderRadiusUnit.PERCENTAGE) {
                out[i] = r / 100f * (i % 2 == 0 ? b.width() : b.height());
            } else {
                out[i] = r;
            }
        }
        return out;
    }

    /** The rounded outline of the box, or null when no corner is rounded. */
    public Path dcr() {
        if (!hasRoundedCorners()) {
            return null;
        }
        updatePaths();
        return outerPath;
    }

    /** The rounded outline inside the borders (where content shows), or null when no corner is rounded. */
    public Path dcs() {
        if (!hasRoundedCorners()) {
            return null;
        }
        updatePaths();
        return innerPath;
    }

    private boolean hasRoundedCorners() {
        for (float r : dcq()) {
            if (r > 0) {
                return true;
            }
        }
        return false;
    }

    private float width(int side) {
        float w = borderWidth.get(side);
        return Float.isNaN(w) || w < 0 ? 0 : w;
    }

    private void updatePaths() {
        if (!pathsDirty) {
            return;
        }
        RectF outer = new RectF(getBounds());
        float[] corners = dcq();
        outerPath.reset();
        outerPath.addRoundRect(outer, corners, Path.Direction.CW);
        float l = width(EdgeValues.LEFT), t = width(EdgeValues.TOP);
        float r = width(EdgeValues.RIGHT), btm = width(EdgeValues.BOTTOM);
        RectF inner = new RectF(outer.left + l, outer.top + t, outer.right - r, outer.bottom - btm);
        float[] innerCorners = new float[] {
                Math.max(corners[0] - l, 0), Math.max(corners[1] - t, 0),
                Math.max(corners[2] - r, 0), Math.max(corners[3] - t, 0),
                Math.max(corners[4] - r, 0), Math.max(corners[5] - btm, 0),
                Math.max(corners[6] - l, 0), Math.max(corners[7] - btm, 0)};
        innerPath.reset();
        innerPath.addRoundRect(inner, innerCorners, Path.Direction.CW);
        pathsDirty = false;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        pathsDirty = true;
    }

    @Override
    public void draw(Canvas canvas) {
        updatePaths();
        Rect b = getBounds();
        // fill
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);
        if (gradient != null && gradient.colorStops != null && gradient.colorStops.size() > 1) {
            paint.setColor(ColorAlphaUtils.modulateAlpha(Color.BLACK, alpha));
            paint.setShader(createShader(b));
        } else {
            paint.setColor(ColorAlphaUtils.modulateAlpha(color, alpha));
        }
        if (paint.getShader() != null || Color.alpha(paint.getColor()) > 0) {
            canvas.drawPath(outerPath, paint);
        }
        paint.setShader(null);
        // borders: each side's band between the outer and inner outline
        float[] widths = {width(EdgeValues.LEFT), width(EdgeValues.TOP), width(EdgeValues.RIGHT), width(EdgeValues.BOTTOM)};
        if (widths[0] + widths[1] + widths[2] + widths[3] <= 0) {
            return;
        }
        float cx = b.exactCenterX(), cy = b.exactCenterY();
        float[][] sides = {
                {b.left, b.top, cx, cy, b.left, b.bottom},
                {b.left, b.top, cx, cy, b.right, b.top},
                {b.right, b.top, cx, cy, b.right, b.bottom},
                {b.left, b.bottom, cx, cy, b.right, b.bottom}};
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 4; i++) {
            if (widths[i] <= 0 || Color.alpha(borderColor[i]) == 0) {
                continue;
            }
            Path wedge = new Path();
            wedge.moveTo(sides[i][0], sides[i][1]);
            wedge.lineTo(sides[i][2], sides[i][3]);
            wedge.lineTo(sides[i][4], sides[i][5]);
            wedge.close();
            Path band = new Path(outerPath);
            band.op(innerPath, Path.Op.DIFFERENCE);
            band.op(wedge, Path.Op.INTERSECT);
            paint.setColor(ColorAlphaUtils.modulateAlpha(borderColor[i], alpha));
            canvas.drawPath(band, paint);
        }
    }

    private Shader createShader(Rect b) {
        float cx = b.exactCenterX(), cy = b.exactCenterY();
        if (gradient.gradientType == Gradient.GradientType.RADIAL) {
            float radius = (float) Math.hypot(b.width() / 2f, b.height() / 2f);
            gradient.computeOffsets(radius);
            return new RadialGradient(cx, cy, Math.max(radius, 1f), gradient.colors, gradient.offsets,
                    Shader.TileMode.CLAMP);
        }
        // calculateEndPoint answers in upward-y coordinates, from the centre
        Point end = gradient.calculateEndPoint(new PointF(b.width() / 2f, b.height() / 2f));
        gradient.computeOffsets(2 * Math.hypot(end.x, end.y));
        return new LinearGradient(cx - end.x, cy + end.y, cx + end.x, cy - end.y, gradient.colors,
                gradient.offsets, Shader.TileMode.CLAMP);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
