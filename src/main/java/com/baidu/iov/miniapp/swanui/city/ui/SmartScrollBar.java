/*
 * Draws a scroll thumb that follows a bound RecyclerView and lets a drag on that thumb scroll the
 * list. After bindScrollView, each list scroll and each adapter change calls refreshView.
 * refreshView reads the range and offset through the ScrollHelper and computes a target thumb
 * position, then either jumps to it or starts a stepped animation. Each onDraw paints the thumb,
 * stores its bounds for hit-testing, restarts the fade and moves the animation one step. Touch
 * drags that start inside the stored bounds become scroll ratios that scrollToRatio turns into
 * scrollBy calls. scrollStyle is created only when XML attributes are supplied, and without it
 * onDraw draws nothing.
 */
package com.baidu.iov.miniapp.swanui.city.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.iov.miniapp.swanui.R;
import com.baidu.iov.miniapp.swanui.city.scroll.ScrollHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SmartScrollBar extends View {
    // Orientation value for a vertical bar; any other value is treated as horizontal
    private static final int VERTICAL = 1;

    private Paint paint;
    private int backgroundCorner;
    private int sliderCorner;
    private int sliderColor;
    /**
     * Read either as a fraction or as a dimension. A nonzero value makes onDraw place the thumb by
     * ratio at currentPosition, and zero lets the helper size it.
     */
    private float sliderLength;
    /**
     * Holds the list's current scroll offset, taken from getScrollOffset in updateScrollMetrics,
     * not its extent.
     */
    private float scrollExtent;
    /**
     * Scroll range of the list. It is set to 0 before the delayed refresh that follows an adapter
     * change.
     */
    private int maxLength;
    /**
     * Value 1 makes every draw start a fade to transparent; any other value leaves the bar opaque.
     */
    private int canScrollStyle;
    private final int fadeDuration = 1000;
    private final int minSliderStep = 1;
    private GestureDetector gestureDetector;
    /**
     * Rounded-out thumb rectangle from the last draw, used by onScroll to test where a drag began.
     */
    private Region sliderBounds = new Region();
    private boolean touchInSlider;
    /**
     * Drag ratio already turned into scrolling, so each onScroll scrolls only the change since the
     * previous event.
     */
    private float lastScrollRatio;
    private int orientation = VERTICAL;
    private ScrollHelper scrollStyle;
    private RecyclerView recyclerView;
    /**
     * Pixels the drawn position moves per frame while animating.
     */
    private final int scrollStep = 10;
    /**
     * Position actually drawn. It trails targetPosition during an animation and equals it
     * otherwise.
     */
    private float currentPosition;
    private float targetPosition;
    private boolean animatingForward;
    private boolean animatingBackward;
    /**
     * Snapshot taken by resetAnimation. refreshView compares it with the new values to choose
     * between snapping and animating.
     */
    private float lastTargetPosition;
    private float lastMaxLength;

    public SmartScrollBar(@Nullable Context context) {
        this(context, null);
    }

    public SmartScrollBar(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        if (attrs != null) {
            readAttributes(attrs);
        }
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.SmartScrollBar);

        backgroundCorner = toInt(attributes.getDimension(R.styleable.SmartScrollBar_smart_background_corner, 0));
        sliderCorner = toInt(attributes.getDimension(R.styleable.SmartScrollBar_smart_slider_corner, 0));
        sliderColor = attributes.getColor(R.styleable.SmartScrollBar_smart_slider_color, Color.WHITE);
        canScrollStyle = attributes.getInt(R.styleable.SmartScrollBar_smart_can_scroll_style, 1);
        orientation = attributes.getInt(R.styleable.SmartScrollBar_smart_orientation, VERTICAL);
        scrollStyle = ScrollHelper.ScrollHelperFactory.create(orientation);
        try {
            // With base 1, a fraction such as 20% is returned as 0.2. If the attribute holds a
            // dimension, getFraction throws and the dimension is read instead.
            sliderLength = attributes.getFraction(R.styleable.SmartScrollBar_smart_slider_length, 1, 1, 0);
        } catch (Exception e) {
            sliderLength = attributes.getDimension(R.styleable.SmartScrollBar_smart_slider_length, 0);
        }

        paint.setColor(sliderColor);

        attributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        // wrap_content fallbacks in raw pixels: 30 across by 100 along for vertical, and the
        // reverse for horizontal. For example, a vertical bar with both specs AT_MOST measures 30
        // x 100.
        int defaultService = orientation == VERTICAL ? 30 : 100;
        int defaultHigh = orientation == VERTICAL ? 100 : 30;

        // If neither spec is AT_MOST, the measurement from super is kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (modeWidth == MeasureSpec.AT_MOST && modeHeight == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultService, defaultHigh);
        } else if (modeWidth == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultService, sizeHeight);
        } else if (modeHeight == MeasureSpec.AT_MOST) {
            setMeasuredDimension(sizeWidth, defaultHigh);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void dispatchDraw(@Nullable Canvas canvas) {
        super.dispatchDraw(canvas);
        if (backgroundCorner != 0) {
            // Clamps the corner to half the shorter side; for example, a 40 x 200 view with corner
            // 30 gets 20. The clamped value is written back into the field.
            if (backgroundCorner > (Math.min(getWidth(), getHeight()) / 2)) {
                backgroundCorner = (Math.min(getWidth(), getHeight()) / 2);
            }
            setClipToOutline(true);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(@NotNull View view, @NotNull Outline outline) {
                    outline.setRoundRect(0, 0, getWidth(), getHeight(),
                            toFloat(backgroundCorner));
                }
            });
        }
    }

    public void bindScrollView(@NotNull RecyclerView recyclerView) {
        // Only the first non-null RecyclerView is bound, and later calls are ignored. The adapter
        // must already be set, because the observer is registered on the current adapter.
        if (recyclerView != null && this.recyclerView == null) {
            registerAdapterObserver(recyclerView);

            this.recyclerView = recyclerView;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                    refreshView();
                }
            });
        }
    }

    private void refreshView() {
        updateScrollMetrics();
        // Free travel of the thumb: track length minus thumb length.
        float sliderWidth = (orientation == VERTICAL ? getHeight() : getWidth()) - sliderLength;
        float totalScrollableDistance = maxLength - scrollStyle.getScrollExtent(recyclerView);
        // The target is the scroll fraction times the free track. For example, offset 300 with
        // range 1000 and extent 400 gives 300 / 600 = 0.5. With a track of 200 and a slider of 40,
        // that is 0.5 * 160 = 80.
        targetPosition = totalScrollableDistance > 0 ? (scrollExtent / totalScrollableDistance) * sliderWidth : 0;
        // The thumb snaps on the first placement or when the range is unchanged. Otherwise the
        // direction flag follows whether the range grew or shrank, and advanceAnimation steps
        // toward the target.
        if (lastTargetPosition == 0 || maxLength == lastMaxLength) {
            invalidate();
            resetAnimation();
        } else {
            if (maxLength > lastMaxLength) {
                animatingForward = true;
            } else {
                animatingBackward = true;
            }
            invalidate();
        }
    }

    private void registerAdapterObserver(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    if (null != SmartScrollBar.this.recyclerView) {
                        // The refresh runs 200 ms after the data change, posted on the
                        // RecyclerView's handler.
                        SmartScrollBar.this.recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                maxLength = 0;
                                refreshView();
                            }
                        }, 200);
                    }
                }
            });
        }
    }

    /**
     * Values from the previous refresh are kept when there is no helper or no list.
     */
    private void updateScrollMetrics() {
        if (scrollStyle != null && recyclerView != null) {
            maxLength = scrollStyle.getScrollRange(recyclerView);
            scrollExtent = toFloat(scrollStyle.getScrollOffset(recyclerView));
        }
    }

    @Override
    protected void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);

        if (scrollStyle == null) {
            return;
        }
        RectF rect;
        if (sliderLength != 0) {
            rect = scrollStyle.getThumbRectByRatio(sliderLength, getWidth(), getHeight(), currentPosition);
        } else {
            rect = scrollStyle.getThumbRect(maxLength, scrollExtent, getWidth(), getHeight(), recyclerView);
        }

        canvas.drawRoundRect(rect, toFloat(sliderCorner), toFloat(sliderCorner), paint);

        Rect bounds = new Rect();
        rect.roundOut(bounds);

        sliderBounds.set(bounds);

        // Every draw sets alpha back to 1 and, with style 1, starts a 1000 ms fade. The bar
        // therefore reappears on each redraw and then fades out.
        setVisibleStyle();
        advanceAnimation();
    }

    /**
     * Each frame moves 10 px and calls invalidate, so onDraw keeps calling back until the target
     * is passed. Example: from 0 toward 35 it draws 0, 10, 20, 30 and 40. It then snaps to 35,
     * which the next draw shows.
     */
    private void advanceAnimation() {
        if (animatingForward) {
            if (currentPosition >= targetPosition) {
                animatingForward = false;
                resetAnimation();
            } else {
                currentPosition = currentPosition + scrollStep;
                invalidate();
            }
        } else if (animatingBackward) {
            if (currentPosition <= targetPosition) {
                animatingBackward = false;
                resetAnimation();
            } else {
                currentPosition = currentPosition - scrollStep;
                invalidate();
            }
        }
    }

    /**
     * Moves the thumb straight to the target and records the target and range for refreshView's
     * next comparison.
     */
    private void resetAnimation() {
        currentPosition = targetPosition;
        lastTargetPosition = targetPosition;
        lastMaxLength = maxLength;
    }

    private void setVisibleStyle() {
        setAlpha(1.0f);
        if (canScrollStyle == 1) {
            animate().alpha(0.0f).setDuration(fadeDuration).start();
        }
    }

    @Override
    public boolean onTouchEvent(@Nullable MotionEvent event) {
        return getGestureDetector().onTouchEvent(event);
    }

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(@NotNull MotionEvent event) {
            // Each new touch starts its drag ratio from zero, so scrolling is relative to where
            // the drag began.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastScrollRatio = 0;
            }
            return true;
        }

        @Override
        public boolean onScroll(@Nullable MotionEvent e1, @NotNull MotionEvent e2, float distanceX, float distanceY) {
            // Tests the gesture's start point, not the current point, against the last drawn
            // thumb. Drags that begin elsewhere return false.
            touchInSlider = sliderBounds.contains(toInt(e1.getX()), toInt(e1.getY()));
            if (touchInSlider) {
                if (recyclerView != null) {
                    float offset;
                    if (orientation == VERTICAL) {
                        // The ratio is the drag distance over the free track. For example, height
                        // 200 with a 40 px thumb gives 160, so dragging 80 px gives 0.5.
                        int totalScrollableDistance = getHeight() - sliderBounds.getBounds().height();
                        offset = (e2.getY() - e1.getY()) / toFloat(totalScrollableDistance);
                    } else {
                        int totalScrollableDistance = getWidth() - sliderBounds.getBounds().width();
                        offset = (e2.getX() - e1.getX()) / toFloat(totalScrollableDistance);
                    }
                    scrollToRatio(offset);
                }
                return true;
            }
            return false;
        }
    };

    private void scrollToRatio(float ratio) {
        if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getLayoutManager() != null && scrollStyle != null) {
            if (orientation == VERTICAL) {
                // Scrolls by the range times the change in ratio. For example, range 1000 with the
                // ratio going from 0.3 to 0.5 gives scrollBy 200, truncated toward zero by toInt.
                recyclerView.scrollBy(0, toInt(scrollStyle.getScrollRange(recyclerView) * (ratio - lastScrollRatio)));
            } else {
                recyclerView.scrollBy(toInt(scrollStyle.getScrollRange(recyclerView) * (ratio - lastScrollRatio)), 0);
            }
            lastScrollRatio = ratio;
        }
    }

    /**
     * Created on first touch and reused afterwards.
     */
    private GestureDetector getGestureDetector() {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getContext(), gestureListener);
        }
        return gestureDetector;
    }

    /**
     * A plain cast, so fractions are truncated toward zero.
     */
    private int toInt(float value) {
        return (int) value;
    }

    private float toFloat(int value) {
        return value;
    }
}
