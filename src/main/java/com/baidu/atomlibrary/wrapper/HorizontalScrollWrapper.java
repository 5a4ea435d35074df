/*
 * Puts a horizontally scrolling view into the Yoga layout tree as two layers. The outer
 * AtomHorizontalScrollView is laid out by mYogaNode when this wrapper is a child. An inner
 * AtomLayout content layer is laid out by wrapperYogaNode, which is the parent node for children.
 * Style changes are copied from the outer node to the inner one, with size, padding and border
 * cleared. The scroll methods take dp, convert it to px, and then jump, use the view's smooth
 * scroll, or run a linear ValueAnimator; each method first cancels any running animator. Scroll,
 * overscroll and scroll-end callbacks fill the shared eventData map and send it to the runtime,
 * together with the userTouching flag.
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

import com.baidu.atomlibrary.boost.bridge.RunnableUtils;
import com.baidu.atomlibrary.customview.AtomHorizontalScrollView;
import com.baidu.atomlibrary.customview.AtomLayout;
import com.baidu.atomlibrary.customview.AtomScrollView;
import com.baidu.atomlibrary.exception.AttributeValueException;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.util.DisplayUtils2;
import com.baidu.atomlibrary.util.ParserUtils;
import com.facebook.yoga.YogaConstants;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaFlexDirection;
import com.facebook.yoga.YogaNode;

import java.util.HashMap;
import java.util.Stack;

public class HorizontalScrollWrapper extends VirtualWrapper implements AtomScrollView.OnScrollChangedListener,
        AtomScrollView.OnTouchListener {

    /**
     * Starts true. Programmatic scroll methods set it to false and a touch sets it back to true,
     * so every scroll and overscroll event reports whether the last input came from the user.
     */
    private boolean userTouching = true;
    private YogaNode wrapperYogaNode;
    private AtomLayout contentLayout;
    /**
     * A single map is reused for every event. Each callback clears it before filling it, so the
     * runtime never sees keys left over from another event type.
     */
    private HashMap<String, Object> eventData;
    /**
     * Holds the last animator made by animateScrollTo. Every scroll entry point and onTouch
     * cancels it so that two scroll sources never drive the view together.
     */
    private ValueAnimator mValueAnimator;
    private static final String SCROLL_EVENT = "scroll";
    private static final String OVERSCROLL_EVENT = "overscroll";
    private static final String SCROLL_END_EVENT = "scrollEnd";
    public HorizontalScrollWrapper(Context context) {
        super(context);
        eventData = new HashMap<>();
        // Gives the content layer its own Yoga node, separate from mYogaNode, so children are
        // measured inside the scrollable layer and not inside the viewport.
        wrapperYogaNode = new com.facebook.yoga.JavaYogaNode();
        isVirtual = false;
        AtomHorizontalScrollView view = new AtomHorizontalScrollView(mContext);
        wrap(view);
        contentLayout = new AtomLayout(mContext);
        ViewWrapper wrapper = new ViewWrapper(context);
        wrapper.wrap(contentLayout);
        // Links the content node to a ViewWrapper around contentLayout, so Yoga results for this
        // node can be applied to that view.
        wrapperYogaNode.setData(wrapper);

        contentLayout.setYogaNode(wrapperYogaNode);

        mYogaNode.setFlexDirection(YogaFlexDirection.ROW);

        // The content layout is the scroll view's only child. onScrollChanged2 and getScrollData
        // read it back with getChildAt(0).
        unwrap().addView(contentLayout);
        ((AtomHorizontalScrollView)unwrap()).setOnScrollChangedListener(this);
        ((AtomHorizontalScrollView)unwrap()).setOnTouchListener(this);
    }

    @Override
    protected void configHover() {
        // Registers the touch listener on the content layer rather than on the outer scroll view.
        addTouchListener(contentLayout);
    }

    @Override
    public ViewGroup getWrapperViewGroup() {
        return contentLayout;
    }

    @Override
    public YogaNode getYogaNodeAsParent() {
        return wrapperYogaNode;
    }

    @Override
    public YogaNode getYogaNodeAsChild() {
        return mYogaNode;
    }

    @Override
    @MethodInject("invalidate")
    public void invalidate(){
        super.invalidate();
        // The content layer has its own Yoga node, so it needs its own requestLayout besides the
        // outer invalidation.
        getWrapperViewGroup().requestLayout();
    }

    @MethodInject("fading-edge")
    public void setFadingEdge(String arg) throws AttributeValueException {
        // If checkIfDefault treats the argument as default, it resolves to "true", so fading edges
        // and overscroll are enabled.
        boolean result = ParserUtils.attrValueToBoolean(checkIfDefault(arg, "true"));
        if (result){
            unwrap().setVerticalFadingEdgeEnabled(true);
            unwrap().setHorizontalFadingEdgeEnabled(true);
            unwrap().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        } else {
            unwrap().setVerticalFadingEdgeEnabled(false);
            unwrap().setHorizontalFadingEdgeEnabled(false);
            unwrap().setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    /**
     * 内容层节点复制外层的样式，但宽高、内边距和边框仍只作用于外层
     */
    @Override
    @MethodInject("setStyle")
    public void setStyle(String key, String value) {
        super.setStyle(key, value);
        // copyStyle replaces the whole inner style, so the resets below must come after it on
        // every call. If the order were swapped, for example an outer width of 300 would be copied
        // back and the content could no longer grow wider than the viewport and scroll.
        wrapperYogaNode.copyStyle(mYogaNode);
        wrapperYogaNode.setHeight(YogaConstants.UNDEFINED);
        wrapperYogaNode.setWidth(YogaConstants.UNDEFINED);
        wrapperYogaNode.setMaxHeight(YogaConstants.UNDEFINED);
        wrapperYogaNode.setMinHeight(YogaConstants.UNDEFINED);
        wrapperYogaNode.setMaxWidth(YogaConstants.UNDEFINED);
        wrapperYogaNode.setMinWidth(YogaConstants.UNDEFINED);
        wrapperYogaNode.setPadding(YogaEdge.ALL, YogaConstants.UNDEFINED);
        wrapperYogaNode.setBorder(YogaEdge.ALL, YogaConstants.UNDEFINED);
        invalidateLayout();
    }

    /**
     * 是否显示scroll bar
     */
    @MethodInject("scrollbar")
    public void setScrollbar(String show) throws AttributeValueException {
        String showStr = checkIfDefault(show, "true");
        boolean enabled = ParserUtils.attrValueToBoolean(showStr);
        unwrap().setHorizontalScrollBarEnabled(enabled);
    }

    @MethodInject("hScrollTo")
    public void hScrollTo(int targetX, int duration) {
        // The target is given in dp and becomes an absolute px offset, which is animated from the
        // current scrollX.
        targetX = DisplayUtils2.dpToPx(mContext, targetX, getDensity());
        int startX = unwrap().getScrollX();
        animateScrollTo(startX, targetX, duration);
        // Cleared so that the scroll events caused by this call report userTouch as false until
        // the next touch.
        userTouching = false;
    }

    @MethodInject("hScrollBy")
    public void hScrollBy(int delta, int duration) {
        int targetX = DisplayUtils2.dpToPx(mContext, delta, getDensity());
        int startX = unwrap().getScrollX();
        // Relative target: if dpToPx returns 100 px for the delta and scrollX is 40, the animation
        // runs from 40 to 140.
        targetX += startX;
        animateScrollTo(startX, targetX, duration);
        userTouching = false;
    }

    /**
     * Shared by hScrollTo, hScrollBy and scrollToElement. A duration of zero or less jumps at once
     * without a scrollEnd from the animator. A positive duration animates linearly and dispatches
     * scrollEnd through onScrollStopped when it finishes.
     */
    private void animateScrollTo(int startX, int targetX, int duration) {
        if (mValueAnimator != null) {
            // Cancelling an Android Animator also runs its end listener, so the interrupted
            // animation still dispatches a scrollEnd at the position where it stopped.
            mValueAnimator.cancel();
        }
        if (duration <= 0) {
            unwrap().scrollTo(targetX, 0);
            return;
        }

        mValueAnimator = new ValueAnimator();
        mValueAnimator = ValueAnimator.ofInt(startX, targetX);
        mValueAnimator.setDuration(duration);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curDistance = (int) animation.getAnimatedValue();
                // Each frame sets the absolute x and resets y to 0, so the view follows the
                // animated value exactly.
                unwrap().scrollTo(curDistance, 0);
            }
        });
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onScrollStopped();
            }
        });
        mValueAnimator.start();
    }

    @MethodInject("scrollBy")
    public void scrollByDp(int delta, boolean smooth) {
        int deltaInPx = DisplayUtils2.dpToPx(mContext, delta, getDensity());

        // Stops a running animation first, because the next frame would otherwise overwrite the
        // scroll made below.
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        if (smooth) {
            ((AtomHorizontalScrollView)unwrap()).smoothScrollBy(deltaInPx, 0);
        } else {
            unwrap().scrollBy(deltaInPx, 0);
        }
        userTouching = false;
    }

    @MethodInject("scrollTo")
    public void scrollToDp(int x, boolean smooth) {
        int dest = DisplayUtils2.dpToPx(mContext, x, getDensity());

        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        if (smooth) {
            ((AtomHorizontalScrollView)unwrap()).smoothScrollTo(dest, unwrap().getScrollY());
        } else {
            unwrap().scrollTo(dest, unwrap().getScrollY());
        }
        userTouching = false;
    }

    @MethodInject("scrollToEnd")
    public void scrollToEnd(boolean smooth) {
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        AtomHorizontalScrollView scrollView = (AtomHorizontalScrollView) unwrap();

        // Content width plus right padding is at least the largest offset the content can reach,
        // so this scrolls to the far end.
        int dest = contentLayout.getWidth() + unwrap().getPaddingRight();
        if (smooth) {
            scrollView.smoothScrollTo(dest, scrollView.getScrollY());
        } else {
            scrollView.scrollTo(dest, scrollView.getScrollY());
        }
        userTouching = false;
    }

    @MethodInject("scrollToElement")
    public void scrollToElement(int componentId, boolean smooth, String align, int duration) {
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        AtomHorizontalScrollView scrollView = (AtomHorizontalScrollView) unwrap();

        ObjectWrapper wrapper = (ObjectWrapper) getObject(componentId);
        if (!(wrapper instanceof NodeWrapper)) {
            return;
        }
        NodeWrapper nodeWrapper = (NodeWrapper)wrapper;
        // Spans have no view node of their own, so the search climbs to the nearest ViewWrapper
        // ancestor. It gives up if the chain of parents ends first.
        if(nodeWrapper instanceof SpanWrapper){
            do{
                if(nodeWrapper.parent == null){
                    return;
                }
                nodeWrapper = nodeWrapper.parent;
            }while (!(nodeWrapper instanceof ViewWrapper));
        }
        NodeWrapper target = nodeWrapper;
        float targetWidth = ((ViewWrapper)target).getYogaNode().getLayoutWidth();
        float targetLeft = 0;

        // 向上查找本容器，记录途经节点，以累加目标在内容层中的横向偏移
        Stack<NodeWrapper> paths = new Stack<>();
        // Records every node from the target up to, but not including, this container. The loop
        // stops early at the root or at a null parent.
        while (null != nodeWrapper && !(nodeWrapper instanceof RootLayoutWrapper)) {
            if (nodeWrapper == this) {
                break;
            } else {
                paths.push(nodeWrapper);
                nodeWrapper = nodeWrapper.parent;
            }
        }
        // Each getLayoutX is relative to the node's own parent, so their sum is the target's x
        // inside the content layer. For example, x 20 inside a row at x 100 gives 120.
        if (nodeWrapper == this) {
            while (!paths.empty()) {
                NodeWrapper tmp = paths.pop();
                targetLeft += ((ViewWrapper)tmp).getYogaNode().getLayoutX();
            }
        }else{
            // The element is not inside this scroll container, so nothing scrolls.
            return;
        }
        float scrollWidth = getYogaNode().getLayoutWidth();
        switch (align) {
            case "center":
                // With targetLeft 120, a viewport of 300 and a width of 60, the result is 120 -
                // 150 + 30 = 0, which puts the element's centre at the viewport centre.
                targetLeft = targetLeft - scrollWidth / 2.0F + targetWidth / 2.0F;
                break;
            case "right":
                // With the same numbers, 120 - 300 + 60 gives -120, which lines up the element's
                // right edge with the viewport's right edge.
                targetLeft = targetLeft - scrollWidth + targetWidth;
                break;
            case "left":
            default:
                break;
        }
        if (duration >= 0) {
            animateScrollTo(unwrap().getScrollX(), (int) targetLeft, duration);
        } else if (smooth) {
            scrollView.smoothScrollTo((int) targetLeft, scrollView.getScrollY());
        } else {
            scrollView.scrollTo((int) targetLeft, scrollView.getScrollY());
        }
        userTouching = false;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Both dp and px values are sent. clampedX and clampedY show whether the scroll hit a
        // bound on that axis.
        eventData.clear();
        eventData.put("scrollX", DisplayUtils2.pxToDp(mContext, scrollX, getDensity()));
        eventData.put("scrollY", DisplayUtils2.pxToDp(mContext, scrollY, getDensity()));
        eventData.put("scrollX-px", scrollX);
        eventData.put("scrollY-px", scrollY);
        eventData.put("clampedX", clampedX);
        eventData.put("clampedY", clampedY);
        eventData.put("timeStamp", System.currentTimeMillis());
        eventData.put("userTouch", userTouching);
        if (getRuntime() != null) {
            getRuntime().dispatchCall(getId(), OVERSCROLL_EVENT,
                    eventData);
        }
    }

    /**
     * Called by the scroll view's listener and also by the animator's end listener. The map is
     * cleared before the null check, so it stays empty when nothing is sent.
     */
    @Override
    public void onScrollStopped() {
        eventData.clear();
        if(unwrap() == null){
            return;
        }
        eventData.put("scrollX", DisplayUtils2.pxToDp(mContext, unwrap().getScrollX(), getDensity()));
        eventData.put("scrollX-px", unwrap().getScrollX());
        if (getRuntime() != null) {
            getRuntime().dispatchCall(getId(), SCROLL_END_EVENT,
                    eventData);
        }
    }

    @Override
    public void onScrollChanged2(int l, int t, int oldl, int oldt) {
        eventData.clear();
        if(unwrap() == null){
            return;
        }
        eventData.put("l", DisplayUtils2.pxToDp(mContext, l, getDensity()));
        eventData.put("t", DisplayUtils2.pxToDp(mContext, t, getDensity()));
        eventData.put("oldl", DisplayUtils2.pxToDp(mContext, oldl, getDensity()));
        eventData.put("oldt", DisplayUtils2.pxToDp(mContext, oldt, getDensity()));
        // Child 0 is the content layout added in the constructor, so this is the full scrollable
        // width.
        eventData.put("contentWidth", DisplayUtils2.pxToDp(mContext, unwrap().getChildAt(0).getWidth(), getDensity()));
        // The viewport width plus scrollX is the right edge of the visible area in content
        // coordinates. A 300 px viewport at scrollX 200 gives 500, which matches contentWidth at
        // the end when there is no padding.
        eventData.put("currentPosition", DisplayUtils2.pxToDp(mContext, unwrap().getMeasuredWidth() + unwrap().getScrollX(), getDensity()));
        eventData.put("l-px", l);
        eventData.put("t-px", t);
        eventData.put("oldl-px", oldl);
        eventData.put("oldt-px", oldt);
        eventData.put("contentWidth-px", unwrap().getChildAt(0).getWidth());
        eventData.put("currentPosition-px", unwrap().getMeasuredWidth() + unwrap().getScrollX());
        eventData.put("timeStamp", System.currentTimeMillis());
        eventData.put("userTouch", userTouching);
        if (getRuntime() != null) {
            getRuntime().dispatchCall(getId(), SCROLL_EVENT,
                    eventData);
        }
    }

    @MethodInject("getScrollData")
    public void getScrollData(final com.baidu.atomlibrary.boost.util.callback.Callback2 callback) {
        if(unwrap() == null){
            return;
        }
        // A new map is made on each call instead of the shared eventData, so later scroll events
        // cannot change what the callback received.
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("scrollX", DisplayUtils2.pxToDp(mContext, unwrap().getScrollX(), getDensity()));
        hashMap.put("scrollXInPx", unwrap().getScrollX());
        hashMap.put("scrollY", DisplayUtils2.pxToDp(mContext, unwrap().getScrollY(), getDensity()));
        hashMap.put("scrollYInPx", unwrap().getScrollY());
        int contentWidth = 0;

        // Guards against a view with no children, in which case the content width is reported as
        // 0.
        if (unwrap().getChildCount() > 0) {
            contentWidth = unwrap().getChildAt(0).getWidth();
        }
        hashMap.put("contentWidth", DisplayUtils2.pxToDp(mContext, contentWidth, getDensity()));
        hashMap.put("contentWidthInPx", contentWidth);
        hashMap.put("currentPosition", DisplayUtils2.pxToDp(mContext, unwrap().getMeasuredWidth() + unwrap().getScrollX(), getDensity()));
        hashMap.put("currentPositionInPx", unwrap().getMeasuredWidth() + unwrap().getScrollX());

        callback.call(hashMap);
    }

    @Override
    public void onDestroy() {
        // Cancelling runs the end listener, which calls onScrollStopped. That happens before
        // super.onDestroy runs.
        if(mValueAnimator != null && (mValueAnimator.isStarted() || mValueAnimator.isRunning())) {
            mValueAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void applyStyleMap(HashMap<String, String> styles) {
        // The same copy-and-reset as setStyle, done once after a whole style map has been applied.
        super.applyStyleMap(styles);
        wrapperYogaNode.copyStyle(mYogaNode);
        wrapperYogaNode.setHeight(YogaConstants.UNDEFINED);
        wrapperYogaNode.setWidth(YogaConstants.UNDEFINED);
        wrapperYogaNode.setMaxHeight(YogaConstants.UNDEFINED);
        wrapperYogaNode.setMinHeight(YogaConstants.UNDEFINED);
        wrapperYogaNode.setMaxWidth(YogaConstants.UNDEFINED);
        wrapperYogaNode.setMinWidth(YogaConstants.UNDEFINED);
        wrapperYogaNode.setPadding(YogaEdge.ALL, YogaConstants.UNDEFINED);
        wrapperYogaNode.setBorder(YogaEdge.ALL, YogaConstants.UNDEFINED);
        invalidateLayout();
    }

    @Override
    public void onTouch(MotionEvent event) {
        // A touch stops a programmatic animation so that the user's drag takes over. The cancel
        // still sends scrollEnd through the end listener.
        if (mValueAnimator != null && mValueAnimator.isStarted()) {
            mValueAnimator.cancel();
        }
        userTouching = true;
    }


    private void setScrollOffset(String offsetStr) {
        // Parsed with the screen density into px.
        final int scrollOffsetPx = ParserUtils.attrValueToSize(getDensity(), offsetStr);

        if (unwrap() != null) {
            // setScrollX is posted to run later on the UI thread instead of during attribute
            // parsing. The view is checked again inside the runnable because it can be gone by
            // then.
            unwrap().post(RunnableUtils.wrap(new Runnable() {
                @Override
                public void run() {
                    if(unwrap() != null){
                        unwrap().setScrollX(scrollOffsetPx);
                    }
                }
            }));
        }
    }

    private void setScrollable(boolean bool) {
        ((AtomHorizontalScrollView) unwrap()).setScrollEnable(bool);
    }

    @Override
    public void setAttribute(String key,String val) throws AttributeValueException {
        switch (key) {

            // Both spellings are accepted for the same attribute.
            case "originOffset":
            case "origin-offset":
                    setScrollOffset(val);
                break;
            case "unScrollable":
                // Only the exact string "false" keeps scrolling enabled. Any other value, such as
                // "true" or "1", disables it.
                if (val.equals("false")){
                    setScrollable(true);
                } else {
                    setScrollable(false);
                }
                break;
            default:
                super.setAttribute(key, val);
                break;
        }
    }

    @Override
    public void removeAttribute(String key) {
        switch (key) {
            case "unScrollable":
                setScrollable(true);
                break;
            default:
                super.removeAttribute(key);
                return;
        }
        super.removeAttribute(key);
    }
}
