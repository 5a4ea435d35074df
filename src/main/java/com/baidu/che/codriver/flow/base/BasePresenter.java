package com.baidu.che.codriver.flow.base;

import com.baidu.duer.dcs.util.dispatcher.DialogRequestIdHandler;

/**
 * A voice module's presenter: it drives the one view attached to it (a dialog, a card, a screen).
 */
public class BasePresenter<V> {
    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }

    /** The dialog turn that is active now; a view shown for an older turn no longer matches it. */
    public String getDialogRequestId() {
        return DialogRequestIdHandler.getInstance().getActiveDialogRequestId();
    }
}
