/*
 * Turns a horizontal swipe longer than 75 px, measured from the touch-down point, into exactly one
 * page move when the finger lifts. It also offers bounded next and previous helpers. In
 * no-animation mode it never intercepts: it runs its own swipe handling in the intercept pass, so
 * children keep their touches and only this class changes the page. Otherwise, standard ViewPager
 * dragging runs alongside its handling. canScrollByTouch(false) only turns interception off.
 */
package com.baidu.galdera.music.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.carlife.core.LogUtil2;

public class SensitiveViewPage extends ViewPager {

    public final static String TAG = "SensitiveViewPage";

    private float mDownX = 0;
    /**
     * Threshold in pixels, compared with MotionEvent x coordinates.
     */
    private float mSensitivity = 75;
    /**
     * Page at touch-down. A swipe only acts if the page is still the same when the finger lifts,
     * so a drag that already changed the page is not moved again.
     */
    private int downPage = 1;
    private boolean noAnimation = false;
    private boolean scrollEnabled = true;

    public SensitiveViewPage(Context context) {
        super(context);
    }

    public SensitiveViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoAnim(boolean no) {
        noAnimation = no;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LogUtil2.d("touchevent", "dispatchTouchEvent");
        return super.dispatchTouchEvent(ev);
    }

    public void canScrollByTouch(boolean bool) {
        scrollEnabled = bool;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LogUtil2.d("touchevent", "onInterceptTouchEvent");
        if (!scrollEnabled) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                downPage = getCurrentItem();
                break;
        }
        // The down point was recorded above before handleTouch runs. Returning false leaves
        // children as the event targets.
        if (noAnimation) { // 如果不使用系统默认的滚动，在反截获里面自己处理所有事件.
            handleTouch(ev);
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil2.d("touchevent", "onTouchEvent");
        boolean handled = handleTouch(event);
        // In no-animation mode every touch is consumed. Otherwise the short-circuit means that
        // when handleTouch changes the page, the ViewPager's own onTouchEvent never sees that
        // event.
        return noAnimation || handled || super.onTouchEvent(event);
    }

    private boolean handleTouch(MotionEvent ev) {
        boolean handled = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                
                downPage = getCurrentItem();
                break;
            case MotionEvent.ACTION_MOVE:
                // 0 means no down point has been recorded. A real touch-down at exactly x=0 looks
                // the same.
                if (mDownX == 0) {
                    mDownX = ev.getX();
                    downPage = getCurrentItem();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Example: down at x=300 and up at x=200 gives dx = -100, which is below -75, so
                // the page moves forward. On page 0, a right swipe gives -1, which is clamped to
                // 0.
                float dx = ev.getX() - mDownX;
                if (dx > mSensitivity && downPage == getCurrentItem()) {
                    int left = getCurrentItem() - 1;
                    left = left >= 0 ? left : 0;
                    LogUtil2.d(TAG, "up offset X:" + dx + " left:" + left);
                    //上一页
                    setCurrentItem(left);
                    //left
                    handled = true;
                } else if (dx < -mSensitivity && downPage == getCurrentItem()) {
                    // Clamped to the last page. This needs an adapter.
                    int right = getCurrentItem() + 1;
                    right = right >= getAdapter().getCount() ? getAdapter()
                            .getCount() - 1 : right;
                    LogUtil2.d(TAG, "up offset X:" + dx + " right:" + right + " count:" + getAdapter().getCount());
                    //下一页
                    setCurrentItem(right);
                    //right
                    handled = true;
                } else {
                    LogUtil2.d(TAG, "up offset X:" + dx + " [NONE]");
                }
                break;
        }
        return handled;
    }

    /**
     * 去下一页
     */
    public void toNextPage() {
        // Does nothing without an adapter or on the last page.
        PagerAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        int next = getCurrentItem() + 1;
        if (next >= count) {
            return;
        }
        setCurrentItem(next);
    }

    /**
     * 去上一页
     */
    public void toPrevPage() {
        // Does nothing on page 0.
        int prev = getCurrentItem() - 1;
        if (prev < 0) {
            return;
        }
        setCurrentItem(prev);
    }

    /**
     * Uses the same bounds as toNextPage, so it returns true exactly when toNextPage would move.
     */
    public boolean canNext() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null) {
            return false;
        }
        int next = getCurrentItem() + 1;
        if (next < adapter.getCount()) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same bounds as toPrevPage.
     */
    public boolean canPrev() {
        int prev = getCurrentItem() - 1;
        if (prev >= 0) {
            return true;
        }
        return false;
    }
}
