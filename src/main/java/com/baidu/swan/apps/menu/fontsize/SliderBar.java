/*
 * Draws a horizontal slider with a fixed number of tick stops and a draggable thumb, and reports
 * the tick index the user settles on. Drawing, sizing and styling are delegated to a
 * SliderBarLayout. init creates that layout once, then rebuilds the Track and Thumb from its
 * values; it runs again on a size change or on apply. A touch either drags the thumb, which snaps
 * to the nearest tick on release, or taps a tick, which animates the thumb there; both update
 * mCurrentIndex and notify the OnSliderBarChangeListener. Style setters only record values in a
 * Bundle that the layout reads on the next init.
 */
package com.baidu.swan.apps.menu.fontsize;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.swan.apps.R;

public class SliderBar extends View {

    private class Track {

        /**
         * mStartX is the x of the first tick and endX the x of the last.
         */
        private final float mStartX, endX;

        Track(float startX, float width) {
            mStartX = startX;
            endX = mStartX + width;
        }

        void draw(Canvas canvas) {
            layout.drawBar(canvas);
            if (showTicks) {
                layout.drawTicks(mCurrentIndex, canvas);
            }
        }

        float getStartX() {
            return mStartX;
        }

        float getEndX() {
            return endX;
        }

        /**
         * The x of the tick nearest the thumb, used as the snap target on release.
         */
        float positionOf(Thumb thumb) {
            return mStartX + layout.getTickSpacing() * indexOf(thumb);
        }

        int indexOf(Thumb thumb) {
            return indexForX(thumb.getX());
        }

        /**
         * Rounds to the nearest tick by adding half a spacing before truncating. With start 20 and
         * spacing 100, x 175 gives (175-20+50)/100 = 2.05, so 2, while x 165 gives 1.95, so 1.
         */
        int indexForX(float x) {
            return (int) ((x - mStartX + layout.getTickSpacing() / 2.0F) / layout.getTickSpacing());
        }
    }

    private class Thumb {

        private float mX;
        private final float mY;

        private boolean pressed;

        Thumb(float x, float y) {
            mX = x;
            mY = y;
        }

        void draw(Canvas canvas) {
            layout.drawThumb(mX, mY, pressed, canvas);
        }

        void setX(float x) {
            mX = x;
        }

        float getX() {
            return mX;
        }

        boolean isPressed() {
            return pressed;
        }

        void press() {
            pressed = true;
        }

        void release() {
            pressed = false;
        }

        /**
         * The hit area is a rectangle extending the layout's touch ranges on each side of the
         * thumb centre.
         */
        boolean isHit(float x, float y) {
            return Math.abs(x - mX) <= layout.getTouchRangeX() &&
                    Math.abs(y - mY) <= layout.getTouchRangeY();
        }
    }

    private ValueAnimator mAnimator;

    /**
     * The default of 4 stops matches the levels 0 to 3 used in FontSizeUtils.
     */
    private int tickCount = 4;
    private boolean animateOnRelease = true;
    /**
     * -1 means the last down landed on no tick. handleDown sets it and handleUp compares against
     * it.
     */
    private int pressedIndex = -1;

    /**
     * Also read by Track.draw, so the ticks are drawn for the current index.
     */
    private int mCurrentIndex = 0;

    private OnSliderBarChangeListener changeListener;
    private Thumb thumb;
    private Track track;
    private SliderBarLayout layout;
    private boolean showTicks = true;

    /**
     * Pending configuration; the layout receives it through applyParams only when init runs.
     */
    private Bundle params = new Bundle();
    private TypedArray styledAttributes;

    private static final boolean DEBUG = false;
    private static final String TAG = "SliderBar";

    public SliderBar(Context context) {
        super(context);
    }

    public SliderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.SliderBar);
    }

    public SliderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.SliderBar);
    }

    public void init() {
        // The layout is created and styled only once; later calls just reapply params and rebuild
        // the track and thumb.
        if (layout == null) {
            layout = new DefaultSliderBarLayout(this);
            layout.applyStyledAttributes(styledAttributes);
            layout.setView(this);
        }
        layout.applyParams(params);
        // The track spans tickCount - 1 spacings, so 4 ticks at spacing 100 give 300 px. The thumb
        // is placed on the tick of mCurrentIndex.
        track = new Track(layout.getBarStartX(), layout.getTickSpacing() * (tickCount - 1));
        thumb = new Thumb(layout.getBarStartX() + layout.getTickSpacing() * mCurrentIndex,
                layout.getThumbCenterY());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lazy init before the first measure, because the layout supplies the minimum sizes.
        if (layout == null || track == null || thumb == null) {
            init();
        }

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int measureWidth = widthSize;
        // For AT_MOST the smaller of the offered size and the layout minimum is used; for
        // UNSPECIFIED the minimum is used. For example, AT_MOST 1080 with a minimum of 600 gives
        // 600.
        if (widthMode != MeasureSpec.EXACTLY) {
            int maxWidth = layout.getMinWidth();
            if (widthMode == MeasureSpec.AT_MOST) {
                measureWidth = Math.min(measureWidth, maxWidth);
            } else {
                measureWidth = maxWidth;
            }
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int measureHeight = heightSize;
        if (heightMode != MeasureSpec.EXACTLY) {
            int maxHeight = layout.getMinHeight();
            if (heightMode == MeasureSpec.AT_MOST) {
                measureHeight = Math.min(measureHeight, maxHeight);
            } else {
                measureHeight = maxHeight;
            }
        }

        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Re-init after a resize so the track and thumb are rebuilt from the layout for the new
        // size.
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        track.draw(canvas);
        thumb.draw(canvas);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // A running thumb animation is cancelled when the view stops being visible.
        if (visibility != VISIBLE) {
            stopAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        // Touches are ignored while the thumb animates, so the animation always reaches its
        // target.
        if (isAnimationRunning()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return handleDown(event.getX(), event.getY());
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Once the gesture ends the parent may intercept again; on move the parent is told
                // not to, so a scrolling container does not steal the drag.
                getParent().requestDisallowInterceptTouchEvent(false);
                return handleUp(event.getX(), event.getY());
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                return handleMove(event.getX());
        }
        // Other actions are consumed without effect.
        return true;
    }

    private boolean handleDown(float x, float y) {
        // A down on the thumb starts a drag. Anywhere else, the tick under the finger is
        // remembered, or -1 when there is none.
        if (!thumb.isPressed() && thumb.isHit(x, y)) {
            pressThumb();
        } else {
            pressedIndex = findTickIndex(x, y);
        }
        return true;
    }

    private boolean handleMove(float x) {
        if (thumb.isPressed()) {
            float newX = layout.constrainX(x,
                    track.getStartX(), track.getEndX());
            // Only a positive x from constrainX moves the thumb.
            if (newX > 0) {
                thumb.setX(newX);
                invalidate();
            }

        }
        return true;
    }

    private boolean handleUp(float x, float y) {
        if (thumb.isPressed()) {
            snapThumbToTick();
        } else if (pressedIndex == findTickIndex(x, y) && pressedIndex != -1) {
            animateThumbTo(thumb.getX(), layout.getBarStartX() + pressedIndex * layout.getTickSpacing());
            mCurrentIndex = pressedIndex;
            layout.setCurIndex(mCurrentIndex);
            if (changeListener != null) {
                changeListener.onIndexChanged(this, mCurrentIndex);
            }
        }
        return true;
    }

    private int findTickIndex(float x, float y) {
        for (int i = 0; i < tickCount; i++) {
            if (isTickHit(x, y, i)) {
                return i;
            }
        }
        return -1;
    }

    private boolean isTickHit(float x, float y, int index) {
        // Tick k sits at barStart + spacing * k. The vertical tolerance is twice the thumb's, and
        // the horizontal tolerance is the same as the thumb's.
        return Math.abs(y - layout.getThumbCenterY()) < layout.getTouchRangeY() * 2.0F &&
                Math.abs(x - (layout.getBarStartX() + layout.getTickSpacing() * index)) <
                        layout.getTouchRangeX();
    }

    private void pressThumb() {
        thumb.press();
        invalidate();
    }

    private void snapThumbToTick() {
        // The index comes from rounding the thumb's x; the listener fires only when it differs
        // from the current index.
        int index = track.indexOf(thumb);
        if (mCurrentIndex != index) {
            mCurrentIndex = index;
            layout.setCurIndex(mCurrentIndex);
            if (changeListener != null) {
                changeListener.onIndexChanged(this, mCurrentIndex);
            }
        }

        float fromX = thumb.getX();
        float toX = track.positionOf(thumb);

        // The thumb animates or jumps to the tick and is released either way, so the next drag
        // must hit it again.
        if (animateOnRelease) {
            animateThumbTo(fromX, toX);
        } else {
            thumb.setX(toX);
            invalidate();
        }

        thumb.release();
    }

    private void animateThumbTo(float fromX, float toX) {
        // An earlier animation is cancelled first, so only one animator moves the thumb; each run
        // lasts 80 ms.
        stopAnimation();

        mAnimator = ValueAnimator.ofFloat(fromX, toX);
        mAnimator.setDuration(80);
        mAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float x = (Float) valueAnimator.getAnimatedValue();
                        thumb.setX(x);
                        invalidate();
                    }
                }
        );
        mAnimator.start();
    }

    public SliderBar setOnSliderBarChangeListener
            (OnSliderBarChangeListener listener) {
        changeListener = listener;
        return this;
    }

    public SliderBar setTickCount(int tickCount, final String[] textArray) {
        // The call is accepted only when tickCount is at least 2 and textArray is null, empty or
        // holds one label per tick; for example, 3 ticks with 2 labels are ignored. A current
        // index of 3 with a new count of 3 is clamped to 2. A null array is stored as an empty
        // one. Nothing takes effect before the next init, such as apply.
        if (isValidTickArgs(tickCount, textArray)) {
            this.tickCount = tickCount;
            params.putInt("tick_count", tickCount);
            if (mCurrentIndex >= tickCount) {
                mCurrentIndex = tickCount - 1;
                params.putInt("current_index", mCurrentIndex);
            }
            String[] _textArray = (textArray == null) ? new String[0] : textArray;
            params.putStringArray("text_array", _textArray);
        }
        return this;
    }

    private boolean isValidTickArgs(int tickCount, final String[] textArray) {
        return !(tickCount < 2
                || (textArray != null && textArray.length != 0) && textArray.length != tickCount);
    }

    public SliderBar setBarBgHeight(float barHeight) {
        params.putFloat("bar_bg_height", barHeight);
        return this;
    }

    public SliderBar setBarBgColor(int color) {
        params.putInt("bar_bg_color", color);
        return this;
    }

    public SliderBar setBarLineColor(int color) {
        params.putInt("bar_line_color", color);
        return this;
    }

    public SliderBar setTextSize(int textSizeInPx) {
        params.putInt("text_size", textSizeInPx);
        return this;
    }

    public SliderBar setTextColor(int color) {
        params.putInt("text_color", color);
        return this;
    }

    public SliderBar setThumbColorNormal(int color) {
        params.putInt("thumb_color_normal", color);
        return this;
    }

    public SliderBar setThumbColorPressed(int color) {
        params.putInt("thumb_color_pressed", color);
        return this;
    }

    public SliderBar setThumbIndex(int index) {
        // Indices below 0 or at or above tickCount return without any change.
        if (isValidIndex(index)) {
            return this;
        } else {
            return setThumbIndexInternal(index);
        }
    }


    private boolean isValidIndex(int index) {
        return index < 0 || index >= tickCount;
    }

    private SliderBar setThumbIndexInternal(int index) {
        if (mCurrentIndex != index) {
            mCurrentIndex = index;
            params.putInt("current_index", mCurrentIndex);
            // The thumb is moved at once only if init has already run; otherwise init later places
            // it from mCurrentIndex.
            if (thumb != null && track != null && layout != null) {
                thumb.setX(layout.getBarStartX() + layout.getTickSpacing() * mCurrentIndex);
                invalidate();
            }
            // Programmatic changes notify the listener too, whenever the index differs.
            if (changeListener != null) {
                changeListener.onIndexChanged(this, mCurrentIndex);
            }
        }
        return this;
    }

    public SliderBar withAnimation(boolean animate) {
        animateOnRelease = animate;
        return this;
    }

    public SliderBar showShadow(boolean show) {
        params.putBoolean("show_shadow", show);
        return this;
    }

    public SliderBar showTicksAndTexts(boolean showTicks) {
        this.showTicks = showTicks;
        return this;
    }

    public SliderBar setShadowColor(int color) {
        params.putInt("shadow_color", color);
        return this;
    }

    public SliderBar setThumbTextColor(int color) {
        params.putInt("thumb_text_color", color);
        return this;
    }

    /**
     * Cancels any thumb animation, rebuilds the geometry from the recorded params, then
     * re-measures and redraws.
     */
    public void apply() {
        stopAnimation();
        init();
        requestLayout();
        invalidate();
    }

    public interface OnSliderBarChangeListener {
        void onIndexChanged(SliderBar sliderbar, int index);
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    private boolean isAnimationRunning() {
        return mAnimator != null && mAnimator.isRunning();
    }

    /**
     * The field is cleared after cancelling, so isAnimationRunning returns false until the next
     * animation starts.
     */
    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    public enum Style {CIRCLE, RECTANGLE}
}
