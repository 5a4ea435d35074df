/*
 * A draggable floating guide that slides sideways, then switches between a collapsed icon and an
 * expanded icon with text. setMode must run before setIcons, show or refreshState, because it
 * inflates the layout for the chosen mode and looks up the icon and text views that the other
 * methods use. show starts a slide animation whose end calls refreshState(true), and hide cancels
 * that animation without the callback. Touch handling moves the view with the finger once the
 * finger leaves the view's bounds plus the touch slop. On release it places the view at the
 * parent's left or right edge, inset by margin; a release without movement becomes a click.
 */
package com.baidu.gamebox.module.cloudphone.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.baidu.gamebox.R;

public class FloatGuideView extends LinearLayout {

    /**
     * Selects the layout inflated in setMode and how refreshState sizes the icon and hides the
     * text.
     */
    public enum DisplayMode {
        DOWNLOAD, MEMBER
    }

    private DisplayMode mode;
    /**
     * Holds the last value given to refreshState; it is true while the end icon and the text are
     * shown.
     */
    public boolean expanded;
    private boolean snapHorizontal = false;
    /**
     * Set on the first ACTION_MOVE outside the slop-extended bounds and reset on each ACTION_DOWN;
     * ACTION_UP uses it to choose between snapping and clicking.
     */
    boolean moved = false;
    /**
     * margin is the horizontal inset used by both the slide distance and the edge snap; the icon
     * fields hold drawable ids for the collapsed and expanded states.
     */
    private int margin, startIconRes, endIconRes;
    /**
     * Finger position at ACTION_DOWN in view-local coordinates, with x at index 0 and y at index
     * 1.
     */
    private float[] touchDownPosition = {0, 0};
    /**
     * Scaled touch slop in pixels, read in setMode, so it stays 0 until setMode has run.
     */
    private float touchSlop;

    private ImageView iconView;
    private TextView textView;

    public FloatGuideView(@NonNull Context context) {
        super(context);
        mode = DisplayMode.DOWNLOAD;
    }

    public FloatGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mode = DisplayMode.DOWNLOAD;
    }

    /**
     * Depends on setMode having assigned iconView; shows the start icon at once and returns this
     * so calls can be chained.
     */
    public final FloatGuideView setIcons(@DrawableRes int start, @DrawableRes int end, int margin) {
        startIconRes = start;
        endIconRes = end;
        iconView.setImageResource(startIconRes);
        this.margin = margin;
        return this;
    }

    /**
     * Makes the view visible with its translation set to its own width, then hands over to
     * slideOut.
     */
    public final void show() {
        setVisibility(VISIBLE);
        setTranslationX(getWidth());
        requestLayout();
        slideOut();
    }

    public final void hide() {
        // Listeners are removed before cancel because cancel fires onAnimationEnd, which would
        // otherwise call refreshState(true) and make the hidden view clickable again.
        clearAnimation();
        if (slideAnimator != null) {
            slideAnimator.removeAllListeners();
            slideAnimator.cancel();
        }
        setVisibility(GONE);
    }

    private ValueAnimator slideAnimator;

    private void slideOut() {
        // Canceling an earlier animator fires its end listener, so refreshState(true) runs for it
        // before the new slide is built.
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        // Animates translationX as an int from 0 to -(margin + width); for example, margin 20 and
        // width 120 end at -140 after 500 ms.
        slideAnimator = ValueAnimator.ofInt(0, -(margin + getWidth()));
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                setTranslationX((Integer) valueAnimator.getAnimatedValue());
                FloatGuideView.this.requestLayout();
            }
        });
        slideAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public final void onAnimationEnd(Animator animation) {
                // The view expands only once the slide finishes, which also makes it clickable
                // again.
                refreshState(true);
            }
        });
        slideAnimator.setDuration(500L);
        slideAnimator.start();
        // Taps are ignored during the slide, because ACTION_UP clicks only when isClickable is
        // true.
        setClickable(false);
    }

    /**
     * In DOWNLOAD mode, expanding resizes the icon to the end dimensions, while MEMBER mode keeps
     * the icon's current size. Collapsing uses the start dimensions in both modes.
     */
    public final void refreshState(boolean expand) {
        setClickable(true);
        expanded = expand;

        if (expanded) {
            ViewGroup.LayoutParams lp = iconView.getLayoutParams();
            if (mode == DisplayMode.DOWNLOAD) {
                lp.width = getResources().getDimensionPixelSize(R.dimen.gb_ad_download_icon_end_width);
                lp.height = getResources().getDimensionPixelSize(R.dimen.gb_ad_download_icon_end_height);
            }

            iconView.setLayoutParams(lp);
            iconView.setImageResource(endIconRes);
            textView.setVisibility(VISIBLE);
        } else {
            ViewGroup.LayoutParams lp = iconView.getLayoutParams();
            lp.width = getResources().getDimensionPixelSize(R.dimen.gb_ad_download_icon_start_width);
            lp.height = getResources().getDimensionPixelSize(R.dimen.gb_ad_download_icon_start_height);

            iconView.setLayoutParams(lp);
            iconView.setImageResource(startIconRes);
            // GONE frees the text's space in the horizontal MEMBER layout, while INVISIBLE keeps
            // that space in the vertical DOWNLOAD layout.
            if (mode == DisplayMode.MEMBER) {
                textView.setVisibility(GONE);
            } else {
                textView.setVisibility(INVISIBLE);
            }

        }
    }

    /**
     * Each call inflates the mode's layout into this view and looks up floating_icon and
     * floating_text again. The text starts hidden in the same way as in refreshState's collapsed
     * branch.
     */
    public final void setMode(DisplayMode iconViewMode) {
        this.mode = iconViewMode;
        if (mode == DisplayMode.MEMBER) {
            setOrientation(LinearLayout.HORIZONTAL);
            inflate(getContext(), R.layout.gb_member_view_layout, this);
        } else {
            setOrientation(LinearLayout.VERTICAL);
            inflate(getContext(), R.layout.gb_download_view_layout, this);
        }
        iconView = findViewById(R.id.floating_icon);
        textView = findViewById(R.id.floating_text);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        iconView.setVisibility(VISIBLE);
        if (mode == DisplayMode.MEMBER) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int diffX, diffY;
        int left, top;
        int viewWidth, viewHeight;
        int parentWidth, parentHeight;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownPosition[0] = event.getX();
                touchDownPosition[1] = event.getY();
                moved = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (!moved) {
                    float x = event.getX(), y = event.getY();
                    // A drag starts only once the finger leaves the view's bounds grown by
                    // touchSlop on every side; with width 100 and slop 24, x must fall below -24
                    // or reach 124.
                    if (!(x >= -touchSlop && y >= -touchSlop
                            && x < getRight() - getLeft() + touchSlop
                            && y < getBottom() - getTop() + touchSlop)) {
                        moved = true;
                    }
                }

                if (moved) {
                    // Event coordinates are relative to the view, which has already moved by
                    // earlier deltas, so the distance from the down point is the step since the
                    // last applied move.
                    diffX = (int) (event.getX() - touchDownPosition[0]);
                    diffY = (int) (event.getY() - touchDownPosition[1]);
                    setTranslationX(getTranslationX() + diffX);
                    setTranslationY(getTranslationY() + diffY);
                    requestLayout();
                }
                break;

            case MotionEvent.ACTION_UP:
                if (moved) {
                    int touchX = (int) event.getX();
                    int touchY = (int) event.getY();
                    // left and top are the finger's position in parent coordinates; subtracting
                    // the local touch point below gives the view's current top-left corner.
                    left = (int) (getLeft() + getTranslationX() + touchX);
                    top = (int) (getTop() + getTranslationY() + touchY);
                    viewWidth = getWidth();
                    viewHeight = getHeight();
                    parentWidth = ((View) getParent()).getWidth();
                    parentHeight = ((View) getParent()).getHeight();

                    diffX = left - touchX;
                    diffY = top - touchY;

                    // These are the finger's distances to the nearer side edge and to the nearer
                    // top or bottom edge.
                    int minHorizontalMargin = Math.min(Math.abs(left + 0), Math.abs(parentWidth - left));
                    int minVerticalMargin = Math.min(Math.abs(top + 0), Math.abs(parentHeight - top));
                    if (snapHorizontal && minHorizontalMargin >= minVerticalMargin) {
                        if (snapHorizontal) {
                            // snap to the top or bottom edge
                            if (top < parentHeight / 2) {
                                diffY = 0;
                            } else {
                                diffY = parentHeight - viewHeight;
                            }
                            if (diffX > parentWidth - viewWidth) {
                                diffX = parentWidth - viewWidth;
                            } else if (diffX < 0) {
                                diffX = 0;
                            }
                        }
                    } else {
                        // snap to the left or right edge, keeping the margin
                        if (left < parentWidth / 2) {
                            diffX = 0 + margin;
                        } else {
                            // Right half of the parent: with parent width 1080, view width 120 and
                            // margin 20, a finger at x 800 (past 540) puts the view's left edge at
                            // 940.
                            diffX = parentWidth - viewWidth - margin;
                        }
                        // Clamps the view's top so that the whole view stays between the parent's
                        // top and bottom.
                        if (diffY > parentHeight - viewHeight) {
                            diffY = parentHeight - viewHeight;
                        } else if (diffY < 0) {
                            diffY = 0;
                        }
                    }
                    // setX and setY adjust the translation so that the view's visual left and top
                    // equal these parent coordinates.
                    setX(diffX);
                    setY(diffY);
                    requestLayout();
                } else {
                    // A release without a drag counts as a click only after the end of slideOut
                    // has made the view clickable.
                    if (isClickable()) {
                        performClick();
                    }
                }
                break;
            default:
        }
        // Consuming every event keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }
}
