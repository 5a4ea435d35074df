/*
 * Wraps an UltraViewPagerView so that attribute strings configure the pager, child wrappers become
 * pages, and page changes go back out as events. addView hands each child to the inner
 * LoopVPAdapter, which wraps it in an AtomLayout page with its own Yoga node and is installed as
 * the adapter on the first add; removeChild goes through the same adapter so it can rebuild and
 * restore the position. Auto-slide runs on a Handler: restartAutoSlide queues MSG_AUTO_SLIDE, and
 * each tick advances one page and queues the next unless a touch is in progress. Touches set
 * isTouching and userTouch, and releasing restarts the timer. onDestroy drops the adapter, the
 * padding listener and all queued messages.
 */
package com.baidu.atomlibrary.wrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.atomlibrary.customview.AtomLayout;
import com.baidu.atomlibrary.customview.ultraviewpager.UltraViewPagerView;
import com.baidu.atomlibrary.customview.ultraviewpager.transformer.UltraScaleTransformer;
import com.baidu.atomlibrary.exception.AttributeValueException;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.util.LogUtils;
import com.baidu.atomlibrary.util.ParserUtils;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The constructor registers this object as the pager's touch listener and scroll-change listener.
 */
public class ViewPagerWrapper extends ViewGroupWrapper implements View.OnTouchListener, UltraViewPagerView.OnScrollChangedListener {

    /**
     * Sent whenever onPageScrolled reports an offset of exactly zero.
     */
    private static final String OVERSCROLL_EVENT = "overscroll";
    private static final String SCROLL_EVENT = "scroll";

    /**
     * Codes for messages to mMainHandler; MSG_STOP_AUTO_SLIDE only clears pending MSG_AUTO_SLIDE
     * ticks.
     */
    private static final int MSG_AUTO_SLIDE = 1;
    private static final int MSG_STOP_AUTO_SLIDE = 2;

    /**
     * Mirrors the pager's loop mode and decides which branch setCurrentPage takes.
     */
    private boolean loop = false;
    /**
     * Set by every touch event and cleared after each programmatic page change, so a pageselected
     * event reports whether the last page change came from the user.
     */
    private boolean userTouch = false;
    /**
     * True from ACTION_DOWN/ACTION_MOVE until any other action; while true a due tick neither
     * advances nor reschedules, so the chain waits for the release in onTouch.
     */
    private boolean isTouching = false;
    /**
     * Delay in milliseconds between auto-slide steps; zero or less disables auto-slide.
     */
    private int autoSlideDuration = 0;
    private Handler mMainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUTO_SLIDE:
                    // Dropping any queued tick before rescheduling keeps at most one
                    // MSG_AUTO_SLIDE pending.
                    mMainHandler.removeMessages(MSG_AUTO_SLIDE);
                    // When a touch is in progress the chain simply ends here; onTouch restarts it
                    // on release.
                    if (!isTouching) {
                        advanceToNextPage();
                        mMainHandler.sendEmptyMessageDelayed(MSG_AUTO_SLIDE, autoSlideDuration);
                    }
                    break;
                case MSG_STOP_AUTO_SLIDE:
                    mMainHandler.removeMessages(MSG_AUTO_SLIDE);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Created here but only set as the pager's adapter when the first child is added.
     */
    private LoopVPAdapter loopAdapter;
    /**
     * Null while no listener is attached; the null check in attachPaddingListener keeps page-width
     * and page-height from attaching two.
     */
    private ViewTreeObserver.OnGlobalLayoutListener paddingListener;

    public ViewPagerWrapper(Context context, View viewPager) {
        super(context, viewPager);
        // The casts here and below require the wrapped view to be an UltraViewPagerView.
        loopAdapter = new LoopVPAdapter(mContext, (ViewPager) viewPager);
        final UltraViewPagerView viewPagerView = (UltraViewPagerView) unwrap();

        viewPagerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starting at -1 lets the first selection, including page 0, fire an event;
            // reselecting the same position sends nothing.
            int currentPage = -1;

            @Override
            public void onPageScrolled(final int position, float positionOffset,
                                       int positionOffsetPixels) {

                // Any callback with zero offset counts as overscroll, whatever the direction of
                // the drag.
                if (positionOffset == 0 && positionOffsetPixels == 0) {
                    triggerEvent(ViewPagerWrapper.OVERSCROLL_EVENT);
                }
            }

            @Override
            public void onPageSelected(final int position) {
                if (unwrap() != null) {
                    final UltraViewPagerView vp = (UltraViewPagerView) unwrap();
                    // The event reports the pager's getCurrentItem, while the duplicate check uses
                    // the callback's position.
                    int currentItem = vp.getCurrentItem();
                    if (position != currentPage) {
                        currentPage = position;
                        sendPageEvent("pageselected", currentItem);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        viewPagerView.setOnScrollChangedListener(this);
        viewPagerView.setOnTouchListener(this);
    }

    /**
     * Each page event carries the page index, the current time in milliseconds and the userTouch
     * flag.
     */
    private void sendPageEvent(String eventType, int pageIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("timeStamp", System.currentTimeMillis());
        map.put("userTouch", userTouch);
        triggerEvent(eventType, map);
    }

    @Override
    public void removeChild(int index) {
        // Only a ViewWrapper whose parent is this pager is removed; other indexes are ignored and
        // super is not called.
        Object child = getObject(index);
        if (child != null && child instanceof ViewWrapper) {
            ViewWrapper viewWrapper = (ViewWrapper) child;
            if (viewWrapper.parent == this) {
                // The adapter drops the page before the wrapper leaves its parent.
                loopAdapter.removeView(viewWrapper);
                viewWrapper.removeFromParent();
            }
        }
    }

    @MethodInject("setAttribute")
    @Override
    public void setAttribute(String key, String value) throws AttributeValueException {
        // Handled keys are applied and then recorded with storeAttribute; unknown keys go to super
        // and return so they are not recorded twice.
        switch (key) {
            case "loop":
                setLoop(value);
                break;
            case "current-page":
                setCurrentPageAttribute(value);
                break;
            case "page-limit":
                setPageLimit(value);
                break;
            case "page-width":
                setPageWidth(value);
                break;
            case "page-height":
                setPageHeight(value);
                break;
            case "duration":
                // Unlike auto-slide-duration, a non-numeric value here throws
                // NumberFormatException.
                setDuration(Integer.parseInt(value));
                break;
            case "orientation":
                setOrientation(value);
                break;
            case "user-interaction":
                setUserInteraction(value);
                break;
            case "auto-slide-duration":
                // Only the field changes; the new delay takes effect at the next restartAutoSlide,
                // on onAdded or touch release.
                try {
                    autoSlideDuration = Integer.parseInt(value);
                } catch (Exception e) {
                    LogUtils.error("auto-slide-duration = '" + value + "' not a number .");
                    autoSlideDuration = 0;
                }
                break;
            default:
                super.setAttribute(key, value);
                return;
        }
        storeAttribute(key, value);
    }

    @Override
    protected void onAdded() {
        super.onAdded();
        // Starts auto-slide when the wrapper is attached, if a positive delay is already set.
        restartAutoSlide();
    }

    @Override
    public void removeAttribute(String key) {
        // Only loop, duration and user-interaction have reset values here; duration is reset by
        // passing -1 to the pager.
        switch (key) {
            case "loop":
                setLoop("false");
                break;
            case "duration":
                setDuration(-1);
                break;
            case "user-interaction":
                setUserInteraction("false");
                break;
            default:
                super.removeAttribute(key);
                return;
        }
        deleteAttribute(key);
    }


    public void setLoop(String attrValue) throws AttributeValueException {
        // Both "true" and "loop" enable looping; every other value disables it.
        if (attrValue.equals("true") || attrValue.equals("loop")) {
            loop = true;
        } else {
            loop = false;
        }
        ((UltraViewPagerView) unwrap()).setEnableLoop(loop);
    }

    public void setCurrentPageAttribute(String attrValue) throws AttributeValueException {
        // Falls back to "0" through checkIfDefault and always scrolls smoothly.
        String value = checkIfDefault(attrValue, "0");
        int idx = Integer.parseInt(value);
        setCurrentPage(idx, true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch marks later page changes as user-driven until setCurrentPage clears it.
        userTouch = true;

        int action = event.getAction();

        // getAction keeps pointer-index bits, so secondary-pointer actions, UP and CANCEL all fall
        // into the else branch and restart the timer.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            isTouching = true;
        } else {
            isTouching = false;
            restartAutoSlide();
        }
        // Returning false leaves the event to the pager's own touch handling.
        return false;
    }

    @Override
    public void addView(ViewWrapper viewWrapper) {
        if (viewWrapper != null) {

            // A virtual wrapper is made non-virtual before it becomes a page.
            if (viewWrapper instanceof VirtualWrapper) {
                VirtualWrapper vw = (VirtualWrapper) viewWrapper;
                if(vw.isVirtual){
                    vw.setVirtual(false);
                }
            }

            View childView = viewWrapper.unwrap();

            // A child with no view is neither paged nor recorded as a child.
            if (childView != null) {
                viewWrapper.onAddView();
                childView.setLayoutParams(new ViewGroup.LayoutParams(
                        viewWrapper.width, viewWrapper.height));
                loopAdapter.addView(viewWrapper);
                // The adapter is installed once; later additions rely on the adapter's own
                // notifyDataSetChanged.
                if (((ViewPager) unwrap()).getAdapter() == null) {
                    ((UltraViewPagerView) unwrap()).setAdapter(loopAdapter);
                }
                // Recording the child lets removeChild and scrollToChild find it by index.
                addChild(viewWrapper);
            }
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
    }

    @MethodInject("orientation")
    public void setOrientation(String attrValue) throws AttributeValueException {
        // The value is upper-cased into a ScrollMode name, so "vertical" becomes VERTICAL; an
        // unknown name makes valueOf throw IllegalArgumentException.
        String value = checkIfDefault(attrValue, "horizontal");
        ((UltraViewPagerView) unwrap()).setScrollMode(UltraViewPagerView.ScrollMode.valueOf(value.toUpperCase()));
    }

    @MethodInject("page-margin")
    public void setPageMargin2(String attrValue) throws AttributeValueException {
        // Converted with the screen density, like child sizes, to pixels for
        // ViewPager.setPageMargin.
        String value = checkIfDefault(attrValue, "0");
        //与子项宽度单位一致
        ((ViewPager) unwrap()).setPageMargin(ParserUtils.attrValueToSize(getDensity(), value));
    }

    @MethodInject("page-limit")
    public void setPageLimit(String attrValue) throws AttributeValueException {
        // Defaults to keeping one page on each side of the current one.
        String value = checkIfDefault(attrValue, "1");
        ((ViewPager) unwrap()).setOffscreenPageLimit(Integer.parseInt(value));
    }

    @MethodInject("page-width")
    public void setPageWidth(String attrValue) throws AttributeValueException {
        ViewGroup view = unwrap();
        if (view instanceof UltraViewPagerView) {
            UltraViewPagerView nestedScrollView = (UltraViewPagerView) view;

            nestedScrollView.setContentPageWidth(ParserUtils.attrValueToSize(getDensity(), attrValue));
            nestedScrollView.setClipToPadding(false);

            attachPaddingListener();

        }
    }

    private void attachPaddingListener() {
        // Attaches at most one listener for page-width and page-height together.
        if (paddingListener == null) {
            // The Yoga node captured here receives the view's four padding values after each
            // global layout.
            final YogaNode paddingNode = getYogaNode();
            paddingListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    View view = unwrap();
                    if (view != null) {
                        paddingNode.setPadding(YogaEdge.LEFT, view.getPaddingLeft());
                        paddingNode.setPadding(YogaEdge.RIGHT, view.getPaddingRight());
                        paddingNode.setPadding(YogaEdge.TOP, view.getPaddingTop());
                        paddingNode.setPadding(YogaEdge.BOTTOM, view.getPaddingBottom());
                    }
                }
            };
            unwrap().getViewTreeObserver().addOnGlobalLayoutListener(paddingListener);
        }
    }

    private void detachPaddingListener() {
        // The field is cleared even if the view is gone, so a later call can attach a new
        // listener.
        if (paddingListener != null) {
            View view = unwrap();
            if (view != null) {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(paddingListener);
            }
            paddingListener = null;
        }
    }

    @MethodInject("page-height")
    public void setPageHeight(String attrValue) throws AttributeValueException {
        ViewGroup view = unwrap();
        if (view instanceof UltraViewPagerView) {
            UltraViewPagerView nestedScrollView = (UltraViewPagerView) view;

            nestedScrollView.setContentPageHeight(ParserUtils.attrValueToSize(getDensity(), attrValue));
            nestedScrollView.setClipToPadding(false);

            attachPaddingListener();
        }
    }

    @MethodInject("user-interaction")
    public void setUserInteraction(String attrValue) throws AttributeValueException {
        ViewGroup view = unwrap();
        if (view instanceof UltraViewPagerView) {
            UltraViewPagerView innerScrollView = (UltraViewPagerView) view;
            // Only "true", trimmed and in any case, enables interaction; any other value disables
            // it.
            innerScrollView.setUserInteractionEnabled(attrValue.trim().toLowerCase().equals("true"));
        }
    }

    @MethodInject("zoom-out")
    public void setZoomOut2(String attrValue) throws AttributeValueException {
        // Takes a scale and up to two pivot values separated by spaces; "auto" or an omitted pivot
        // gives CENTER_DEFAULT, e.g. "0.8 auto 20" yields scale 0.8, default x pivot and 20
        // converted by density as y pivot.
        String value = checkIfDefault(attrValue, "1");
        String[] scales = value.split(" ");

        if (scales.length == 1) {
            ((UltraViewPagerView) unwrap()).setZoomOut(Float.parseFloat(value));
        } else if (scales.length == 2) {
            ((UltraViewPagerView) unwrap()).setZoomOut(
                    Float.parseFloat(scales[0]),
                    scales[1].equals("auto") ? UltraScaleTransformer.CENTER_DEFAULT :
                            ParserUtils.attrValueToSize(getDensity(), scales[1]),
                    UltraScaleTransformer.CENTER_DEFAULT);
        } else if (scales.length == 3) {
            ((UltraViewPagerView) unwrap()).setZoomOut(
                    Float.parseFloat(scales[0]),
                    scales[1].equals("auto") ? UltraScaleTransformer.CENTER_DEFAULT :
                            ParserUtils.attrValueToSize(getDensity(), scales[1]),
                    scales[2].equals("auto") ? UltraScaleTransformer.CENTER_DEFAULT :
                            ParserUtils.attrValueToSize(getDensity(), scales[2]));
        } else {
            // Four or more tokens are rejected.
            throw new AttributeValueException("invalid zoom-out value : " + value);
        }
    }

    /**
     * @param idx                子项索引
     * @param smoothScroll       平滑滚动模式
     * @throws AttributeValueException 数据异常
     */
    @MethodInject("current-page")
    public void setCurrentPage(int idx, boolean smoothScroll) throws AttributeValueException {
        UltraViewPagerView innerScrollView = (UltraViewPagerView) unwrap();
        // Without looping the index goes to the pager unchanged.
        if (!loop) {
            innerScrollView.setCurrentItem(idx, smoothScroll);
            userTouch = false;
        } else {
            // With looping both distances round the ring are computed, e.g. with 5 pages, current
            // 1 and target 4, forward is 3 and backward 5-4+1=2, so the pager steps back 2.
            int curIdx = innerScrollView.getCurrentItem();
            int forward;
            int backward;
            if (idx > curIdx) {
                forward = idx - curIdx;
                backward = loopAdapter.getCount() - idx + curIdx;
            } else if (idx < curIdx) {
                forward = loopAdapter.getCount() - curIdx + idx;
                backward = curIdx - idx;
            } else {
                // Asking for the current page does nothing and leaves userTouch as it was.
                return;
            }

            // go the shorter way round the loop
            if (backward >= forward) {
                // Ties go forward; the step is applied to the logical position so the pager can
                // pass the wrap point instead of jumping across all pages.
                innerScrollView.setCurrentItem(innerScrollView.getLogicalCurrentItemPosition() + forward, smoothScroll);
            } else {
                innerScrollView.setCurrentItem(innerScrollView.getLogicalCurrentItemPosition() - backward, smoothScroll);
            }
            userTouch = false;
        }
    }

    @MethodInject("scrollToElement")
    public void scrollToChild(int index, boolean smoothScroll) {
        // The index names any descendant; the loop climbs parents until it reaches this pager, and
        // the ancestor just below it gives the page index.
        ObjectWrapper child = (ObjectWrapper) getObject(index);
        if (child instanceof NodeWrapper) {
            NodeWrapper node = (NodeWrapper) child;
            NodeWrapper checker = node;
            NodeWrapper lastChecker = null;
            while (checker != null && !(checker instanceof RootLayoutWrapper)) {
                if (checker == this) {
                    // If the node is the pager itself there is no page to show, so nothing
                    // changes.
                    if (lastChecker != null) {
                        // The page index is the child's position in childs.
                        int idx = checker.childs.indexOf(lastChecker);
                        setCurrentPage(idx, smoothScroll);
                    }
                    break;
                }
                lastChecker = checker;
                checker = checker.parent;
            }
        }
    }

    @MethodInject("duration")
    public void setDuration(int duration) {
        // Skips the call once the view is gone.
        if (unwrap() != null) {
            ((UltraViewPagerView) unwrap()).setDuration(duration);
        }
    }

    private void advanceToNextPage() {
        ViewGroup view = unwrap();
        if (view != null && view instanceof UltraViewPagerView) {
            UltraViewPagerView viewPager = (UltraViewPagerView) view;
            // Steps one past the logical position with smooth scrolling, so in loop mode the last
            // page moves on to the first.
            viewPager.setCurrentItem(viewPager.getLogicalCurrentItemPosition() + 1, true);
        }
    }

    private void restartAutoSlide() {
        // A positive delay resets the timer; otherwise the stop message is queued at once to clear
        // pending ticks.
        if (autoSlideDuration > 0) {
            mMainHandler.removeMessages(MSG_AUTO_SLIDE);
            mMainHandler.sendEmptyMessageDelayed(MSG_AUTO_SLIDE, autoSlideDuration);
        } else {
            mMainHandler.sendEmptyMessageDelayed(MSG_STOP_AUTO_SLIDE, autoSlideDuration);
        }
    }

    @Override
    public void onDestroy() {
        // The adapter is removed before super.onDestroy runs.
        ViewGroup view = unwrap();
        if (view != null && view instanceof ViewPager) {
            ((UltraViewPagerView) view).setAdapter(null);
        }
        detachPaddingListener();
        // Clears every queued message, which ends the auto-slide chain.
        mMainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Keeps two parallel lists where index i in both refers to the same page: the child's view and
     * a Yoga node whose data holds the AtomLayout page wrapping that view.
     */
    public class LoopVPAdapter extends PagerAdapter {
        protected Context mContext;
        protected ArrayList<View> views;
        private ArrayList<YogaNode> yogaNodes;
        protected ViewPager mViewPager;

        public LoopVPAdapter(Context context, ViewPager viewPager) {
            mContext = context;
            views = new ArrayList<>();
            yogaNodes = new ArrayList<>();
            mViewPager = viewPager;
        }

        public void addView(ViewWrapper viewWrapper) {
            View view = viewWrapper.unwrap();
            if (viewWrapper instanceof VirtualWrapper) {
                // A virtual child gets flex 1 so it fills its page.
                viewWrapper.setStyle("flex", "1");
            }

            views.add(view);

            // Each page gets its own Yoga node with the child's node as its only child, at index
            // 0.
            final YogaNode node = new com.facebook.yoga.JavaYogaNode();
            final AtomLayout layout = new AtomLayout(mContext);
            ViewGroup.LayoutParams lp = layout.getLayoutParams();
            if (lp == null) {
                lp = new ViewPager.LayoutParams();
            }
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layout.setLayoutParams(lp);
            layout.setYogaNode(node);

            // The layout is stored as the node's data so removeView and instantiateItem can reach
            // it through yogaNodes alone.
            ObjectWrapper refWrapper = new ObjectWrapper();
            refWrapper.wrap(layout);
            node.setData(refWrapper);

            //这里屏蔽yogaNode的measure函数
            node.setMeasureFunction(null);

            node.addChildAt(viewWrapper.mYogaNode, 0);
            layout.addView(view);
            yogaNodes.add(node);

            // Notifies the pager's installed adapter if there is one, else this adapter.
            if (mViewPager.getAdapter() != null) {
                mViewPager.getAdapter().notifyDataSetChanged();
            } else {
                notifyDataSetChanged();
            }
        }

        public void removeView(ViewWrapper viewWrapper) {
            View view = viewWrapper.unwrap();
            // Pages are found by view identity; an unknown view leaves everything unchanged.
            int index = views.indexOf(view);
            if (index == -1) {
                return;
            }

            int sumCnt = views.size();
            int current = mViewPager.getCurrentItem();
            // The pager is detached while both lists change and reattached afterwards, so it
            // rebuilds every page from the new lists.
            mViewPager.setAdapter(null);
            YogaNode node = yogaNodes.get(index);
            // Removes the child node from the page node and the view from the layout before the
            // page is dropped.
            node.removeChildAt(0);

            AtomLayout atomLayout = (AtomLayout) ((ObjectWrapper) yogaNodes.get(index).getData()).unwrap();
            atomLayout.removeAllViews();

            views.remove(index);
            yogaNodes.remove(index);

            mViewPager.setAdapter(this);

            //移除的是否为当前位置
            if (index == current) {
                if (sumCnt > 0) {
                    mViewPager.setCurrentItem(current > 0 ? current - 1 : 0);
                }
            } else if (index < current) {
                mViewPager.setCurrentItem(current - 1);
            } else {
                mViewPager.setCurrentItem(current);
            }
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The page layout is reused; it is taken off any previous parent before being added,
            // because destroyItem leaves it in place.
            AtomLayout yogaLayout = (AtomLayout) ((ObjectWrapper) yogaNodes.get(position).getData()).unwrap();
            if (yogaLayout.getParent() != null) {
                ((ViewGroup) yogaLayout.getParent()).removeView(yogaLayout);
            }
            container.addView(yogaLayout, yogaLayout.getLayoutParams());
            // The layout itself is the page key, matched by identity in isViewFromObject.
            return yogaLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }


}
