/*
 * Default callback whose hooks do nothing except the request gate, so subclasses override only the
 * hooks they need. checkBeforeRequest returns false when NetworkUtil reports no network for the
 * cached context, and ResponseSubscriber then discards the request. checkBeforeResponse always
 * allows delivery.
 */
package com.baidu.naviauto.retrofit.callback;

import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.util.NetworkUtil;

public abstract class BaseResponseCallback<T> implements ResponseCallback2<T> {
    private static final String TAG = "d";

    @Override
    public void onStart() {
    }

    @Override
    public boolean checkBeforeRequest() {
        if (!NetworkUtil.isNetworkAvailable(JNIInitializer.getCachedContext())) {
            return false;
        }
        return true;
    }

    @Override
    public boolean checkBeforeResponse() {
        // Returning true here means results and errors are never discarded unless a subclass
        // overrides this method.
        return true;
    }

    @Override
    public void onDiscardRequest() {
    }

    @Override
    public void onDiscardResponse() {
    }

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onSimpleSuccess() {
    }

    @Override
    public void onFail(int code, String message) {
        if (code == 1005) {
            return;
        }
    }

    @Override
    public void onSimpleFail() {
    }

    @Override
    public void onFinish() {
    }
}
