/*
 * Tracks screen and container sizes and the density used to convert them. It reports both to the
 * script side as "screen" and "window" events in dp and raw pixels. attachContainer follows one
 * container's layout changes. Each change measures the container, may derive a density from a
 * configured viewport size, and reports the window only when its size changed. Density starts from
 * the system display density; it can be replaced once by a viewport ratio, or at any time through
 * setDensity, which notifies registered DensityListeners.
 */
package com.baidu.atomlibrary.wrapper.ability;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.atomlibrary.util.DisplayUtils2;
import com.baidu.atomlibrary.wrapper.ObjectWrapper;

import java.util.ArrayList;

/**
 * function：上报屏幕与窗口尺寸，管理 density
 */

public class ScreenSizeAbility extends ObjectWrapper {
    private static final String SCREEN_EVENT = "screen";
    private static final String WINDOW_EVENT = "window";

    /**
     * -1 marks that no window size is recorded yet, so the first positive measurement differs and
     * is reported.
     */
    private int windowWidth = -1;
    private int windowHeight = -1;
    private int screenWidth = -1;
    private int screenHeight = -1;
    /**
     * NaN until getDensity reads the system density or setDensity assigns one.
     */
    private float mDensity = Float.NaN;
    private ViewGroup mContainer;
    /**
     * Only positive viewport values are used; the initial -3 means none is set.
     */
    private int viewportWidth = -3;
    private int viewportHeight = -3;
    /**
     * Once a viewport density has been applied it is not recomputed, even when the window size or
     * viewport changes later.
     */
    private boolean densityApplied = false;


    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View container, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
            updateWindowSize((ViewGroup) container);
        }
    };

    private ArrayList<DensityListener> densityListeners = new ArrayList<>();

    /**
     * 触发 屏幕事件
     */
    public void reportScreen(Context context) {
        DisplayMetrics displayMetrics = DisplayUtils2.getDisplayMetrics(context);
        getDensity(context);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        //屏幕触发事件单位是 dp
        triggerEvent(SCREEN_EVENT, "width", DisplayUtils2.pxToDp(context, screenWidth, mDensity),
                "height", DisplayUtils2.pxToDp(context, screenHeight, mDensity),
                "rawWidth", displayMetrics.widthPixels,
                "rawHeight", displayMetrics.heightPixels,
                "density", mDensity);

    }

    /**
     * 关联 targetContainer ，在 布局大小发生变化时可以得到 尺寸变化回调
     */
    public void attachContainer(ViewGroup targetContainer) {
        // The listener is removed from a previous, different container. The new container is
        // measured and reported immediately.
        if (mContainer != null && mContainer != targetContainer) {
            mContainer.removeOnLayoutChangeListener(layoutChangeListener);
        }
        mContainer = targetContainer;
        updateWindowSize(targetContainer);
        targetContainer.addOnLayoutChangeListener(layoutChangeListener);
    }

    private void reportWindow(Context context, int width, int height) {

        triggerEvent(WINDOW_EVENT, "width", DisplayUtils2.pxToDp(context, width, mDensity),
                "height", DisplayUtils2.pxToDp(context, height, mDensity),
                "rawWidth", width,
                "rawHeight", height,
                "density", mDensity);

    }

    private void updateWindowSize(ViewGroup targetContainer) {

        int[] size = measureSize(targetContainer);
        Context context = targetContainer.getContext();

        int measuredWidth = size[0];
        int measuredHeight = size[1];

        // Runs first so that a newly derived density is used and the size is recorded, which makes
        // the change check below skip a duplicate report.
        applyViewportDensity(context, measuredWidth, measuredHeight);

        if (measuredWidth != windowWidth || measuredHeight != windowHeight) {
            reportWindow(context, measuredWidth, measuredHeight);
            windowWidth = measuredWidth;
            windowHeight = measuredHeight;
        }

    }

    public int[] measureSize(ViewGroup targetContainer) {

        ViewGroup container = targetContainer == null ? mContainer : targetContainer;

        int measuredWidth = container.getWidth();
        int measuredHeight = container.getHeight();

        // A positive layout-param width or height takes priority, and then both values come from
        // the params: width 720 with MATCH_PARENT height yields 720 and -1. When neither actual
        // size is positive, the screen size is used, which is still -1 until reportScreen has run.
        if (container.getLayoutParams() != null && (container.getLayoutParams().width > 0 || container.getLayoutParams().height > 0)) {
            measuredWidth = container.getLayoutParams().width;
            measuredHeight = container.getLayoutParams().height;
        } else if (measuredWidth <= 0 && measuredHeight <= 0) { //宽高都还未取到时，使用屏幕宽高
            measuredWidth = screenWidth;
            measuredHeight = screenHeight;
        }

        return new int[]{measuredWidth, measuredHeight};
    }

    private void applyViewportDensity(Context context, int windowWidth, int windowHeight) {

        if (!densityApplied && viewportWidth > 0 && windowWidth > 0) {
            // Width takes precedence over height: a 1080 px window with viewport width 360 gives
            // density 3.0. Screen and window are then reported with the new density, and the size
            // is recorded.
            setDensity((float) windowWidth / viewportWidth);
            densityApplied = true;
            reportScreen(context);
            reportWindow(context, windowWidth, windowHeight);
            this.windowWidth = windowWidth;
            this.windowHeight = windowHeight;
        }

        if (!densityApplied && viewportHeight > 0 && windowHeight > 0) {
            setDensity((float) windowHeight / viewportHeight);
            densityApplied = true;
            reportScreen(context);
            reportWindow(context, windowWidth, windowHeight);
            this.windowWidth = windowWidth;
            this.windowHeight = windowHeight;
        }

    }

    public void setViewportHeight(ViewGroup container, int viewportHeight) {
        this.viewportHeight = viewportHeight;
        updateWindowSize(container);
    }

    public void setViewportWidth(ViewGroup container, int viewportWidth) {
        this.viewportWidth = viewportWidth;
        updateWindowSize(container);
    }

    public float getDensity(Context context) {
        // Fills in the system display density the first time. Afterwards it returns whatever is
        // stored, including a viewport-derived value.
        if (Float.isNaN(mDensity)) {
            mDensity = context.getResources().getDisplayMetrics().density;
        }
        return mDensity;
    }

    public void addDensityListener(DensityListener listener) {
        if (!densityListeners.contains(listener) && listener != null) {
            densityListeners.add(listener);
        }
    }

    public void removeDensityListener(DensityListener listener) {
        densityListeners.remove(listener);
    }

    public void setDensity(float density) {
        // Listeners fire only on a real change and receive the previous value, which is NaN if no
        // density had been read yet. Since NaN never equals itself, the first assignment always
        // notifies.
        if (mDensity != density) {
            float oldDensity = mDensity;
            this.mDensity = density;
            for (DensityListener listener : densityListeners) {
                listener.onDensityChanged(oldDensity, density);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mContainer != null) {
            mContainer.removeOnLayoutChangeListener(layoutChangeListener);
        }
        // Detaches from the container and drops all density listeners.
        densityListeners.clear();
    }

    public interface DensityListener {
        void onDensityChanged(float oldDensity,float newDensity);
    }
}
