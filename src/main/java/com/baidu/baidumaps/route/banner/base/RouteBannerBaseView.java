/*
 * Base for a banner whose subclass supplies the view and animations through hook methods, while
 * this class runs the show, hide, remove and dismiss life cycle. show initializes on first use,
 * attaches the view to the container, marks it visible and posts BooleanFlag(true) on the default
 * EventBus; hide and remove post BooleanFlag(false). Animated hide and remove hand off to
 * onHideContent, non-animated ones change visibility or detach directly. Listener callbacks are
 * not called inline: each setter stores a template Message, and copies are sent to a handler that
 * calls the listener later on its looper.
 */
package com.baidu.baidumaps.route.banner.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.util.jar.JarUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

/**
 * 车联网导航选路页面轻导航Tips气泡view.
 */
public abstract class RouteBannerBaseView implements RouteBanner {
    private static final String TAG = "RouteCarYBannerBaseView";

    private static final int MSG_HIDE = 1;
    private static final int MSG_SHOW = 2;
    private static final int MSG_FINISH = 3;

    protected Context context;
    protected ViewGroup container;
    protected RouteCarYBannerModel2 dataProvider;

    private Message showMessage;
    private Message hideMessage;
    private Message finishMessage;

    protected View view;
    protected RouteBanner.BannerListener listener;

    /**
     * Set after onInit has run once, so onInit runs at most once per instance.
     */
    private boolean initialized = false;
    /**
     * True from a completed show until a non-animated hide or remove; animated hide and remove
     * leave it set.
     */
    private boolean visible = false;
    /**
     * Lets dismiss send the OnShowListener message only once per show cycle; show clears it.
     */
    private boolean dismissing = false;

    /**
     * Created in the constructor, so it binds to the constructing thread's Looper and listener
     * callbacks run on that thread.
     */
    private final Handler handler;

    RouteBannerBaseView(Context context, ViewGroup container,RouteCarYBannerModel2 dataProvider) {
        this.context = context;
        this.container = container;
        this.dataProvider = dataProvider;
        handler = new MessageHandler(this);
    }

    /** 确保已初始化 */
    public final void ensureInitialized() {
        if (!initialized) {
            init(null);
        }
    }

    private void init(Bundle outState) {
        if (!initialized) {
            onInit(outState);
            initialized = true;
        }
    }

    /** 显示Vew.*/
    public final void show(boolean animated) {
        // A repeat show only makes the existing view visible again; the hooks, the finish message
        // and the EventBus post are skipped.
        if (visible) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            return;
        }
        dismissing = false;

        if (!initialized) {
            init(null);
        }

        // onShow runs before attachment, so view must already be set by onInit or onShow, for
        // example through inflateView.
        onShow();

        if (container != null) {
            // A view cannot be added to a second parent, so it is detached first by clearing all
            // children of its previous parent.
            if (view != null && view.getParent() != null) {
                view.setVisibility(View.GONE);
                ((ViewGroup)view.getParent()).removeAllViews();
            }
            container.removeAllViews();
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (view != null) {
            // When animated, the base does not touch visibility; onCreateContent decides how the
            // view appears.
            if (animated) {
                onCreateContent();
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }

        visible = true;
        sendFinishMessage();
        EventBus.getDefault().post(new BooleanFlag(true));
        onShown();
    }

     /** 隐藏VIew.*/
    public final void hide(boolean animated) {
        if (view != null) {
            EventBus.getDefault().post(new BooleanFlag(false));
            // An animated hide leaves visible true; onHideContent runs instead of the visibility
            // change.
            if (animated) {
                onHideContent();
            } else {
                view.setVisibility(View.GONE);
                visible = false;
            }
            onHidden();
        }
    }

    /** 移出VIew*/
    public final void remove(boolean animated) {
        // Ignored unless showing, so a second remove after a non-animated one does nothing because
        // view is then null.
        if (view != null && visible) {
            EventBus.getDefault().post(new BooleanFlag(false));
            if (animated) {
                onHideContent();
            } else {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                // After this only onShow can supply a view for the next show, because onInit does
                // not run again.
                view = null;
                onRemove();
                visible = false;
                // The OnHideListener is notified only on this non-animated path.
                sendHideMessage();
            }
            onRemoved();
        }
    }

    /** 释放Vew*/
    public final void dismiss(boolean animated) {
        // remove always runs, but the OnShowListener message goes out only on the first dismiss
        // after a show.
        if (!dismissing) {
            dismissing = true;
            sendShowMessage();
        }
        remove(animated);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isDismissing() {
        return dismissing;
    }

    public void inflateView(int layoutResID) {
        if (context instanceof Activity) {
            // view is left unchanged when context is not an Activity.
            view = JarUtils.inflate((Activity)context, layoutResID, null);
        }
    }

    public View getViewById(int id) {
        return view.findViewById(id);
    }

    /** 设置首次dismiss时回调的监听器*/
    public void setOnShowListener(@Nullable RouteBanner.OnShowListener listener) {
        if (listener != null) {
            // The template carries the listener in obj and is never sent itself; sendShowMessage
            // sends copies.
            showMessage = handler.obtainMessage(MSG_SHOW, listener);
        } else {
            showMessage = null;
        }
    }

    /** 设置移除完成时回调的监听器*/
    public void setOnHideListener(@Nullable RouteBanner.OnHideListener listener) {
        if (listener != null) {
            hideMessage = handler.obtainMessage(MSG_HIDE, listener);
        } else {
            hideMessage = null;
        }
    }

    /** 设置显示完成时回调的监听器*/
    public void setOnFinishListener(@Nullable RouteBanner.OnFinishListener listener) {
        if (listener != null) {
            finishMessage = handler.obtainMessage(MSG_FINISH, listener);
        } else {
            finishMessage = null;
        }
    }

    public void setListener(@Nullable RouteBanner.BannerListener listener) {
        // A null argument is ignored, keeping the previous listener.
        if (listener != null) {
            this.listener = listener;
        }
    }

    private void sendShowMessage() {
        if (showMessage != null){
            // Message.obtain copies the template, so the stored message can be sent again while an
            // earlier copy is still queued.
            Message.obtain(showMessage).sendToTarget();
        }
    }

    private void sendHideMessage() {
        if (hideMessage != null){
            Message.obtain(hideMessage).sendToTarget();
        }
    }

    private void sendFinishMessage() {
        if (finishMessage != null){
            Message.obtain(finishMessage).sendToTarget();
        }
    }

    protected void onInit(Bundle outState) {}

    public void onAttach() {}

    protected void onShow() {}

    protected void onRemove() {}

    protected abstract void onCreateContent();

    protected abstract void onHideContent();

    public void onShown()  {}

    public void onHidden() {}

    public void onRemoved() {}

    private static final class MessageHandler extends Handler {
        /**
         * Held weakly so queued messages do not keep the banner alive; if it was collected,
         * listeners receive null.
         */
        private final WeakReference<RouteBanner> bannerRef;
        MessageHandler(RouteBanner banner) {
            this.bannerRef = new WeakReference<>(banner);
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the listener stored by the matching setter; unknown codes are ignored.
            switch (msg.what) {
                case MSG_HIDE: ((RouteBanner.OnHideListener)msg.obj).onHide(bannerRef.get()); break;
                case MSG_SHOW: ((RouteBanner.OnShowListener)msg.obj).onShow(bannerRef.get()); break;
                case MSG_FINISH: ((RouteBanner.OnFinishListener)msg.obj).onFinish(bannerRef.get()); break;
                default: break;
            }
        }
    }

}
