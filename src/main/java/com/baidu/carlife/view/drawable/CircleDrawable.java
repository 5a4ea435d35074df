/*
 * Draws an anti-aliased filled circle centred in a fixed width-by-height box, for use as a pressed
 * or selected background. The radius is half the width, unless the four-argument constructor is
 * given RADIUS_BY_HEIGHT, in which case it is half the height.
 */
package com.baidu.carlife.view.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class CircleDrawable extends Drawable {
    private Paint paint;

    private int color;

    private float centerX;
    private float centerY;

    private float width;
    private float height;

    private float radius;

    /**
     * Extra alpha in the range 0..255, set by setAlpha and scaled into the colour's own alpha at
     * draw time.
     */
    private int alpha = 255;

    public static final int RADIUS_BY_HEIGHT = 1;

    public CircleDrawable(float width, float height, int color) {
        super();

        this.width = width;
        this.height = height;
        this.color = color;

        this.centerX = this.width / 2f;
        this.centerY = this.height / 2f;

        // The radius is half the width, so a 300x64 box gets radius 150, larger than half the box
        // height.
        this.radius = centerX;

        paint = new Paint();
    }

    public CircleDrawable(float width, float height, int color, int radiusBy) {
        super();

        this.width = width;
        this.height = height;
        this.color = color;

        this.centerX = this.width / 2f;
        this.centerY = this.height / 2f;

        // Any value other than RADIUS_BY_HEIGHT falls back to half the width.
        if (radiusBy == RADIUS_BY_HEIGHT) {
            this.radius = centerY;
        } else {
            this.radius = centerX;
        }

        paint = new Paint();
    }

    @Override
    public void draw(Canvas canvas) {
        // The layer is bounded to the drawable's own width and height, so a circle larger than the
        // box is cut at the box edges.
        int saveCount = canvas.saveLayer(0.0F, 0.0F, width, height, null, 0x1f);

        paint.setColor(color);
        // Combines both alphas: colour alpha 128 with alpha 128 gives 128*128/255 = 64, while the
        // default 255 keeps the colour's alpha unchanged.
        paint.setAlpha((color >>> 24) * alpha / 255);
        paint.setAntiAlias(true);
        canvas.drawCircle(this.centerX, this.centerY, this.radius, paint);

        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
        // draw recomputes the paint alpha from this field, so the stored value is what takes
        // effect on the next draw.
        this.alpha = alpha;
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
