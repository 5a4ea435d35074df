package com.baidu.imc.callback;

/** The outcome of an asynchronous step: its result, or the error that stopped it. */
public interface Callback<T> {
    void onComplete(T result, Exception error);
}
