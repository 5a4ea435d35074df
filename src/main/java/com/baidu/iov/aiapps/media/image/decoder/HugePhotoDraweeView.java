package com.baidu.iov.aiapps.media.image.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.baidu.iov.aiapps.common.util.ViewUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawee view for big pictures: a static picture set through setImage is drawn by the view itself, fitted to the
 * view, and can be zoomed (double tap, pinch) and panned; a tap still clicks. A tiled source is drawn in pieces
 * no bigger than one texture. Animated (dynamic) pictures are left to the drawee.
 */
public class HugePhotoDraweeView extends SimpleDraweeView {
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final List<Bitmap> mTiles = new ArrayList<>();
    private final List<PointF> mTileOffsets = new ArrayList<>();
    private final GestureDetector mGestures;
    private final ScaleGestureDetector mScaleGestures;
    private int mSourceWidth;
    private int mSourceHeight;
    private boolean mZoomEnabled = true;
    private boolean mDynamic;
    private float mDoubleTapScale = 2f;
    private float mScale;
    private float mTranslateX;
    private float mTranslateY;
    private PointF mPendingCenter;

    public HugePhotoDraweeView(Context context) {
        this(context, null);
    }

    public HugePhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float target = mScale < mDoubleTapScale * 0.9f ? mDoubleTapScale : fitScale();
                zoomAround(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                moveTo(mTranslateX - dx, mTranslateY - dy);
                return true;
            }
        });
        mScaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomAround(mScale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setImage(ImageSource source) {
        mTiles.clear();
        mTileOffsets.clear();
        Bitmap bitmap = source.getBitmap();
        if (bitmap == null) {
            invalidate();
            return;
        }
        mSourceWidth = bitmap.getWidth();
        mSourceHeight = bitmap.getHeight();
        int tile = source.isTiling() ? ViewUtils.getMaxTextureSize()[0] : Math.max(mSourceWidth, mSourceHeight);
        for (int y = 0; y < mSourceHeight; y += tile) {
            for (int x = 0; x < mSourceWidth; x += tile) {
                boolean whole = x == 0 && y == 0 && tile >= mSourceWidth && tile >= mSourceHeight;
                mTiles.add(whole ? bitmap : Bitmap.createBitmap(bitmap, x, y,
                        Math.min(tile, mSourceWidth - x), Math.min(tile, mSourceHeight - y)));
                mTileOffsets.add(new PointF(x, y));
            }
        }
        mScale = 0;
        invalidate();
    }

    public void setIsDynamicBitmap(boolean dynamic) {
        mDynamic = dynamic;
        invalidate();
    }

    public void setZoomEnabled(boolean enabled) {
        mZoomEnabled = enabled;
    }

    public void setDoubleTapZoomScale(float scale) {
        mDoubleTapScale = scale;
    }

    /** Zooms to scale with the given source point at the view's centre. */
    public void setScaleAndCenter(float scale, PointF sourceCenter) {
        mScale = scale;
        mPendingCenter = sourceCenter;
        if (getWidth() > 0) {
            applyCenter();
        }
        invalidate();
    }

    private boolean showsOwnImage() {
        return !mDynamic && !mTiles.isEmpty();
    }

    private float fitScale() {
        if (mSourceWidth == 0 || mSourceHeight == 0 || getWidth() == 0) {
            return 1f;
        }
        return Math.min(getWidth() / (float) mSourceWidth, getHeight() / (float) mSourceHeight);
    }

    private void applyCenter() {
        PointF c = mPendingCenter;
        mPendingCenter = null;
        moveTo(getWidth() / 2f - c.x * mScale, getHeight() / 2f - c.y * mScale);
    }

    private void zoomAround(float scale, float focusX, float focusY) {
        float min = fitScale();
        float clamped = Math.max(min, Math.min(scale, Math.max(mDoubleTapScale, min) * 2));
        float ratio = clamped / mScale;
        mScale = clamped;
        moveTo(focusX - (focusX - mTranslateX) * ratio, focusY - (focusY - mTranslateY) * ratio);
    }

    /** Keeps the picture on screen: centred on an axis where it is smaller than the view. */
    private void moveTo(float x, float y) {
        float w = mSourceWidth * mScale;
        float h = mSourceHeight * mScale;
        mTranslateX = w <= getWidth() ? (getWidth() - w) / 2 : Math.max(getWidth() - w, Math.min(0, x));
        mTranslateY = h <= getHeight() ? (getHeight() - h) / 2 : Math.max(getHeight() - h, Math.min(0, y));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!showsOwnImage() || !mZoomEnabled) {
            return super.onTouchEvent(event);
        }
        mScaleGestures.onTouchEvent(event);
        if (!mScaleGestures.isInProgress()) {
            mGestures.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!showsOwnImage()) {
            super.onDraw(canvas);
            return;
        }
        if (mScale == 0) {
            mScale = fitScale();
            moveTo(0, 0);
        } else if (mPendingCenter != null) {
            applyCenter();
        }
        canvas.save();
        canvas.translate(mTranslateX, mTranslateY);
        canvas.scale(mScale, mScale);
        for (int i = 0; i < mTiles.size(); i++) {
            canvas.drawBitmap(mTiles.get(i), mTileOffsets.get(i).x, mTileOffsets.get(i).y, mPaint);
        }
        canvas.restore();
    }
}
