package com.baidu.atomlibrary.customview.ultraviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.atomlibrary.customview.ultraviewpager.transformer.UltraPageTransformer;
import com.baidu.atomlibrary.customview.ultraviewpager.transformer.UltraScaleTransformer;
import com.baidu.atomlibrary.customview.ultraviewpager.transformer.UltraVerticalTransformer;

import java.lang.reflect.Field;

/**
 * The page's pager: horizontal or vertical paging, optional looping, a content page narrower
 * (or lower) than the pager so neighbours show, zoomed-out side pages, a fixed page-turn duration
 * and a switch for user interaction.
 */
public class UltraViewPagerView extends ViewPager {

    public enum ScrollMode {
        HORIZONTAL, VERTICAL
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private ScrollMode scrollMode = ScrollMode.HORIZONTAL;
    private boolean enableLoop;
    private boolean userInteractionEnabled = true;
    private int contentPageWidth;
    private int contentPageHeight;
    private UltraPageTransformer zoomTransformer;
    private OnScrollChangedListener scrollChangedListener;
    private FixedDurationScroller scroller;

    public UltraViewPagerView(Context context) {
        super(context);
    }

    public UltraViewPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setEnableLoop(boolean enableLoop) {
        this.enableLoop = enableLoop;
    }

    /** The item index as the pager counts it (looping wraps it into the adapter's range). */
    public int getLogicalCurrentItemPosition() {
        return getCurrentItem();
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(wrap(item), smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(wrap(item));
    }

    private int wrap(int item) {
        PagerAdapter adapter = getAdapter();
        if (!enableLoop || adapter == null || adapter.getCount() == 0) {
            return item;
        }
        int n = adapter.getCount();
        return ((item % n) + n) % n;
    }

    public void setScrollMode(ScrollMode mode) {
        scrollMode = mode;
        applyTransformer();
    }

    public void setZoomOut(float scale) {
        setZoomOut(scale, UltraScaleTransformer.CENTER_DEFAULT, UltraScaleTransformer.CENTER_DEFAULT);
    }

    public void setZoomOut(float scale, float centerX, float centerY) {
        zoomTransformer = new UltraScaleTransformer(centerX, centerY, scale);
        applyTransformer();
    }

    private void applyTransformer() {
        if (scrollMode == ScrollMode.VERTICAL) {
            UltraVerticalTransformer vertical = new UltraVerticalTransformer();
            vertical.setPageTransformer(zoomTransformer);
            setPageTransformer(false, vertical);
        } else {
            setPageTransformer(false, zoomTransformer);
        }
        updatePadding(getWidth(), getHeight());
    }

    public void setContentPageWidth(int width) {
        contentPageWidth = width;
        updatePadding(getWidth(), getHeight());
    }

    public void setContentPageHeight(int height) {
        contentPageHeight = height;
        updatePadding(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePadding(w, h);
    }

    private void updatePadding(int w, int h) {
        int hp = contentPageWidth > 0 && w > contentPageWidth ? (w - contentPageWidth) / 2 : 0;
        int vp = contentPageHeight > 0 && h > contentPageHeight ? (h - contentPageHeight) / 2 : 0;
        if (hp != getPaddingLeft() || vp != getPaddingTop()) {
            setPadding(hp, vp, hp, vp);
        }
        if (zoomTransformer != null) {
            zoomTransformer.setHorizontalPadding(hp);
            zoomTransformer.setVerticalPadding(vp);
            zoomTransformer.setPageWidth(w - 2 * hp);
            zoomTransformer.setPageHeight(h - 2 * vp);
        }
    }

    public void setUserInteractionEnabled(boolean enabled) {
        userInteractionEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!userInteractionEnabled) {
            return false;
        }
        if (scrollMode == ScrollMode.VERTICAL) {
            boolean intercept = super.onInterceptTouchEvent(swapXY(ev));
            swapXY(ev);
            return intercept;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!userInteractionEnabled) {
            return false;
        }
        return super.onTouchEvent(scrollMode == ScrollMode.VERTICAL ? swapXY(ev) : ev);
    }

    /** A vertical drag is handed to the pager as a horizontal one. */
    private MotionEvent swapXY(MotionEvent ev) {
        float w = getWidth(), h = getHeight();
        if (w > 0 && h > 0) {
            ev.setLocation(ev.getY() / h * w, ev.getX() / w * h);
        }
        return ev;
    }

    /** The page-turn duration in ms; a negative value restores the pager's own. */
    public void setDuration(int duration) {
        if (scroller == null) {
            try {
                Field field = ViewPager.class.getDeclaredField("mScroller");
                field.setAccessible(true);
                Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
                interpolator.setAccessible(true);
                scroller = new FixedDurationScroller(getContext(), (Interpolator) interpolator.get(null));
                field.set(this, scroller);
            } catch (ReflectiveOperationException e) {
                return;
            }
        }
        scroller.duration = duration;
    }

    static class FixedDurationScroller extends Scroller {
        int duration = -1;

        FixedDurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int d) {
            super.startScroll(startX, startY, dx, dy, duration >= 0 ? duration : d);
        }
    }
}
