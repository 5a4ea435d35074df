/*
 * Routes dialog calls from anywhere in the app to whichever BaseMvpView is set as the delegate,
 * through one eagerly created instance. Each forwarding dialog method checks for a delegate first
 * and does nothing without one, so callers need no null check. In that case isDialogShown reports
 * false and getCurrentActivity returns null. setDelegate can replace the delegate at any time, and
 * every later call goes to the new one.
 */
package com.baidu.carlife.core.screen.presentation.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.baidu.galdera.core.screen.BaseDialog;
import com.baidu.galdera.core.screen.DialogMarginInfo;
import com.baidu.galdera.core.screen.Screen;

@SuppressWarnings("all")
public class DialogManager implements Screen {

    private static DialogManager instance = new DialogManager();
    /**
     * Null until setDelegate is called; any BaseMvpView subclass fits, since that class implements
     * Screen.
     */
    private BaseMvpView delegate;

    public static DialogManager getInstance() {
        return instance;
    }

    private DialogManager() {
        delegate = null;
    }

    public BaseMvpView getDelegate() {
        return delegate;
    }

    public void setDelegate(BaseMvpView delegate) {
        this.delegate = delegate;
    }

    @Override
    public void showDialog(BaseDialog dialog, RelativeLayout.LayoutParams lp) {

    }

    @Override
    public void showDialog(BaseDialog dialog) {
        if (delegate != null) {
            delegate.showDialog(dialog);
        }
    }

    @Override
    public void showDialog(BaseDialog dialog,DialogMarginInfo marginInfo) {
        if (delegate != null) {
            delegate.showDialog(dialog,marginInfo);
        }
    }

    @Override
    public void showDialog(BaseDialog dialog, BaseDialog.DialogGravity gravity) {
        if (delegate != null) {
            delegate.showDialog(dialog, gravity);
        }
    }

    @Override
    public void showDialog(BaseDialog dialog, BaseDialog.DialogGravity gravity,DialogMarginInfo marginInfo) {
        if (delegate != null) {
            delegate.showDialog(dialog,gravity, marginInfo);
        }
    }

    @Override
    public void showDialogFullParent(BaseDialog dialog) {
        if (delegate != null) {
            delegate.showDialogFullParent(dialog);
        }
    }

    @Override
    public void dismissDialog() {
        if (delegate != null) {
            delegate.dismissDialog();
        }
    }

    @Override
    public void dismissDialog(BaseDialog dialog) {
        if (delegate != null) {
            delegate.dismissDialog(dialog);
        }
    }

    @Override
    public void cancelDialog() {
        if (delegate != null) {
            delegate.cancelDialog();
        }
    }

    @Override
    public void cancelDialog(BaseDialog dialog) {
        if (delegate != null) {
            delegate.cancelDialog(dialog);
        }
    }

    @Override
    public boolean isDialogShown() {
        // False both when no delegate is set and when the delegate has no dialog showing.
        return delegate != null && delegate.isDialogShown();
    }

    /** The activity the dialogs are shown in (the delegate's), null when there is none. */
    public Activity getCurrentActivity() {
        // Null both when there is no delegate and when the delegate's context is not an Activity,
        // for example an application context.
        Context context = delegate != null ? delegate.getContext() : null;
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Runs a dialog action (building and showing a dialog) on the main thread, after the current call. */
    public void postDialogAction(Runnable action) {
        // A new main-looper Handler is made on each call, and post queues the action even from the
        // main thread, so it runs only after the current message has finished.
        new Handler(Looper.getMainLooper()).post(action);
    }

    public boolean hasPendingDialog() {
        return false;
    }
}
