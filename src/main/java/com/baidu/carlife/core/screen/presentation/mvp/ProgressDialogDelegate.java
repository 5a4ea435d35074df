/*
 * Forwards every ProgressDialogHost call to a host set through setDelegate on one eagerly created
 * instance. Callers can then show, update, query and dismiss a progress dialog without knowing
 * which screen owns it.
 */
package com.baidu.carlife.core.screen.presentation.mvp;

import com.baidu.galdera.core.screen.CancelCallback;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.core.screen.ProgressDialogHost;

public class ProgressDialogDelegate implements ProgressDialogHost {
    private ProgressDialogHost delegate;
    private static ProgressDialogDelegate instance = new ProgressDialogDelegate();

    private ProgressDialogDelegate(){
        delegate = null;
    }


    public static ProgressDialogDelegate getInstance(){
        return instance;
    }

    public void setDelegate(ProgressDialogHost delegate){
        this.delegate = delegate;
    }

    @Override
    public void dismissProgressDialog() {
        // Every method here calls the delegate without a null check, so setDelegate must have been
        // called before any of them.
        delegate.dismissProgressDialog();
    }

    @Override
    public void updateProgressMessage(String msg) {
        delegate.updateProgressMessage(msg);
    }

    @Override
    public void showProgressDialog(String msg, ClickCallback callback) {
        delegate.showProgressDialog(msg, callback);
    }

    @Override
    public void showProgressDialog(String msg, ClickCallback callback, CancelCallback cancelCallback) {
        delegate.showProgressDialog(msg, callback, cancelCallback);
    }

    @Override
    public boolean isProgressDialogShowing() {
        return delegate.isProgressDialogShowing();
    }
}
