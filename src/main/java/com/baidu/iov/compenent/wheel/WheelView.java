package com.baidu.iov.compenent.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The component library's wheel (written from its callers PickerView, PickerUtils and
 * TimePickerView): a vertical, scrollable list of choices whose middle row is the selected one.
 * Dragging or flinging scrolls it; when it comes to rest it snaps to the nearest row and reports
 * that index. Entries show WheelProvider.getLabel() when they have one, else toString().
 */
public class WheelView<T> extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private List<T> data = new ArrayList<>();
    private int selectedPosition;
    private int currentPosition;
    private int scrollOffsetY;
    /** A drag, fling or smooth scroll is under way; it snaps and reports once it stops. */
    private boolean scrollPending;
    private float lastTouchY;
    private int visibleItems = 5;
    private float textSize;
    private float lineSpacing;
    private float textBoundaryMargin;
    private int normalItemTextColor = 0xFF444444;
    private int selectedItemTextColor = 0xFF000000;
    private boolean cyclic;
    private boolean autoFitTextSize;
    private boolean resetSelectedPosition;
    private OnItemSelectedListener<T> onItemSelectedListener;
    private OnWheelChangedListener onWheelChangedListener;
    private boolean soundEffect;
    private int soundResource;
    private float playVolume = 1f;
    private SoundPool soundPool;
    private int soundId;
    private boolean showDivider;
    private int dividerColor = 0xFF000000;
    private float dividerHeight = 1;
    /** 0: dividers span the width; 1: they wrap the widest text plus dividerPaddingForWrap. */
    private int dividerType;
    private float dividerPaddingForWrap;
    private boolean drawSelectedRect;
    private int selectedRectColor;
    private boolean curved;
    /** 0: the arc bends to the left, 1: no sideways bend, 2: to the right. */
    private int curvedArcDirection = 1;
    private float curvedArcDirectionFactor = 0.75f;
    private float refractRatio = 1f;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                context.getResources().getDisplayMetrics());
        lineSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                context.getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        if (resetSelectedPosition || selectedPosition >= this.data.size()) {
            selectedPosition = 0;
        }
        currentPosition = selectedPosition;
        scrollOffsetY = selectedPosition * itemHeight();
        requestLayout();
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, false);
    }

    public void setSelectedItemPosition(int position, boolean isSmoothScroll) {
        setSelectedItemPosition(position, isSmoothScroll, 0);
    }

    /** A smooth scroll lasts duration ms (0: the default 250). */
    public void setSelectedItemPosition(int position, boolean isSmoothScroll, int duration) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        scroller.forceFinished(true);
        int target = position * itemHeight();
        if (isSmoothScroll) {
            scroller.startScroll(0, scrollOffsetY, 0, target - scrollOffsetY, duration > 0 ? duration : 250);
            scrollPending = true;
            notifyScrollState(2);
            invalidate();
        } else {
            scrollPending = false;
            scrollTo(target);
            settle();
        }
    }

    public void setResetSelectedPosition(boolean resetSelectedPosition) {
        this.resetSelectedPosition = resetSelectedPosition;
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = Math.max(1, visibleItems);
        requestLayout();
    }

    public void setAutoFitTextSize(boolean autoFitTextSize) {
        this.autoFitTextSize = autoFitTextSize;
        invalidate();
    }

    public void setTextSize(float textSize, boolean remeasure) {
        this.textSize = textSize;
        paint.setTextSize(textSize);
        changed(remeasure);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        changed(true);
    }

    public void setTextBoundaryMargin(float margin, boolean remeasure) {
        this.textBoundaryMargin = margin;
        changed(remeasure);
    }

    public void setNormalItemTextColor(int color) {
        this.normalItemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        this.selectedItemTextColor = color;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setLineSpacing(float lineSpacing, boolean remeasure) {
        this.lineSpacing = lineSpacing;
        changed(remeasure);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.onItemSelectedListener = listener;
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.onWheelChangedListener = listener;
    }

    /** The height of one row. */
    public int dividedItemHeight() {
        return itemHeight();
    }

    /** The selected entry, or null with no data. */
    @Nullable
    public T getSelectedItemData() {
        return data.isEmpty() ? null : data.get(Math.min(selectedPosition, data.size() - 1));
    }

    /** Plays the sound effect each time another row comes to the middle. */
    public void setSoundEffect(boolean soundEffect) {
        this.soundEffect = soundEffect;
    }

    public void setSoundEffectResource(int rawResource) {
        this.soundResource = rawResource;
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    public void setPlayVolume(float volume) {
        this.playVolume = Math.max(0f, Math.min(1f, volume));
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        invalidate();
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
        invalidate();
    }

    /** @param isDp true: height is in dp, else in pixels */
    public void setDividerHeight(float height, boolean isDp) {
        this.dividerHeight = isDp ? dp(height) : height;
        invalidate();
    }

    public void setDividerType(int dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    /** @param isDp true: padding is in dp, else in pixels */
    public void setDividerPaddingForWrap(float padding, boolean isDp) {
        this.dividerPaddingForWrap = isDp ? dp(padding) : padding;
        invalidate();
    }

    public void setDrawSelectedRect(boolean drawSelectedRect) {
        this.drawSelectedRect = drawSelectedRect;
        invalidate();
    }

    public void setSelectedRectColor(int color) {
        this.selectedRectColor = color;
        invalidate();
    }

    /** Draws the rows on a drum: they shrink and crowd together away from the middle. */
    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    public void setCurvedArcDirection(int arcDirection) {
        this.curvedArcDirection = arcDirection;
        invalidate();
    }

    public void setCurvedArcDirectionFactor(float factor) {
        this.curvedArcDirectionFactor = Math.max(0f, Math.min(1f, factor));
        invalidate();
    }

    /** On a curved wheel, the text size of the rows off the middle relative to the middle row's. */
    public void setRefractRatio(float refractRatio) {
        this.refractRatio = Math.max(0f, Math.min(1f, refractRatio));
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void playSound() {
        if (!soundEffect || soundResource == 0) {
            return;
        }
        if (soundPool == null) {
            soundPool = new SoundPool.Builder().setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build()).build();
            soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
                if (status == 0) {
                    pool.play(sampleId, playVolume, playVolume, 1, 0, 1f);
                }
            });
            soundId = soundPool.load(getContext(), soundResource, 1);
            return;
        }
        soundPool.play(soundId, playVolume, playVolume, 1, 0, 1f);
    }

    private void changed(boolean remeasure) {
        scrollOffsetY = selectedPosition * itemHeight();
        if (remeasure) {
            requestLayout();
        }
        invalidate();
    }

    private int itemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return Math.max(1, (int) Math.ceil(fm.descent - fm.ascent + lineSpacing));
    }

    private String textOf(int position) {
        T item = data.get(position);
        return item instanceof WheelProvider ? ((WheelProvider) item).getLabel() : String.valueOf(item);
    }

    /** The index under the middle row for the current offset (wrapped when cyclic). */
    private int positionAt(int offset) {
        int n = data.size();
        int index = Math.round((float) offset / itemHeight());
        return cyclic ? ((index % n) + n) % n : Math.max(0, Math.min(n - 1, index));
    }

    private void scrollTo(int offset) {
        if (data.isEmpty()) {
            return;
        }
        if (!cyclic) {
            offset = Math.max(0, Math.min((data.size() - 1) * itemHeight(), offset));
        }
        scrollOffsetY = offset;
        if (onWheelChangedListener != null) {
            onWheelChangedListener.onWheelScroll(offset);
        }
        int position = positionAt(offset);
        if (position != currentPosition) {
            int old = currentPosition;
            currentPosition = position;
            playSound();
            if (onWheelChangedListener != null) {
                onWheelChangedListener.onWheelItemChanged(old, position);
            }
        }
        invalidate();
    }

    /** At rest: the middle row becomes the selection and is reported. */
    private void settle() {
        if (data.isEmpty()) {
            return;
        }
        selectedPosition = positionAt(scrollOffsetY);
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, data.get(selectedPosition), selectedPosition);
        }
        if (onWheelChangedListener != null) {
            onWheelChangedListener.onWheelSelected(selectedPosition);
        }
        notifyScrollState(0);
    }

    private void notifyScrollState(int state) {
        if (onWheelChangedListener != null) {
            onWheelChangedListener.onWheelScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float max = 0;
        for (int i = 0; i < data.size(); i++) {
            max = Math.max(max, paint.measureText(textOf(i)));
        }
        int width = (int) Math.ceil(max + 2 * textBoundaryMargin) + getPaddingLeft() + getPaddingRight();
        int height = itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        int h = itemHeight();
        int first = (int) Math.floor((float) scrollOffsetY / h);
        float centerY = getHeight() / 2f;
        float available = getWidth() - 2 * textBoundaryMargin;
        if (drawSelectedRect) {
            paint.setColor(selectedRectColor);
            canvas.drawRect(0, centerY - h / 2f, getWidth(), centerY + h / 2f, paint);
        }
        float radius = getHeight() / 2f;
        float maxTextWidth = 0;
        int half = visibleItems / 2 + 1;
        for (int i = first - half; i <= first + half + 1; i++) {
            int index = i;
            if (cyclic) {
                index = ((i % data.size()) + data.size()) % data.size();
            } else if (i < 0 || i >= data.size()) {
                continue;
            }
            float y = centerY + i * h - scrollOffsetY;
            boolean selected = Math.abs(y - centerY) < h / 2f;
            String text = textOf(index);
            float size = curved && !selected ? textSize * refractRatio : textSize;
            paint.setTextSize(size);
            if (autoFitTextSize && available > 0) {
                while (paint.getTextSize() > 1 && paint.measureText(text) > available) {
                    paint.setTextSize(paint.getTextSize() - 1);
                }
            }
            maxTextWidth = Math.max(maxTextWidth, paint.measureText(text));
            float x = getWidth() / 2f;
            float scaleY = 1f;
            if (curved && radius > 0) {
                double angle = (y - centerY) / radius;
                if (Math.abs(angle) >= Math.PI / 2) {
                    continue;
                }
                y = centerY + (float) (radius * Math.sin(angle));
                scaleY = (float) Math.cos(angle);
                float shift = (1 - scaleY) * curvedArcDirectionFactor * getWidth() / 2f;
                x += curvedArcDirection == 0 ? -shift : curvedArcDirection == 2 ? shift : 0;
            }
            paint.setColor(selected ? selectedItemTextColor : normalItemTextColor);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.save();
            canvas.scale(1f, scaleY, x, y);
            canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2, paint);
            canvas.restore();
        }
        paint.setTextSize(textSize);
        if (showDivider) {
            float left = 0;
            float right = getWidth();
            if (dividerType == 1) {
                left = Math.max(0, (getWidth() - maxTextWidth) / 2f - dividerPaddingForWrap);
                right = getWidth() - left;
            }
            paint.setColor(dividerColor);
            canvas.drawRect(left, centerY - h / 2f - dividerHeight / 2, right, centerY - h / 2f + dividerHeight / 2, paint);
            canvas.drawRect(left, centerY + h / 2f - dividerHeight / 2, right, centerY + h / 2f + dividerHeight / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                scrollPending = false;
                lastTouchY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                notifyScrollState(1);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollTo(scrollOffsetY + (int) (lastTouchY - event.getY()));
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (data.size() - 1) * itemHeight();
                scroller.fling(0, scrollOffsetY, 0, velocity, 0, 0, min, max);
                scrollPending = true;
                notifyScrollState(2);
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrY());
            postInvalidateOnAnimation();
            return;
        }
        if (!scrollPending) {
            return;
        }
        int aligned = Math.round((float) scrollOffsetY / itemHeight()) * itemHeight();
        if (aligned != scrollOffsetY) {
            scroller.startScroll(0, scrollOffsetY, 0, aligned - scrollOffsetY, 150);
            postInvalidateOnAnimation();
        } else {
            scrollPending = false;
            settle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scroller.forceFinished(true);
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    /** Reports the row a scroll came to rest on. */
    public interface OnItemSelectedListener<T> {
        void onItemSelected(@NonNull WheelView<T> wheelView, @NonNull T data, int position);
    }

    /** Follows the wheel while it moves: offset, middle row changes, rest, and scroll state (0 idle, 1 dragging, 2 settling). */
    public interface OnWheelChangedListener {
        void onWheelScroll(int scrollOffsetY);

        void onWheelItemChanged(int oldPosition, int newPosition);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }
}
