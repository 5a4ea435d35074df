/*
 * Animates a circular microphone button through four states: idle, recording, request processing
 * and countdown. The public on* methods all route into setState, which starts or cancels three
 * looping animators and resets shared fields. onDraw then paints an overlay for the current state,
 * using one shared stroke Paint. The image drawable must be a LayerDrawable whose second layer is
 * a ClipDrawable, and the record animator drives that layer's level. Every overlay except the
 * expanding wave uses mInnerRect, which is built in onSizeChanged, so drawing depends on a size
 * pass having happened first.
 */
package com.baidu.che.codriver.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public class GalderaMicImageView extends ImageView {
    /**
     * Fixed side of the square view in dp; onMeasure converts it to pixels and ignores the
     * parent's constraints.
     */
    private static final int DIMENSION = 144;

    public static final int STATE_NORMAL = 0;
    public static final int STATE_RECORD = 1;
    public static final int STATE_REQUEST = 2;
    public static final int STATE_COUNT_DOWN = 3;

    /**
     * Scales how far the outer arcs fade and the inner arcs brighten; at wave value 1 the outer
     * alpha is (1 - 0.8) * 255 = 51 and the inner alpha is (0.8 + 0.2) * 255 = 255.
     */
    private static final double MAX_INNER_WAVE_RANGE = 0.8;
    /**
     * Sweep in degrees of each fixed inner arc drawn while recording.
     */
    private static final float INNER_ARC_RANGE = 20.f;

    private int mCurrentState = STATE_NORMAL;

    private LayerDrawable mBgDrawable;
    private ClipDrawable mClipDrawable;

    private Paint mPaint;
    private RectF mInnerRect;

    private int mCurrentProgress;
    private float mCurrentWaveValue;

    private ObjectAnimator mRecordAnimator;
    private ValueAnimator mWaveAnimator;
    private ValueAnimator mRequestAnimator;

    private int mCurrentAngle;

    private float mInnerRadius;
    private float mOuterRadius;
    private float mCx;
    private float mCy;
    private RectF mOutRect;

    public GalderaMicImageView(Context context) {
        super(context);
        init();
    }

    public GalderaMicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The casts require the view to be inflated with a layer-list drawable whose layer at
        // index 1 is a clip drawable; level 10000 is the ClipDrawable maximum, so the layer starts
        // fully shown.
        mBgDrawable = (LayerDrawable) getDrawable();
        mClipDrawable = (ClipDrawable) mBgDrawable.getDrawable(1);
        mClipDrawable.setLevel(10000);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(0xff008cff);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp2px(3));

        mInnerRadius = dp2px(55);
        mOuterRadius = dp2px(69);

        // Drives the clip layer's level through 30%, 70%, 40%, 90% and back to 30% each second, so
        // the layer appears to pulse.
        mRecordAnimator = ObjectAnimator.ofInt(mClipDrawable, "level", 3000, 7000, 4000, 9000, 3000);
        mRecordAnimator.setDuration(1000);
        mRecordAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mRecordAnimator.setRepeatMode(ValueAnimator.RESTART);
        mRecordAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        mWaveAnimator = ValueAnimator.ofFloat(0f, 1f);
        mWaveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only stores the value without invalidating; drawWave reads it at the next
                // redraw, which the record animator's level changes prompt since both always run
                // together.
                mCurrentWaveValue = (float) animation.getAnimatedValue();
            }
        });
        mWaveAnimator.setDuration(1000);
        mWaveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mWaveAnimator.setRepeatMode(ValueAnimator.RESTART);
        mWaveAnimator.setInterpolator(new DecelerateInterpolator());

        mRequestAnimator = ValueAnimator.ofInt(0, 360);
        mRequestAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Angle offset for the two spinning arcs; invalidating here is what makes the
                // request spinner move.
                mCurrentAngle = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        mRequestAnimator.setDuration(1000);
        mRequestAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mRequestAnimator.setRepeatMode(ValueAnimator.RESTART);
        mRequestAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void onPrepare() {
        setState(STATE_NORMAL);
    }

    public void onRecord() {
        setState(STATE_RECORD);
    }

    public void onProcess() {
        setState(STATE_REQUEST);
    }

    public void onCountDown(int progress) {
        // Values outside 0 to 100 fall back to 0; when already counting down, setState returns
        // early, so later calls only update the stored progress for the next draw.
        mCurrentProgress = progress < 0 || progress > 100 ? 0 : progress;

        setState(STATE_COUNT_DOWN);
    }

    private void setState(int state) {
        // Repeated calls for the current state are ignored, so looping animators are not restarted
        // from their first frame.
        if (mCurrentState == state) {
            return;
        }

        mCurrentState = state;

        switch (state) {
            case STATE_NORMAL:
                stopRecordAnim();

                stopRotateAnim();
                break;

            case STATE_RECORD:
                startRecordAnim();

                stopRotateAnim();
                break;

            case STATE_COUNT_DOWN:
                startRecordAnim();

                // Coming from recording skips stopRecordAnim, so the alpha left by drawWave's last
                // frame is restored to opaque before drawProgress uses the same paint.
                mPaint.setAlpha(255);

                stopRotateAnim();
                break;

            case STATE_REQUEST:
                startRotateAnim();

                // Also resets the paint alpha that drawWave lowered, so the spinner arcs draw
                // opaque.
                stopRecordAnim();
                break;
        }
    }

    private void startRecordAnim() {
        mRecordAnimator.start();
        mWaveAnimator.start();
    }

    private void stopRecordAnim() {
        mRecordAnimator.cancel();
        mWaveAnimator.cancel();

        // Restores the fully shown clip layer and clears wave and progress, so a later state
        // starts from a known baseline.
        mClipDrawable.setLevel(10000);

        mPaint.setAlpha(255);

        mCurrentProgress = 0;
        mCurrentWaveValue = 0;
    }

    private void startRotateAnim() {
        mRequestAnimator.start();
    }

    private void stopRotateAnim() {
        mRequestAnimator.cancel();

        mCurrentAngle = 0;

        // Redraws once so the last spinner frame disappears after cancelling.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // STATE_NORMAL draws only the image.
        switch (mCurrentState) {
            case STATE_RECORD:
                drawWave(canvas);
                break;

            case STATE_REQUEST:
                drawArc(canvas);
                break;

            case STATE_COUNT_DOWN:
                drawProgress(canvas);
                break;
        }
    }

    private void drawWave(Canvas canvas) {
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;

        // At wave value 0.5 with radii of 55 dp and 69 dp, the outer arcs sit at 62 dp, sweep 25
        // degrees and have alpha (1 - 0.4) * 255 = 153, so over each cycle they expand, widen and
        // fade.
        float externalWaveRadius = mInnerRadius + (mOuterRadius - mInnerRadius) * mCurrentWaveValue;
        float externalArcRange = 20 + mCurrentWaveValue * 10;
        int externalArcAlpha = (int) ((1 - MAX_INNER_WAVE_RANGE * mCurrentWaveValue) * 255);

        mPaint.setAlpha(externalArcAlpha);

        RectF externalOuterRect = new RectF(cx - externalWaveRadius,
                cy - externalWaveRadius,
                cx + externalWaveRadius,
                cy + externalWaveRadius);

        // Angles start at the 3 o'clock position and run clockwise, so this pair of arcs is
        // centred on the right and left sides of the circle.
        canvas.drawArc(externalOuterRect,
                360 - externalArcRange / 2, externalArcRange,
                false, mPaint);

        canvas.drawArc(externalOuterRect,
                180 - externalArcRange / 2, externalArcRange,
                false, mPaint);

        // Inverse of the outer fade: 51 at wave value 0, rising to 255 at 1.
        int innerArcAlpha = (int) ((MAX_INNER_WAVE_RANGE * mCurrentWaveValue + 0.2) * 255);

        mPaint.setAlpha(innerArcAlpha);

        canvas.drawArc(mInnerRect,
                360 - INNER_ARC_RANGE / 2, INNER_ARC_RANGE,
                false, mPaint);

        canvas.drawArc(mInnerRect,
                180 - INNER_ARC_RANGE / 2, INNER_ARC_RANGE,
                false, mPaint);
    }

    private void drawArc(Canvas canvas) {
        // Two 60-degree arcs opposite each other, both rotated by the animated angle.
        canvas.drawArc(mInnerRect, 0 + mCurrentAngle, 60, false, mPaint);
        canvas.drawArc(mInnerRect, 180 + mCurrentAngle, 60, false, mPaint);
    }

    private void drawProgress(Canvas canvas) {
        // Integer arithmetic truncates: progress 33 gives 11880 / 100 = 118 degrees, drawn
        // clockwise from the 12 o'clock position at 270.
        int progress = mCurrentProgress * 360 / 100;

        canvas.drawArc(mInnerRect, 270, progress, false, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 this is 288 px square, whatever the measure specs request.
        int size = (int) dp2px(DIMENSION);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mCx = w / 2;
        mCy = h / 2;

        // Square bounds centred in the view; mInnerRect holds the fixed and spinning arcs and the
        // progress ring.
        mInnerRect = new RectF(mCx - mInnerRadius,
                mCy - mInnerRadius,
                mCx + mInnerRadius,
                mCy + mInnerRadius);

        mOutRect = new RectF(mCx - mOuterRadius,
                mCy - mOuterRadius,
                mCx + mOuterRadius,
                mCy + mOuterRadius);
    }

    private float dp2px(float dp) {

        // Converts dp to pixels with the current display density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
