package gamebox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.view.MotionEventCompat;

import com.baidu.gamebox.R;

/**
 * Generates a ripple effect. The effect starts from the point where the user's touch events start.
 */
@UiThread
public final class TouchRippleDrawable extends Drawable implements View.OnTouchListener {
    /**
     * Creates a TouchRippleDrawable for certain view.
     */
    public final static class Factory {
        /**
         * Creates a dark rect ripple drawable.
         */
        public static TouchRippleDrawable createRectDark(@NonNull View v) {
            // Replaces any touch listener the view already has and wraps its background in a layer
            // with this drawable on top.
            TouchRippleDrawable result = new TouchRippleDrawable(v);
            result.shape = Shape.SHAPE_RECT;
            result.setColor(v.getResources().getColor(R.color.dx_common_ripple_dark));
            return result;
        }

        /**
         * Creates a light rounded rect drawable.
         */
        public static TouchRippleDrawable createRoundedLight(@NonNull View v, float radius) {
            // The corner radius applies only to the rounded rect shape. Before Lollipop it is
            // capped at the first touch.
            TouchRippleDrawable result = new TouchRippleDrawable(v);
            result.shape = Shape.SHAPE_ROUNDED_RECT;
            result.cornerRadius = radius;
            result.setColor(v.getResources().getColor(R.color.dx_common_ripple_light));
            return result;
        }
    }

    @Nullable
    private Paint paint;
    private final RippleEffect effect;
    @Nullable
    private View view;

    /**
     * The radius of the circle shape.
     */
    public float radius;

    /**
     * The corner radius of the rounded rect shape.
     */
    public float cornerRadius;

    /**
     * The bounds of the drawable.
     */
    @Nullable
    private Rect bounds;

    @Nullable
    private RectF boundsF;

    /**
     * All of the drawable's elements are invisible. It only shows when the user touches on it.
     * When the effect is really playing, this flag is true. Otherwise false.
     */
    private boolean active;

    @NonNull
    private Path path = new Path();

    /**
     * The shape of the ripple effect.
     */
    public int shape = Shape.SHAPE_RECT;

    public final static class Shape {
        public final static int SHAPE_CIRCLE = 1;
        public final static int SHAPE_RECT = 2;
        public final static int SHAPE_ROUNDED_RECT = 3;
    }

    /**
     * Sets itself as the view's touch listener, replacing any earlier one. It is added as the top
     * layer of the view's background, so the ripple draws over any existing background.
     */
    public TouchRippleDrawable(@NonNull View view) {
        this.view = view;
        view.setOnTouchListener(this);
        // draw() clips with clipPath, so on API 18 and below the view is rendered in software.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Keeps an existing background under the ripple. With none, the ripple is the only layer.
        final Drawable viewBackground = view.getBackground();
        if (viewBackground == null) {
            final Drawable[] drawables = new Drawable[]{this};
            view.setBackgroundDrawable(new LayerDrawable(drawables));
        } else {
            final Drawable[] drawables = new Drawable[]{viewBackground, this};
            view.setBackgroundDrawable(new LayerDrawable(drawables));
        }
        ensurePaint();

        effect = new RippleEffect();
        boundsF = new RectF();
    }

    /**
     * The diagonal of the view, so a ripple centered anywhere inside reaches every corner. For
     * example, 300 x 400 gives 500. It is 0 before layout.
     */
    private float computeMaxRadius() {
        return (float)Math.sqrt(Math.pow(view.getWidth(), 2) + Math.pow(view.getHeight(), 2));
    }

    /**
     * Created lazily with anti-aliasing and fill style. Every setter goes through here, so the
     * paint exists from construction on.
     */
    @NonNull
    private Paint ensurePaint() {
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
        }
        return paint;
    }

    /**
     * Sets the color of the ripple effect.
     */
    public final void setColor(@ColorInt int color) {
        ensurePaint().setColor(color);
    }

    /**
     * Fills the shape, then draws the ripple circle clipped to the same shape with the same paint.
     * Inside the circle the translucent color is stacked twice.
     */
    @Override
    public final void draw(@NonNull Canvas canvas) {
        // There is no effect if the view is not enabled.
        if (!active || !view.isEnabled()) {
            return;
        }

        // bounds is set only by enter() once the view has a nonzero width. Until then nothing is
        // drawn.
        if (bounds == null) {
            return;
        }

        // The save/restore pair undoes clipPath, so layers drawn after this one are not clipped.
        int count = canvas.save();
        path.reset();
        // Any other shape value leaves the path empty. Clipping to an empty path hides the ripple
        // circle.
        switch (shape) {
            case Shape.SHAPE_CIRCLE:
                canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, paint);
                path.addCircle(bounds.centerX(), bounds.centerY(), radius, Path.Direction.CW);
                break;

            case Shape.SHAPE_RECT:
                canvas.drawRect(bounds, paint);
                path.addRect(bounds.left, bounds.top, bounds.right, bounds.bottom, Path.Direction.CW);
                break;

            case Shape.SHAPE_ROUNDED_RECT:
                // drawRoundRect needs a RectF. boundsF is reused so draw() does not allocate.
                boundsF.set(bounds);
                canvas.drawRoundRect(boundsF, cornerRadius, cornerRadius, paint);
                path.addRoundRect(boundsF, cornerRadius, cornerRadius, Path.Direction.CW);
                break;
        }
        canvas.clipPath(path);
        canvas.drawCircle(effect.centerX, effect.centerY, effect.radius, ensurePaint());
        canvas.restoreToCount(count);
    }

    @Override
    public final void setAlpha(int alpha) {
        ensurePaint().setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        ensurePaint().setColorFilter(cf);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Reacts on the {@code MotionEvent}. This is used to trigger the ripple effect.
     * If the user touches on this view, then the effect is set as active. After the effect
     * finishes, then the active status is set to false.
     * <p/>
     * In the finishing handler, the view is clicked if the touch was released inside its bounds.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only down, up and cancel are handled. Moves keep the original ripple center.
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                effect.enter(event.getX(), event.getY());
                break;

            case MotionEvent.ACTION_UP:
                // Checks if it comes out of the bounds of the view.
                // We use a rect as the bounds of the view to ensure that it won't be confused by the
                // rounded rect if rounded corners are used in the view.
                final boolean outOfBounds = bounds == null || !bounds.contains((int)event.getX(), (int)event.getY());
                // A click is requested only when the finger is released inside the rect bounds.
                // Null bounds count as outside.
                effect.exit(!outOfBounds);
                break;

            // If the gesture is canceled, then we exit immediately.
            case MotionEvent.ACTION_CANCEL:
                effect.exit(false);
                break;
        }

        // Consuming every event keeps the view's own onTouchEvent from running. Clicks come only
        // from performClick after the ripple ends.
        return true;
    }

    /**
     * ObjectAnimator finds setRadius by the property name "radius" through reflection, so that
     * setter must keep its name and stay public.
     */
    final class RippleEffect {
        /**
         * The start radius of the effect.
         */
        private final float origin = 0;

        /**
         * The radius of the effect at the time.
         */
        float radius = origin;

        /**
         * The x-coordinate of the center of the effect.
         */
        float centerX;

        /**
         * The y-coordinate of the center of the effect.
         */
        float centerY;

        /**
         * The animator which animates the ripple effect.
         */
        ObjectAnimator animator;

        /**
         * Starts a new ripple at the touch point. Bounds are taken once, at the first touch after
         * layout, and kept afterwards.
         */
        void enter(float x, float y) {
            if (bounds == null && view.getWidth() > 0) {
                bounds = new Rect(0, 0, view.getWidth(), view.getHeight());
                // For example, a height of 40 caps the corner radius at 20.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    // Corner radius could not be too large for pre-Lollipop devices.
                    cornerRadius = Math.min(cornerRadius, 0.5f * bounds.height());
                }
            }

            // Resets the animation if it is already running. A cancelled exit clears active, so
            // it is set after.
            cancelAnimation();
            active = true;

            radius = origin;
            centerX = x;
            centerY = y;
            // Grows slowly from 0 to the view's diagonal over 2 seconds while the finger is held
            // down.
            animator = ObjectAnimator.ofFloat(this, "radius", origin, computeMaxRadius());
            animator.setDuration(2000);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    setRadius((Float)animation.getAnimatedValue());
                }
            });
            animator.start();
        }

        /**
         * The target of both animators. Every value change schedules a redraw.
         */
        public final void setRadius(float radius) {
            this.radius = radius;
            invalidateSelf();
        }

        /**
         * Finishes the ripple in 200 ms from its current radius. The effect turns inactive and the
         * click runs only when that ends.
         */
        final void exit(final boolean clickIfRequested) {
            // Resets the animation if it is already running.
            cancelAnimation();

            final float maxRadius = computeMaxRadius();
            // This is also true when the view has no size yet, since the maximum is then 0. The
            // effect then ends at once, without animating.
            if (radius >= maxRadius) {
                active = false;
                invalidateSelf();
                clickIfRequested(clickIfRequested);
                return;
            }

            animator = ObjectAnimator.ofFloat(this, "radius", radius, maxRadius);
            animator.setDuration(200);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animation) {
                    active = false;
                    invalidateSelf();
                    clickIfRequested(clickIfRequested);
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    setRadius((Float)animation.getAnimatedValue());
                }
            });
            animator.start();
        }

        /**
         * Cancel also fires onAnimationEnd on listeners. Cancelling an exit animation therefore
         * still clears active and performs its pending click.
         */
        final void cancelAnimation() {
            if (animator != null) {
                animator.cancel();
            }
        }

        final void clickIfRequested(boolean clickIfRequested) {
            if (clickIfRequested && view != null) {
                view.performClick();
            }
        }
    }
}
