/*
 * Wraps an AtomScrollView whose only child is an AtomLayout called contentLayout, which has its
 * own Yoga node. Child elements are laid out inside that content node, while the wrapper's own
 * node sizes the visible viewport. Style changes are copied onto the content node with its size,
 * padding and border cleared, so the content can grow past the viewport. Scroll commands from the
 * runtime convert dp to px, cancel the current animator and set userTouch to false; a touch sets
 * it back to true. Scroll callbacks from the view fill the shared eventData map and dispatch
 * scroll, overscroll or scrollEnd events carrying both dp and px values.
 */
package com.baidu.atomlibrary.wrapper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ScrollView;

import com.baidu.atomlibrary.boost.bridge.RunnableUtils;
import com.baidu.atomlibrary.boost.util.callback.Callback2;
import com.baidu.atomlibrary.customview.AtomLayout;
import com.baidu.atomlibrary.customview.AtomScrollView;
import com.baidu.atomlibrary.exception.AttributeValueException;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.util.DisplayUtils2;
import com.baidu.atomlibrary.util.ParserUtils;
import com.facebook.yoga.YogaConstants;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaNode;

import java.util.HashMap;
import java.util.Stack;

/**
 * 垂直滚动容器的wrapper，子元素放在内部的contentLayout中。
 */
public class ScrollWrapper extends VirtualWrapper implements AtomScrollView.OnScrollChangedListener,
        AtomScrollView.OnTouchListener {
    private static final String SCROLL_END_EVENT = "scrollEnd";// 滚动结束后发出的事件
    private static final String OVERSCROLL_EVENT = "overscroll";// 越界滚动的事件
    private static final String SCROLL_EVENT = "scroll";// 滚动过程中的事件
    /**
     * Holds the child views; its height is what the events report as contentHeight.
     */
    private AtomLayout contentLayout;
    /**
     * Layout node of contentLayout, returned to children as their parent node, while mYogaNode
     * sizes the scroll viewport itself.
     */
    private YogaNode parentYogaNode = new com.facebook.yoga.JavaYogaNode();// view的容器，在布局中表现为一个支持滑动的view
    /**
     * Goes false after every programmatic scroll and true on touch; its current value is copied
     * into each scroll and overscroll event.
     */
    private boolean userTouch = true;// 标识是否是由用户触摸引起的滚动
    /**
     * Last animator started by animateScrollTo; it is cancelled before any new programmatic
     * scroll, on touch and on destroy.
     */
    private ValueAnimator mValueAnimator;
    /**
     * A single map reused by all three scroll events and cleared at the start of each callback.
     */
    private HashMap<String, Object> eventData;// 传递给滚动事件的数据

    public ScrollWrapper(Context context) {
        super(context);
        this.isVirtual = false;
        /// 包装一个AtomScrollView
        wrap(new AtomScrollView(mContext));
        /// 创建yoga viewgroup（显示在ScrollView上，真正用来做滚动的）
        contentLayout = new AtomLayout(mContext);
        /// 创建一个容器wrapper来装contentLayout
        ObjectWrapper scrollWrapper = new ObjectWrapper();
        // The content node's data is an ObjectWrapper around contentLayout, so anything reading
        // that node's data gets a wrapper for contentLayout rather than this ScrollWrapper.
        scrollWrapper.wrap(contentLayout);
        /// 将wrapper绑定到contentLayout的yoga节点上
        parentYogaNode.setData(scrollWrapper);
        contentLayout.setYogaNode(parentYogaNode);
        // contentLayout becomes the ScrollView's single child, which is what getChildAt(0) in
        // onScrollChanged2 relies on.
        unwrap().addView(contentLayout);
        ((AtomScrollView) unwrap()).setOnScrollChangedLisenter(this);
        ((AtomScrollView) unwrap()).setOnTouchListener(this);
        eventData = new HashMap<>();
    }

    @Override
    public ViewGroup getWrapperViewGroup() {
        // Children are added to contentLayout, not straight to the ScrollView.
        return contentLayout;
    }

    @Override
    protected void configHover() {
        // Hover handling is attached to the content view, not the outer ScrollView.
        addTouchListener(contentLayout);
    }
    
    @Override
    public YogaNode getYogaNodeAsParent() {
        // Children attach to the content node, so their layout fills the scrollable area.
        return parentYogaNode;
    }
    
    @Override
    public YogaNode getYogaNodeAsChild() {
        // The own node places and sizes the viewport within the surrounding layout.
        return mYogaNode;
    }
    
    @Override
    @MethodInject("invalidate")
    public void invalidate() {
        super.invalidate();
        // Also asks contentLayout to re-measure so changed children affect the scroll range.
        getWrapperViewGroup().requestLayout();
    }
    
    @MethodInject("fading-edge")
    public void setFadingEdge(String value) throws AttributeValueException {
        // When no value is given, "true" is used, so fading edges and overscroll default to on.
        value = checkIfDefault(value, "true");
        if (ParserUtils.attrValueToBoolean(value)) {
            unwrap().setVerticalFadingEdgeEnabled(true);
            unwrap().setHorizontalFadingEdgeEnabled(true);
            // Overscroll mode follows the same flag: always when edges fade, never otherwise.
            unwrap().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        } else {
            unwrap().setVerticalFadingEdgeEnabled(false);
            unwrap().setHorizontalFadingEdgeEnabled(false);
            unwrap().setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    @MethodInject("setStyle")
    @Override
    public void setStyle(String key, String value) {
        super.setStyle(key, value);
        // The content node takes the element's style, but sizes, limits, padding and border are
        // reset, so a height of 300 limits only the viewport while the content sizes to its
        // children.
        parentYogaNode.copyStyle(mYogaNode);
        parentYogaNode.setHeight(YogaConstants.UNDEFINED);
        parentYogaNode.setWidth(YogaConstants.UNDEFINED);
        parentYogaNode.setMaxHeight(YogaConstants.UNDEFINED);
        parentYogaNode.setMinHeight(YogaConstants.UNDEFINED);
        parentYogaNode.setMaxWidth(YogaConstants.UNDEFINED);
        parentYogaNode.setMinWidth(YogaConstants.UNDEFINED);
        parentYogaNode.setPadding(YogaEdge.ALL, YogaConstants.UNDEFINED);
        parentYogaNode.setBorder(YogaEdge.ALL, YogaConstants.UNDEFINED);
        invalidateLayout();
    }
    
    @MethodInject("scrollbar")
    public void setScrollbar(String value) throws AttributeValueException {
        value = checkIfDefault(value, "true");
        // Only the vertical scrollbar is toggled, since this container scrolls vertically.
        unwrap().setVerticalScrollBarEnabled(ParserUtils.attrValueToBoolean(value));
    }

    @MethodInject("vScrollTo")
    public void scrollVerticalTo(int y, int duration) {
        // Absolute target: y is a dp offset from the top of the content.
        int to = DisplayUtils2.dpToPx(this.mContext, y, this.getDensity());
        animateScrollTo(unwrap().getScrollY(), to, duration);
        userTouch = false;
    }

    @MethodInject("vScrollBy")
    public void scrollVerticalBy(int y, int duration) {
        int by = DisplayUtils2.dpToPx(this.mContext, y, this.getDensity());
        int from = unwrap().getScrollY();
        // Relative target: if by is 100 px and the current scrollY is 200, the animation runs from
        // 200 to 300.
        int to = by + from;
        animateScrollTo(from, to, duration);
        userTouch = false;
    }

    private void animateScrollTo(int from, int to, int duration) {
        // Cancelling first keeps two animators from moving the view at once; a cancelled animator
        // still reports its end, firing scrollEnd.
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        // A duration of zero or less jumps straight to the target; no animator is created, so no
        // scrollEnd comes from here.
        if (duration <= 0) {
            unwrap().scrollTo(0, to);
            return;
        }
        mValueAnimator = new ValueAnimator();
        mValueAnimator = ValueAnimator.ofInt(from, to);
        mValueAnimator.setDuration(duration);
        // A linear interpolator gives constant speed, so the position moves evenly over the
        // duration.
        mValueAnimator.setInterpolator(new LinearInterpolator());

        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                // Horizontal offset is pinned to 0 on every frame.
                unwrap().scrollTo(0, value);
            }
        });
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Runs both on natural completion and after cancel(), so a scroll interrupted by
                // touch or a new command still sends scrollEnd.
                onScrollStopped();
            }
        });
        mValueAnimator.start();
    }
    
    @MethodInject("scrollBy")
    public void scrollByDp(int dp, boolean animation) {
        int px = DisplayUtils2.dpToPx(mContext, dp, getDensity());
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        // The ScrollView's own smooth scroll uses its built-in timing; mValueAnimator is not
        // involved.
        if (animation) {
            ((AtomScrollView)unwrap()).smoothScrollBy(0, px);
        } else {
            unwrap().scrollBy(0, px);   // will cause onScrollChanged triggered
        }
        userTouch = false;
    }

    @MethodInject("scrollTo")
    public void scrollToDp(int dp, boolean animation) {
        int px = DisplayUtils2.dpToPx(mContext, dp, this.getDensity());
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        if (animation) {
            ((AtomScrollView)unwrap()).smoothScrollTo(unwrap().getScrollX(), px);
        } else {
            unwrap().scrollTo(unwrap().getScrollX(), px);
        }
        userTouch = false;

    }
    
    @MethodInject("scrollToEnd")
    public void scrollToEnd(boolean animation) {
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        AtomScrollView scrollView = (AtomScrollView) unwrap();
        // Content height plus bottom padding reaches at least the maximum offset; ScrollView
        // clamps anything larger to the real end.
        int maxScroll = contentLayout.getHeight() + unwrap().getPaddingBottom();
        if (animation) {
            scrollView.smoothScrollTo(scrollView.getScrollX(), maxScroll);
        } else {
            scrollView.scrollTo(scrollView.getScrollX(), maxScroll);
        }
        userTouch = false;
    }
    
    @MethodInject("scrollToElement")
    public void scrollToElement(int elementId, boolean animation, String position, int duration) {
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        AtomScrollView scrollView = (AtomScrollView) unwrap();
        // An id that does not resolve to a NodeWrapper, including one that resolves to nothing,
        // leaves the scroll position unchanged.
        ObjectWrapper wrapper = (ObjectWrapper) getObject(elementId);
        if (!(wrapper instanceof NodeWrapper)) {
            return;
        }
        
        NodeWrapper nw = (NodeWrapper) wrapper;
        // Spans have no view of their own, so the nearest ViewWrapper ancestor becomes the target;
        // with none, nothing happens.
        if (nw instanceof SpanWrapper) {
            do {
                nw = nw.parent;
                if (nw == null) {
                    return;
                }
            } while (!(nw instanceof ViewWrapper));
        }
        ViewWrapper vw = (ViewWrapper) nw;                      // 确定目标元素
        final float elementHeight = vw.getYogaNode().getLayoutHeight();   // 拿到该元素的长度
        float path = 0;
        // Collects the chain of nodes from the target up to, but not including, this wrapper.
        Stack<NodeWrapper> suite = new Stack<>();

        // Reaching the root without meeting this wrapper means the element is not inside this
        // scroll view, and the method returns without scrolling.
        while ((nw != null) && !(nw instanceof RootLayoutWrapper)) {
            if (nw == this) {                                   // 如果找到了atscrollview
                while (!suite.empty()) {
                    vw = (ViewWrapper) suite.pop();
                    YogaNode yogaNode = vw.getYogaNode();
                    // Each node's Y is relative to its parent, so summing along the popped chain
                    // gives the target's offset inside the content.
                    path += yogaNode.getLayoutY();               // 计算该元素离atscrollview的距离
                }
                final float scrollHeight = getYogaNode().getLayoutHeight();
                switch (position) {
                    case "center":
                        // Example: offset 1000, viewport 400, element 100 gives 1000 - 200 + 50 =
                        // 850 for centre, or 1000 - 400 + 100 = 700 for bottom.
                        path = path - scrollHeight / 2 + elementHeight / 2;
                        break;
                    case "bottom":
                        path = path - scrollHeight + elementHeight;
                        break;
                    case "top":
                    default:
                        break;
                }                                           // 按对齐方式调整滚动位置
                // A non-negative duration takes precedence over the animation flag; 0 still goes
                // through animateScrollTo and jumps.
                if (duration >= 0) {
                    animateScrollTo(unwrap().getScrollY(), (int)path, duration);
                } else if (animation) {
                    scrollView.smoothScrollTo(scrollView.getScrollX(), (int) path);
                } else {
                    scrollView.scrollTo(scrollView.getScrollX(), (int) path);
                }
                userTouch = false;
                return;
            } else {
                suite.push(nw);
                nw = nw.parent;
            }
        }
    }

    @Override
    public void onScrollChanged2(int x, int y, int oldX, int oldY) {
        // Clearing first keeps keys from overscroll or scrollEnd events out of this payload.
        eventData.clear();
        // 值为px
        if (unwrap() == null) {
            return;
        }
        eventData.put("l", DisplayUtils2.pxToDp(mContext, x, getDensity()));
        eventData.put("t", DisplayUtils2.pxToDp(mContext, y, getDensity()));
        eventData.put("oldl", DisplayUtils2.pxToDp(mContext, oldX, getDensity()));
        eventData.put("oldt", DisplayUtils2.pxToDp(mContext, oldY, getDensity()));
        // The first child is contentLayout, so this is the full scrollable height.
        eventData.put("contentHeight",
                DisplayUtils2.pxToDp(mContext, ((ScrollView) unwrap()).getChildAt(0).getHeight(),
                        getDensity()));
        // Viewport height plus scrollY is the bottom edge of the visible area: 800 + 1200 = 2000
        // equals a 2000 px content height when scrolled to the end.
        eventData.put("currentPosition", DisplayUtils2.pxToDp(mContext,
                unwrap().getMeasuredHeight() + unwrap().getScrollY(), getDensity()));
        
        eventData.put("l-px", x);
        eventData.put("t-px", y);
        eventData.put("oldl-px", oldX);
        eventData.put("oldt-px", oldY);
        eventData.put("contentHeight-px",
                ((ScrollView) unwrap()).getChildAt(0).getHeight());
        eventData.put("currentPosition-px",
                unwrap().getMeasuredHeight() + unwrap().getScrollY());

        eventData.put("timeStamp", System.currentTimeMillis());
        eventData.put("userTouch", userTouch);
        // With no runtime attached, the data is built but not dispatched.
        if (getRuntime() != null) {
            getRuntime().dispatchCall(getId(), SCROLL_EVENT, this.eventData);
        }
    }
    
    @MethodInject("getScrollData")
    public void getScrollData(Callback2 callback) {
        if (unwrap() == null) {
            return;
        }
        HashMap<String, Object> event = new HashMap<>();
        event.put("scrollX", DisplayUtils2.pxToDp(mContext, unwrap().getScrollX(), getDensity()));
        event.put("scrollXInPx", unwrap().getScrollX());
        event.put("scrollY", DisplayUtils2.pxToDp(mContext, unwrap().getScrollY(), getDensity()));
        event.put("scrollYInPx", unwrap().getScrollY());
        
        int contentHeightInPx = 0;
        // Guards against a missing child and reports a content height of 0 in that case.
        if (unwrap().getChildCount() > 0) {
            contentHeightInPx = unwrap().getChildAt(0).getHeight();
        }
        event.put("contentHeight", DisplayUtils2.pxToDp(mContext, contentHeightInPx, getDensity()));
        event.put("contentHeightInPx", contentHeightInPx);
        event.put("currentPosition", DisplayUtils2.pxToDp(mContext,
                unwrap().getMeasuredHeight() + unwrap().getScrollY(), getDensity()));
        event.put("currentPositionInPx",
                unwrap().getMeasuredHeight() + unwrap().getScrollY());
        
        callback.call(event);
    }
    
    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        eventData.clear();
        // Positions are the overscrolled offsets the view reports; clampedX and clampedY tell
        // whether each axis hit its limit.
        eventData.put("scrollX", DisplayUtils2.pxToDp(mContext, scrollX, getDensity()));
        eventData.put("scrollY", DisplayUtils2.pxToDp(mContext, scrollY, getDensity()));
        eventData.put("clampedX", clampedX);
        eventData.put("clampedY", clampedY);
        
        eventData.put("scrollX-px", scrollX);
        eventData.put("scrollY-px", scrollY);
        
        eventData.put("timeStamp", System.currentTimeMillis());
        eventData.put("userTouch", userTouch);
        if (getRuntime() != null) {
            getRuntime().dispatchCall(getId(), OVERSCROLL_EVENT, this.eventData);
        }
    }
    
    @Override
    public void onScrollStopped() {
        eventData.clear();
        if (unwrap() != null) {
            // scrollEnd carries only the final vertical position, in dp and px.
            eventData.put("scrollY", DisplayUtils2.pxToDp(mContext, unwrap().getScrollY(), getDensity()));

            eventData.put("scrollY-px", unwrap().getScrollY());

            if (getRuntime() != null) {
                getRuntime().dispatchCall(getId(), SCROLL_END_EVENT, this.eventData);
            }
        }
    }
    
    @Override
    public void onDestroy() {
        // Cancels only an active animator, so it cannot update a view that is being torn down.
        if (mValueAnimator != null && (mValueAnimator.isStarted() || mValueAnimator.isRunning())) {
            mValueAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void applyStyleMap(HashMap<String, String> map) {
        super.applyStyleMap(map);
        // Same content-node reset as setStyle, applied after a whole style map.
        parentYogaNode.copyStyle(mYogaNode);
        parentYogaNode.setHeight(YogaConstants.UNDEFINED);
        parentYogaNode.setWidth(YogaConstants.UNDEFINED);
        parentYogaNode.setMaxHeight(YogaConstants.UNDEFINED);
        parentYogaNode.setMinHeight(YogaConstants.UNDEFINED);
        parentYogaNode.setMaxWidth(YogaConstants.UNDEFINED);
        parentYogaNode.setMinWidth(YogaConstants.UNDEFINED);
        parentYogaNode.setPadding(YogaEdge.ALL, YogaConstants.UNDEFINED);
        parentYogaNode.setBorder(YogaEdge.ALL, YogaConstants.UNDEFINED);
        invalidateLayout();
    }
    
    @Override
    public void onTouch(MotionEvent motionEvent) {
        // A touch stops any programmatic animation, which through its end listener also sends
        // scrollEnd.
        if (mValueAnimator != null && mValueAnimator.isStarted()) {
            mValueAnimator.cancel();
        }
        userTouch = true;
    }
    
    private void setScrollOffset(String attrValue) {
        // The size is parsed now but applied later on the view's message queue, after queued
        // layout can give the content its height, because ScrollView clamps the offset to the
        // content.
        final int scrollYPx = ParserUtils.attrValueToSize(getDensity(), attrValue);
        if (this.unwrap() != null) {
            this.unwrap().post(RunnableUtils.wrap(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the view may be gone by the time the posted task runs.
                    if (unwrap() != null) {
                        unwrap().setScrollY(scrollYPx);
                    }
                }
            }));
        }
    }
    
    private void setScrollable(boolean scrollable) {
        ((AtomScrollView) unwrap()).setScrollEnable(scrollable);
    }
    
    @Override
    public void setAttribute(String type, String value) throws AttributeValueException {
        switch(type) {
            // Both spellings set the initial scroll offset.
            case "origin-offset":
            case "originOffset":
                setScrollOffset(value);
                break;
            case "unScrollable":
                // Only the exact string "false" keeps scrolling on; any other value, including
                // "true" or an empty string, disables it.
                if (value.equals("false")) {
                    setScrollable(true);
                } else {
                    setScrollable(false);
                }
                break;
            default:
                super.setAttribute(type, value);
        }
    }
    
    @Override
    public void removeAttribute(String key) {
        switch(key) {
            case "unScrollable":
                // Removing the attribute turns scrolling back on, and the base class still removes
                // the attribute below.
                setScrollable(true);
                break;
            default:
                super.removeAttribute(key);
                // Returns here so the base removeAttribute is not called a second time.
                return;
        }
        super.removeAttribute(key);
    }
}
