package com.baidu.galdera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A card frame with a see-through hole: after its children are drawn, the area of the child named by
 * {@link #holeView(int)} is cleared (with rounded corners), so the map under the home screen shows through it.
 */
public class HoleLayout extends FrameLayout {
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect holeBounds = new Rect();
    private final RectF holeRect = new RectF();
    private int holeId = View.NO_ID;
    private float radiusX;
    private float radiusY;

    public HoleLayout(Context context) {
        this(context, null);
    }

    public HoleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /** The child (by id) whose area becomes the hole. */
    public void holeView(int id) {
        holeId = id;
        invalidate();
    }

    /** The hole's corner radii, in pixels. */
    public void cornerRadius(int rx, int ry) {
        radiusX = rx;
        radiusY = ry;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        View hole = holeId == View.NO_ID ? null : findViewById(holeId);
        if (hole == null || hole.getVisibility() != View.VISIBLE || hole.getWidth() == 0 || hole.getHeight() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        hole.getDrawingRect(holeBounds);
        offsetDescendantRectToMyCoords(hole, holeBounds);
        holeRect.set(holeBounds);
        canvas.drawRoundRect(holeRect, radiusX, radiusY, clearPaint);
        canvas.restoreToCount(saved);
    }
}
