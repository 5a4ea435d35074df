/*
 * Hooks that ResponseSubscriber drives: the two checks gate start and delivery, onSuccess receives
 * data, and onSimpleSuccess marks success without data.
 */
package com.baidu.naviauto.retrofit.callback;

public interface ResponseCallback2<T> {

    void onStart();

    boolean checkBeforeRequest();

    boolean checkBeforeResponse();

    void onDiscardRequest();

    void onDiscardResponse();

    void onSuccess(T t);

    void onSimpleSuccess();

    void onFail(int code, String message);

    void onSimpleFail();

    void onFinish();
}
