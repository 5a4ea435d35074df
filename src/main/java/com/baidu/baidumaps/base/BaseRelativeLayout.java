/*
 * Times page switches in the child container with id replace_container, and reports screen
 * resizes. A hierarchy listener on that container opens a PageLoadTimer round when a child is
 * added or removed while no round is open; onMeasure, onLayout and dispatchDraw stamp the later
 * phases. The next draw closes the round: it logs the summary, passes start and end times to
 * PerformanceMonitor under the added child's tag, and shows the summary on a DebugUI activity.
 * onSizeChanged stores the new height and posts a ScreenSizeChangedEvent.
 */
package com.baidu.baidumaps.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.baidumaps.common.event.LayerForegroundTracker;
import com.baidu.baidumaps.common.event.ScreenSizeChangedEvent;
import com.baidu.galdera.R;
import com.baidu.mapframework.app.fpstack.DebugUI;
import com.baidu.mapframework.app.fpstack.TaskManagerFactory;
import com.baidu.mapframework.common.util.ScreenUtils;
import com.baidu.mapframework.statistics.PerformanceMonitor;
import com.baidu.platform.comapi.util.BMEventBus;
import com.baidu.platform.comapi.util.MLog;

public class BaseRelativeLayout extends RelativeLayout {

    /**
     * Static, so only the first dispatchDraw of any instance in the process posts the
     * LayerForegroundTracker event.
     */
    private static boolean sFirstDraw = true;

    private final String TAG = "BaseFrameLayout";

    private ChildChangeListener hierarchyListener;

    private ViewGroup replaceContainer;

    private PageLoadTimer pageTimer = new PageLoadTimer();
    /**
     * Set by the add listener and read once by the next dispatchDraw, which takes the page tag
     * from it and then clears it.
     */
    private View pendingView;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stamps on every measure, even when no round is open, so an open round keeps only the
        // latest measure before its closing draw.
        pageTimer.markMeasure();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        pageTimer.setLayout();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ScreenUtils.setViewScreenHeight(h);
        // Posting moves the bus event to a later turn of the UI message loop, so subscribers do
        // not run inside onSizeChanged.
        post(new Runnable() {
            @Override
            public void run() {
                BMEventBus.getInstance().post(new ScreenSizeChangedEvent());
            }
        });
    }

    /**
     * ready true means no round is open. Durations are differences of uptimeMillis stamps; for
     * example drawStart 100, childAdded 100, measure 130, layout 145 and drawEnd 190 give total
     * 90, H 0, M 30, L 15 and D 45.
     */
    private static class PageLoadTimer {

        private boolean ready = true;
        private long drawStart;
        private long childAddedTime;
        private long measureTime;
        private long layoutTime;
        private long drawEnd;
        private String pageTag;

        public PageLoadTimer() {
        }

        public long getTotalTime() {
            return drawEnd - drawStart;
        }

        public long getHeaderTime() {
            return childAddedTime - drawStart;
        }

        public long getMeasureTime() {
            return measureTime - childAddedTime;
        }

        public long getLayoutTime() {
            return layoutTime - measureTime;
        }

        public long getDrawTime() {
            return drawEnd - layoutTime;
        }

        public void clear() {
            ready = true;
        }

        public boolean isReady() {
            return ready;
        }

        public void markStart() {
            ready = false;
            drawStart = SystemClock.uptimeMillis();
        }

        public void markChildAdded() {
            childAddedTime = SystemClock.uptimeMillis();
        }

        public void markMeasure() {
            measureTime = SystemClock.uptimeMillis();
        }

        public void setLayout() {
            layoutTime = SystemClock.uptimeMillis();
        }

        public void markDrawEnd() {
            drawEnd = SystemClock.uptimeMillis();
        }

        public void setPageTag(String pageTag) {
            this.pageTag = pageTag;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            if (pageTag != null) {
                sb.append(pageTag).append(" ");
            }
            // With a tag the output reads like "home tag:90ms H:0ms M:30ms L:15ms D:45ms"; the
            // literal label tag comes before the total.
            sb.append("tag").append(':').append(getTotalTime()).append("ms").append(' ')
                    .append('H').append(':').append(getHeaderTime()).append("ms").append(' ')
                    .append('M').append(':').append(getMeasureTime()).append("ms").append(' ')
                    .append('L').append(':').append(getLayoutTime()).append("ms").append(' ')
                    .append('D').append(':').append(getDrawTime()).append("ms");
            return sb.toString();
        }
    }

    private class ChildChangeListener implements ViewGroup.OnHierarchyChangeListener {

        public ChildChangeListener() {
        }

        @Override
        public void onChildViewAdded(View parent, View child) {
            pageTimer.markChildAdded();
            pendingView = child;
            // If no round is open, the add itself becomes the start, so H is 0; after a removal
            // has opened the round, H is the gap between the removal and the add.
            if (pageTimer.isReady()) {
                pageTimer.drawStart = pageTimer.childAddedTime;
                pageTimer.ready = false;
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // A removal opens a round stamped now, unless a round is already open.
            if (pageTimer.isReady()) {
                pageTimer.markStart();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The lookup is cached; if the layout has no replace_container, no listener is installed
        // and page rounds never open.
        if (replaceContainer == null) {
            replaceContainer = (FrameLayout) findViewById(R.id.replace_container);
        }

        if (hierarchyListener == null) {
            hierarchyListener = new ChildChangeListener();
        }
        if (replaceContainer != null) {
            replaceContainer.setOnHierarchyChangeListener(hierarchyListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (replaceContainer != null) {
            replaceContainer.setOnHierarchyChangeListener(null);
        }
        // Drops any open round, so a start taken before detaching is not reported after the view
        // is attached again.
        pageTimer.clear();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (sFirstDraw) {
            sFirstDraw = false;
            BMEventBus.getInstance().postDelay(new LayerForegroundTracker(), 0);
        }
        try {
            super.dispatchDraw(canvas);
        } catch (Exception e) {
        }
        // take the page tag from the most recently added child
        if (pendingView != null) {
            Object tag = pendingView.getTag();
            pageTimer.setPageTag(tag != null ? tag.toString() : null);
            pendingView = null;
        }
        // An open round is closed by the first dispatchDraw after it opened, whatever the layout
        // pass it follows.
        if (!pageTimer.isReady()) {
            pageTimer.markDrawEnd();
            MLog.d(TAG, pageTimer + "");
            // Only tagged pages go to PerformanceMonitor; untagged rounds are just logged and
            // shown on the debug view.
            if (!TextUtils.isEmpty(pageTimer.pageTag)) {
                PerformanceMonitor.getInstance().addStartTime(pageTimer.pageTag, pageTimer.drawStart);
                PerformanceMonitor.getInstance().addEndTime(pageTimer.pageTag, pageTimer.drawEnd);
            }
            Activity containerActivity = TaskManagerFactory.getTaskManager().getContainerActivity();
            if (containerActivity != null && containerActivity instanceof DebugUI) {
                ((DebugUI) containerActivity).updatePageVelocity(pageTimer.toString());
            }

            // Reopens the timer, so the next add or removal starts a new round.
            pageTimer.clear();
        }
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRelativeLayout(Context context) {
        super(context);
    }
}
