/*
 * Keeps a stack of page roots inside one container view and switches between them with optional
 * horizontal slide animations. openPage wraps an already created page view in a new
 * RootLayoutWrapper, adds it to the container and pushes it. popPage removes one or more pages
 * from the top and re-adds the page beneath. initialize must run first, since it stores the
 * container and builds both LayoutTransitions from the screen width it measures. During an
 * animated push the previous page stays in the container until the push transition's end listener
 * removes it, and exitingPage holds it meanwhile.
 */
package com.baidu.atomlibrary.wrapper.ability;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.baidu.atomlibrary.boost.json.JsonObjectView;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.util.LogUtils;
import com.baidu.atomlibrary.wrapper.ObjectWrapper;
import com.baidu.atomlibrary.wrapper.RootLayoutWrapper;
import com.baidu.atomlibrary.wrapper.ViewWrapper;

import java.util.Stack;

/**
 * function：管理 page的 push 和 pop
 */

public class PageManagerAbility extends ObjectWrapper {

    static String TAG = "PageManagerWrapper";

    private Context mContext;
    private ViewGroup mContainer;

    /**
     * This is the page sliding out during an animated push. It is removed from the container when
     * the push transition ends but stays on the stack.
     */
    private RootLayoutWrapper exitingPage = null;
    /**
     * The top of the stack is the visible page. Pages below it stay on the stack but are taken out
     * of the container once a push completes.
     */
    private Stack<RootLayoutWrapper> pageStack = new Stack<>();
    private int screenWidth;
    private int screenHeight;

    private LayoutTransition pushTransition;
    private LayoutTransition popTransition;

    public PageManagerAbility(Context context) {
        mContext = context;
    }

    public void initialize(ViewGroup container) {
        mContainer = container;

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Captured once here, so the slide distances of both transitions are fixed at this width.
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;

        pushTransition = createPushTransition();
        popTransition = createPopTransition();
    }

    public ViewGroup getContainer() {
        return mContainer;
    }

    public ViewWrapper currentPage() {
        if (pageStack == null || pageStack.empty()) {
            return null;
        }
        return pageStack.peek();
    }

    @MethodInject("openPage")
    public void openPage(int pageId, JsonObjectView params) {

        Object wrapper = getObject(pageId);

        // The id must resolve to a ViewWrapper that has no parent yet. Otherwise the call only
        // logs an error and nothing is pushed.
        if (wrapper == null || !(wrapper instanceof ViewWrapper)) {
            LogUtils.error(TAG, "RootView of new page didn't init correctly!!");
            return;
        }

        ViewWrapper pageWrapper = (ViewWrapper) wrapper;

        if (pageWrapper.parent != null) {
            LogUtils.error(TAG, "RootView of new page already have parent!!");
            return;
        }

        boolean shouldAnimate = params.getBooleanValue("withAnimate");
        // When animated, the current top stays attached and slides out, and its gestures stay
        // disabled until the push transition ends. When not animated, it is removed at once with
        // no transition.
        if (shouldAnimate) {
            mContainer.setLayoutTransition(pushTransition);
            if (!pageStack.isEmpty()) {
                exitingPage = pageStack.peek();
                exitingPage.gestureDisabled = true;
            }
        } else {
            mContainer.setLayoutTransition(null);
            if (!pageStack.isEmpty()) {
                RootLayoutWrapper currentPage = pageStack.peek();
                mContainer.removeView(currentPage.unwrap());
            }
        }

        // Each page gets its own root wrapper, and that wrapper, not the page view, is what the
        // stack and container hold.
        RootLayoutWrapper newPageContainer = new RootLayoutWrapper(mContext.getApplicationContext());
        newPageContainer.addView(pageWrapper);
        newPageContainer.onBind(getRuntime(), -1 << 31);


        mContainer.addView(newPageContainer.unwrap(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        pageStack.push(newPageContainer);

    }

    @MethodInject("popPage")
    public boolean popPage(int count, JsonObjectView params) {

        // Negative and zero counts are rejected.
        if (count <= 0) {
            LogUtils.error(TAG, "Can not pop - or 0 page.");
            return false;
        }

        // At least one page must remain. With 3 pages, count 2 leaves 1 and proceeds, while count
        // 3 leaves 0 and is rejected.
        int remainingCount = pageStack.size() - count;
        if (remainingCount < 1) {
            LogUtils.error(TAG, "Can not pop page with less than 1 page left in stack.");
            return false;
        }

        boolean shouldAnimate = params.getBooleanValue("withAnimate");
        if (shouldAnimate) {
            mContainer.setLayoutTransition(popTransition);
        } else {
            mContainer.setLayoutTransition(null);
        }

        // The top page is kept aside so it can be removed after the returning page is added,
        // letting both changes run under the same transition.
        ViewWrapper currentPageWrapper = pageStack.pop();
        //额外弹出 count-1 个page
        for (; count > 1; count--) {
            // Pages between the top and the returning page are destroyed directly.
            pageStack.pop().destroy();
        }

        ViewWrapper returnPageWrapper = pageStack.peek();


        mContainer.setLayoutTransition(shouldAnimate ? popTransition : null);
        if (returnPageWrapper.unwrap() != null) {
            // The two -1 values are MATCH_PARENT for width and height.
            mContainer.addView(returnPageWrapper.unwrap(), -1, -1);
        }

        currentPageWrapper.removeView();
        currentPageWrapper.destroy();

        return true;
    }

    private LayoutTransition createPushTransition() {
        LayoutTransition transition = new LayoutTransition();

        // On a push, the entering page slides in from the right edge and the leaving one slides
        // out to the left, each over 200 ms.
        final ObjectAnimator amin = ObjectAnimator.ofFloat(null, "translationX", screenWidth, 0f);
        transition.setAnimator(LayoutTransition.APPEARING, amin);
        transition.setDuration(LayoutTransition.APPEARING, 200);

        final ObjectAnimator amout = ObjectAnimator.ofFloat(null, "translationX", 0f, -screenWidth);
        transition.setAnimator(LayoutTransition.DISAPPEARING, amout);
        transition.setDuration(LayoutTransition.DISAPPEARING, 200);
        transition.setStartDelay(LayoutTransition.APPEARING, 0);

        transition.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                // Acts only while an animated push is pending. The transition is cleared before
                // removal so the old page vanishes without a second animation, and its gestures
                // are then enabled again.
                if (exitingPage != null) {

                    mContainer.setLayoutTransition(null);
                    RootLayoutWrapper rootView = exitingPage;
                    mContainer.removeView(rootView.unwrap());

                    exitingPage = null;
                    rootView.gestureDisabled = false;

                }
            }
        });

        return transition;
    }

    private LayoutTransition createPopTransition() {
        LayoutTransition transition = new LayoutTransition();

        // Mirrors the push animation: the returning page slides in from the left and the popped
        // one leaves to the right. No end listener is needed because popPage removes the old page
        // itself.
        final ObjectAnimator amin = ObjectAnimator.ofFloat(null, "translationX", -screenWidth, 0f);
        transition.setAnimator(LayoutTransition.APPEARING, amin);
        transition.setDuration(LayoutTransition.APPEARING, 200);

        final ObjectAnimator amout = ObjectAnimator.ofFloat(null, "translationX", 0f, screenWidth);
        transition.setAnimator(LayoutTransition.DISAPPEARING, amout);
        transition.setDuration(LayoutTransition.DISAPPEARING, 200);
        transition.setStartDelay(LayoutTransition.DISAPPEARING, 0);

        return transition;
    }

    @Override
    public void onDestroy() {

        // A page still mid push animation is also on the stack and is destroyed with it below.
        if (exitingPage != null) {
            exitingPage = null;
        }

        // Each remaining page is taken off the stack, detached from whatever parent still holds
        // it, and destroyed.
        while (!pageStack.empty()) {
            RootLayoutWrapper pageRoot = pageStack.pop();
            if (pageRoot == null) break;
            //此处 pageRoot可能处于view树中，进行删除
            if (pageRoot.unwrap() != null && pageRoot.unwrap().getParent() != null) {
                ((ViewGroup) pageRoot.unwrap().getParent()).removeView(pageRoot.unwrap());
            }
            pageRoot.destroy();
        }

        super.onDestroy();
    }
}
