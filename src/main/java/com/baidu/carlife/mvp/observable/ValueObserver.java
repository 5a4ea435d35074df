package com.baidu.carlife.mvp.observable;

/** Told the new value each time an ObservableValue is set. */
public abstract class ValueObserver<T> {
    public abstract void onChanged(T value);
}
