package com.baidu.baidumaps.base.widget;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.baidu.mapframework.app.fpstack.TaskManagerFactory;
import com.baidu.mapframework.common.util.ScreenUtils;
import com.baidu.mapframework.widget.CustomScrollView;
import com.baidu.mapframework.widget.PageScrollStatus;
import com.baidu.platform.comapi.util.BMEventBus;
import com.baidu.show.ShowState;

public class CustomWebView extends WebView implements
        CustomScrollView.OnContinueScrollStatus, BMEventBus.OnEvent {

    /**
     * Used only to tell the vertical direction of a drag, through ScrollGestureListener.
     */
    protected GestureDetector mGestureDetector;
    /**
     * Set to 50dp in initView; together with top it forms the threshold top + btnHeight, measured
     * against the outer scroll offset.
     */
    protected int btnHeight = 0;
    /**
     * Defaults to the view screen height minus 101dp. For example, a 2000px screen at density 3
     * gives 2000 - 303 = 1697.
     */
    protected int top;
    /**
     * Cached after the first successful lookup and cleared in onDetachedFromWindow.
     */
    protected CustomScrollView scrollView;
    private Activity activity;
    /**
     * Written only by onEvent from ShowState messages. While it is true, a downward drag at the
     * page top is not handed back with false.
     */
    private boolean overlayShown = false;

    public CustomWebView(Context context) {
        super(context);
        initView();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public int getBtnHeight() {
        return btnHeight;
    }

    public void setBtnHeight(int btnHeight) {
        this.btnHeight = btnHeight;
    }

    private void initView() {
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        mGestureDetector = new GestureDetector(getContext(), new ScrollGestureListener());

        // At density 3 this is 150px.
        btnHeight = ScreenUtils.dip2px(50, getContext());
        top = ScreenUtils.getViewScreenHeight(getContext()) - ScreenUtils.dip2px(101, getContext());
        // The activity may be null here; getScrollView then finds nothing until setActivity
        // supplies one.
        setActivity(TaskManagerFactory.getTaskManager().getContainerActivity());
    }

    public void setTopValue(int top) {
        this.top = top;
    }
    
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * The lookup runs only while the cache is empty, so the first view found is kept until detach
     * clears it.
     */
    protected CustomScrollView getScrollView() {
        if (activity != null) {
            View v = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            if (v != null && scrollView == null) {
                scrollView = (CustomScrollView) v.findViewWithTag(CustomScrollView.TAG);
            }
        }
        return scrollView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Registration is repeated on every touch, not only on attach. Without a scroll view, the
        // event is handled as a plain WebView touch.
        CustomScrollView scrollView = getScrollView();
        if (scrollView == null) {
            return super.onTouchEvent(event);
        }
        scrollView.setInnerView(this);
        scrollView.setContinueScrollListener(this);
        
        // ACTION_CANCEL is never passed to the WebView, yet it is still reported as consumed.
        if (event.getAction() != MotionEvent.ACTION_CANCEL) {
            // For example, with btnHeight 150 and a status bar of 72, a touch at y=500 is
            // delivered to the page at y=278.
            if (scrollView.getScrollY() >= top+btnHeight) {
                event.offsetLocation(0f, -btnHeight-ScreenUtils.getStatusBarHeightFullScreen(getContext()));
            }
			try {
				super.onTouchEvent(event);
			} catch (Exception e) {
				// 忽略WebView处理触摸事件时抛出的异常
			}
        }

        // Once a scroll view exists, every event is reported as consumed, whether or not the
        // WebView handled it.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        CustomScrollView scrollView = getScrollView();
        if (scrollView != null) {
            scrollView.setInnerView(this);
            scrollView.setContinueScrollListener(this);
        }
        // Registered on attach and unregistered on detach, so ShowState updates arrive only while
        // the view is attached.
        BMEventBus.getInstance().regist(this, ShowState.class);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {

        CustomScrollView scrollView = getScrollView();
        if (scrollView != null) {
            scrollView.setInnerView(null);
            scrollView.setContinueScrollListener(null);
        }
        BMEventBus.getInstance().unregist(this);
        // Clearing the cache makes the next attach look the scroll view up again.
        this.scrollView = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onEvent(Object msg) {
        if (msg != null && msg instanceof ShowState) {
            overlayShown = ((ShowState)msg).isShow;
        }
    }

    /**
     * onScroll returns true only when distanceY is negative, which means the finger moved down
     * since the previous event. That result becomes the "scrollDown" flag in isContinueScroll.
     */
    class ScrollGestureListener extends
            GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                final float distanceY) {

            return distanceY < 0;
        }
    }

    @Override
    public boolean isContinueScroll(MotionEvent event) {

        if (scrollView != null){
            if( scrollView.getStatus() == PageScrollStatus.TOP
                    || scrollView.getStatus() == PageScrollStatus.NULL) {
                boolean scrollDown = mGestureDetector.onTouchEvent(event);
                if (getScrollY() == 0) { //WebView自身已滚动到顶部
                    // At the page top, a downward drag with no overlay shown returns false; with
                    // an overlay shown, it falls through to the offset check.
                    if (scrollDown&&(!overlayShown)) {
                        return false;
                    }
                }
                int currentOffset = scrollView.getScrollY();
                // Returns true once the outer offset has reached the threshold, or for any
                // downward drag that was not already returned above.
                if (top+btnHeight <= currentOffset || scrollDown) {
                    return true;
                }
            } else if (scrollView.getStatus() == PageScrollStatus.MID) {
                // In MID status, nothing is kept below the threshold. Above it, true is returned
                // while the page itself is scrolled, and otherwise only for drags that are not
                // downward.
                if (scrollView.getScrollY() >= top+btnHeight) {
                    if (getScrollY() > 0) {
                        //还没到顶,把滑动事件先由WebView本身处理
                        return true;
                    } else {
                        if (!mGestureDetector.onTouchEvent(event)) {
                            return true;
                        }                
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void loadUrl(String url) {
        // Both the raw and the decoded URL are checked, so an encoded form such as "%2E%2E/" is
        // also refused. Non-file URLs are not inspected.
        if (url.startsWith("file://") && (url.contains("../") || Uri.decode(url).contains("../"))){
            return; // 屏蔽绕过路径访问
        }
        super.loadUrl(url);
    }
    
    private OnScrollChangeListener scrollChangeListener;
    
    public void setOnScrollChangeListener(OnScrollChangeListener l){
        this.scrollChangeListener = l;
    }
    
    public interface OnScrollChangeListener{
        public void onScrollChanged(int l, int t, int oldl, int oldt);
    }
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener is called before the WebView's own handling.
        if (scrollChangeListener != null){
            scrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
        
        super.onScrollChanged(l, t, oldl, oldt);
    }
    
}
