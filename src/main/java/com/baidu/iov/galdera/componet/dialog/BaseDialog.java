/*
 * A Dialog that, while the multi-screen manager reports a connection, shows its content view in
 * the current SwanAppActivity's pop window instead of its own window. show chooses the path on
 * each call; setContentView keeps the root view and registers a state listener once; dismiss and
 * isShowing merge the window's state with the pop-window flags. A content view must be set through
 * setContentView(View) before show, since the non-connected path reads rootView's parent.
 */
package com.baidu.iov.galdera.componet.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import galdera.multi.MultiScreenManager;
import galdera.multi.listener.GalderaStateListener;

import com.baidu.iov.miniapp.swanui.SwanAppActivity;
import com.baidu.swan.apps.lifecycle.LifecycleManager;
import com.baidu.swan.apps.res.widget.SwanDialogHelper;
import com.baidu.swan.apps.util.ScreenUtils2;

/**
 * 公用dialog基类
 */

public class BaseDialog extends Dialog {

    /**
     * When GaldeRa is connected, the content view is shown inside the current SwanAppActivity's
     * pop window instead of this dialog's own window.
     */
    private boolean immersionEnabled = SwanDialogHelper.IMMERSION_SUPPORTED;
    /**
     * Set by show and cleared by dismiss; counts toward isShowing only while shownInPopWindow is
     * true.
     */
    private boolean isShowing = false;
    private View rootView;
    /**
     * True when the last show took the pop-window path.
     */
    private boolean shownInPopWindow = false;
    private GalderaStateListener stateListener;
    /**
     * A width of 0 means the pop window uses the default size of 290dp wide with wrapped height.
     */
    private int width = 0;
    private int height = 0;

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setEnableImmersion(boolean enable) {
        immersionEnabled = SwanDialogHelper.IMMERSION_SUPPORTED && enable;
    }

    @Override
    public void setContentView(@NonNull View view) {
        rootView = view;
        super.setContentView(rootView);
        // The state listener is added on the first call only, and show() calls this method on its
        // non-connected path. For type 0 it shows the dialog again if it is showing.
        if (stateListener != null) {
            return;
        }
        stateListener = new GalderaStateListener() {
            @Override
            public void onGalderaState(int type, int value) {
                if (type == 0) {
                    if (isShowing()) {
                        show();
                    }
                }
            }
        };
        MultiScreenManager.getInstance().addGalderaStateListener(stateListener);
    }

    @Override
    public void dismiss() {
        isShowing = false;
        // The dialog's own window is dismissed when tryDismissPopWindow returns true or when that
        // window is showing.
        if (tryDismissPopWindow() || super.isShowing()) {
            super.dismiss();
        }
    }

    /**
     * Returns true when the current activity is not a SwanAppActivity, or when rootView is set and
     * disMissPopWindow reports false. dismiss() closes the dialog window then, or while it is showing.
     */
    private boolean tryDismissPopWindow() {
        Activity activity = LifecycleManager.getInstance().getActivity();
        if (activity instanceof SwanAppActivity) {
            if (rootView != null) {
                if (((SwanAppActivity) activity).disMissPopWindow(rootView)) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    private void showPopWindow() {
        Activity activity = LifecycleManager.getInstance().getActivity();
        if (activity instanceof SwanAppActivity) {
            if (rootView != null) {
                // The dialog's own window is hidden first so the same view is not shown in both
                // places.
                if (super.isShowing()) {
                    hide();
                }
                FrameLayout.LayoutParams params;
                // Example: after setLayOut(400, 300) the pop window gets 400 by 300 pixels as
                // passed; otherwise 290dp is converted to pixels and the height wraps its content.
                if (width != 0) {
                    params = new FrameLayout.LayoutParams(width, height);
                } else {
                    params = new FrameLayout.LayoutParams(ScreenUtils2.dip2px(getContext(), 290f), FrameLayout.LayoutParams.WRAP_CONTENT);
                }
                params.gravity = Gravity.CENTER;
                ((SwanAppActivity) activity).showPopWindow(rootView, params);
            }
        }
    }

    /**
     * The stored size applies only to the pop-window path; the dialog's own window is set to 290dp
     * wide with wrapped height.
     */
    public void setLayOut(int width, int height) {
        this.width = width;
        this.height = height;
        getWindow().setLayout(ScreenUtils2.dip2px(getContext(), 290f), FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isShowing() {
        // Example: on the pop-window path the window is not showing, but isShowing and
        // shownInPopWindow are both true, so this returns true.
        return super.isShowing() || (isShowing && shownInPopWindow);
    }

    @Override
    public void show() {
        if (immersionEnabled) {
            SwanDialogHelper.applyImmersion(this);
        }
        isShowing = true;
        if (MultiScreenManager.getInstance().getGalderaIsConnect()) {
            showPopWindow();
            shownInPopWindow = true;
        } else {
            shownInPopWindow = false;
            // A view can have only one parent, so rootView is removed from wherever it sits, such
            // as the pop window, before it is attached again.
            ViewParent viewParent = rootView.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(rootView);
            }
            setContentView(rootView);
            super.show();
        }
    }
}
